/*
 * Rewrites display text per category using two tab-separated tables read once from the mod's
 * resources. translate swaps a whole string listed in display.tsv, while rendered swaps a leading
 * prefix from prefixes.tsv and keeps any formatting codes in front of it. Both act only when
 * reflection finds a Forge 1.20.1 client whose selected language is ja_jp. Any lookup failure
 * leaves the text unchanged.
 */
package com.ralvelia.popular1201;

import com.ralvelia.control.TranslationControl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class PopularDisplayTranslations {
    /**
     * Each table maps a category (first column) to a map from source text (second column) to
     * replacement (third column).
     */
    private static final Map<String, Map<String, String>> RULES = readRules("display.tsv");
    private static final Map<String, Map<String, String>> PREFIXES = readRules("prefixes.tsv");

    private PopularDisplayTranslations() {}

    public static String translate(String category, String text) {
        if (!TranslationControl.shouldTranslate(text, "com.ralvelia.popular1201.PopularDisplayTranslations")) return text;
        Map<String, String> rules = RULES.get(category);
        // Only an exact whole-string key is replaced; a category without a table returns the text
        // as is.
        if (text == null || rules == null || !rules.containsKey(text)) return text;
        return matchesEnvironment() && isJapanese() ? rules.get(text) : text;
    }

    public static String rendered(String category, String text) {
        Map<String, String> rules = PREFIXES.get(category);
        if (text == null || rules == null || !matchesEnvironment() || !isJapanese()) return text;
        // Skip leading formatting codes so the prefix match sees the visible text
        int index = 0;
        // For "§a§lIron Sword" the index goes 0, 2, 4 and value is "Iron Sword". A § at the end,
        // or one followed by a character not in the list, ends the scan.
        while (index + 1 < text.length() && text.charAt(index) == '\u00a7'
                && "0123456789abcdefklmnorABCDEFKLMNOR".indexOf(text.charAt(index + 1)) >= 0) index += 2;
        String value = text.substring(index);
        // The first entry in iteration order whose key starts value wins. With "Iron " mapped to
        // X, the text above becomes "§a§lX" followed by "Sword".
        for (Map.Entry<String, String> entry : rules.entrySet()) {
            if (value.startsWith(entry.getKey())) {
                return text.substring(0, index) + entry.getValue() + value.substring(entry.getKey().length());
            }
        }
        return text;
    }

    /**
     * Classes are loaded without initialization. The result is true only for mcVersion 1.20.1 with
     * dist CLIENT, and false if any class, member or call is missing or fails.
     */
    public static boolean matchesEnvironment() {
        try {
            ClassLoader loader = PopularDisplayTranslations.class.getClassLoader();
            Object version = Class.forName("net.minecraftforge.fml.loading.FMLLoader", false, loader)
                    .getMethod("versionInfo").invoke(null);
            Object minecraft = version.getClass().getMethod("mcVersion").invoke(version);
            Class<?> environment = Class.forName("net.minecraftforge.fml.loading.FMLEnvironment", false, loader);
            return "1.20.1".equals(minecraft) && "CLIENT".equals(String.valueOf(environment.getField("dist").get(null)));
        } catch (ReflectiveOperationException | RuntimeException | LinkageError exception) {
            return false;
        }
    }

    private static boolean isJapanese() {
        // A false answer for "language" turns off both translate and rendered before any
        // reflection runs.
        if (!TranslationControl.shouldTranslate("language", "com.ralvelia.popular1201.PopularDisplayTranslations")) return false;
        try {
            Class<?> minecraft = Class.forName("net.minecraft.client.Minecraft", false,
                    PopularDisplayTranslations.class.getClassLoader());
            // Each lookup tries the first name and then the alternative, so either naming is
            // found.
            Object client = method(minecraft, "getInstance", "m_91087_").invoke(null);
            Object languages = method(minecraft, "getLanguageManager", "m_91102_").invoke(client);
            return "ja_jp".equalsIgnoreCase(String.valueOf(
                    method(languages.getClass(), "getSelected", "m_264236_").invoke(languages)));
        } catch (ReflectiveOperationException | RuntimeException | LinkageError exception) {
            return false;
        }
    }

    // Returns the first public no-arg method found under any of the given names
    private static Method method(Class<?> owner, String... names) throws NoSuchMethodException {
        for (String name : names) {
            try { return owner.getMethod(name); }
            catch (NoSuchMethodException ignored) { }
        }
        throw new NoSuchMethodException(owner.getName());
    }

    /**
     * A missing resource gives an empty table, and so does any malformed, duplicate or badly
     * escaped line, which discards the whole file.
     */
    private static Map<String, Map<String, String>> readRules(String name) {
        Map<String, Map<String, String>> rules = new HashMap<>();
        try (InputStream stream = PopularDisplayTranslations.class.getResourceAsStream("/assets/ralvelia/popular1201/" + name)) {
            if (stream == null) return Map.of();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    // Limit -1 keeps trailing empty fields, so "cat\tHello\t" still yields three
                    // parts, the last one empty.
                    String[] parts = line.split("\t", -1);
                    if (parts.length != 3) {
                        throw new IOException("Malformed display rule");
                    }
                    // A non-null previous value means the same category and unescaped source
                    // appeared twice.
                    if (rules.computeIfAbsent(parts[0], ignored -> new HashMap<>())
                            .put(unescape(parts[1]), unescape(parts[2])) != null) {
                        throw new IOException("Duplicate display rule");
                    }
                }
            }
            Map<String, Map<String, String>> copy = new HashMap<>();
            rules.forEach((key, value) -> copy.put(key, Map.copyOf(value)));
            return Map.copyOf(copy);
        } catch (IOException | RuntimeException exception) { return Map.of(); }
    }

    /**
     * A backslash followed by a backslash, t, n or r becomes a backslash, tab, newline or carriage
     * return. Any other escaped character, or a lone trailing backslash, throws.
     */
    private static String unescape(String value) throws IOException {
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char next = value.charAt(i);
            if (next != '\\') { output.append(next); continue; }
            if (++i == value.length()) throw new IOException("Incomplete escape");
            switch (value.charAt(i)) {
                case '\\' -> output.append('\\');
                case 't' -> output.append('\t');
                case 'n' -> output.append('\n');
                case 'r' -> output.append('\r');
                default -> throw new IOException("Invalid escape");
            }
        }
        return output.toString();
    }
}
