/*
 * Replaces the "Create" and "All" literals in the targeted workbench screen's m_7856_ with the
 * results of PopularDisplayTranslations.translate, passing the target's class name. Because of
 * require = 0, a missing method or constant is skipped.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.popular1201.PopularDisplayTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = "mcjty.rftoolsdim.modules.workbench.client.GuiWorkbench", remap = false)
public abstract class FixedDisplay11Mixin {
    @ModifyConstant(method = "m_7856_()V", constant = {@Constant(stringValue = "Create"), @Constant(stringValue = "All")}, require = 0, remap = false)
    private static String ralvelia$display0(String value) {
        return PopularDisplayTranslations.translate("mcjty.rftoolsdim.modules.workbench.client.GuiWorkbench", value);
    }
}
