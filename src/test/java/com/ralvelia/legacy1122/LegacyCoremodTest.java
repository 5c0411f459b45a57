/*
 * Starts the legacy launcher through LegacyStart and checks two things: which transformers it
 * registers, and what the classes loaded through it then return. The checks cover battle menu
 * labels and card type names in Japanese, an extra options button above Done, a settings row that
 * saves a disabled mod id, a resource pack that hides disabled namespaces, and a rule file dropped
 * whole when one line is malformed. Tests steer each launch through system properties, and restore
 * resets them after every test so the next launch sees the defaults.
 */
package com.ralvelia.legacy1122;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import launcher.LegacyStart;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The coremod as FML and LaunchWrapper start it (launcher.LegacyStart), on the 1.12.2 stand-ins. */
class LegacyCoremodTest {
    private static final String BATTLE = "com.pixelmonmod.pixelmon.client.gui.battles.GuiBattle";
    /**
     * Captured once when the class loads, so restore can put back the control file the build
     * configured after a test has pointed the property elsewhere.
     */
    private static final String SETTINGS = System.getProperty("ralvelia.control.file");

    @AfterEach
    void restore() {
        System.setProperty("ralvelia.control.file", SETTINGS);
        // Clearing these three lets a later launch fall back to the default side, version and
        // transformer switch.
        for (String name : List.of("ralvelia.legacy.pixelmon", "standin.side", "standin.mcversion")) System.clearProperty(name);
    }

    /**
     * Simple class names keep the assertions independent of packages, while the list still fixes
     * the registration order.
     */
    private static List<String> transformers(LegacyStart loader) {
        return loader.transformers.stream().map(transformer -> transformer.getClass().getSimpleName()).toList();
    }

    @Test
    void pixelmonTextAndCardTypesComeOutInJapanese() throws Exception {
        LegacyStart loader = new LegacyStart().launch();
        // With nothing disabled only these two transformers register; LegacyPackTransformer joins
        // them only when the control file disables an id, as in ownPackHidesDisabledNamespaces.
        assertEquals(List.of("PixelmonHardcodedTransformer", "LegacyGuiTransformer"), transformers(loader));
        assertArrayEquals(new String[] {"たたかう", "バッグ", "ポケモン", "にげる"}, (String[]) LegacyStart.call(loader.loadClass(BATTLE), "menu"));
        // The class is loaded through the launcher, so its transformers have rewritten the
        // bytecode before call runs cardTypeName.
        assertEquals("1進化", LegacyStart.call(loader.loadClass("com.pixelmonmod.tcg.item.ItemCard"), "cardTypeName", "STAGE1"));
    }

    @Test
    void optionsScreenGetsTheEntryButtonAboveDone() throws Exception {
        Object options = new LegacyStart().launch().loadClass("net.minecraft.client.gui.GuiOptions").getConstructor().newInstance();
        // A 427 by 240 screen gives initGui a fixed size to lay its buttons out in.
        options.getClass().getField("width").setInt(options, 427);
        options.getClass().getField("height").setInt(options, 240);
        LegacyStart.call(options, "initGui");
        List<?> buttons = LegacyStart.buttons(options);
        // The entry button is expected last in the list, after every button initGui adds itself.
        Object entry = buttons.get(buttons.size() - 1);
        assertEquals(61192, entry.getClass().getField("id").get(entry));
        assertEquals("All Japanese Translate", entry.getClass().getField("displayString").get(entry));
        // Index 2 is taken as Done, which the next check confirms by its id of 200.
        Object done = buttons.get(2);
        assertEquals(200, done.getClass().getField("id").get(done));
        // A button is 20 high, so entry.y + 20 <= done.y means the entry ends at or above the top
        // of Done without overlapping it.
        assertTrue(entry.getClass().getField("y").getInt(entry) + 20 <= done.getClass().getField("y").getInt(done));
    }

    @Test
    void optionsEntryOpensTheSettingsScreenWhoseRowSwitchesAndSaves(@TempDir Path directory) throws Exception {
        // An empty disabledMods value starts with nothing disabled, so the saved id can only come
        // from the click.
        Path settings = Files.writeString(directory.resolve("translation-control.properties"), "disabledMods=\n");
        System.setProperty("ralvelia.control.file", settings.toString());
        // The start fails when the click opens no screen with a row for the id.
        LegacyStart.run(new String[] {"1.12.2", "xenotech"});
        // The leading newline makes the key match only at the start of a line, not inside another
        // key.
        assertTrue(Files.readString(settings).contains("\ndisabledMods=xenotech\n"));
    }

    @Test
    void ownPackHidesDisabledNamespaces(@TempDir Path directory) throws Exception {
        Path settings = Files.writeString(directory.resolve("translation-control.properties"), "disabledMods=xenotech\n");
        System.setProperty("ralvelia.control.file", settings.toString());
        LegacyStart loader = new LegacyStart().launch();
        // Disabling xenotech adds LegacyPackTransformer between the other two, in this order.
        assertEquals(List.of("PixelmonHardcodedTransformer", "LegacyPackTransformer", "LegacyGuiTransformer"), transformers(loader));
        Class<?> type = loader.loadClass("net.minecraftforge.fml.client.FMLFileResourcePack");
        Object own = type.getConstructor(File.class).newInstance(zip(directory.resolve("own.jar"), true));
        Method has = type.getMethod("hasResourceName", String.class);
        // getInputStreamByName is declared on the superclass and not public, so it is looked up
        // there and opened with setAccessible.
        Method open = type.getSuperclass().getDeclaredMethod("getInputStreamByName", String.class);
        open.setAccessible(true);
        assertTrue((Boolean) has.invoke(own, "assets/minecraft/lang/ja_jp.json"));
        assertFalse((Boolean) has.invoke(own, "assets/xenotech/lang/ja_jp.json"));
        // Reflection wraps the refusal in InvocationTargetException; the test requires its cause
        // to be FileNotFoundException.
        InvocationTargetException refused = assertThrows(InvocationTargetException.class, () -> open.invoke(own, "assets/xenotech/lang/ja_jp.json"));
        assertInstanceOf(FileNotFoundException.class, refused.getCause());
        ((InputStream) open.invoke(own, "assets/minecraft/lang/ja_jp.json")).close();
        // Another pack (no marker) keeps the namespace.
        assertTrue((Boolean) has.invoke(type.getConstructor(File.class).newInstance(zip(directory.resolve("other.zip"), false)),
                "assets/xenotech/lang/ja_jp.json"));
    }

    /**
     * Writes the same two-byte JSON body into each entry; with marker false the META-INF entry is
     * skipped, so the pack has only the two lang files.
     */
    private static File zip(Path file, boolean marker) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(file))) {
            for (String name : List.of("META-INF/ralvelia/database-build-1.9.0.json", "assets/minecraft/lang/ja_jp.json",
                    "assets/xenotech/lang/ja_jp.json")) {
                if (!marker && name.startsWith("META-INF")) continue;
                out.putNextEntry(new ZipEntry(name));
                out.write("{}\n".getBytes());
            }
        }
        return file.toFile();
    }

    @Test
    void pixelmonTransformerOnlyOnA1122ClientAndOnlyForPixelmon() throws Exception {
        // Each switch is set alone and cleared again, so each launch tests one reason to leave the
        // hardcoded transformer out: the property set to false, the server side, and version
        // 1.12.1 in place of 1.12.2.
        System.setProperty("ralvelia.legacy.pixelmon", "false");
        assertEquals(List.of("LegacyGuiTransformer"), transformers(new LegacyStart().launch()));
        System.clearProperty("ralvelia.legacy.pixelmon");
        System.setProperty("standin.side", "SERVER");
        assertEquals(List.of("LegacyGuiTransformer"), transformers(new LegacyStart().launch()));
        System.clearProperty("standin.side");
        System.setProperty("standin.mcversion", "1.12.1");
        assertEquals(List.of("LegacyGuiTransformer"), transformers(new LegacyStart().launch()));
        System.clearProperty("standin.mcversion");

        LegacyStart loader = new LegacyStart().launch();
        byte[] options;
        try (InputStream in = getClass().getResourceAsStream("/net/minecraft/client/gui/GuiOptions.class")) {
            options = in.readAllBytes();
        }
        // With default settings index 0 is the hardcoded transformer, and assertSame proves it
        // returns the very same array for GuiOptions, which it does not rewrite.
        assertSame(options, loader.transformers.get(0).transform("net.minecraft.client.gui.GuiOptions", "net.minecraft.client.gui.GuiOptions", options));
    }

    @Test
    void malformedRuleFileLeavesEveryRuleOut(@TempDir Path directory) throws Exception {
        // The second line has only two tab-separated fields, which makes the whole file malformed.
        URL rules = Files.writeString(directory.resolve("pixelmon_1122.tsv"), "com.pixelmonmod.*\tBag\tバッグ\ncom.pixelmonmod.*\tRun\n")
                .toUri().toURL();
        // The anonymous subclass serves the rule file from the temp directory in place of the
        // packaged resource, and answers every other name as usual.
        LegacyStart loader = new LegacyStart() {
            @Override
            public URL getResource(String name) {
                return name.equals("META-INF/ralvelia/legacy1122/pixelmon_1122.tsv") ? rules : super.getResource(name);
            }
        }.launch();
        // Even the well-formed Bag line is not applied: all four labels stay English.
        assertArrayEquals(new String[] {"Fight", "Bag", "Pokémon", "Run"}, (String[]) LegacyStart.call(loader.loadClass(BATTLE), "menu"));
    }
}
