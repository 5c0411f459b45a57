/*
 * Opens a classpath resource by name. When a dialogue file under the request prefix is missing, it
 * substitutes the same-named file from the bundled dialogue folder, and it gives null when nothing
 * is found.
 */
package com.ralvelia.villagersreborn;

import java.io.InputStream;

public final class DialogueResources {
    private static final String REQUEST_PREFIX = "assets/slimpatch/dialogues/ja_jp/";
    private static final String BUNDLED_PREFIX = "assets/ralvelia/villagersreborn/dialogues/ja_jp/";

    private DialogueResources() {
    }

    public static InputStream open(ClassLoader loader, String name) {
        InputStream direct = loader == null ? null : loader.getResourceAsStream(name);
        // The direct result, which may be null, is returned when the resource was found, when the
        // name is null, or when the name lies outside the request prefix.
        if (direct != null || name == null || !name.startsWith(REQUEST_PREFIX)) {
            return direct;
        }
        String file = name.substring(REQUEST_PREFIX.length());
        // Only lowercase letters and underscores may come before ".json". For example,
        // "greet_01.json" and "sub/x.json" both return null without any fallback lookup.
        if (!file.matches("[a-z_]+\\.json")) {
            return null;
        }
        // Fall back to the bundled copy: requesting loader, then this class's loader, then the class itself.
        String bundled = BUNDLED_PREFIX + file;
        try {
            InputStream stream = loader == null ? null : loader.getResourceAsStream(bundled);
            if (stream == null) {
                ClassLoader ralvelia = DialogueResources.class.getClassLoader();
                if (ralvelia != null && ralvelia != loader) {
                    stream = ralvelia.getResourceAsStream(bundled);
                }
            }
            if (stream == null) {
                stream = DialogueResources.class.getResourceAsStream("/" + bundled);
            }
            return stream;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
