/*
 * Passes each string that the targeted literal contents hand to a plain or a styled content
 * consumer through RequestedText.component, then RemnantNotice.display, and shows the result. It
 * changes the same two call arguments as CodModesLiteralDisplayMixin, so both changes act on one
 * string. With require = 1, a missing call site fails application.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.remnants.RemnantNotice;
import com.ralvelia.requests1201.RequestedText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(targets = "net.minecraft.network.chat.contents.LiteralContents", remap = false)
public abstract class RequestLiteralDisplayMixin {
    @ModifyArg(method = "m_213874_", at = @At(value = "INVOKE", target = "Lnet/minecraft/network/chat/FormattedText$ContentConsumer;m_130809_(Ljava/lang/String;)Ljava/util/Optional;"), index = 0, require = 1)
    private String ralvelia$requestPlain(String text) {
        // The value from RequestedText.component is the input to RemnantNotice.display, so the two
        // are applied in that fixed order.
        return RemnantNotice.display(RequestedText.component(text));
    }

    @ModifyArg(method = "m_213724_", at = @At(value = "INVOKE", target = "Lnet/minecraft/network/chat/FormattedText$StyledContentConsumer;m_7164_(Lnet/minecraft/network/chat/Style;Ljava/lang/String;)Ljava/util/Optional;"), index = 1, require = 1)
    private String ralvelia$requestStyled(String text) {
        return RemnantNotice.display(RequestedText.component(text));
    }
}
