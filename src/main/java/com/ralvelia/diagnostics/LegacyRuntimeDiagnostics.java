/*
 * Diagnostic logging written through Mixin's logger named ralvelia-legacy, with a common prefix.
 * language reads four static fields of HardcodedTextTranslations reflectively and logs them with
 * the selected-language flag. It also logs the size of that class's SCOPED map and whether its
 * dictionary resource can be found. This happens only when the flag differs from the one last
 * logged.
 */
package com.ralvelia.diagnostics;

import java.lang.reflect.Field;
import java.util.Map;

import org.spongepowered.asm.service.MixinService;

public final class LegacyRuntimeDiagnostics {
	private static Boolean lastLanguage;

	public static void log(String message) {
		MixinService.getService().getLogger("ralvelia-legacy").info("[RalveLia legacy] " + message);
	}

	public static void loaded(String packageName) {
		log("config loaded package=" + packageName);
	}

	public static void decision(boolean eligible, String targetClass, String mixinName) {
		log("decision apply=" + eligible + " mixin=" + mixinName + " target=" + targetClass);
	}

	public static void applied(String targetClass, String mixinName) {
		log("applied mixin=" + mixinName + " target=" + targetClass);
	}

	public static void language(boolean japanese) {
		// The first call always logs, because lastLanguage starts out null.
		if (lastLanguage != null && lastLanguage == japanese) {
			return;
		}
		// The flag is recorded before the reflection runs, so a failed lookup still suppresses
		// repeat logging for the same value.
		lastLanguage = japanese;
		try {
			Class<?> text = Class.forName("com.ralvelia.HardcodedTextTranslations", false, LegacyRuntimeDiagnostics.class.getClassLoader());
			StringBuilder message = new StringBuilder("language japanese=").append(japanese);
			for (String name : new String[]{"languageReflectionInitialized", "minecraftGetInstance", "minecraftGetLanguageManager", "languageManagerGetSelected"}) {
				Field field = text.getDeclaredField(name);
				field.setAccessible(true);
				message.append(' ').append(name).append('=').append(field.get(null));
			}
			log(message.toString());
			Field scopedField = text.getDeclaredField("SCOPED");
			scopedField.setAccessible(true);
			Map<?, ?> scoped = (Map<?, ?>) scopedField.get(null);
			log("dictionary module=" + text.getModule().getName() + " scopedSources=" + scoped.size() + " resource=" + text.getResource("/assets/ralvelia/hardcoded_ja_jp.tsv"));
		} catch (ReflectiveOperationException e) {
			// A missing class or field is reported as a single line instead of being thrown to the
			// caller.
			log("language japanese=" + japanese + " reflectionError=" + e);
		}
	}
}
