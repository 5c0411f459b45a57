/*
 * Replaces the "Presets" literal in the targeted nested screen's m_88315_ with the result of
 * PopularDisplayTranslations.translate. The full target name, including its $ separator, is passed
 * as the first argument, and @Pseudo with require = 0 tolerate its absence.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.popular1201.PopularDisplayTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = "org.violetmoon.quark.base.config.definition.ConvulsionMatrixClientDefinition$ConvulsionMatrixInputScreen", remap = false)
public abstract class FixedDisplay12Mixin {
    @ModifyConstant(method = "m_88315_(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", constant = @Constant(stringValue = "Presets"), require = 0, remap = false)
    private static String ralvelia$display0(String value) {
        return PopularDisplayTranslations.translate("org.violetmoon.quark.base.config.definition.ConvulsionMatrixClientDefinition$ConvulsionMatrixInputScreen", value);
    }
}
