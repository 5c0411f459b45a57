/*
 * Replaces the String argument of the targeted call in method_7851 with SscText.translate of it;
 * require = 0 keeps the mixin loading if the call is not found.
 */
package com.ralvelia.mixin.ssc1201;

import com.ralvelia.ssc1201.SscText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Pseudo
@Mixin(targets = "net.onixary.shapeShifterCurseFabric.items.PatronFormItem", remap = false)
public abstract class SscPatronFormItemMixin {
    @ModifyArg(method = "method_7851",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2561;method_30163(Ljava/lang/String;)Lnet/minecraft/class_2561;", remap = false),
            require = 0,
            remap = false
    )
    private String ralvelia$of1(String literal) {
        return SscText.translate(literal);
    }
}
