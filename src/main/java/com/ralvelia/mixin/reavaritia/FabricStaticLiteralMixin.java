/*
 * Translates literal strings passed to class_2561.method_43470 in constructors, notifyUser, addTag
 * and one tooltip lambda across four classes, using ReAvaritiaTranslations.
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
        "committee.nova.mods.avaritia.api.client.screen.StringInputScreen",
        "committee.nova.mods.avaritia.api.client.screen.component.UiInspector",
        "committee.nova.mods.avaritia.client.AvaritiaForgeClient"
}, remap = false)
public abstract class FabricStaticLiteralMixin {
    // "<init>" selects constructors, which takes in strings built both in field initializers and
    // in constructor bodies.
    @ModifyArg(
            method = {
                    "<init>",
                    "notifyUser",
                    "addTag",
                    "lambda$tooltipFor$12"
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
    private static String ralvelia$reavaritiaStaticLiteral(String original) {
        // The handler is static, as Mixin requires when the target method is static.
        return ReAvaritiaTranslations.translate(original);
    }
}
