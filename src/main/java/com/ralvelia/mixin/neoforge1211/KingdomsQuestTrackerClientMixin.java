/*
 * Translates the display() text of a quest-tracker entry on the client thread. It tries
 * KingdomsTextBridge.clientChain on the whole text first. For multi-line text with no whole-text
 * match, it then translates line by line.
 */
package com.ralvelia.mixin.neoforge1211;

import com.ralvelia.kingdoms.dynamic.KingdomsDisplayNames;
import com.ralvelia.kingdoms.dynamic.KingdomsTextBridge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Translates the display text of a quest-tracker entry on the client thread. */
@Pseudo
@Mixin(
        targets = "com.jvn.villagerretaliation.network.QuestTrackerSyncPayload$Entry",
        remap = false)
public abstract class KingdomsQuestTrackerClientMixin {
    @Inject(
            method = "display()Ljava/lang/String;",
            at = @At("RETURN"),
            cancellable = true,
            require = 0,
            remap = false)
    private void ralvelia$display(CallbackInfoReturnable<String> cir) {
        // Calls from other threads get the untranslated display text.
        if (!KingdomsDisplayNames.onClientThread()) {
            return;
        }
        String original = cir.getReturnValue();
        if (original == null || original.isEmpty()) {
            return;
        }
        String translated = KingdomsTextBridge.clientChain(original);
        // The per-line fallback runs only when the whole-text chain changed nothing and the text
        // contains a newline.
        if (original.equals(translated) && original.indexOf('\n') >= 0) {
            // No translation for the whole text: translate each line on its own.
            String[] lines = original.split("\n", -1);
            for (int i = 0; i < lines.length; i++) {
                lines[i] = KingdomsTextBridge.clientChain(lines[i]);
            }
            translated = String.join("\n", lines);
        }
        // The result is set only when the joined or whole-text translation differs from the
        // original.
        if (!original.equals(translated)) {
            cir.setReturnValue(translated);
        }
    }
}
