/*
 * Tests the settings screen reached from the Options screen's "All Japanese Translate" entry,
 * driving it through ControlStart helpers that press buttons by label and read each row's text.
 * The static block points the settings property at a per-run file and adds two ids to the mod list
 * when the class loads; before each test the file is reset to an empty disabledMods line. Two
 * tests toggle, search and filter rows, then check the line written on save. The third calls the
 * options-entry hook on a short Options screen and checks that the Done button keeps its position.
 */
package com.ralvelia.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import launcher.ControlStart;
import launcher.Woven;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The settings screen, opened from the Options screen's entry as the player opens it. */
class NativeGuiTest {
    /**
     * The path is relative to the working directory; it is deleted when the class loads and
     * rewritten before every test.
     */
    private static final Path SETTINGS = Paths.get("target/test-config/native-gui.properties");

    static {
        // This JVM's own settings file: the screen saves to it. Nothing is disabled when the game starts.
        try {
            // Deleting first means a file left by an earlier run is never read. A static
            // initializer cannot throw a checked exception, so an IOException is rethrown
            // unchecked.
            Files.deleteIfExists(SETTINGS);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // This is set in the static block, so it is already in place before the first settings()
        // call opens the screen.
        System.setProperty("ralvelia.control.file", SETTINGS.toString());
        // These two ids are the only rows left after the filter button labelled すべて is pressed in
        // the search test.
        ModList.get().loadedIds().addAll(List.of("kubejs", "xenotech"));
    }

    /**
     * Each test starts with no mod disabled, whatever an earlier test saved.
     */
    @BeforeEach
    void nothingSaved() throws IOException {
        Files.createDirectories(SETTINGS.getParent());
        Files.writeString(SETTINGS, "disabledMods=\n");
    }

    /**
     * This presses the entry on a fresh Options screen and returns whatever screen the client
     * shows afterwards.
     */
    private static Screen settings() throws Exception {
        ControlStart.press(ControlStart.options(), "All Japanese Translate");
        return Minecraft.getInstance().screen;
    }

    @Test
    void entryOpensTheScreenWhoseRowsSwitchAndSave() throws Exception {
        Screen settings = settings();
        assertEquals("com.ralvelia.control.generated.TranslationScreen", settings.getClass().getName());
        assertEquals(List.of("Enchanted [enchanted]  ON", "Essential [essential]  ON", "KubeJS [kubejs]  ON",
                "Pixelmon [pixelmon]  ON", "Villager Retaliation [villagerretaliation]  ON", "XenoTech [xenotech]  ON"),
                ControlStart.rows(settings));
        // Toggling xenotech shows its row as turning off on restart rather than at once. Index 5
        // is its place among the six rows.
        ControlStart.pressState(settings, "xenotech");
        assertEquals("XenoTech [xenotech]  再起動でOFF", ControlStart.rows(settings).get(5));
        ControlStart.press(settings, "保存");
        // The saved line holds only the one toggled id.
        assertTrue(Files.readString(SETTINGS).contains("\ndisabledMods=xenotech\n"));
    }

    @Test
    void searchAndInstalledFilterNarrowTheRowsAndAllOffSavesEveryId() throws Exception {
        Screen settings = settings();
        EditBox search = (EditBox) settings.children().stream().filter(EditBox.class::isInstance).findFirst().orElseThrow();
        // A Japanese search term still matches the XenoTech row, whose displayed text has no
        // Japanese in it.
        search.setValue("ゼノ");
        assertEquals(List.of("XenoTech [xenotech]  ON"), ControlStart.rows(settings));
        // Clearing the search brings back every row before the filter button is pressed.
        search.setValue("");
        ControlStart.press(settings, "すべて");
        assertEquals(List.of("KubeJS [kubejs]  ON", "XenoTech [xenotech]  ON"), ControlStart.rows(settings));
        ControlStart.press(settings, "導入中のみ");
        // 全部OFF marks every row, so all six ids are saved, comma-separated and in row order.
        ControlStart.press(settings, "全部OFF");
        ControlStart.press(settings, "保存");
        assertTrue(Files.readString(SETTINGS).contains("\ndisabledMods=enchanted,essential,kubejs,pixelmon,villagerretaliation,xenotech\n"));
    }

    @Test
    void aScreenTooShortForTheEntryKeepsItsDoneButtonInPlace() throws Exception {
        Screen options = ControlStart.options();
        // At 640 by 240 the screen is too short for the added entry as well as the default layout.
        options.init(Minecraft.getInstance(), 640, 240);
        // A tall widget right under the option row leaves no gap to take up the overflow.
        options.children().add(new Button(220, 126, 200, 80, Component.literal("Sound..."), button -> { }));
        // The injected handler is called directly, as the woven init would call it, with a
        // callback that cannot be cancelled.
        Woven.call(options, "ralvelia$optionsEntry", new CallbackInfo("init", false));
        AbstractWidget done = options.children().stream().filter(NativeWidgets::isDone).findFirst().orElseThrow();
        // The Done button's y stays at height/6 + 168, which is 40 + 168 = 208, so the entry did
        // not push it down.
        assertEquals(240 / 6 + 168, NativeWidgets.bounds(done)[1]);
        assertEquals(4, options.children().size());
    }
}
