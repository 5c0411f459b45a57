/*
 * Replaces the "Production rate" literal in the targeted getTooltipStrings with the result of
 * PopularDisplayTranslations.translate, called with the target's class name and the literal.
 * @Pseudo lets the mixin load without the target class, and require = 0 turns a missing method or
 * constant into a silent no-op.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.popular1201.PopularDisplayTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = "com.buuz135.industrial.plugin.jei.category.FluidExtractorCategory", remap = false)
public abstract class FixedDisplay02Mixin {
    @ModifyConstant(method = "getTooltipStrings(Lcom/buuz135/industrial/recipe/FluidExtractorRecipe;Lmezz/jei/api/gui/ingredient/IRecipeSlotsView;DD)Ljava/util/List;", constant = @Constant(stringValue = "Production rate"), require = 0, remap = false)
    private static String ralvelia$display0(String value) {
        return PopularDisplayTranslations.translate("com.buuz135.industrial.plugin.jei.category.FluidExtractorCategory", value);
    }
}
