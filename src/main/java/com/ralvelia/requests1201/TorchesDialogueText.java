/*
 * Chooses the text a dialogue NPC shows on a Japanese client with an active dialogue entry.
 * Depending on I18n.m_118936_(key), the entry's key either goes through RequestedText.rawDialogue
 * or is passed to I18n.m_118938_, with a generated argument when the entry has one; otherwise the
 * NPC's current text is kept.
 */
package com.ralvelia.requests1201;

import com.freefish.torchesbecomesunlight.server.story.data.DialogueEntry;
import com.freefish.torchesbecomesunlight.server.story.dialogueentity.DialogueEntity;

import net.minecraft.client.resources.language.I18n;

public final class TorchesDialogueText {
    private TorchesDialogueText() {}

    public static String render(DialogueEntity npc) {
        String original = npc.currentText;
        if (!RequestedText.japaneseClient() || npc.getDialogue() == null) {
            return original;
        }
        DialogueEntry entry = npc.getDialogue();
        String key = entry.getText();
        if (key == null || key.isEmpty()) return original;
        if (!I18n.m_118936_(key)) {
            String translated = RequestedText.rawDialogue(key);
            // If the raw table leaves the key unchanged, the current text is shown rather than the
            // bare key.
            return translated.equals(key) ? original : translated;
        }
        if (!entry.hasGeneratext()) return I18n.m_118938_(key);
        // Fall back to the current text when generating the argument fails.
        try {
            // The generated value is passed as the single format argument, and a
            // NullPointerException while producing it returns the current text.
            return I18n.m_118938_(
                    key,
                    entry.getGeneratext().generaText(npc)
            );
        }
        catch (NullPointerException ignored) {
            return original;
        }
    }
}
