/*
 * Loads ordered rules once, at class load, from a bundled tab-separated resource. It rewrites
 * strings or chat packets only when an Enchanted mod class file is found and the selected
 * Minecraft language is ja_jp. literal and variable first screen the text by fixed strings or
 * suffixes and collect the class names on the calling stack. apply then uses the first rule whose
 * channel matches, whose scope is "-" or one of those callers, and whose pattern matches the whole
 * text. packet rebuilds a literal-only packet reflectively, keeping its style and overlay flag. A
 * thread-local guard turns apply and packet into pass-throughs during that rebuild.
 */
package com.ralvelia.enchanted;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Rule-based Japanese rendering of hardcoded Enchanted texts for the
 * literal, variable, chance and packet channels.
 */
public final class EnchantedTranslations {
	/**
	 * The fields follow the four tab columns: channel, scope ("-" means any caller), a regex that
	 * must match the whole text, and a replacement that may use group references.
	 */
	private record Rule(String channel, String scope, Pattern pattern, String replacement) {}
	private static final List<Rule> RULES = new ArrayList<>();
	private static final StackWalker WALKER = StackWalker.getInstance();
	/**
	 * Set to true only while packet builds its replacement, so any call on this thread in that
	 * window returns its input.
	 */
	private static final ThreadLocal<Boolean> GUARD = ThreadLocal.withInitial(() -> false);
	private static volatile boolean japanese;
	/**
	 * Holds a System.nanoTime deadline for the next language lookup; 0 means the language has
	 * never been checked.
	 */
	private static volatile long nextLanguageCheck;

	static {
		try (InputStream in = EnchantedTranslations.class.getResourceAsStream("/assets/ralvelia/enchanted/hardcoded-v1.tsv")) {
			// If the resource is missing, RULES stays empty and apply returns every input
			// unchanged; a line without exactly four fields fails class initialization.
			if (in != null) {
				try (var reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
					String line;
					while ((line = reader.readLine()) != null) {
						if (line.isBlank() || line.startsWith("#")) {
							continue;
						}
						// The limit of -1 keeps trailing empty fields, so a line with an empty
						// replacement still splits into four parts.
						String[] tab = line.split("\t", -1);
						if (tab.length != 4) throw new IllegalArgumentException("Invalid Enchanted rule");
						RULES.add(new Rule(tab[0], tab[1], Pattern.compile(tab[2]), tab[3]));
					}
				}
			}
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}
	private EnchantedTranslations() {}

	private static boolean hasMod() {
		ClassLoader loader = EnchantedTranslations.class.getClassLoader();
		return loader.getResource("net/favouriteless/enchanted/common/Enchanted.class") != null ||
			loader.getResource("net/favouriteless/enchanted/Enchanted.class") != null;
	}

	private static boolean japanese() {
		long now = System.nanoTime();
		// The subtraction keeps the comparison correct across nanoTime wraparound. Before the
		// deadline the cached value is returned, so the lookup runs at most once every 250 ms
		// (250_000_000 ns).
		if (nextLanguageCheck != 0 && now - nextLanguageCheck < 0) {
			return japanese;
		}
		nextLanguageCheck = now + 250_000_000L;
		try {
			Class<?> minecraft = Class.forName("net.minecraft.client.Minecraft", false, EnchantedTranslations.class.getClassLoader());
			Object instance = find(minecraft, 0, "getInstance", "m_91087_").invoke(null);
			Object manager = invoke(instance, "getLanguageManager", "m_91102_");
			Object code = invoke(manager, "getSelected", "m_264236_");
			japanese = "ja_jp".equals(code);
		} catch (ReflectiveOperationException | RuntimeException ignored) {
			// Any failure, such as a missing class or a null instance, counts as not Japanese
			// until the next check.
			japanese = false;
		}
		return japanese;
	}

	private static String apply(String source, String channel, Set<String> callerClasses) {
		// Text longer than 8192 characters is returned without trying any rules.
		if (source == null || source.length() > 8192 || GUARD.get() || !hasMod() || !japanese()) {
			return source;
		}
		for (Rule rule : RULES) {
			// Rules are tried in file order, and the first matching rule wins.
			if (!rule.channel().equals(channel) || (!rule.scope().equals("-") && !callerClasses.contains(rule.scope()))) {
				continue;
			}
			Matcher matcher = rule.pattern().matcher(source);
			if (matcher.matches()) {
				// Since matches() covered the whole text, replaceFirst replaces all of it. For
				// example, pattern "(.+) Power Required" with replacement "$1 X" turns "500 Power
				// Required" into "500 X".
				return matcher.replaceFirst(rule.replacement());
			}
		}
		return source;
	}

	public static String literal(String source) {
		if (source == null) {
			return source;
		}
		if (!source.equals("Totems are disabled (Enchanted config)") &&
			!source.equals("All blocks must be valid spots.") &&
			!source.equals("Taglock attempt failed") &&
			!source.equals("This rite has been disabled in the config.") &&
			!source.endsWith(" has tried to taglock you") &&
			!source.endsWith(" Power Required")) {
			return source;
		}
		if (!hasMod() || !japanese()) {
			return source;
		}
		// Collects class names from at most 64 frames, so a scoped rule applies only when its
		// class appears within that depth.
		Set<String> callers = WALKER.walk(frames -> frames.limit(64)
			.map(StackWalker.StackFrame::getClassName)
			.collect(Collectors.toSet()));
		return apply(source, "literal", callers);
	}

	public static String variable(String source) {
		if (source == null || !source.endsWith(" Altar Power") || !hasMod() || !japanese()) {
			return source;
		}
		Set<String> callers = WALKER.walk(frames -> frames.limit(64)
			.map(StackWalker.StackFrame::getClassName)
			.collect(Collectors.toSet()));
		return apply(source, "variable", callers);
	}

	public static String chance(String source) {
		// The empty caller set means only rules with scope "-" can apply.
		return apply(source, "chance", Set.of());
	}

	public static Object packet(Object packet) {
		if (packet == null || GUARD.get() || !hasMod() || !japanese()) {
			return packet;
		}
		try {
			Object content = invoke(packet, "content", "f_237849_");
			Object contents = invoke(content, "getContents", "m_214077_");
			List<?> siblings = (List<?>)invoke(content, "getSiblings", "m_7360_");
			if (!siblings.isEmpty() || !contents.getClass().getName().endsWith("LiteralContents")) {
				return packet;
			}
			String source = (String)invoke(contents, "text", "f_237368_");
			String translated = apply(source, "packet", Set.of());
			if (source.equals(translated)) {
				return packet;
			}
			// The guard is set only after apply has run, so it does not block this translation;
			// finally clears it on every exit.
			GUARD.set(true);
			Class<?> componentType = Class.forName("net.minecraft.network.chat.Component", false, content.getClass().getClassLoader());
			Object component = find(componentType, 1, "literal", "m_237113_").invoke(null, translated);
			Object style = invoke(content, "getStyle", "m_7383_");
			// setStyle changes the component itself, so its result is not needed.
			find(component.getClass(), 1, "setStyle", "m_6270_").invoke(component, style);
			Object overlay = invoke(packet, "overlay", "f_240374_");
			for (Constructor<?> constructor : packet.getClass().getConstructors()) {
				Class<?>[] parameters = constructor.getParameterTypes();
				// The parameter type is compared by name rather than by identity, so it matches
				// even if the two class objects come from different loaders.
				if (parameters.length == 2 && parameters[0].getName().equals(componentType.getName()) && parameters[1] == boolean.class) {
					return constructor.newInstance(component, overlay);
				}
			}
			return packet;
		} catch (ReflectiveOperationException | RuntimeException ignored) {
			return packet;
		} finally {
			GUARD.set(false);
		}
	}

	private static Object invoke(Object target, String... names) throws ReflectiveOperationException {
		return find(target.getClass(), 0, names).invoke(target);
	}

	/**
	 * Tries names in order and, for each name, returns the first public method with the required
	 * parameter count; if none matches, throws with the type's name.
	 */
	private static Method find(Class<?> type, int parameterCount, String... names) throws NoSuchMethodException {
		for (String name : names) {
			for (Method method : type.getMethods()) {
				if (method.getName().equals(name) && method.getParameterCount() == parameterCount) {
					return method;
				}
			}
		}
		throw new NoSuchMethodException(type.getName());
	}
}
