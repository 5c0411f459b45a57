package com.ralvelia.mcaquests;

import com.ralvelia.control.TranslationControl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Japanese for MCA Quests' command replies in system chat. A reply is translated only by the rows
 * of the command the client sent last, from /assets/ralvelia/mcaquests/replies.tsv (command, reply
 * regex, replacement). Works on 1.20.1 and 1.21.1 alike, so the packet is reached by reflection.
 */
public final class McaQuestsHardcodedTranslations {
	/**
	 * Rows keep file order. The reply comes from the first row whose command and pattern both
	 * match and whose packet can be rebuilt.
	 */
	private record Rule(String command, Pattern pattern, String replacement) {}
	private static final List<Rule> RULES = new ArrayList<>();
	/**
	 * This holds only the latest command, so a reply that arrives after a newer command was sent
	 * is matched against the newer one.
	 */
	private static volatile String lastCommand = "";

	static {
		// A missing resource leaves RULES empty, so every packet comes back unchanged.
		try (InputStream in = McaQuestsHardcodedTranslations.class.getResourceAsStream("/assets/ralvelia/mcaquests/replies.tsv")) {
			if (in != null) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
				String line;
				while ((line = reader.readLine()) != null) {
					// The -1 limit keeps trailing empty fields, so a row with an empty replacement
					// still has three columns. An invalid regex throws out of the initialiser, and
					// the class then fails to load.
					String[] tab = line.split("\t", -1);
					if (!line.startsWith("#") && tab.length == 3) {
						RULES.add(new Rule(tab[0], Pattern.compile(tab[1]), tab[2]));
					}
				}
			}
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private McaQuestsHardcodedTranslations() {}

	/**
	 * The command as the client sends it, without the slash.
	 */
	public static void sentCommand(String command) {
		lastCommand = command == null ? "" : command.trim();
	}

	/**
	 * Returns a new packet holding the Japanese reply when a row of the last command matches the
	 * whole text of a sibling-free literal; otherwise, and on any failure, the packet itself.
	 */
	public static Object translateSystemPacket(Object packet) {
		// Read once, so the whole scan uses one command even if another is sent meanwhile.
		String command = lastCommand;
		try {
			Class<?> minecraft = Class.forName("net.minecraft.client.Minecraft", false, McaQuestsHardcodedTranslations.class.getClassLoader());
			Object manager = invoke(find(minecraft, 0, "getInstance", "m_91087_").invoke(null), "getLanguageManager", "m_91102_");
			if (packet == null || !"ja_jp".equals(invoke(manager, "getSelected", "m_264236_"))) {
				return packet;
			}
			Object content = invoke(packet, "content", "f_237849_");
			Object contents = invoke(content, "getContents", "m_214077_");
			// Only one literal with no siblings is handled. Translatable or composed text passes
			// through as is.
			if (!((List<?>)invoke(content, "getSiblings", "m_7360_")).isEmpty() || !contents.getClass().getName().endsWith("LiteralContents")) {
				return packet;
			}
			String source = (String)invoke(contents, "text", "f_237368_");
			if (!TranslationControl.shouldTranslate(source, "com.ralvelia.mcaquests.McaQuestsHardcodedTranslations")) {
				return packet;
			}
			for (Rule rule : RULES) {
				Matcher matcher = rule.pattern().matcher(source);
				// The row's command must equal the sent command or be followed by a space in it:
				// "quest" matches "quest list" but not "questlog".
				if ((command.equals(rule.command()) || command.startsWith(rule.command() + " ")) && matcher.matches()) {
					Class<?> componentType = Class.forName("net.minecraft.network.chat.Component", false, content.getClass().getClassLoader());
					Object component = find(componentType, 1, "literal", "m_237113_").invoke(null, matcher.replaceFirst(rule.replacement()));
					find(component.getClass(), 1, "setStyle", "m_6270_").invoke(component, invoke(content, "getStyle", "m_7383_"));
					for (Constructor<?> constructor : packet.getClass().getConstructors()) {
						Class<?>[] parameters = constructor.getParameterTypes();
						// Parameter types are compared by name, and the overlay flag is copied
						// across. Without a (Component, boolean) constructor the next row is
						// tried.
						if (parameters.length == 2 && parameters[0].getName().equals(componentType.getName()) && parameters[1] == boolean.class) {
							return constructor.newInstance(component, invoke(packet, "overlay", "f_240374_"));
						}
					}
				}
			}
			return packet;
		} catch (ReflectiveOperationException | RuntimeException ignored) {
			return packet;
		}
	}

	private static Object invoke(Object target, String... names) throws ReflectiveOperationException {
		return find(target.getClass(), 0, names).invoke(target);
	}

	private static Method find(Class<?> type, int parameterCount, String... names) throws NoSuchMethodException {
		for (String name : names) {
			// Only public methods, inherited ones included, are searched. Names are tried in the
			// order given.
			for (Method method : type.getMethods()) {
				if (method.getName().equals(name) && method.getParameterCount() == parameterCount) {
					return method;
				}
			}
		}
		throw new NoSuchMethodException(type.getName());
	}
}
