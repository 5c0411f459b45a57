/*
 * Replaces a hired-villager role label with KingdomsReleaseRules.translate's result, but only when
 * label() is called on the client thread.
 */
package com.ralvelia.mixin.neoforge1211;

import com.ralvelia.kingdoms.dynamic.KingdomsDisplayNames;
import com.ralvelia.kingdoms.dynamic.KingdomsReleaseRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Translates Kingdoms hired-villager role labels on the client thread. */
@Pseudo
@Mixin(
        targets = "com.jvn.villagerretaliation.interaction.HiredVillagerRole",
        remap = false)
public abstract class KingdomsRoleLabelClientMixin {
    @Inject(
            method = "label()Ljava/lang/String;",
            at = @At("RETURN"),
            cancellable = true,
            require = 0,
            remap = false)
    private void ralvelia$roleLabel(CallbackInfoReturnable<String> cir) {
        // Unlike the quest hooks, this sets the return value every time on the client thread, even
        // when translate returns the same text. The raw value, including null, is passed straight
        // to translate.
        if (KingdomsDisplayNames.onClientThread()) {
            cir.setReturnValue(
                    KingdomsReleaseRules.translate(cir.getReturnValue()));
        }
    }
}
