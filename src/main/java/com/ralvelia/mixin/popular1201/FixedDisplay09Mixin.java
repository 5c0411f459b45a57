/*
 * Replaces the "Destroying dimension!" literal in the targeted editor screen's m_7856_ with the
 * result of PopularDisplayTranslations.translate for the target's class name. Under @Pseudo and
 * require = 0, an absent target or constant causes no error.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.popular1201.PopularDisplayTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = "mcjty.rftoolsdim.modules.dimensioneditor.client.GuiDimensionEditor", remap = false)
public abstract class FixedDisplay09Mixin {
    @ModifyConstant(method = "m_7856_()V", constant = @Constant(stringValue = "Destroying dimension!"), require = 0, remap = false)
    private static String ralvelia$display0(String value) {
        return PopularDisplayTranslations.translate("mcjty.rftoolsdim.modules.dimensioneditor.client.GuiDimensionEditor", value);
    }
}
