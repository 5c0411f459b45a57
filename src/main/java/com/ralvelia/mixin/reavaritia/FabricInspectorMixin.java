/*
 * Translates the string that UiInspector.annotate passes as the first argument to
 * class_327.method_27523, the call taking a String and an int and returning a String.
 */
package com.ralvelia.mixin.reavaritia;

import com.ralvelia.reavaritia.ReAvaritiaTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Pseudo
@Mixin(targets = "committee.nova.mods.avaritia.api.client.screen.component.UiInspector", remap = false)
public abstract class FabricInspectorMixin {
    /**
     * With remap = false, the target names are used exactly as written, so they must match the
     * names in the running game's classes.
     */
    @ModifyArg(
            method = "annotate",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_327;method_27523(Ljava/lang/String;I)Ljava/lang/String;",
                    remap = false
            ),
            index = 0,
            remap = false,
            require = 0
    )
    private static String ralvelia$reavaritiaInspector(String original) {
        return ReAvaritiaTranslations.translate(original);
    }
}
