/*
 * Gives the display text for string literals. MasterSwordText.display is consulted first and its
 * result wins if it changes the literal. Otherwise a bundled literal-to-Japanese table is checked,
 * and its entry is returned only on the render thread, when the reflectively found client method
 * returns a Japanese code for "language.code" and one of two Remnant mod ids is loaded. The nested
 * Client class does its reflective lookups when first touched, which happens only after a table
 * hit on the render thread.
 */
package com.ralvelia.remnants;

import com.ralvelia.mastersword.MasterSwordText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Replaces Remnant literals with Japanese text when the client language is Japanese
 * and a Remnants mod is loaded.
 */
public final class RemnantNotice {
    /**
     * Passed as the varargs array of the reflective call, so no format arguments are supplied.
     */
    private static final Object[] EMPTY = new Object[0];
    private static final Map<String, String> TRANSLATIONS = loadTranslations();
    private static Map<String, String> loadTranslations() {
        InputStream stream = RemnantNotice.class.getResourceAsStream("/assets/ralvelia/remnants/literals.tsv");
        // A missing table or read error leaves display deferring only to MasterSwordText.
        if (stream == null) return Map.of();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            Map<String, String> values = new HashMap<>();
            String line;
            while ((line = reader.readLine()) != null) {
                // Everything after the first tab is the translated literal.
                String[] parts = line.split("\t", 2);
                // Lines without a tab are ignored, and a later line with the same key overwrites
                // the earlier one.
                if (parts.length == 2) values.put(parts[0], parts[1]);
            }
            return Map.copyOf(values);
        }
        catch (IOException ignored) {
            return Map.of();
        }
    }

    private RemnantNotice() {}

    /**
     * Returns the display text for a literal, or the literal itself when no translation applies.
     */
    public static String display(String literal) {
        if (literal == null) return null;
        String translated = MasterSwordText.display(literal);
        if (!Objects.equals(translated, literal)) return translated;
        String notice = TRANSLATIONS.get(literal);
        // The table lookup comes first, so literals without an entry skip the thread check and all
        // reflection; any thread not named "Render thread" gets the literal back.
        if (notice == null || !Thread.currentThread().getName().equals("Render thread")) return literal;
        try {
            if (Client.TRANSLATE == null) return literal;
            Object tongue = Client.TRANSLATE.invoke(null, "language.code", EMPTY);
            // Both "jpn_JP" and "ja_jp" count as Japanese; any other value, including null, keeps
            // the literal.
            if (!"jpn_JP".equals(tongue) && !"ja_jp".equals(tongue)) return literal;
            // The mod check is not cached and runs on every translated hit.
            return Client.hasRemnants() ? notice : literal;
        }
        catch (ReflectiveOperationException ignored) {
            return literal;
        }
    }

    private static final class Client {
        private static final ClassLoader LOADER = RemnantNotice.class.getClassLoader();
        /**
         * Null when none of the listed names resolves, and display then always returns the
         * literal.
         */
        private static final Method TRANSLATE = findTranslate();

        private static Method findTranslate() {
            // Mojang, SRG and Intermediary names of the same client translation method.
            for (String[] name : new String[][] {
                    {"net.minecraft.client.resources.language.I18n", "get"},
                    {"net.minecraft.client.resources.language.I18n", "m_118938_"},
                    {"net.minecraft.class_1074", "method_4662"}
            }) {
                try {
                    // The class is loaded without initializing it; the method must take a String
                    // and an Object[].
                    return Class.forName(name[0], false, LOADER).getMethod(name[1], String.class, Object[].class);
                }
                catch (ClassNotFoundException | NoSuchMethodException ignored) {
                }
            }
            return null;
        }

        private static boolean hasRemnants() throws ReflectiveOperationException {
            // Loaders are tried in order, and the first whose class exists decides the answer;
            // later entries are not consulted.
            for (String[] name : new String[][] {
                    {"net.fabricmc.loader.api.FabricLoader", "getInstance", "isModLoaded"},
                    {"net.neoforged.fml.ModList", "get", "isLoaded"},
                    {"net.minecraftforge.fml.ModList", "get", "isLoaded"}
            }) {
                Class<?> loader;
                try {
                    loader = Class.forName(name[0], false, LOADER);
                }
                catch (ClassNotFoundException ignored) {
                    continue;
                }
                // Reflective failures from here propagate to display, which then returns the
                // literal.
                Object instance = loader.getMethod(name[1]).invoke(null);
                if (instance == null) return false;
                Method loaded = loader.getMethod(name[2], String.class);
                // Either mod id is enough to enable the notice text.
                return (Boolean) loaded.invoke(instance, "remnant_bosses")
                        || (Boolean) loaded.invoke(instance, "remnant_ossukage");
            }
            return false;
        }
    }
}
