/*
 * Replaces the two suffix literals in the targeted tooltip method m_7373_ with the results of
 * PopularDisplayTranslations.translate for the target's class name. A missing method or constant
 * is skipped because of require = 0.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.popular1201.PopularDisplayTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = "com.lothrazar.cyclic.item.datacard.BlockstateCard", remap = false)
public abstract class FixedDisplay07Mixin {
    /**
     * The leading space belongs to each constant and reaches translate as it is, together with the
     * bracketed word.
     */
    @ModifyConstant(method = "m_7373_(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/level/Level;Ljava/util/List;Lnet/minecraft/world/item/TooltipFlag;)V", constant = {@Constant(stringValue = " [state]"), @Constant(stringValue = " [block]")}, require = 0, remap = false)
    private static String ralvelia$display0(String value) {
        return PopularDisplayTranslations.translate("com.lothrazar.cyclic.item.datacard.BlockstateCard", value);
    }
}
