package com.ralvelia.hc2.mixin;

import com.ralvelia.hc2.HcEngine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Passes the text a literal component is built from through HcEngine's literal stage.
 */
@Pseudo
@Mixin(
        targets = {
                "net.minecraft.class_2585",
                "net.minecraft.class_8828$class_2585",
                "net.minecraft.network.chat.TextComponent",
                "net.minecraft.network.chat.contents.LiteralContents",
                "net.minecraft.network.chat.contents.PlainTextContents$LiteralContents",
                "net.minecraft.util.text.StringTextComponent"
        },
        remap = false
)
public abstract class LiteralHook {

    // The (String) constructor of the literal class under each mapping. The handler is static
    // because it runs before the constructor's super call.
    @ModifyVariable(
            method = "<init>(Ljava/lang/String;)V",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0,
            require = 0,
            remap = false
    )
    private static String ralvelia$hc2Literal(String text) {
        // require = 0 lets each listed class without a (String) constructor be skipped instead of
        // failing the mixin. argsOnly with ordinal 0 picks the first String parameter, which is
        // the only one this descriptor has.
        return HcEngine.literal(text);
    }
}
