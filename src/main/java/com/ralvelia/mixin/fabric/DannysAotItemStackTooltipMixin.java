/*
 * After the targeted method returns its list, hands that list and the target instance to
 * AotRuntimeBridge.rewriteTooltip.
 */
package com.ralvelia.mixin.fabric;

import com.ralvelia.fabric.AotRuntimeBridge;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Runs after ItemStack's tooltip-line method (method_7950) returns its list.
 */
@Mixin(targets = "net.minecraft.class_1799", remap = false)
public abstract class DannysAotItemStackTooltipMixin {
    @Inject(method = "method_7950", at = @At("RETURN"), cancellable = true, require = 0, remap = false)
    private void ralvelia$rewriteDannysAotTooltip(CallbackInfoReturnable<List<Object>> returnable) {
        List<Object> tooltip = returnable.getReturnValue();
        // The return value is never replaced, so any rewrite has to happen inside the returned
        // list itself. A null list is passed through untouched.
        if (tooltip != null) {
            AotRuntimeBridge.rewriteTooltip(this, tooltip);
        }
    }
}
