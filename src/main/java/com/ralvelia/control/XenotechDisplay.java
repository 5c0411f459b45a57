/*
 * Replaces display strings from the terminal screens, task labels and certain item hover names
 * using a bundled tab-separated dictionary, but only while active() holds. The dictionary is
 * parsed once, on first use, into an ordered rule list that translate() scans. text, taskLabels
 * and terminal feed strings to translate(); terminalLines re-wraps the translated terminal text by
 * measuring it with the game font; itemName rebuilds a literal chat component. Game objects are
 * reached by reflection through call, field and literal, which try each listed name in turn, and
 * reflective failures fall back to the game's own value.
 */
package com.ralvelia.control;

import com.ralvelia.hc2.HcEngine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runtime surface for XenoTech's non-editable contextual screens, translated
 * through a bundled dictionary of exact and regex rules.
 */
public final class XenotechDisplay {
	private XenotechDisplay() {
	}

	/**
	 * Every public entry point checks this and nothing caches it, so a change to the toggle or the
	 * language applies to the next string.
	 */
	public static boolean active() {
		return TranslationControl.enabled("xenotech") && HcEngine.isJapanese();
	}

	/**
	 * One dictionary row: regex stays null for an exact rule, and name marks a row that applies
	 * only to item names.
	 */
	private static final class Rule {
		String source;
		String target;
		Pattern regex;
		boolean name;
	}

	/**
	 * Holder class, so ALL is built when translate first reaches the loop; a missing or malformed
	 * dictionary surfaces there as an ExceptionInInitializerError.
	 */
	private static final class Rules {
		static final List<Rule> ALL = read();

		static List<Rule> read() {
			var rules = new ArrayList<Rule>();
			// Each row has five tab-separated columns: kind (R or E), a column that is not read,
			// source, target and flags; blank lines and lines starting with # are skipped.
			try (var in = XenotechDisplay.class.getResourceAsStream("/assets/ralvelia/hardcoded/v2/42-mod-xenotech.tsv")) {
				if (in == null) {
					throw new IOException("Missing XenoTech display dictionary");
				}
				var reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.isEmpty() || line.startsWith("#")) {
						continue;
					}
					// The -1 limit keeps trailing empty fields, so a row with an empty target or
					// flags column still splits into five parts.
					var parts = line.split("\t", -1);
					if (parts.length != 5) {
						throw new IOException("Bad XenoTech dictionary row");
					}
					var rule = new Rule();
					// Sources are unescaped before a regex is compiled, so a regex backslash must
					// be doubled in the file: two backslashes then d compile as the regex \d.
					rule.source = unescape(parts[2]);
					rule.target = unescape(parts[3]);
					rule.name = parts[4].contains("name=true");
					if (parts[0].equals("R")) {
						// DOTALL lets . also match the newlines that a \n escape can put into a
						// source.
						rule.regex = Pattern.compile(rule.source, Pattern.DOTALL);
					} else if (!parts[0].equals("E")) {
						throw new IOException("Bad XenoTech rule kind");
					}
					rules.add(rule);
				}
			} catch (IOException e) {
				throw new ExceptionInInitializerError(e);
			}
			return Collections.unmodifiableList(rules);
		}
	}

	/**
	 * Turns \n, \t and \r into control characters and drops the backslash before any other
	 * character, so two backslashes yield one; a lone backslash at the very end is kept.
	 */
	private static String unescape(String text) {
		var out = new StringBuilder();
		for (var i = 0; i < text.length(); i++) {
			var ch = text.charAt(i);
			if (ch == '\\' && i + 1 < text.length()) {
				i++;
				var next = text.charAt(i);
				ch = next == 'n' ? '\n' : (next == 't' ? '\t' : (next == 'r' ? '\r' : next));
			}
			out.append(ch);
		}
		return out.toString();
	}

	/**
	 * Rules apply in file order and the first match wins. Exact rules compare the whole string,
	 * and regex rules must match the whole value before appendReplacement applies the target's
	 * group references. Values longer than 16384 chars are returned untouched.
	 */
	private static String translate(String value, boolean item) {
		// The null check also lets taskLabels pass null labels through unchanged.
		if (value == null || value.length() > 16_384 || !active()) {
			return value;
		}
		for (var rule : Rules.ALL) {
			// Item names consult only name=true rows, and all other text consults only the rest.
			if (rule.name != item) {
				continue;
			}
			if (rule.regex == null) {
				if (rule.source.equals(value)) {
					return rule.target;
				}
			} else {
				var matcher = rule.regex.matcher(value);
				if (matcher.matches()) {
					var replaced = new StringBuilder();
					// matches() has already covered the whole value, so appendReplacement alone
					// writes the full result with nothing left for appendTail; the target is a
					// replacement string, so $1 inserts group 1 and a literal $ or backslash in it
					// must be escaped.
					matcher.appendReplacement(replaced, rule.target);
					return replaced.toString();
				}
			}
		}
		return value;
	}

	/** Translate one complete XenoTech-owned display string. */
	public static String text(String value) {
		return translate(value, false);
	}

	/** Translate task labels, returning the original list when nothing changed. */
	public static List<String> taskLabels(List<String> labels) {
		if (labels == null || !active()) {
			return labels;
		}
		// A copy is built while tracking changes, so a list with no translated label comes back as
		// the same instance.
		var translated = new ArrayList<String>(labels.size());
		var changed = false;
		for (var label : labels) {
			var result = text(label);
			translated.add(result);
			changed |= !Objects.equals(label, result);
		}
		return changed ? translated : labels;
	}

	/** Translate each terminal line, keeping its leading and trailing whitespace. */
	public static String terminal(String raw) {
		if (raw == null || !active()) {
			return raw;
		}
		// The -1 limit keeps trailing empty rows, so a trailing newline survives the split and
		// rejoin.
		String[] rows = raw.split("\n", -1);
		var out = new StringBuilder();
		for (var i = 0; i < rows.length; i++) {
			if (i > 0) {
				out.append('\n');
			}
			var row = rows[i];
			var start = 0;
			var end = row.length();
			// For the row "  Ready ", start becomes 2 and end 7, so only "Ready" is looked up and
			// the two leading spaces and one trailing space are put back around the result; a
			// whitespace-only row is looked up as the empty string.
			while (start < end && Character.isWhitespace(row.charAt(start))) {
				start++;
			}
			while (end > start && Character.isWhitespace(row.charAt(end - 1))) {
				end--;
			}
			out.append(row, 0, start).append(text(row.substring(start, end)))
					.append(row, end, row.length());
		}
		return out.toString();
	}

	/** Builds word-wrapped lines for XenoTech's terminal scroll panel, or null to keep its own. */
	public static List<String> terminalLines(Object panel, String raw) {
		if (raw == null || !active()) {
			return null;
		}
		try {
			// field() walks superclasses and opens private fields; the font is read from the
			// client object under either listed name.
			var minecraft = field(panel, "minecraft");
			var font = field(minecraft, "font", "f_91062_");
			var style = field(panel, "textStyle");
			var width = ((Number) field(panel, "width")).intValue();
			// Reserves 46 width units and never goes below 16: a width of 200 gives 154, a width
			// of 40 gives 16.
			var maxWidth = Math.max(16, width - 38 - 8);
			return wrap(terminal(raw), font, style, maxWidth);
		} catch (ReflectiveOperationException | RuntimeException ignored) {
			return null;
		}
	}

	/**
	 * Greedy per-glyph wrap that can break at any character, not only at spaces: a glyph starts a
	 * new line when the current line plus it measures wider than width. A glyph wider than width
	 * still gets a line of its own, because an empty line never breaks, and an empty paragraph
	 * yields an empty line.
	 */
	public static List<String> wrap(String raw, Object font, Object style, int width)
			throws ReflectiveOperationException {
		var out = new ArrayList<String>();
		for (var paragraph : raw.split("\n", -1)) {
			var line = new StringBuilder();
			for (var i = 0; i < paragraph.length(); ) {
				// Stepping by code point keeps surrogate pairs together, so no supplementary
				// character is split across lines.
				var cp = paragraph.codePointAt(i);
				var glyph = new String(Character.toChars(cp));
				i += Character.charCount(cp);
				if (line.length() > 0 && measure(font, style, line.toString() + glyph) > width) {
					out.add(line.toString());
					line.setLength(0);
				}
				line.append(glyph);
			}
			out.add(line.toString());
		}
		return out;
	}

	/**
	 * Styles a literal like the panel text, then calls a public width method found under either
	 * name that takes one argument accepting the component and returns int.
	 */
	private static int measure(Object font, Object style, String value)
			throws ReflectiveOperationException {
		var component = literal(value);
		if (style != null) {
			component = call(component, new String[] {"setStyle", "m_6270_"}, style);
		}
		for (var name : new String[] {"width", "m_92852_"}) {
			for (var method : font.getClass().getMethods()) {
				if (!method.getName().equals(name) || method.getParameterTypes().length != 1
						|| !method.getParameterTypes()[0].isInstance(component)
						|| method.getReturnType() != int.class) {
					continue;
				}
				method.setAccessible(true);
				return ((Number) method.invoke(font, component)).intValue();
			}
		}
		throw new NoSuchMethodException("XenoTech panel font width");
	}

	/** Translates the literal hover names of XenoTech's digitized ship, transponder and blueprint items. */
	public static Object itemName(Object stack, Object vanilla) {
		// Other threads, and setups where the client class cannot be found, get the original name
		// back.
		if (vanilla == null || !active() || !clientThread()) {
			return vanilla;
		}
		try {
			var item = call(stack, new String[] {"getItem", "m_41720_"});
			var id = String.valueOf(call(item, new String[] {"getDescriptionId", "m_5524_"}));
			if (!id.equals("item.xenotech.digitized_ship")
					&& !id.equals("item.xenotech.teleportation_transponder")
					&& !id.equals("item.xenotech.blueprints")) {
				return vanilla;
			}
			var contents = call(vanilla, new String[] {"getContents", "m_214077_"});
			// Only a plain literal name with no siblings is rewritten; other component kinds are
			// returned as they are.
			if (!contents.getClass().getSimpleName().equals("LiteralContents")) {
				return vanilla;
			}
			var siblings = call(vanilla, new String[] {"getSiblings", "m_7360_"});
			if (siblings instanceof List<?> rows && !rows.isEmpty()) {
				return vanilla;
			}
			var raw = String.valueOf(call(vanilla, new String[] {"getString"}));
			// Each id must also carry its expected text, e.g. a ship name must start with
			// "Digitized Ship: ", before the name-only rules are consulted.
			if (id.endsWith("digitized_ship") && !raw.startsWith("Digitized Ship: ")) {
				return vanilla;
			} else if (id.endsWith("teleportation_transponder") && !raw.startsWith("Teleportation Transponder: ")) {
				return vanilla;
			} else if (id.endsWith("blueprints") && !raw.endsWith(" Blueprints")) {
				return vanilla;
			}
			var translated = translate(raw, true);
			// Returning the very same object when nothing changed lets the mixin skip replacing
			// the return value.
			if (raw.equals(translated)) {
				return vanilla;
			}
			var style = call(vanilla, new String[] {"getStyle", "m_7383_"});
			// The new literal takes the original component's style, so its formatting carries
			// over.
			return call(literal(translated), new String[] {"setStyle", "m_6270_"}, style);
		} catch (ReflectiveOperationException | RuntimeException ignored) {
			return vanilla;
		}
	}

	/**
	 * Loads the client class without initialising it and asks the instance, got through either
	 * accessor name, whether the current thread is its own; a missing class, a null instance or
	 * any reflective error answers false.
	 */
	private static boolean clientThread() {
		try {
			var minecraft = Class.forName("net.minecraft.client.Minecraft", false, XenotechDisplay.class.getClassLoader());
			Object instance = null;
			for (var name : new String[] {"getInstance", "m_91087_"}) {
				try {
					instance = minecraft.getMethod(name).invoke(null);
					break;
				} catch (NoSuchMethodException ignored) {
				}
			}
			return instance != null && Boolean.TRUE.equals(call(
					instance, new String[] {"isSameThread", "m_18695_"}));
		} catch (ReflectiveOperationException | LinkageError ignored) {
			return false;
		}
	}

	private static Object literal(String value) throws ReflectiveOperationException {
		var component = Class.forName("net.minecraft.network.chat.Component", false,
				XenotechDisplay.class.getClassLoader());
		for (var name : new String[] {"literal", "m_237113_"}) {
			try {
				return component.getMethod(name, String.class).invoke(null, value);
			} catch (NoSuchMethodException ignored) {
			}
		}
		throw new NoSuchMethodException("Component.literal");
	}

	/**
	 * Invokes the first public method, inherited ones included, whose name appears in names (tried
	 * in order), whose parameter count matches and whose parameter types accept the arguments; a
	 * null argument counts as compatible with any parameter.
	 */
	private static Object call(Object target, String[] names, Object... args)
			throws ReflectiveOperationException {
		for (var name : names) {
			for (var method : target.getClass().getMethods()) {
				if (!method.getName().equals(name) || method.getParameterTypes().length != args.length) {
					continue;
				}
				var compatible = true;
				for (var i = 0; i < args.length; i++) {
					compatible &= args[i] == null || method.getParameterTypes()[i].isInstance(args[i]);
				}
				if (compatible) {
					method.setAccessible(true);
					return method.invoke(target, args);
				}
			}
		}
		throw new NoSuchMethodException(Arrays.toString(names));
	}

	/**
	 * For each name in turn, walks the class and then its superclasses through declared fields, so
	 * private fields are found; the first name found anywhere in the hierarchy wins.
	 */
	private static Object field(Object target, String... names) throws ReflectiveOperationException {
		for (var name : names) {
			var type = target.getClass();
			while (type != null) {
				try {
					var field = type.getDeclaredField(name);
					field.setAccessible(true);
					return field.get(target);
				} catch (NoSuchFieldException ignored) {
					type = type.getSuperclass();
				}
			}
		}
		throw new NoSuchFieldException(Arrays.toString(names));
	}
}
