/*
 * Translates reputation notice strings at two call sites of the overlay: the text stored in a
 * pending HUD notification, and the string turned into a chat literal. Both go through
 * KingdomsTextBridge.client with no check of their own.
 */
package com.ralvelia.mixin.neoforge1211;

import com.ralvelia.kingdoms.dynamic.KingdomsTextBridge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Translates the reputation notice text used for the HUD notification and for the chat literal.
 */
@Pseudo
@Mixin(
        targets = "com.jvn.villagerretaliation.client.reputation.VillagerReputationNotificationOverlay",
        remap = false)
public abstract class KingdomsNotificationHudClientMixin {
    /**
     * Index 0 is the String first argument of the PendingNotification constructor called in
     * accept. require = 1 makes a missing call an error when the class is present.
     */
    @ModifyArg(
            method = "accept",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/jvn/villagerretaliation/client/reputation/VillagerReputationNotificationOverlay$PendingNotification;<init>(Ljava/lang/String;Lcom/jvn/villagerretaliation/network/VillagerReputationNoticeKind;II)V"),
            index = 0,
            require = 1,
            remap = false)
    private static String ralvelia$notice(String original) {
        return KingdomsTextBridge.client(original);
    }

    /**
     * Changes the string given to Component.literal inside chatMessage, so the chat copy of the
     * notice gets the same translation as the HUD copy.
     */
    @ModifyArg(
            method = "chatMessage",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/network/chat/Component;literal(Ljava/lang/String;)Lnet/minecraft/network/chat/MutableComponent;"),
            index = 0,
            require = 1,
            remap = false)
    private static String ralvelia$chat(String original) {
        return KingdomsTextBridge.client(original);
    }
}
