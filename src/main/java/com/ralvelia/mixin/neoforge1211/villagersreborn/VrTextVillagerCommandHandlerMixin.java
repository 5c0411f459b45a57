/*
 * Sends the literal "another player" in the protected-action check through
 * VillagersRebornText.translate.
 */
package com.ralvelia.mixin.neoforge1211.villagersreborn;

import com.ralvelia.villagersreborn.VillagersRebornText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = "com.javic.slimpatch.entity.VillagerCommandHandler", remap = false)
public abstract class VrTextVillagerCommandHandlerMixin {
    /**
     * Only the exact literal "another player" inside canUseProtectedAction is replaced, and where
     * it appears nothing else changes.
     */
    @ModifyConstant(method = "canUseProtectedAction", constant = @Constant(stringValue = "another player"), require = 0, remap = false)
    private static String ralvelia$const1(String text) {
        return VillagersRebornText.translate(text);
    }
}
