// Stand-in for another mod (Torches Becomes Unlight): an NPC that speaks a dialogue entry.
package com.freefish.torchesbecomesunlight.server.story.dialogueentity;

import com.freefish.torchesbecomesunlight.server.story.data.DialogueEntry;

public class DialogueEntity {
    public String currentText;
    private final DialogueEntry dialogue;

    public DialogueEntity(String currentText, DialogueEntry dialogue) {
        this.currentText = currentText;
        this.dialogue = dialogue;
    }

    public DialogueEntry getDialogue() {
        return dialogue;
    }
}
