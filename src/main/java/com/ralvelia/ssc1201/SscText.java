/*
 * Translates hardcoded display strings to Japanese using three kinds of rules, loaded once in a
 * static initializer from a TSV resource: exact whole-string replacements, regular-expression
 * rules and plain substring rules. A translation is applied only when TranslationControl allows it
 * and the client language is ja_jp. The language is found by reflection on the client and cached
 * for half a second. An exact match wins outright; otherwise each regex rule and then each
 * substring rule is applied, in file order, to the running result.
 */
package com.ralvelia.ssc1201;

import com.ralvelia.control.TranslationControl;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SscText {
    private static final String RESOURCE = "/assets/ralvelia/ssc/hardcoded_ja_jp.tsv";
    private static final Map<String, String> EXACT = new HashMap<>();
    /**
     * Each entry holds a compiled Pattern at index 0 and its replacement String at index 1.
     */
    private static final List<Object[]> REGEX = new ArrayList<>();
    private static final List<String[]> SUBSTRING = new ArrayList<>();
    /**
     * System.nanoTime deadline; before it, the cached japanese flag is reused.
     */
    private static volatile long nextCheck;
    private static volatile boolean japanese;
    private static Method instance;
    private static Method manager;
    private static Method selected;
    private static volatile boolean reflectionFailed;

    static {
        load();
    }

    private SscText() {}

    public static String translate(String value) {
        if (!TranslationControl.shouldTranslate(value, "com.ralvelia.ssc1201.SscText")) return value;
        // Null or empty strings, and sessions not in Japanese, pass through unchanged.
        if (value == null || value.isEmpty() || !isJapanese()) return value;
        try {
            String exact = EXACT.get(value);
            if (exact != null) return exact;
            String result = value;
            for (Object[] rule : REGEX) {
                Matcher matcher = ((Pattern) rule[0]).matcher(result);
                // Only the first match of each rule is replaced, and later rules see text already
                // rewritten by earlier ones. Replacements may use group references such as $1.
                if (matcher.find()) result = matcher.replaceFirst((String) rule[1]);
            }
            for (String[] rule : SUBSTRING) {
                // String.replace swaps every occurrence, unlike the regex rules.
                if (result.contains(rule[0])) result = result.replace(rule[0], rule[1]);
            }
            return result;
        } catch (RuntimeException exception) {
            return value;
        }
    }

    private static boolean isJapanese() {
        if (!TranslationControl.shouldTranslate("language", "com.ralvelia.ssc1201.SscText")) return false;
        long now = System.nanoTime();
        // Within 500 ms (500_000_000 ns) of the previous check, the cached answer is returned
        // without reflection.
        if (now < nextCheck) return japanese;
        nextCheck = now + 500_000_000L;
        boolean value = false;
        try {
            if (!reflectionFailed && instance == null) {
                // Uses intermediary names. Each later handle is looked up on the previous method's
                // return type, so the manager and language classes are never named.
                Class<?> client = Class.forName("net.minecraft.class_310");
                instance = find(client, "method_1551");
                manager = find(instance.getReturnType(), "method_1526");
                selected = find(manager.getReturnType(), "method_4669");
            }
            Object game = instance == null ? null : instance.invoke(null);
            Object languages = game == null ? null : manager.invoke(game);
            Object code = languages == null ? null : selected.invoke(languages);
            value = code != null && "ja_jp".equalsIgnoreCase(String.valueOf(code));
        } catch (Throwable ignored) {
            // After any throw, instance stays null and resolution is never retried. Every later
            // check therefore yields false.
            reflectionFailed = true;
            instance = null;
        }
        japanese = value;
        return value;
    }

    private static Method find(Class<?> type, String... names) throws NoSuchMethodException {
        for (String name : names) {
            try {
                Method method = type.getMethod(name);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodException(String.join("/", names));
    }

    private static void load() {
        // A read failure partway through keeps the rules loaded so far.
        try (InputStream input = SscText.class.getResourceAsStream(RESOURCE)) {
            if (input == null) return;
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null;) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] field = line.split("\t", -1);
                // Rows need exactly three columns: kind (E, R or S), pattern and replacement.
                // Other rows and unknown kinds are ignored.
                if (field.length != 3) continue;
                String pattern = unescape(field[1]);
                String replacement = unescape(field[2]);
                switch (field[0]) {
                    case "E" -> EXACT.put(pattern, replacement);
                    // DOTALL lets '.' match line breaks, so patterns can span multi-line text.
                    case "R" -> REGEX.add(new Object[] {Pattern.compile(pattern, Pattern.DOTALL),
                            replacement});
                    case "S" -> SUBSTRING.add(new String[] {pattern, replacement});
                    default -> {
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Decodes \t, \n and \\. Any other escape is kept as written, backslash included, so regex
     * escapes like \d reach Pattern.compile intact. A trailing lone backslash is copied as is.
     */
    private static String unescape(String value) {
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '\\' || i + 1 >= value.length()) {
                out.append(c);
                continue;
            }
            char next = value.charAt(++i);
            switch (next) {
                case 't' -> out.append('\t');
                case 'n' -> out.append('\n');
                case '\\' -> out.append('\\');
                default -> out.append(c).append(next);
            }
        }
        return out.toString();
    }
}
