/*
 * Translates the string that UiInspector.annotate passes as the first argument to Font.m_92834_,
 * the Font call taking a String and an int and returning a String.
 */
package com.ralvelia.mixin.reavaritia;

import com.ralvelia.reavaritia.ReAvaritiaTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Pseudo
@Mixin(targets = "committee.nova.mods.avaritia.api.client.screen.component.UiInspector", remap = false)
public abstract class ForgeInspectorMixin {
    /**
     * With remap = false, the Font method name is used as written and must match the one in the
     * loaded game classes.
     */
    @ModifyArg(
            method = "annotate",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/Font;m_92834_(Ljava/lang/String;I)Ljava/lang/String;",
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
