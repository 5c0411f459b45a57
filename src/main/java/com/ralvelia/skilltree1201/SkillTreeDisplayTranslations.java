/*
 * Replaces fixed English display strings with Japanese labels read from a two-column TSV resource.
 * This happens only when TranslationControl allows it,
 * PopularDisplayTranslations.matchesEnvironment() holds and the client's selected language is
 * ja_jp. The table is loaded once at class initialization. The language is looked up by reflection
 * on each call that passes the earlier checks.
 */
package com.ralvelia.skilltree1201;

import com.ralvelia.control.TranslationControl;
import com.ralvelia.popular1201.PopularDisplayTranslations;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class SkillTreeDisplayTranslations {
    private static final Map<String, String> LABELS = read();
    private SkillTreeDisplayTranslations() {}
    public static String translate(String value) {
        if (!TranslationControl.shouldTranslate(value,
                "com.ralvelia.skilltree1201.SkillTreeDisplayTranslations")) return value;
        // Cheap checks come first, so the environment check and the reflective language lookup run
        // only for values present in the table. Any failed check returns the input unchanged,
        // including null.
        return value != null && LABELS.containsKey(value)
                && PopularDisplayTranslations.matchesEnvironment() && japanese()
                ? LABELS.get(value) : value;
    }
    private static boolean japanese() {
        try {
            Class<?> client = Class.forName("net.minecraft.client.Minecraft", false,
                    SkillTreeDisplayTranslations.class.getClassLoader());
            Object instance = method(client, "getInstance", "m_91087_").invoke(null);
            Object languages = method(client, "getLanguageManager", "m_91102_").invoke(instance);
            Object code = method(languages.getClass(), "getSelected", "m_264236_").invoke(languages);
            // String.valueOf turns a null code into the text "null", which never equals ja_jp.
            return "ja_jp".equalsIgnoreCase(String.valueOf(code));
        } catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
            return false;
        }
    }
    private static Method method(Class<?> type, String... names) throws NoSuchMethodException {
        for (String name : names) {
            try { return type.getMethod(name); } catch (NoSuchMethodException ignored) {}
        }
        // Thrown only after every name has failed; japanese() catches it.
        throw new NoSuchMethodException(type.getName());
    }
    private static Map<String, String> read() {
        try (InputStream input = SkillTreeDisplayTranslations.class.getResourceAsStream(
                "/assets/ralvelia/skilltree1201/display.tsv")) {
            if (input == null) return Map.of();
            Map<String, String> out = new HashMap<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null;) {
                    String[] columns = line.split("\t", -1);
                    // A row without exactly two columns, or a repeated key, rejects the whole
                    // file. The exception is caught below and an empty table is returned, so no
                    // labels apply.
                    if (columns.length != 2 || out.put(columns[0], columns[1]) != null) {
                        throw new IOException("Invalid display table");
                    }
                }
            }
            // Map.copyOf makes the finished table unmodifiable.
            return Map.copyOf(out);
        } catch (IOException | RuntimeException exception) {
            return Map.of();
        }
    }
}
