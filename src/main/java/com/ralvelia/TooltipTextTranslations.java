/*
 * Translates tooltip text through HcEngine, either as plain strings or as lists of chat
 * components. For a string, HcEngine.literal is tried first, and HcEngine.render runs only when
 * literal returns the text unchanged. For a list, each element that is a plain literal component
 * is rebuilt reflectively with translated text and its original style. The list is copied only
 * when the first element changes. Every reflective lookup tries the readable method name first and
 * then the m_ name.
 */
package com.ralvelia;

import com.ralvelia.hc2.HcEngine;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TooltipTextTranslations {
	private TooltipTextTranslations() {}

	public static String translateText(String source) {
		if (source == null || source.isEmpty()) {
			return source;
		}
		String literal = HcEngine.literal(source);
		if (!literal.equals(source)) {
			return literal;
		}
		return HcEngine.render(source);
	}

	public static List<?> translateList(List<?> source) {
		if (source == null || source.isEmpty()) {
			return source;
		}
		// copy stays null until an element actually changes, so a list with no translated elements
		// comes back as the very same instance.
		List<Object> copy = null;
		for (int i = 0; i < source.size(); i++) {
			Object current = source.get(i);
			Object translated = translateElement(current);
			if (current != translated) {
				if (copy == null) {
					copy = new ArrayList<>(source);
				}
				copy.set(i, translated);
			}
		}
		return copy == null ? source : copy;
	}

	private static Object translateElement(Object current) {
		if (current == null) {
			return null;
		}
		try {
			Object contents = call(current, "getContents", "m_214077_");
			// Only literal contents qualify; any other content type passes through untouched.
			if (contents == null || !contents.getClass().getSimpleName().equals("LiteralContents")) {
				return current;
			}
			Object siblings = call(current, "getSiblings", "m_7360_");
			// A component with siblings is skipped, because the rebuilt component carries over
			// only this component's text and style.
			if (!(siblings instanceof List<?> list) || !list.isEmpty()) {
				return current;
			}
			Object style = call(current, "getStyle", "m_7383_");
			Object font = call(style, "getFont", "m_131192_");
			// A null font or the default font is accepted; any other font keeps the original.
			if (font != null && !"minecraft:default".equals(font.toString())) {
				return current;
			}
			String source = (String) call(current, "getString");
			// Text containing private-use glyphs (icon fonts) is left untouched
			for (int i = 0; i < source.length(); i++) {
				if (Character.getType(source.charAt(i)) == Character.PRIVATE_USE) {
					return current;
				}
			}
			String translated = translateText(source);
			if (translated.equals(source)) {
				return current;
			}
			Class<?> component = Class.forName("net.minecraft.network.chat.Component");
			Object result = null;
			// A NoSuchMethodException moves on to the next name; any other failure reaches the
			// outer catch.
			for (var method : new String[]{"literal", "m_237113_"}) {
				try {
					result = component.getMethod(method, String.class).invoke(null, translated);
					break;
				} catch (NoSuchMethodException ignored) {}
			}
			if (result == null) {
				return current;
			}
			for (Method method : result.getClass().getMethods()) {
				// The style goes onto the new component through the first public setStyle or
				// m_6270_ method whose single parameter accepts it; if none matches, the original
				// is kept.
				if ((method.getName().equals("setStyle") || method.getName().equals("m_6270_")) && method.getParameterTypes().length == 1 && method.getParameterTypes()[0].isInstance(style)) {
					method.invoke(result, style);
					return result;
				}
			}
			return current;
		} catch (Exception | LinkageError ignored) {
			return current;
		}
	}

	/**
	 * Invokes the first public no-argument method found among names, in order, and throws
	 * NoSuchMethodException listing all the names if none exists.
	 */
	private static Object call(Object target, String... names) throws Exception {
		for (String name : names) {
			try {
				Method method = target.getClass().getMethod(name);
				method.setAccessible(true);
				return method.invoke(target);
			} catch (NoSuchMethodException ignored) {}
		}
		throw new NoSuchMethodException(Arrays.toString(names));
	}
}
