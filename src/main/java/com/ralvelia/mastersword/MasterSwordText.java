/*
 * Replaces Master Sword text with Japanese at display time. An exact-match table is read from a
 * classpath resource when the class initializes. display() looks a string up there, falls back to
 * two pattern rules in dynamic(), and returns the translation only on the render thread, only when
 * the mod is loaded and only for a Japanese client language. The nested Client class finds the
 * game's translation method and the loader's mod list by reflection.
 */
package com.ralvelia.mastersword;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class MasterSwordText {
    /**
     * Filled once during class initialization, so a malformed table makes load() throw and the
     * class fails to initialize instead of dropping entries.
     */
    private static final Map<String, String> EXACT = load();
    private static final Object[] NO_ARGS = new Object[0];

    private MasterSwordText() {
    }

    /**
     * Each line must split on tabs into exactly a key and a value. The -1 limit keeps an empty
     * trailing field, so "key\t" is valid with an empty value. A blank line, a line with no tab or
     * a line with two tabs throws, and so does a repeated key, because put returns the earlier
     * value. A missing resource gives an empty map, and an IOException is logged while the entries
     * read so far are kept.
     */
    private static Map<String, String> load() {
        Map<String, String> values = new HashMap<>();
        try (InputStream input = MasterSwordText.class.getResourceAsStream(
                "/assets/ralvelia/mastersword/literals.tsv")) {
            if (input == null) {
                return values;
            }
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(input, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] parts = line.split("\t", -1);
                    if (parts.length != 2 || values.put(parts[0], parts[1]) != null) {
                        throw new IllegalStateException("Invalid Master Sword translation table");
                    }
                }
            }
        } catch (IOException e) {
            System.err.println("[RalveLia] Master Sword translations: " + e.getMessage());
        }
        return values;
    }

    /**
     * Any failed check returns the input unchanged: another thread, no exact or pattern match, a
     * generic string outside the client code, no translate method, the mod absent, another
     * language, or a reflective error.
     */
    public static String display(String text) {
        // Only text drawn on the render thread is translated.
        if (text == null || !Thread.currentThread().getName().equals("Render thread")) return text;
        String translated = EXACT.get(text);
        if (translated == null) translated = dynamic(text);
        if (translated == null) return text;
        // These generic strings are only translated when Master Sword's client code is on the stack.
        if (text.equals("Selected") || text.equals("Play ") || text.equals("You played ")) {
            // The stack walk only runs after a translation was found, so ordinary strings never
            // pay for it.
            boolean clientFrame = false;
            for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
                if (frame.getClassName().startsWith("net.mezimaru.mastersword.client.")) {
                    clientFrame = true;
                    break;
                }
            }
            if (!clientFrame) return text;
        }
        try {
            if (Client.TRANSLATE == null || !Client.installed()) return text;
            // The client language is read through the game's own translate method with the key
            // language.code. It must equal one of the two codes exactly, or the original text is
            // returned.
            Object language = Client.TRANSLATE.invoke(null, "language.code", NO_ARGS);
            return "jpn_JP".equals(language) || "ja_jp".equals(language)
                    ? translated : text;
        } catch (ReflectiveOperationException | LinkageError ignored) {
            return text;
        }
    }

    /**
     * Handles two messages that have a variable part. For the fairy prefix followed by "a, b", the
     * result is the replacement prefix followed by "a, b". The summon message must also end in
     * ")". The text between its prefix and that parenthesis is kept inside replacement brackets.
     * Any other text returns null.
     */
    private static String dynamic(String text) {
        String fairyPrefix = "\u274c Invalid fairy type. Valid types: ";
        if (text.startsWith(fairyPrefix)) {
            return "\u274c \u5996\u7cbe\u306e\u7a2e\u985e\u304c\u7121\u52b9\u3067\u3059\u3002\u4f7f\u7528\u3067\u304d\u308b\u7a2e\u985e\uff1a"
                    + text.substring(fairyPrefix.length());
        }

        String summonPrefix = "\u2728 Your supporter fairy has been summoned! (";
        if (text.startsWith(summonPrefix) && text.endsWith(")")) {
            return "\u2728 \u652f\u63f4\u8005\u306e\u5996\u7cbe\u3092\u53ec\u559a\u3057\u307e\u3057\u305f\uff01\uff08"
                    + text.substring(summonPrefix.length(), text.length() - 1) + "\uff09";
        }
        return null;
    }

    /**
     * Being a nested class, its lookups run on its first use from display(), which comes after the
     * thread, table and stack checks.
     */
    private static final class Client {
        private static final ClassLoader LOADER = MasterSwordText.class.getClassLoader();
        private static final Method TRANSLATE = translateMethod();

        /**
         * Returns the first public (String, Object[]) method found from the name pairs, tried in
         * order, or null. display() invokes it with a null receiver.
         */
        private static Method translateMethod() {
            String[][] candidates = {
                    {"net.minecraft.client.resources.language.I18n", "get"},
                    {"net.minecraft.client.resources.language.I18n", "m_118938_"},
                    {"net.minecraft.class_1074", "method_4662"}
            };
            for (String[] candidate : candidates) {
                try {
                    return Class.forName(candidate[0], false, LOADER).getMethod(
                            candidate[1], String.class, Object[].class);
                } catch (ClassNotFoundException | NoSuchMethodException ignored) {
                }
            }
            return null;
        }

        /**
         * Asks only the first loader API whose class is present whether "mastersword" is loaded.
         * The answer isn't cached. Lookup errors propagate to display(), which then returns the
         * original text.
         */
        private static boolean installed() throws ReflectiveOperationException {
            String[][] candidates = {
                    {"net.fabricmc.loader.api.FabricLoader", "getInstance", "isModLoaded"},
                    {"net.neoforged.fml.ModList", "get", "isLoaded"},
                    {"net.minecraftforge.fml.ModList", "get", "isLoaded"}
            };
            for (String[] candidate : candidates) {
                Class<?> type;
                try {
                    type = Class.forName(candidate[0], false, LOADER);
                } catch (ClassNotFoundException ignored) {
                    continue;
                }
                Object list = type.getMethod(candidate[1]).invoke(null);
                return list != null && (Boolean) type.getMethod(candidate[2], String.class)
                        .invoke(list, "mastersword");
            }
            return false;
        }
    }
}
