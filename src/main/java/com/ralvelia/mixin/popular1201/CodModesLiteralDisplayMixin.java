/*
 * Routes every string that the targeted literal contents pass to a plain or a styled content
 * consumer through CodModesText.translateForDisplay, and shows whatever that call returns. Both
 * handlers change only the argument and leave the call in place. Index 0 is the lone string of the
 * plain call, and index 1 is the string after the Style in the styled call. With require = 1,
 * application fails if either call site is missing.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.codmodes.CodModesText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(targets = "net.minecraft.network.chat.contents.LiteralContents", remap = false)
public abstract class CodModesLiteralDisplayMixin {
    @ModifyArg(method = "m_213874_", at = @At(value = "INVOKE", target = "Lnet/minecraft/network/chat/FormattedText$ContentConsumer;m_130809_(Ljava/lang/String;)Ljava/util/Optional;"), index = 0, require = 1, remap = false)
    private String ralvelia$codModesPlain(String text) {
        return CodModesText.translateForDisplay(text);
    }

    @ModifyArg(method = "m_213724_", at = @At(value = "INVOKE", target = "Lnet/minecraft/network/chat/FormattedText$StyledContentConsumer;m_7164_(Lnet/minecraft/network/chat/Style;Ljava/lang/String;)Ljava/util/Optional;"), index = 1, require = 1, remap = false)
    private String ralvelia$codModesStyled(String text) {
        return CodModesText.translateForDisplay(text);
    }
}
