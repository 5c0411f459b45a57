/*
 * Translates the label that a ScreenshotListView tab returns from getLabel, applying
 * ElementaTextTranslations.translate before each return, so every caller of getLabel sees the
 * translated text.
 */
package com.ralvelia.mixin.essential;

import com.ralvelia.ElementaTextTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "gg.essential.gui.screenshot.components.ScreenshotListView$Tab", remap = false)
public abstract class ScreenshotTabsMixin {
	/**
	 * The handler is non-static because getLabel is an instance method.
	 */
	@Inject(method = "getLabel()Ljava/lang/String;", at = @At("RETURN"), cancellable = true, remap = false, require = 0)
	private void ralvelia$tab(CallbackInfoReturnable<String> cir) {
		cir.setReturnValue(ElementaTextTranslations.translate(cir.getReturnValue()));
	}
}
