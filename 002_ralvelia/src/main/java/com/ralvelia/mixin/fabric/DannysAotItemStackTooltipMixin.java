package com.ralvelia.mixin.fabric;

import com.ralvelia.fabric.AotRuntimeBridge;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * No injection annotation is shown on the handler below, so nothing here selects the method it
 * runs after.
 */
@Mixin(targets = "net.minecraft.class_1799", remap = false)
public abstract class DannysAotItemStackTooltipMixin {
    private void ralvelia$rewriteDannysAotTooltip(CallbackInfoReturnable<List<Object>> returnable) {
        List<Object> tooltip = returnable.getReturnValue();
        // A null tooltip is skipped; the bridge edits the list in place.
        if (tooltip != null) {
            AotRuntimeBridge.rewriteTooltip(this, tooltip);
        }
    }
}
