/*
 * Replaces string literals in two methods of the targeted category: the title literal in getTitle
 * and two tooltip literals in getTooltipStrings. Each literal goes through
 * PopularDisplayTranslations.translate together with the target's class name. With require = 0,
 * any handler whose method or constant is missing does nothing.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.popular1201.PopularDisplayTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = "com.buuz135.industrial.plugin.jei.category.LaserDrillFluidCategory", remap = false)
public abstract class FixedDisplay03Mixin {
    @ModifyConstant(method = "getTitle()Lnet/minecraft/network/chat/Component;", constant = @Constant(stringValue = "Laser Drill Fluids"), require = 0, remap = false)
    private static String ralvelia$display0(String value) {
        return PopularDisplayTranslations.translate("com.buuz135.industrial.plugin.jei.category.LaserDrillFluidCategory", value);
    }

    /**
     * Both listed constants are routed to this one handler, which receives whichever literal it is
     * replacing. One translate call therefore serves both the "- Any" and the "- None" line.
     */
    @ModifyConstant(method = "getTooltipStrings(Lcom/buuz135/industrial/recipe/LaserDrillFluidRecipe;Lmezz/jei/api/gui/ingredient/IRecipeSlotsView;DD)Ljava/util/List;", constant = {@Constant(stringValue = "- Any"), @Constant(stringValue = "- None")}, require = 0, remap = false)
    private static String ralvelia$display1(String value) {
        return PopularDisplayTranslations.translate("com.buuz135.industrial.plugin.jei.category.LaserDrillFluidCategory", value);
    }
}
