// Stand-in for another mod (Torches Becomes Unlight): one dialogue entry, a lang key and an optional argument source.
package com.freefish.torchesbecomesunlight.server.story.data;

import com.freefish.torchesbecomesunlight.server.story.dialogueentity.DialogueEntity;
import java.util.function.Function;

public class DialogueEntry {
    private final String text;
    private final Generatext generatext;

    public DialogueEntry(String text, Generatext generatext) {
        this.text = text;
        this.generatext = generatext;
    }

    public String getText() {
        return text;
    }

    public boolean hasGeneratext() {
        return generatext != null;
    }

    public Generatext getGeneratext() {
        return generatext;
    }

    /** Builds the argument of the entry's text for an NPC. */
    public static final class Generatext {
        private final Function<DialogueEntity, Object> source;

        public Generatext(Function<DialogueEntity, Object> source) {
            this.source = source;
        }

        public Object generaText(DialogueEntity npc) {
            return source.apply(npc);
        }
    }
}
