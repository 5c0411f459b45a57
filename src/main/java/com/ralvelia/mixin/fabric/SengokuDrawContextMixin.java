/*
 * Runs the first String argument of the targeted draw method through
 * SengokuHardcodedTextTranslations.translate at entry and passes on its result.
 */
package com.ralvelia.mixin.fabric;

import com.ralvelia.fabric.SengokuHardcodedTextTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Passes raw strings drawn through the draw context through the Sengoku
 * hardcoded-text translations.
 */
@Mixin(targets = "net.minecraft.class_332", remap = false)
public abstract class SengokuDrawContextMixin {
    /**
     * Injects into the same method and parameter as DannysAotDrawContextMixin. Because of require
     * = 0, a missing descriptor skips the rewrite rather than failing.
     */
    @ModifyVariable(
            method = "method_51433(Lnet/minecraft/class_327;Ljava/lang/String;IIIZ)I",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0,
            require = 0,
            remap = false
    )
    private String ralvelia$translateSengokuRawString(String text) {
        return SengokuHardcodedTextTranslations.translate(text);
    }
}
