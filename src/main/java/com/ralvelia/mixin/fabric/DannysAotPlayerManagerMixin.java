/*
 * Passes the class_2561 argument of the targeted method through
 * AotRuntimeBridge.translateIfAotCaller at entry, so the method body works with the returned
 * value.
 */
package com.ralvelia.mixin.fabric;

import com.ralvelia.fabric.AotRuntimeBridge;

import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(targets = "net.minecraft.class_3324", remap = false)
public abstract class DannysAotPlayerManagerMixin {
    /**
     * ordinal = 0 picks the only class_2561 parameter; the boolean argument is left as received.
     */
    @ModifyVariable(
            method = "method_43514(Lnet/minecraft/class_2561;Z)V",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0,
            require = 0,
            remap = false
    )
    private class_2561 ralvelia$rewriteAotBroadcast(class_2561 text) {
        return (class_2561) AotRuntimeBridge.translateIfAotCaller(text);
    }
}
