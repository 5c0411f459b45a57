/*
 * Translates fixed strings in two methods of the targeted builder screen: the redstone-mode labels
 * built in initRedstoneMode and the warning fragments drawn in m_7286_. Every literal is passed
 * with the target's class name to PopularDisplayTranslations.translate. With require = 0, a
 * handler whose method or constants are missing does nothing.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.popular1201.PopularDisplayTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = "mcjty.rftoolsdim.modules.dimensionbuilder.client.GuiDimensionBuilder", remap = false)
public abstract class FixedDisplay08Mixin {
    /**
     * Each constant holds an embedded newline, and translate receives the whole two-line string,
     * including the "\n", as one value.
     */
    @ModifyConstant(method = "initRedstoneMode()Lmcjty/lib/gui/widgets/ImageChoiceLabel;", constant = {@Constant(stringValue = "Redstone mode:\nIgnored"), @Constant(stringValue = "Redstone mode:\nOff to activate"), @Constant(stringValue = "Redstone mode:\nOn to activate")}, require = 0, remap = false)
    private static String ralvelia$display0(String value) {
        return PopularDisplayTranslations.translate("mcjty.rftoolsdim.modules.dimensionbuilder.client.GuiDimensionBuilder", value);
    }

    /**
     * Each warning is split into two separate literals, such as "Builder has" and "no owner!".
     * These are looked up one at a time, and each half is replaced on its own.
     */
    @ModifyConstant(method = "m_7286_(Lnet/minecraft/client/gui/GuiGraphics;FII)V", constant = {@Constant(stringValue = "Builder has"), @Constant(stringValue = "no owner!"), @Constant(stringValue = "Too many"), @Constant(stringValue = "dimensions!"), @Constant(stringValue = "Duplicate"), @Constant(stringValue = "name!")}, require = 0, remap = false)
    private static String ralvelia$display1(String value) {
        return PopularDisplayTranslations.translate("mcjty.rftoolsdim.modules.dimensionbuilder.client.GuiDimensionBuilder", value);
    }
}
