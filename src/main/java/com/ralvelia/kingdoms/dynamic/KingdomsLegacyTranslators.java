/*
 * Loads translator classes named in a bundled text resource and applies them in order to a string
 * until one of them changes it. The list is built once, lazily, by whichever of translateAny,
 * count or errors runs first. Each named class needs a static translate(String) returning String
 * that this class's lookup can reach, such as the package-private translate of the rule classes in
 * this package.
 */
package com.ralvelia.kingdoms.dynamic;

import com.ralvelia.control.TranslationControl;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class KingdomsLegacyTranslators {
    public static final String RESOURCE = "/assets/ralvelia/kingdoms/r186_legacy_translators.txt";
    private static final MethodType SIGNATURE = MethodType.methodType(String.class, String.class);
    /**
     * Null until the first load; volatile so the unlocked read in handles sees the finished
     * immutable list.
     */
    private static volatile List<MethodHandle> HANDLES;
    private static volatile List<String> LOAD_ERRORS = List.of();

    private KingdomsLegacyTranslators() {
    }

    private static List<MethodHandle> handles() {
        List<MethodHandle> current = HANDLES;
        if (current == null) {
            // Rereading under the lock stops two threads from both running load.
            synchronized (KingdomsLegacyTranslators.class) {
                current = HANDLES;
                if (current == null) {
                    current = load();
                    HANDLES = current;
                }
            }
        }
        return current;
    }

    private static List<MethodHandle> load() {
        List<MethodHandle> out = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        try (InputStream in = KingdomsLegacyTranslators.class.getResourceAsStream(RESOURCE)) {
            if (in == null) return List.of();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            ClassLoader loader = KingdomsLegacyTranslators.class.getClassLoader();
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            String line;
            while ((line = reader.readLine()) != null) {
                String name = line.trim();
                if (name.isEmpty() || name.startsWith("#")) continue;
                try {
                    Class<?> type = Class.forName(name, true, loader);
                    // Class.forName initializes the class, so its static rule table is built here.
                    // Any failure, such as a missing or differently typed translate, is recorded,
                    // and only that line is skipped.
                    out.add(lookup.findStatic(type, "translate", SIGNATURE));
                } catch (Throwable error) {
                    errors.add(name + ": " + error);
                }
            }
        } catch (Exception error) {
            errors.add("resource: " + error);
        }
        LOAD_ERRORS = List.copyOf(errors);
        return List.copyOf(out);
    }

    public static String translateAny(String text) {
        if (!TranslationControl.shouldTranslate(text, "com.ralvelia.kingdoms.dynamic.KingdomsLegacyTranslators")) {
            return text;
        }
        if (text == null || text.isEmpty()) return text;
        for (MethodHandle handle : handles()) {
            try {
                // invokeExact needs the String cast to match SIGNATURE exactly. The first non-null
                // result that differs from the input wins, and a translator that throws is
                // skipped.
                String translated = (String) handle.invokeExact(text);
                if (translated != null && !translated.equals(text)) return translated;
            } catch (Throwable ignored) {
            }
        }
        return text;
    }

    public static int count() {
        return handles().size();
    }

    public static List<String> errors() {
        // Forces the load so LOAD_ERRORS is filled before it is read.
        handles();
        return LOAD_ERRORS;
    }
}
