/*
 * Runs lang JSON through LanguageDatabase.expand, both directly and through NamedLanguageMixin's
 * handler into Language.loadFromJson. A file made only of a `__jtrans_db_v1__` reference of the
 * form id/id must come out as the entries it names, written as compact JSON. Malformed references
 * must throw IOException with a fixed message, and any other JSON must pass through unchanged. A
 * final test loads the class afresh against control files in a temp directory and checks that a
 * key owned by a disabled mod is dropped.
 */
package com.velvario;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ralvelia.TestLoaders;
import com.velvario.mixin.NamedLanguageMixin;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.locale.Language;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Lang files of the mod's pack that refer to the language database, expanded as Language.loadFromJson reads them. */
class LanguageDatabaseTest {
    /**
     * Two 64-character lowercase hex identifiers, joined as SOURCE/FILE in references;
     * upper-casing one is enough to make it invalid below.
     */
    private static final String SOURCE = "93ea2b05cfb61a0124f2ea1d68e1a5589d719eddc5f039ed6e1237f7d31851ca";
    private static final String FILE = "bfc996f6621963ef7a8b6ed338e083c56d9720eda3607244deed2ed415e0b600";

    /**
     * Decodes the expanded bytes as UTF-8 so whole outputs can be compared as strings.
     */
    private static String expand(String json) throws IOException {
        return new String(LanguageDatabase.expand(stream(json)).readAllBytes(), StandardCharsets.UTF_8);
    }

    private static InputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void theModsLangFileLoadsJapaneseThroughTheMixin() throws Exception {
        // The handler is invoked with a null target, so it must be static; it wraps the raw stream
        // before loadFromJson parses it.
        Method handler = NamedLanguageMixin.class.getDeclaredMethod("velvaRioExpand", InputStream.class);
        handler.setAccessible(true);
        Map<String, String> entries = new LinkedHashMap<>();
        try (InputStream lang = getClass().getResourceAsStream("/assets/xenotech/lang/ja_jp.json")) {
            // Map.equals ignores order, so the LinkedHashMap keeps entries readable but the
            // assertion does not check their order.
            Language.loadFromJson((InputStream) handler.invoke(null, lang), entries::put);
        }
        assertEquals(Map.of("item.xenotech.blueprints", "設計図", "item.xenotech.digitized_ship", "デジタル化された船",
                "item.xenotech.teleportation_transponder", "テレポート・トランスポンダー"), entries);
    }

    @Test
    void aVersionTwoBlockExpandsLiteralAndSharedRuns() throws IOException {
        // The reference is one line ending in a newline, yet the expanded output is compact JSON
        // with no trailing newline.
        assertEquals("{\"block.xenotech.terminal\":\"端末\",\"item.xenotech.blueprints\":\"設計図\"}",
                expand("{\"__jtrans_db_v1__\":\"9cec5c63835126198983acb32dcc8e8dd452ea8397aaa17145b334b0df7872ba/" + FILE + "\"}\n"));
    }

    @Test
    void aMalformedReferenceFails() {
        // Upper-case hex fails identifier validation before anything else is read.
        assertEquals("Invalid RalveLia database identifier", assertThrows(IOException.class,
                () -> expand("{\"__jtrans_db_v1__\":\"" + SOURCE.toUpperCase() + "/" + FILE + "\"}\n")).getMessage());
        // Identical valid ids followed by a second newline count as malformed, so a reference must
        // be exactly one line.
        assertEquals("Malformed RalveLia database reference", assertThrows(IOException.class,
                () -> expand("{\"__jtrans_db_v1__\":\"" + SOURCE + "/" + FILE + "\"}\n\n")).getMessage());
    }

    @Test
    void otherJsonPassesThroughByteForByte() throws IOException {
        // A file with ordinary spacing and a trailing newline, and an empty object, must both come
        // back byte for byte; only the exact reference form is rewritten.
        for (String json : new String[] {"{\"item.xenotech.blueprints\": \"設計図\"}\n", "{}"}) {
            assertArrayEquals(json.getBytes(StandardCharsets.UTF_8), LanguageDatabase.expand(stream(json)).readAllBytes());
        }
    }

    @Test
    void aKeyTheControlDisablesIsLeftOut(@TempDir Path dir) throws Exception {
        // Builds the META-INF/ralvelia/control layout inside the temp directory, with
        // tab-separated rows.
        Path control = Files.createDirectories(dir.resolve("META-INF/ralvelia/control"));
        Files.writeString(control.resolve("screen-mods.tsv"), "XenoTech\t\txenotech\t\nRalveLia\t\tralvelia\t\n");
        Files.writeString(control.resolve("database-owners.tsv"), "");
        // Ties the blueprints key of the SOURCE/FILE database to owner xenotech. With xenotech
        // disabled below, that key is missing from the expected output while the mod's two other
        // keys remain.
        Files.writeString(control.resolve("shared-key-owners.tsv"), SOURCE + "/" + FILE + "\t\"item.xenotech.blueprints\"\txenotech\n");
        Path settings = Files.writeString(dir.resolve("translation-control.properties"), "disabledMods=xenotech\n");
        // setProperty returns the earlier value, which the finally block puts back.
        String before = System.setProperty("ralvelia.control.file", settings.toString());
        try {
            // Loads and initializes the class through the loader TestLoaders.fresh builds on dir,
            // and calls expand reflectively on that class.
            Method expand = Class.forName(LanguageDatabase.class.getName(), true, TestLoaders.fresh(dir))
                    .getMethod("expand", InputStream.class);
            try (InputStream lang = getClass().getResourceAsStream("/assets/xenotech/lang/ja_jp.json")) {
                assertEquals("{\"item.xenotech.digitized_ship\":\"デジタル化された船\","
                        + "\"item.xenotech.teleportation_transponder\":\"テレポート・トランスポンダー\"}",
                        new String(((InputStream) expand.invoke(null, lang)).readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            System.setProperty("ralvelia.control.file", before);
        }
    }
}
