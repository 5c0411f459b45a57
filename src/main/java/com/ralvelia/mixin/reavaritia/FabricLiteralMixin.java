/*
 * Translates literal strings that ItemSelectScreen and StringInputScreen turn into components, by
 * replacing the String given to class_2561.method_43470 in the listed methods.
 */
package com.ralvelia.mixin.reavaritia;

import com.ralvelia.reavaritia.ReAvaritiaTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Pseudo
@Mixin(targets = {
        "committee.nova.mods.avaritia.api.client.screen.ItemSelectScreen",
        "committee.nova.mods.avaritia.api.client.screen.StringInputScreen"
}, remap = false)
public abstract class FabricLiteralMixin {
    // Both target classes share this method list; a name missing from one class matches nothing in
    // that class, which require = 0 allows.
    @ModifyArg(
            method = {
                    "method_25426",
                    "typeLabel",
                    "refreshActionButtons",
                    "openJsonEditor",
                    "openCountEditor",
                    "openNbtEditor",
                    "lambda$init$3",
                    "lambda$init$1"
            },
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_2561;method_43470(Ljava/lang/String;)Lnet/minecraft/class_5250;",
                    remap = false
            ),
            index = 0,
            remap = false,
            require = 0
    )
    private String ralvelia$reavaritiaLiteral(String original) {
        // The handler is an instance method, so it serves only non-static target methods;
        // FabricStaticLiteralMixin covers the static ones.
        return ReAvaritiaTranslations.translate(original);
    }
}
