/*
 * Translates English strings into Japanese through four tables loaded once from tab-separated
 * resources, returning a table entry only when TranslationControl allows it and the client's
 * selected language code equals ja_jp, ignoring case. The language is read on each call through
 * three methods resolved reflectively on first use, and any failure there counts as not Japanese.
 * renderText tries the label, dinosaur and plant tables before rewriting a few prefixed or
 * patterned labels.
 */
package com.ralvelia.feedback;

import com.ralvelia.control.TranslationControl;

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
 * Translates plant names, dinosaur names and related UI labels into Japanese when Minecraft's selected language is
 * ja_jp; absent or malformed data keeps the English text.
 */
public final class PlantDisplayNames {
    /**
     * Each table is built during class initialization; a missing or rejected file yields an empty
     * map, so lookups just miss.
     */
    private static final Map<String, String> NAMES = load("plant-names-1201.tsv");
    private static final Map<String, String> UI = load("jr-ui-labels-1201.tsv");
    private static final Map<String, String> DINOSAURS = load("dinosaur-names-1201.tsv");
    private static final Map<String, String> POSES = load("jr-poses-1201.tsv");
    /**
     * instance is set last in initLanguage, so a non-null value means manager and selected are
     * already set.
     */
    private static Method instance;
    private static Method manager;
    private static Method selected;

    private PlantDisplayNames() {
    }

    public static String translate(String text) {
        if (!TranslationControl.shouldTranslate(text, "com.ralvelia.feedback.PlantDisplayNames")) return text;
        return text != null && NAMES.containsKey(text) && isJapanese() ? NAMES.get(text) : text;
    }

    public static Object[] arguments(Object[] args) {
        if (args == null || args.length == 0 || !(args[0] instanceof String first)) return args;
        String translated = translate(first);
        // Returns the same array when nothing changed; otherwise a copy of the array is edited so
        // the caller's array keeps its English first element.
        if (Objects.equals(translated, first)) return args;
        Object[] copy = args.clone();
        copy[0] = translated;
        return copy;
    }

    public static CharSequence chars(CharSequence sequence) {
        return sequence instanceof String string ? translate(string) : sequence;
    }

    /** Translate one UI label constant. */
    public static String uiConstant(String key) {
        return key == null || !UI.containsKey(key) || !isJapanese() ? key : UI.get(key);
    }

    /** Translate rendered text, including pose, rotation, angle, variant and DNA requirement labels. */
    public static String renderText(String text) {
        if (text == null || !isJapanese()) return text;
        // Exact table matches are tried before the prefix rules, so a full string listed in a
        // table wins over a "Pose: " rewrite.
        if (UI.containsKey(text)) return UI.get(text);
        if (DINOSAURS.containsKey(text)) return DINOSAURS.get(text);
        if (NAMES.containsKey(text)) return NAMES.get(text);
        if (text.startsWith("Pose: ")) {
            // Example: "Pose: Sitting" drops the six-character prefix, then "Sitting" is looked up
            // in the pose table and kept in English when absent.
            String pose = text.substring(6);
            return "ポーズ：" + POSES.getOrDefault(pose, pose);
        }
        if (text.startsWith("Rotate: ")) {
            String rotate = text.substring(8);
            return "回転：" + UI.getOrDefault(rotate, rotate);
        }
        if (text.startsWith("Angle: ")) return "角度：" + text.substring(7).replace("Â°", "°");
        if (text.matches("Variant [0-9]+")) return "バリアント " + text.substring(8);
        // Example: "45% total DNA required" has '%' at index 2, so "45%" is kept and wrapped in
        // Japanese text.
        if (text.matches("[0-9]+% total DNA required"))
            return "総DNAが" + text.substring(0, text.indexOf('%') + 1) + "必要";
        return text;
    }

    private static boolean isJapanese() {
        if (!TranslationControl.shouldTranslate("language", "com.ralvelia.feedback.PlantDisplayNames")) return false;
        try {
            // While instance is still null, resolution is retried on every call.
            if (instance == null) initLanguage();
            return instance != null && "ja_jp".equalsIgnoreCase(String.valueOf(
                    selected.invoke(manager.invoke(instance.invoke(null)))));
        } catch (ReflectiveOperationException | RuntimeException | LinkageError ignored) {
            return false;
        }
    }

    private static synchronized void initLanguage() {
        // Rechecked under the lock so concurrent first calls resolve only once.
        if (instance != null) return;
        try {
            Class<?> minecraft = Class.forName("net.minecraft.client.Minecraft", false,
                    PlantDisplayNames.class.getClassLoader());
            Method getInstance = method(minecraft, "getInstance", "m_91087_");
            Method getLanguageManager = method(minecraft, "getLanguageManager", "m_91102_");
            Method getSelected = method(getLanguageManager.getReturnType(), "getSelected", "m_264236_");
            manager = getLanguageManager;
            selected = getSelected;
            instance = getInstance;
        } catch (ReflectiveOperationException | LinkageError ignored) {
        }
    }

    /**
     * getMethod matches only public no-argument methods, including inherited ones; when every name
     * fails, the exception carries the owner's class name.
     */
    private static Method method(Class<?> owner, String... names) throws NoSuchMethodException {
        for (String name : names)
            try { return owner.getMethod(name); } catch (NoSuchMethodException ignored) { }
        throw new NoSuchMethodException(owner.getName());
    }

    private static Map<String, String> load(String fileName) {
        Map<String, String> rows = new HashMap<>();
        try (InputStream stream = PlantDisplayNames.class.getResourceAsStream("/assets/ralvelia/feedback/" + fileName)) {
            if (stream == null) return Map.of();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    // The -1 limit keeps trailing empty fields, so "key\t" is a row with an empty
                    // value, while "a\tb\tc" has three columns and rejects the file.
                    String[] columns = line.split("\t", -1);
                    if (columns.length != 2) throw new IOException("Malformed plant display-name row");
                    // A repeated key, like a malformed row, discards the whole file rather than
                    // one row.
                    if (rows.put(columns[0], columns[1]) != null)
                        throw new IOException("Duplicate plant display-name row");
                }
            }
        } catch (IOException ignored) {
            return Map.of();
        }
        return Map.copyOf(rows);
    }
}
