/*
 * Calls the renderer mixin's text handler on DialogueEntity instances and checks the string it
 * would draw. A dialogue entry's key is looked up in the I18n table first, with its placeholder
 * filled by the entry's text generator. A key with no lang entry is tried against a dialogue
 * table. With neither, the entity's currentText comes back as the same instance.
 */
package com.ralvelia.mixin.popular1201;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.freefish.torchesbecomesunlight.server.story.data.DialogueEntry;
import com.freefish.torchesbecomesunlight.server.story.dialogueentity.DialogueEntity;
import java.lang.reflect.Method;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The renderer's read of the NPC's current text, redirected as the woven DialogueEntityRenderer does it. */
class TorchesDialogueEntityRenderMixinTest {
    private static final TorchesDialogueEntityRenderMixin RENDERER = new TorchesDialogueEntityRenderMixin() {};

    @BeforeAll
    static void japaneseClient() {
        Minecraft.getInstance().getLanguageManager().setSelected("ja_jp");
        // The lang entry has one %s placeholder, which the generator's output fills, giving the
        // expected line.
        I18n.ENTRIES.put("dialogue.torchesbecomesunlight.greeting", "ようこそ、%s。");
    }

    @Test
    void theNpcLineIsJapanese() throws Exception {
        DialogueEntity npc = new DialogueEntity("Welcome, Doctor.", new DialogueEntry("dialogue.torchesbecomesunlight.greeting",
                new DialogueEntry.Generatext(speaker -> "ドクター")));
        assertEquals("ようこそ、ドクター。", currentText(npc));
    }

    @Test
    void aKeyWithNoLangEntryFallsBackToTheDialogueTableThenToTheCurrentText() throws Exception {
        // Here the key is the English line itself and has no lang entry, so the Japanese has to
        // come from the dialogue table.
        assertEquals("誰だ？", currentText(new DialogueEntity("Who goes there?", new DialogueEntry("Who goes there?", null))));
        DialogueEntity unknown = new DialogueEntity("Halt!", new DialogueEntry("Halt!", null));
        // Halt! is in neither source, so the handler returns the entity's own currentText object.
        assertSame(unknown.currentText, currentText(unknown));
    }

    private static String currentText(DialogueEntity npc) throws ReflectiveOperationException {
        Method handler = TorchesDialogueEntityRenderMixin.class.getDeclaredMethod("ralvelia$dialogueText", DialogueEntity.class);
        handler.setAccessible(true);
        return (String) handler.invoke(RENDERER, npc);
    }
}
