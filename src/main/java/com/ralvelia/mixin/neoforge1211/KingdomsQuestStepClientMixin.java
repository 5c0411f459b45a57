/*
 * Adds a hook to the label() accessor of both quest-tracker nested types, objective steps and
 * prerequisites. On the client thread, a non-empty label is run through
 * KingdomsTextBridge.clientChain and replaced if the result differs.
 */
package com.ralvelia.mixin.neoforge1211;

import com.ralvelia.kingdoms.dynamic.KingdomsDisplayNames;
import com.ralvelia.kingdoms.dynamic.KingdomsTextBridge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Translates quest-tracker objective step and prerequisite labels on the client thread. */
@Pseudo
@Mixin(
        targets = {
                "com.jvn.villagerretaliation.network.QuestTrackerSyncPayload$ObjectiveStep",
                "com.jvn.villagerretaliation.network.QuestTrackerSyncPayload$Prerequisite"
        },
        remap = false)
public abstract class KingdomsQuestStepClientMixin {
    // A single injection serves both target types, since each declares label() returning String.
    @Inject(
            method = "label()Ljava/lang/String;",
            at = @At("RETURN"),
            cancellable = true,
            require = 0,
            remap = false)
    private void ralvelia$stepLabel(CallbackInfoReturnable<String> cir) {
        // Off the client thread, the label is returned as is, so callers there see the
        // untranslated text.
        if (!KingdomsDisplayNames.onClientThread()) {
            return;
        }
        String original = cir.getReturnValue();
        if (original == null || original.isEmpty()) {
            return;
        }
        String translated = KingdomsTextBridge.clientChain(original);
        // The original is compared against the chain's result, and the return value is set only
        // when they differ.
        if (!original.equals(translated)) {
            cir.setReturnValue(translated);
        }
    }
}
