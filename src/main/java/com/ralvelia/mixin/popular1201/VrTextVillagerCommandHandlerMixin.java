/*
 * Replaces the "another player" constant in the villager command handler's canUseProtectedAction
 * with its VillagersRebornText translation.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.villagersreborn.VillagersRebornText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = "com.javic.slimpatch.entity.VillagerCommandHandler", remap = false)
public abstract class VrTextVillagerCommandHandlerMixin {
    /**
     * Only this exact string in this one method is swapped; the same words anywhere else keep
     * their value.
     */
    @ModifyConstant(
            method = "canUseProtectedAction",
            constant = @Constant(stringValue = "another player"),
            remap = false,
            require = 0
    )
    private static String ralvelia$const1(String text) {
        return VillagersRebornText.translate(text);
    }
}
