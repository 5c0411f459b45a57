/*
 * Calls the text and dialogue handlers of two mixin sets reflectively, by name, with Japanese
 * selected once for the whole class. It checks that English replies, button labels and
 * debug-command messages come back in Japanese. It also checks that a dialogue file the mod lacks
 * is served from a bundled copy, but only for plain names. Each test feeds the handler the value
 * its woven target would pass and compares what the handler returns.
 */
package com.ralvelia.villagersreborn;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Villagers Reborn text and dialogue, through the handlers of both mixin sets as their woven targets call them. */
class VillagersRebornTest {
    /**
     * The file name the mod asks for; the fallback is expected to serve the bytes stored under the
     * same name in assets/ralvelia/villagersreborn.
     */
    private static final String DIALOGUE = "assets/slimpatch/dialogues/ja_jp/greetings.json";

    @BeforeAll
    static void japanese() {
        // Runs once before any test and sets the language every handler translates into, so each
        // assertion below depends on it.
        Minecraft.getInstance().getLanguageManager().setSelected("ja_jp");
    }

    @Test
    void forge1201SetTranslatesReplyButtonAndCommand() throws Exception {
        // The empty anonymous subclass supplies an instance for an instance handler. The command
        // handlers further down get null as target, which Method.invoke accepts only for static
        // methods.
        assertEquals("ついていきます。", handler(com.ralvelia.mixin.popular1201.VrTextVillagerDialogueScreenMixin.class,
                new com.ralvelia.mixin.popular1201.VrTextVillagerDialogueScreenMixin() {}, "ralvelia$const3", "I will follow you."));
        // This handler takes and returns a Component, so the result is read through getString
        // rather than compared as a String.
        Component label = (Component) handler(com.ralvelia.mixin.popular1201.VrTextVillagerDialogueScreenActionsButtonMixin.class,
                new com.ralvelia.mixin.popular1201.VrTextVillagerDialogueScreenActionsButtonMixin() {}, "ralvelia$dcc1", Component.m_237113_("Actions"));
        assertEquals("行動", label.getString());
        assertEquals("プレイヤーが見つかりません。", handler(com.ralvelia.mixin.popular1201.VrTextSlimPatchDebugCommandMixin.class,
                null, "ralvelia$lit1", "Player not found."));
    }

    @Test
    void neoforge1211SetTranslatesReplyButtonAndCommand() throws Exception {
        assertEquals("ここで待っています。", handler(com.ralvelia.mixin.neoforge1211.villagersreborn.VrTextVillagerDialogueScreenMixin.class,
                new com.ralvelia.mixin.neoforge1211.villagersreborn.VrTextVillagerDialogueScreenMixin() {}, "ralvelia$const3", "I will stay here."));
        Component label = (Component) handler(com.ralvelia.mixin.neoforge1211.villagersreborn.VrTextVillagerDialogueScreenQuestOptionMixin.class,
                new com.ralvelia.mixin.neoforge1211.villagersreborn.VrTextVillagerDialogueScreenQuestOptionMixin() {}, "ralvelia$dcc1", Component.literal("Quests"));
        assertEquals("クエスト", label.getString());
        assertEquals("関係値を5に設定しました", handler(com.ralvelia.mixin.neoforge1211.villagersreborn.VrTextSlimPatchDebugCommandMixin.class,
                null, "ralvelia$lit1", "Relationship set to 5"));
    }

    @Test
    void dialogueMissingFromTheModOpensTheBundledCopy() throws Exception {
        byte[] bundled;
        try (InputStream in = VillagersRebornTest.class.getResourceAsStream("/assets/ralvelia/villagersreborn/dialogues/ja_jp/greetings.json")) {
            bundled = in.readAllBytes();
        }
        // The loader has no URLs and the bootstrap loader as parent, so it finds no mod asset and
        // the handler has to fall back to the bundled copy.
        try (URLClassLoader mod = new URLClassLoader(new URL[0], null)) {
            // Both sets' dialogue handlers must give byte-identical output, so the two versions
            // cannot drift apart.
            for (Class<?> mixin : new Class<?>[] {com.ralvelia.mixin.popular1201.VillagersRebornDialogueMixin.class,
                    com.ralvelia.mixin.neoforge1211.villagersreborn.VillagersRebornDialogueMixin.class}) {
                // The returned stream is closed by try-with-resources after each comparison.
                try (InputStream in = (InputStream) handler(mixin, null, "ralvelia$openDialogue", mod, DIALOGUE)) {
                    assertArrayEquals(bundled, in.readAllBytes());
                }
            }
        }
    }

    @Test
    void dialogueNameOutsideLettersAndUnderscoresGetsNoFallback() throws Exception {
        // The '..' segments put the name outside letters and underscores, so null is expected even
        // though a real loader is passed instead of the empty one above.
        assertNull(handler(com.ralvelia.mixin.popular1201.VillagersRebornDialogueMixin.class, null, "ralvelia$openDialogue",
                VillagersRebornTest.class.getClassLoader(), "assets/slimpatch/dialogues/ja_jp/../ja_jp/greetings.json"));
    }

    @Test
    void regexRowReplacesOnlyItsFirstMatch() throws Exception {
        // Worked example: both clauses match the row, but only "Relationship set to 5" becomes
        // 関係値を5に設定しました; the part after the semicolon stays English.
        assertEquals("関係値を5に設定しました; Relationship set to 7", handler(com.ralvelia.mixin.popular1201.VrTextSlimPatchDebugCommandMixin.class,
                null, "ralvelia$lit1", "Relationship set to 5; Relationship set to 7"));
    }

    /**
     * Picks the first declared method with that name and ignores parameter types, so two overloads
     * of one name would be picked in whatever order getDeclaredMethods gives. setAccessible lets
     * non-public handlers run, and an exception a handler throws arrives wrapped in
     * InvocationTargetException.
     */
    private static Object handler(Class<?> mixin, Object target, String name, Object... args) throws Exception {
        for (Method method : mixin.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }
}
