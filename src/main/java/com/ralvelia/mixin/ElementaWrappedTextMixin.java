/*
 * Translates the input String of the two line-splitting functions in TextKt at their head, so
 * wrapping measures and breaks the translated text rather than the original. The first time a
 * translation changes the text, one diagnostic line is logged, and the static flag keeps later
 * calls silent.
 */
package com.ralvelia.mixin;

import com.ralvelia.ElementaTextTranslations;
import com.ralvelia.diagnostics.LegacyRuntimeDiagnostics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Pseudo
@Mixin(targets = "gg.essential.elementa.utils.TextKt", remap = false)
public abstract class ElementaWrappedTextMixin {
	/**
	 * Both targeted methods share this flag, and this code never clears it, so the log line
	 * appears at most once.
	 */
	@Unique private static boolean ralvelia$loggedWrappedTranslation;

	@ModifyVariable(
		method = {
			"getStringSplitToWidth(Ljava/lang/String;FFZZLgg/essential/elementa/font/FontProvider;)Ljava/util/List;",
			"splitStringToWidthTruncated(Ljava/lang/String;FFIZZLgg/essential/elementa/font/FontProvider;Ljava/lang/String;)Ljava/util/List;"
		},
		at = @At("HEAD"),
		argsOnly = true,
		ordinal = 0,
		remap = false,
		require = 0
	)
	private static String ralvelia$translateBeforeWrapping(String text) {
		String translated = ElementaTextTranslations.translate(text);
		if (!translated.equals(text) && !ralvelia$loggedWrappedTranslation) {
			ralvelia$loggedWrappedTranslation = true;
			LegacyRuntimeDiagnostics.log("Elementa wrapped text translation active.");
		}
		return translated;
	}
}
