// Stand-in for the host: client-side translation lookup over a plain key/value map.
package net.minecraft.client.resources.language;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class I18n {
    /** The loaded language entries; the launcher or a test fills it. */
    public static final Map<String, String> ENTRIES = new ConcurrentHashMap<>();

    private I18n() {}

    public static boolean exists(String key) {
        return ENTRIES.containsKey(key);
    }

    public static boolean m_118936_(String key) {
        return exists(key);
    }

    public static String get(String key, Object... args) {
        String format = ENTRIES.getOrDefault(key, key);
        try {
            return String.format(format, args);
        } catch (RuntimeException badFormat) {
            return format;
        }
    }

    public static String m_118938_(String key, Object... args) {
        return get(key, args);
    }
}
