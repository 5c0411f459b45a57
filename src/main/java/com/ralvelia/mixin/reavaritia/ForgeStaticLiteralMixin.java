/*
 * Translates literal strings passed to Component's String-to-MutableComponent factory in
 * constructors, notifyUser, addTag and one tooltip lambda across four classes, through
 * ReAvaritiaTranslations.translate.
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
public abstract class ForgeStaticLiteralMixin {
    // The method list and targets are the same as in FabricStaticLiteralMixin; only the factory's
    // owner and name differ, and a class lacking a listed method simply gives no match.
    @ModifyArg(
            method = {
                    "<init>",
                    "notifyUser",
                    "addTag",
                    "lambda$tooltipFor$12"
            },
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/network/chat/Component;m_237113_(Ljava/lang/String;)Lnet/minecraft/network/chat/MutableComponent;",
                    remap = false
            ),
            index = 0,
            remap = false,
            require = 0
    )
    private static String ralvelia$reavaritiaStaticLiteral(String original) {
        // The handler is static so it can be injected into static target methods, which Mixin
        // requires.
        return ReAvaritiaTranslations.translate(original);
    }
}
