/*
 * Makes the dialogue NPC renderer draw the text that TorchesDialogueText.render derives from the
 * entity, in place of the value held in the entity's currentText field.
 */
package com.ralvelia.mixin.popular1201;

import com.freefish.torchesbecomesunlight.server.story.dialogueentity.DialogueEntity;
import com.ralvelia.requests1201.TorchesDialogueText;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com.freefish.torchesbecomesunlight.client.render.entity.DialogueEntityRenderer", remap = false)
public abstract class TorchesDialogueEntityRenderMixin {
    // Each read of the NPC's current text in the renderer gets the line to draw instead.
    @Redirect(method = "*", at = @At(value = "FIELD", target = "Lcom/freefish/torchesbecomesunlight/server/story/dialogueentity/DialogueEntity;currentText:Ljava/lang/String;", opcode = Opcodes.GETFIELD), require = 0, remap = false)
    private String ralvelia$dialogueText(DialogueEntity entity) {
        return TorchesDialogueText.render(entity);
    }
}
