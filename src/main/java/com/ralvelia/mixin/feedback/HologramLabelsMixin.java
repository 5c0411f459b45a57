/*
 * Rewrites the labels that HologramSelectScreen returns, passing each through
 * PlantDisplayNames.renderText.
 */
package com.ralvelia.mixin.feedback;

import com.ralvelia.feedback.PlantDisplayNames;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "net.vit.jurassicreborn.client.screens.HologramSelectScreen", remap = false)
public abstract class HologramLabelsMixin {
    /**
     * Runs when getPoseName, getRotateLabel or getAngleLabel returns, and replaces the returned
     * String with the rewritten one. With require = 0, a missing method is skipped instead of
     * failing.
     */
    @Inject(method = {"getPoseName", "getRotateLabel", "getAngleLabel"}, at = @At("RETURN"),
            cancellable = true, require = 0, remap = false)
    private void ralvelia$hologramLabel(CallbackInfoReturnable<String> cir) {
        cir.setReturnValue(PlantDisplayNames.renderText(cir.getReturnValue()));
    }
}
