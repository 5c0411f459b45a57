/*
 * Translates the text that UIText passes to its font, through ElementaTextTranslations.translate,
 * on both the draw path and the extractComponent path. Each handler swaps one String argument at a
 * call inside the target method, so the component's stored text is left as it is and only what
 * reaches rendering changes.
 */
package com.ralvelia.mixin;

import com.ralvelia.ElementaTextTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Pseudo
@Mixin(targets = "gg.essential.elementa.components.UIText", remap = false)
public abstract class ElementaUITextMixin {
	/**
	 * index = 1 is the String that follows the UMatrixStack in the drawString descriptor.
	 */
	@ModifyArg(
		method = "draw(Lgg/essential/universal/UMatrixStack;)V",
		at = @At(
			value = "INVOKE",
			target = "Lgg/essential/elementa/font/FontProvider;drawString(Lgg/essential/universal/UMatrixStack;Ljava/lang/String;Ljava/awt/Color;FFFFZLjava/awt/Color;)V",
			remap = false
		),
		index = 1,
		remap = false,
		require = 0
	)
	private String ralvelia$translateElementaText(String text) {
		return ElementaTextTranslations.translate(text);
	}

	/**
	 * Here the String is at index 2, after the FontProvider and ElementaExtractor, because the
	 * Kotlin extension function compiles to a static method that takes its receiver first.
	 */
	@ModifyArg(
		method = "extractComponent(Lgg/essential/elementa/renderer/ElementaExtractor;)V",
		at = @At(
			value = "INVOKE",
			target = "Lgg/essential/elementa/font/FontProviderKt;extractMcScale(Lgg/essential/elementa/font/FontProvider;Lgg/essential/elementa/renderer/ElementaExtractor;Ljava/lang/String;Ljava/awt/Color;FFFZLjava/awt/Color;)V",
			remap = false
		),
		index = 2,
		remap = false,
		require = 0
	)
	private String ralvelia$translateExtractedElementaText(String text) {
		return ElementaTextTranslations.translate(text);
	}
}
