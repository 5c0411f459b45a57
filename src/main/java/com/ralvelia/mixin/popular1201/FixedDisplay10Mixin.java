/*
 * Translates fixed UI strings across five methods of the targeted screen, and each handler passes
 * the literal with the target's class name to PopularDisplayTranslations.translate. The methods
 * are m_7856_ for the buttons and hints, extractDimlets, storeDimlets and validateDimlets for
 * status messages, and m_7286_ for the messages it draws. Each handler has require = 0, so a
 * missing method or constant in one does not affect the others.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.popular1201.PopularDisplayTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = "mcjty.rftoolsdim.modules.enscriber.client.GuiEnscriber", remap = false)
public abstract class FixedDisplay10Mixin {
    /**
     * One handler covers eight literals, and the short ones ("Val", "Store") are replaced wherever
     * that exact literal appears in m_7856_. Two of the hint fragments are listed again for
     * m_7286_, so they are replaced in both methods.
     */
    @ModifyConstant(method = "m_7856_()V", constant = {@Constant(stringValue = "Extract"), @Constant(stringValue = "Store"), @Constant(stringValue = "Val"), @Constant(stringValue = "Extract the dimlets out of"), @Constant(stringValue = "a realized dimension tab"), @Constant(stringValue = "Store dimlets in a"), @Constant(stringValue = "empty dimension tab"), @Constant(stringValue = "Hover here for errors...")}, require = 0, remap = false)
    private static String ralvelia$display0(String value) {
        return PopularDisplayTranslations.translate("mcjty.rftoolsdim.modules.enscriber.client.GuiEnscriber", value);
    }

    /**
     * This is the only literal replaced in extractDimlets.
     */
    @ModifyConstant(method = "extractDimlets()V", constant = @Constant(stringValue = "You cannot extract. Remove all dimlets first!"), require = 0, remap = false)
    private static String ralvelia$display1(String value) {
        return PopularDisplayTranslations.translate("mcjty.rftoolsdim.modules.enscriber.client.GuiEnscriber", value);
    }

    /**
     * This is the only literal replaced in storeDimlets.
     */
    @ModifyConstant(method = "storeDimlets()V", constant = @Constant(stringValue = "Name is required!"), require = 0, remap = false)
    private static String ralvelia$display2(String value) {
        return PopularDisplayTranslations.translate("mcjty.rftoolsdim.modules.enscriber.client.GuiEnscriber", value);
    }

    /**
     * Each exact occurrence of "Ok" or "Error" in validateDimlets is replaced, along with the
     * longer status sentence.
     */
    @ModifyConstant(method = "validateDimlets()V", constant = {@Constant(stringValue = "Everything appears to be alright"), @Constant(stringValue = "Ok"), @Constant(stringValue = "Error")}, require = 0, remap = false)
    private static String ralvelia$display3(String value) {
        return PopularDisplayTranslations.translate("mcjty.rftoolsdim.modules.enscriber.client.GuiEnscriber", value);
    }

    /**
     * "Store dimlets in a" and "empty dimension tab" also appear in display0's list, and listing
     * them here covers their use in m_7286_.
     */
    @ModifyConstant(method = "m_7286_(Lnet/minecraft/client/gui/GuiGraphics;FII)V", constant = {@Constant(stringValue = "A dimension name is needed!"), @Constant(stringValue = "The dimension name is invalid (only lowercase, no special characters)!"), @Constant(stringValue = "Store dimlets in a"), @Constant(stringValue = "empty dimension tab")}, require = 0, remap = false)
    private static String ralvelia$display4(String value) {
        return PopularDisplayTranslations.translate("mcjty.rftoolsdim.modules.enscriber.client.GuiEnscriber", value);
    }
}
