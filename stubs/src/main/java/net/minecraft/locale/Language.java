// Stand-in for the host: Minecraft's language table (Mojang names); inject makes one the current language.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BiConsumer;

public class Language {
    /**
     * Starts empty here; Minecraft begins with its bundled en_us table.
     */
    private static volatile Language instance = new Language(Map.of());
    private final Map<String, String> entries;

    public Language(Map<String, String> entries) {
        this.entries = entries;
    }

    public static Language getInstance() {
        return instance;
    }

    public static void inject(Language language) {
        instance = language;
    }

    /** Reads one lang JSON object and hands each key and string value on. */
    public static void loadFromJson(InputStream input, BiConsumer<String, String> output) {
        for (Map.Entry<String, JsonElement> entry : new JsonParser()
                .parse(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()) {
            output.accept(entry.getKey(), entry.getValue().getAsString());
        }
    }

    public String getOrDefault(String key, String fallback) {
        return entries.getOrDefault(key, fallback);
    }
}
