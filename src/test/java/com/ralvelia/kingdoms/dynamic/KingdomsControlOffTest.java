/*
 * Writes a control file that disables one mod id and points the ralvelia.control.file property at
 * it, and selects ja_jp once before any test. It then checks that each text entry point returns
 * its English input unchanged: the server, client and clientChain bridge calls, the release rules
 * and the preset display names.
 */
package com.ralvelia.kingdoms.dynamic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** With villagerretaliation switched off in the control file, the Kingdoms text stays English. */
class KingdomsControlOffTest {
    @BeforeAll
    static void villagerRetaliationOff(@TempDir Path dir) throws IOException {
        // The control reads its supported-mod catalog as soon as anything is switched off.
        assumeTrue(KingdomsControlOffTest.class.getResource("/META-INF/ralvelia/control/screen-mods.tsv") != null);
        Path file = dir.resolve("translation-control.properties");
        Files.writeString(file, "disabledMods=villagerretaliation\n");
        // The property is set before any bridge call is made, so the control picks up this file
        // and not the one the build configured.
        System.setProperty("ralvelia.control.file", file.toString());
        Minecraft.getInstance().getLanguageManager().setSelected("ja_jp");
    }

    @Test
    void everythingStaysEnglish() {
        assertEquals("Try not to blink next time, Steve.", KingdomsTextBridge.server("ja_jp", null, "Try not to blink next time, Steve."));
        assertEquals("This villager is too busy to talk.", KingdomsTextBridge.client("This villager is too busy to talk."));
        assertEquals("Quest: The Lost Caravan", KingdomsTextBridge.clientChain("Quest: The Lost Caravan"));
        assertEquals("Guard", KingdomsReleaseRules.translate("Guard"));
        assertEquals("Alex", KingdomsDisplayNames.preset("Alex", false, true));
    }
}
