/*
 * Holds the Pixelmon string rules, read once from a tab-separated resource when the class loads,
 * and the static helpers that rewritten Pixelmon bytecode calls at run time. The transformer asks
 * translationFor, while it rewrites a class, which constants have a replacement. The patched code
 * then calls translate or translateCardTypeDisplay. These return the replacement only when
 * TranslationControl allows it and the client language is Japanese, and otherwise return the
 * original text. The language check is cached and is queried again through reflection on the
 * Minecraft client at most every two seconds.
 */
package com.ralvelia.legacy1122;

import com.ralvelia.control.TranslationControl;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class PixelmonHardcoded {
    static final String RULE_RESOURCE = "META-INF/ralvelia/legacy1122/pixelmon_1122.tsv";
    /**
     * Maps each scope pattern to its key-to-translation map, in file order, and is unmodifiable;
     * it is empty when the resource is missing or any line is invalid.
     */
    private static final Map<String, Map<String, String>> RULES = loadRules();
    /**
     * Time of the last client-language query; the starting value of 0 forces a query on the first
     * call.
     */
    private static volatile long localeCheckedAt;
    /**
     * Last detected answer; it starts true, so true is returned until a query yields a language
     * code.
     */
    private static volatile boolean japanese = true;

    private PixelmonHardcoded() { }

    /**
     * Scopes are tried in file order, and the first one that matches and has the key wins. A scope
     * ending in * matches by prefix, so com.pixelmonmod.tcg.* matches
     * com.pixelmonmod.tcg.item.ItemCard; any other scope must equal the class name. Returns null
     * when nothing applies.
     */
    public static String translationFor(String scope, String key) {
        for (Map.Entry<String, Map<String, String>> entry : RULES.entrySet()) {
            String prefix = entry.getKey();
            boolean matches = prefix.endsWith("*")
                    ? scope.startsWith(prefix.substring(0, prefix.length() - 1))
                    : scope.equals(prefix);
            if (!matches) continue;
            String translated = entry.getValue().get(key);
            if (translated != null) return translated;
        }
        return null;
    }

    /**
     * Called from patched bytecode with the original constant and its replacement; returning key
     * keeps the game's original text.
     */
    public static String translate(String key, String translated) {
        if (!TranslationControl.shouldTranslate(key, "com.ralvelia.legacy1122.PixelmonHardcoded")) return key;
        return isJapanese() ? translated : key;
    }

    /**
     * Applied to the result of ItemCard.toTitleCase; it maps the listed card-type names to fixed
     * display strings and returns any other name, or null, unchanged.
     */
    public static String translateCardTypeDisplay(String name) {
        if (!TranslationControl.shouldTranslate(name, "com.ralvelia.legacy1122.PixelmonHardcoded")) return name;
        if (!isJapanese() || name == null) return name;
        if ("Basic".equals(name)) return "\u305f\u306d";
        if ("Stage1".equals(name)) return "1\u9032\u5316";
        if ("Stage2".equals(name)) return "2\u9032\u5316";
        if ("Mega".equals(name)) return "\u30e1\u30ac\u9032\u5316";
        if ("Ex".equals(name)) return "EX";
        if ("Lvlx".equals(name)) return "LV.X";
        if ("Break".equals(name)) return "BREAK";
        if ("Legend".equals(name)) return "LEGEND";
        if ("Gx".equals(name)) return "GX";
        if ("Trainer".equals(name)) return "\u30c8\u30ec\u30fc\u30ca\u30fc\u30ba";
        if ("Stadium".equals(name)) return "\u30b9\u30bf\u30b8\u30a2\u30e0";
        if ("Item".equals(name)) return "\u30b0\u30c3\u30ba";
        if ("Supporter".equals(name)) return "\u30b5\u30dd\u30fc\u30c8";
        if ("Energy".equals(name)) return "\u30a8\u30cd\u30eb\u30ae\u30fc";
        if ("Tool".equals(name)) return "\u30dd\u30b1\u30e2\u30f3\u306e\u3069\u3046\u3050";
        if ("Technical machine".equals(name)) return "\u30ef\u30b6\u30de\u30b7\u30f3";
        if ("A-spec".equals(name)) return "A-SPEC";
        if ("Cosmetic".equals(name)) return "\u88c5\u98fe";
        return name;
    }

    /**
     * Sums the keys over all scopes, so the same key under two scopes counts twice.
     */
    public static int ruleCount() {
        int count = 0;
        for (Map<String, String> scoped : RULES.values()) count += scoped.size();
        return count;
    }

    /**
     * A ralvelia.legacy.hardcoded property overrides detection: "false" or "0" forces off, any other
     * value forces on.
     */
    private static boolean isJapanese() {
        if (!TranslationControl.shouldTranslate("language", "com.ralvelia.legacy1122.PixelmonHardcoded")) return false;
        String forced = System.getProperty("ralvelia.legacy.hardcoded");
        if (forced != null) return !"false".equalsIgnoreCase(forced) && !"0".equals(forced);
        long now = System.currentTimeMillis();
        // Re-query the client language at most every 2 seconds
        if (now - localeCheckedAt < 2000L) return japanese;
        localeCheckedAt = now;
        try {
            Class<?> minecraft = Class.forName("net.minecraft.client.Minecraft");
            Object mc = invokeZeroArg(null, minecraft, "func_71410_x", "getMinecraft");
            // A null at any step keeps the previous answer instead of changing it.
            if (mc == null) return japanese;
            Object language = invokeZeroArg(mc, mc.getClass(), "func_135016_M", "getLanguageManager");
            if (language == null) return japanese;
            Object current = invokeZeroArg(language, language.getClass(), "func_135041_c", "getCurrentLanguage");
            if (current == null) return japanese;
            Object code = invokeZeroArg(current, current.getClass(), "func_135034_a", "getLanguageCode");
            // Only an exact ja_jp code, ignoring case, counts as Japanese; a null code leaves the
            // flag as it was.
            if (code != null) japanese = "ja_jp".equalsIgnoreCase(String.valueOf(code));
        } catch (Throwable ignored) {
            // If reflection fails, a Japanese JVM default locale turns the flag on, but this
            // fallback never turns an earlier true off.
            japanese = "ja".equalsIgnoreCase(Locale.getDefault().getLanguage()) || japanese;
        }
        return japanese;
    }

    /**
     * Tries primary, then fallback, through getDeclaredMethod, which sees only methods declared on
     * type itself and not inherited ones. Returns null when neither exists; other reflection
     * errors reach the caller.
     */
    private static Object invokeZeroArg(Object target, Class<?> type, String primary, String fallback) throws Exception {
        for (String name : new String[]{primary, fallback}) {
            try {
                Method method = type.getDeclaredMethod(name);
                method.setAccessible(true);
                return method.invoke(target);
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }

    /**
     * Each non-empty line that does not start with # holds scope, tab, key, tab, translation.
     * Everything after the second tab, further tabs included, is the translation, and both key and
     * translation are unescaped.
     */
    private static Map<String, Map<String, String>> loadRules() {
        LinkedHashMap<String, LinkedHashMap<String, String>> byScope = new LinkedHashMap<>();
        InputStream in = PixelmonHardcoded.class.getClassLoader().getResourceAsStream(RULE_RESOURCE);
        if (in == null) {
            System.out.println(RalveLiaLegacy1122CorePlugin.LOG
                    + "missing hardcoded rule resource: " + RULE_RESOURCE);
            return Collections.emptyMap();
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            try {
                String line;
                int lineNumber = 0;
                while ((line = reader.readLine()) != null) {
                    lineNumber++;
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    int first = line.indexOf('\t');
                    int second = first < 0 ? -1 : line.indexOf('\t', first + 1);
                    // Rejects an empty scope, a missing or empty key, and an empty translation:
                    // for "a\tb\t" the second tab is at the last index, so the line fails.
                    if (first <= 0 || second <= first + 1 || second == line.length() - 1) {
                        throw new IllegalArgumentException("bad rule at line " + lineNumber);
                    }
                    String scope = line.substring(0, first);
                    String key = unescape(line.substring(first + 1, second));
                    String translated = unescape(line.substring(second + 1));
                    LinkedHashMap<String, String> scoped = byScope.get(scope);
                    if (scoped == null) {
                        scoped = new LinkedHashMap<>();
                        byScope.put(scope, scoped);
                    }
                    // A repeated scope and key is an error, and any error drops the whole rule set
                    // instead of keeping the lines read so far.
                    if (scoped.put(key, translated) != null) {
                        throw new IllegalArgumentException("duplicate rule at line " + lineNumber
                                + ": " + scope + " / " + key);
                    }
                }
            } finally {
                // The reader is closed even when a bad line throws.
                reader.close();
            }
        } catch (Exception e) {
            System.out.println(RalveLiaLegacy1122CorePlugin.LOG
                    + "failed to load hardcoded rules: " + e);
            return Collections.emptyMap();
        }

        int count = 0;
        for (Map<String, String> scoped : byScope.values()) count += scoped.size();
        System.out.println(RalveLiaLegacy1122CorePlugin.LOG
                + "loaded Pixelmon hardcodedRules=" + count + " scopes=" + byScope.size());
        // Each inner map is wrapped as well, so callers cannot change any scope's rules.
        LinkedHashMap<String, Map<String, String>> fixed = new LinkedHashMap<>();
        for (Map.Entry<String, LinkedHashMap<String, String>> entry : byScope.entrySet()) {
            fixed.put(entry.getKey(), Collections.unmodifiableMap(entry.getValue()));
        }
        return Collections.unmodifiableMap(fixed);
    }

    /**
     * Handles backslash escapes \t, \n, \r, and \s for a space. Any other escaped character is
     * kept as is, so \\ gives one backslash, and a trailing lone backslash is kept. Example:
     * a\sb\\ becomes "a b\".
     */
    private static String unescape(String value) {
        StringBuilder out = new StringBuilder(value.length());
        boolean escape = false;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (!escape) {
                if (c == '\\') escape = true;
                else out.append(c);
                continue;
            }
            switch (c) {
                case 't': out.append('\t'); break;
                case 'n': out.append('\n'); break;
                case 'r': out.append('\r'); break;
                case 's': out.append(' '); break;
                default: out.append(c); break;
            }
            escape = false;
        }
        if (escape) out.append('\\');
        return out.toString();
    }
}
