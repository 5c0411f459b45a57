/*
 * Swaps the class_2561 argument of the targeted two-argument method for the result of
 * AotRuntimeBridge.translateOverlay before the method body sees it.
 */
package com.ralvelia.mixin.fabric;

import com.ralvelia.fabric.AotRuntimeBridge;

import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(targets = "net.minecraft.class_329", remap = false)
public abstract class DannysAotOverlayMixin {
    /**
     * With require = 0, a missing target method leaves the call untouched instead of failing the
     * load.
     */
    @ModifyVariable(
            method = "method_1758(Lnet/minecraft/class_2561;Z)V",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0,
            require = 0,
            remap = false
    )
    private class_2561 ralvelia$rewriteDannysAotOverlay(class_2561 text) {
        return (class_2561) AotRuntimeBridge.translateOverlay(text);
    }
}
