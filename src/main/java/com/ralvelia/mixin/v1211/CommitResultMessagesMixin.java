/*
 * Swaps the string returned by CommitResultMessages.describe for
 * AvaritiaHardcodedTranslations.translateStatus of it. @Pseudo and require = 0 let loading
 * continue when the target is absent.
 */
package com.ralvelia.mixin.v1211;

import com.ralvelia.AvaritiaHardcodedTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "committee.nova.mods.avaritia_tweak.client.customization.screen.CommitResultMessages", remap = false)
@Pseudo
public abstract class CommitResultMessagesMixin {
    /**
     * At RETURN the original result is already set, so it is read, translated and written back.
     */
    @Inject(method = "describe", at = @At("RETURN"), cancellable = true, remap = false, require = 0)
    private static void ralvelia$translateDescribe(CallbackInfoReturnable<String> cir) {
        cir.setReturnValue(AvaritiaHardcodedTranslations.translateStatus(cir.getReturnValue()));
    }
}
