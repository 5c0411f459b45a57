/*
 * Rewrites the title literal in getTitle and the two list-marker literals in getTooltipStrings of
 * the targeted category. Each value is passed with the target's class name to
 * PopularDisplayTranslations.translate. @Pseudo plus require = 0 let the whole mixin go unused
 * without error when the target is absent.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.popular1201.PopularDisplayTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = "com.buuz135.industrial.plugin.jei.category.LaserDrillOreCategory", remap = false)
public abstract class FixedDisplay04Mixin {
    @ModifyConstant(method = "getTitle()Lnet/minecraft/network/chat/Component;", constant = @Constant(stringValue = "Laser Drill Items"), require = 0, remap = false)
    private static String ralvelia$display0(String value) {
        return PopularDisplayTranslations.translate("com.buuz135.industrial.plugin.jei.category.LaserDrillOreCategory", value);
    }

    /**
     * Each occurrence of either constant calls this handler separately. For example, "- None"
     * arrives as the value and is looked up on its own.
     */
    @ModifyConstant(method = "getTooltipStrings(Lcom/buuz135/industrial/recipe/LaserDrillOreRecipe;Lmezz/jei/api/gui/ingredient/IRecipeSlotsView;DD)Ljava/util/List;", constant = {@Constant(stringValue = "- Any"), @Constant(stringValue = "- None")}, require = 0, remap = false)
    private static String ralvelia$display1(String value) {
        return PopularDisplayTranslations.translate("com.buuz135.industrial.plugin.jei.category.LaserDrillOreCategory", value);
    }
}
