package com.ralvelia.mixin.popular1201;

import com.freefish.torchesbecomesunlight.server.story.dialogueentity.DialogueEntity;
import com.ralvelia.requests1201.TorchesDialogueText;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Not marked Pseudo, so this target class and the DialogueEntity import must resolve wherever this
 * mixin is applied.
 */
@Mixin(targets = "com.freefish.torchesbecomesunlight.client.render.entity.DialogueEntityRenderer", remap = false)
public abstract class TorchesDialogueEntityRenderMixin {
    /**
     * Carries no injection annotation, so it is only reached through calls made to it by name.
     */
    private String ralvelia$dialogueText(DialogueEntity entity) {
        return TorchesDialogueText.render(entity);
    }
}
