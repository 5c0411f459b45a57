/*
 * Replaces a villager interaction notice payload at the start of acceptNotice. The text goes
 * through KingdomsTextBridge.client and the speaker label through KingdomsDisplayNames.forEntity.
 * A new payload is built only if either of them changed.
 */
package com.ralvelia.mixin.neoforge1211;

import com.ralvelia.kingdoms.dynamic.KingdomsDisplayNames;
import com.ralvelia.kingdoms.dynamic.KingdomsTextBridge;
import com.jvn.villagerretaliation.network.VillagerInteractionNoticePayload;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Translates the text and speaker label of a Kingdoms villager interaction notice before
 * {@code acceptNotice} stores it.
 */
@Pseudo
@Mixin(
        targets = "com.jvn.villagerretaliation.client.interaction.VillagerInteractionClientHandler",
        remap = false)
public abstract class KingdomsNoticeClientBridgeMixin {
    @ModifyVariable(
            method = "acceptNotice(Lcom/jvn/villagerretaliation/network/VillagerInteractionNoticePayload;)V",
            at = @At("HEAD"),
            argsOnly = true,
            require = 0,
            remap = false)
    private static VillagerInteractionNoticePayload ralvelia$r330Notice(
            VillagerInteractionNoticePayload payload) {
        // A null payload is returned unchanged rather than touched.
        if (payload == null) {
            return null;
        }
        String originalText = payload.text();
        String translatedText = KingdomsTextBridge.client(originalText);
        // A null or identical translation counts as unchanged, so the original value is kept.
        boolean textChanged = translatedText != null && !translatedText.equals(originalText);

        String originalSpeaker = payload.speakerLabel();
        String translatedSpeaker =
                KingdomsDisplayNames.forEntity(payload.entityId(), originalSpeaker);
        boolean speakerChanged =
                translatedSpeaker != null && !translatedSpeaker.equals(originalSpeaker);

        // When neither part changed, the same payload object is returned, with its segments
        // intact.
        if (!textChanged && !speakerChanged) {
            return payload;
        }
        // Each field is taken from its translated or original form independently. For example, if
        // only the text changed, the result has the new text, the original speaker and an empty
        // segment list.
        return new VillagerInteractionNoticePayload(
                payload.entityId(),
                textChanged ? translatedText : originalText,
                speakerChanged ? translatedSpeaker : originalSpeaker,
                // The segments belong to the original text, so they are dropped when it changed.
                textChanged ? List.of() : payload.textSegments());
    }
}
