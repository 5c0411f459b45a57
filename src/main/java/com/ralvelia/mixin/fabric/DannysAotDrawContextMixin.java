/*
 * Rewrites the text argument of two methods of the targeted class before their bodies run. The
 * String version and the class_2561 version are each handed to AotRuntimeBridge, and whatever it
 * returns is passed on.
 */
package com.ralvelia.mixin.fabric;

import com.ralvelia.fabric.AotRuntimeBridge;

import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(targets = "net.minecraft.class_332", remap = false)
public abstract class DannysAotDrawContextMixin {
    /**
     * Replaces the first String parameter at method entry. require = 0 lets startup continue when
     * this descriptor is not found, leaving the call unchanged.
     */
    @ModifyVariable(
            method = "method_51433(Lnet/minecraft/class_327;Ljava/lang/String;IIIZ)I",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0,
            require = 0,
            remap = false
    )
    private String ralvelia$rewriteAotDrawString(String text) {
        return AotRuntimeBridge.translateStringIfAotCaller(text);
    }

    @ModifyVariable(
            method = "method_51439(Lnet/minecraft/class_327;Lnet/minecraft/class_2561;IIIZ)I",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0,
            require = 0,
            remap = false
    )
    private class_2561 ralvelia$rewriteAotDrawText(class_2561 text) {
        return (class_2561) AotRuntimeBridge.translateIfAotCaller(text);
    }
}
