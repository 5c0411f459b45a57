/*
 * Translates hard-coded English text into Japanese, but only while the game's selected language is
 * ja_jp. The tables come from a bundled TSV that the static initializer loads once. translate
 * checks the exact-match table first; otherwise it applies every regex rule and then every
 * substring rule, in file order, to the text as it changes. isJapanese reads the client language
 * through reflection and caches the answer for half a second. After one reflection failure it
 * answers false for the rest of the run, and any runtime error during translation returns the
 * source untouched.
 */
package com.ralvelia.villagersreborn;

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

public final class VillagersRebornText {
    private static final String RESOURCE = "/assets/ralvelia/villagersreborn/hardcoded_ja_jp.tsv";
    /**
     * Keyed by the full English text; when a key repeats in the file, the last line read wins.
     */
    private static final Map<String, String> EXACT = new HashMap<>();
    /**
     * Each entry holds a compiled Pattern at index 0 and its replacement string at index 1.
     */
    private static final List<Object[]> REGEX = new ArrayList<>();
    private static final List<String[]> SUBSTRING = new ArrayList<>();

    /**
     * Cache used by isJapanese: the nanoTime deadline for the next language read, paired with the
     * last answer.
     */
    private static volatile long nextCheck;
    private static volatile boolean japanese;
    private static Method instance;
    private static Method manager;
    private static Method selected;
    /**
     * Once set, the method handles stay null, so isJapanese skips reflection and answers false on
     * every later check.
     */
    private static volatile boolean reflectionFailed;

    static {
        // Runs before any call can reach translate; a missing or unreadable resource leaves the
        // tables empty or partly filled.
        load();
    }

    private VillagersRebornText() {
    }

    public static String translate(String source) {
        if (!TranslationControl.shouldTranslate(source,
                "com.ralvelia.villagersreborn.VillagersRebornText")) {
            return source;
        }
        if (source == null || source.isEmpty() || !isJapanese()) {
            return source;
        }
        try {
            String exact = EXACT.get(source);
            // An exact hit is returned as is and skips every rule.
            if (exact != null) {
                return exact;
            }
            String result = source;
            for (Object[] rule : REGEX) {
                Matcher matcher = ((Pattern) rule[0]).matcher(result);
                // Each regex rule sees the output of the rules before it and replaces only its
                // first match; $ group references are allowed in the replacement.
                if (matcher.find()) {
                    result = matcher.replaceFirst((String) rule[1]);
                }
            }
            for (String[] rule : SUBSTRING) {
                // Unlike regex rules, substring rules replace every occurrence.
                if (result.contains(rule[0])) {
                    result = result.replace(rule[0], rule[1]);
                }
            }
            return result;
        } catch (RuntimeException e) {
            // For example, a replacement that names a missing group throws here, and the original
            // text is returned instead of a half-rewritten one.
            return source;
        }
    }

    private static boolean isJapanese() {
        if (!TranslationControl.shouldTranslate("language",
                "com.ralvelia.villagersreborn.VillagersRebornText")) {
            return false;
        }
        // The selected language is re-read at most every 500 ms.
        long now = System.nanoTime();
        // Example: a read at 2_000_000_000 ns sets the deadline to 2_500_000_000, so calls made
        // before then return the cached answer.
        if (now < nextCheck) {
            return japanese;
        }
        nextCheck = now + 500_000_000L;
        boolean value = false;
        try {
            // The handles are resolved only once; for each one, find tries the readable name first
            // and the alternate name second.
            if (!reflectionFailed && instance == null) {
                instance = find(Class.forName("net.minecraft.client.Minecraft"), "getInstance", "m_91087_");
                manager = find(instance.getReturnType(), "getLanguageManager", "m_91102_");
                selected = find(manager.getReturnType(), "getSelected", "m_264236_");
            }
            if (instance != null) {
                Object client = instance.invoke(null);
                // A null client or language manager leaves value false instead of throwing; the
                // code is compared case-insensitively, so "JA_JP" also counts.
                Object languageManager = client == null ? null : manager.invoke(client);
                Object code = languageManager == null ? null : selected.invoke(languageManager);
                value = code != null && "ja_jp".equalsIgnoreCase(String.valueOf(code));
            }
        } catch (Throwable ignored) {
            reflectionFailed = true;
            instance = null;
            value = false;
        }
        japanese = value;
        return value;
    }

    /**
     * Tries each name as a public no-argument method, in order. If none exists, the exception
     * lists every name tried, for example "getInstance/m_91087_".
     */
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
        try (InputStream input = VillagersRebornText.class.getResourceAsStream(RESOURCE)) {
            if (input == null) {
                return;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
            String line;
            // Any read or pattern-compile error ends the loop, and the entries added so far are
            // kept.
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // The -1 limit keeps trailing empty fields, so "S\tfoo\t" still splits into three
                // parts and maps foo to an empty string; a line with any other field count is
                // skipped.
                String[] parts = line.split("\t", -1);
                if (parts.length != 3) {
                    continue;
                }
                String english = unescape(parts[1]);
                String japanese = unescape(parts[2]);
                // The first field picks the table: E is exact, R is a regex compiled with DOTALL
                // so "." also matches newlines, and S is substring; any other kind is ignored.
                switch (parts[0]) {
                    case "E":
                        EXACT.put(english, japanese);
                        break;
                    case "R":
                        REGEX.add(new Object[]{Pattern.compile(english, Pattern.DOTALL), japanese});
                        break;
                    case "S":
                        SUBSTRING.add(new String[]{english, japanese});
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Turns \n, \t and \\ into newline, tab and backslash. Any other escape, such as \x, keeps
     * both characters.
     */
    private static String unescape(String source) {
        StringBuilder builder = new StringBuilder(source.length());
        for (int index = 0; index < source.length(); index++) {
            char character = source.charAt(index);
            // A backslash in the last position has no following character, so it is kept as a
            // literal.
            if (character != '\\' || index + 1 >= source.length()) {
                builder.append(character);
                continue;
            }
            char next = source.charAt(++index);
            switch (next) {
                case 'n':
                    builder.append('\n');
                    break;
                case 't':
                    builder.append('\t');
                    break;
                case '\\':
                    builder.append('\\');
                    break;
                default:
                    builder.append(character).append(next);
            }
        }
        return builder.toString();
    }
}
