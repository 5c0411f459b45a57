package com.ralvelia.codmodes;

import com.ralvelia.control.TranslationControl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.ModList;

/**
 * Japanese text for CodModes' fixed literals. It runs on every literal visit, on any thread, so
 * text that is not in the table costs one map lookup and comes back as the same instance; it never
 * throws and never builds components, which would visit literals again.
 */
public final class CodModesText {
    /**
     * Loaded once when the class initialises. A failed load leaves the table empty, so every text
     * passes through unchanged.
     */
    private static final Map<String, String> LITERALS = load();

    private CodModesText() {}

    public static String translateForDisplay(String text) {
        // Tables from Map.copyOf throw NullPointerException on get(null), so null is returned as
        // is without a lookup.
        String translated = text == null ? null : LITERALS.get(text);
        if (translated == null) return text;
        // The mod, language and control checks run only for listed text.
        try {
            ModList mods = ModList.get();
            Minecraft client = Minecraft.m_91087_();
            return mods != null && mods.isLoaded("codmodes") && client != null && client.m_91102_() != null
                    && "ja_jp".equals(client.m_91102_().m_264236_())
                    && TranslationControl.shouldTranslate(text, "com.ralvelia.codmodes.CodModesText")
                    ? translated : text;
        } catch (RuntimeException | LinkageError ignored) {
            return text;
        }
    }

    /**
     * Every line is exactly english, tab, japanese; a missing file, a bad row or a repeated key
     * leaves the table empty.
     */
    private static Map<String, String> load() {
        try (InputStream input = CodModesText.class.getResourceAsStream("/assets/ralvelia/codmodes/literals.tsv")) {
            if (input == null) return Map.of();
            Map<String, String> rows = new HashMap<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null;) {
                    // The limit of -1 keeps trailing empty columns. A blank line gives one column
                    // and empties the table.
                    String[] columns = line.split("\t", -1);
                    // A non-null result from put means the key was already present.
                    if (columns.length != 2 || rows.put(columns[0], columns[1]) != null) return Map.of();
                }
            }
            // The copy cannot be changed, so reads from any thread see the same table.
            return Map.copyOf(rows);
        } catch (IOException | RuntimeException ignored) {
            return Map.of();
        }
    }
}
