/*
 * Routes the "StoneWork Generation" literal in the targeted getTitle through
 * PopularDisplayTranslations.translate, passing the target's class name first. When the class,
 * method or constant is missing, @Pseudo and require = 0 make the mixin a silent no-op.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.popular1201.PopularDisplayTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = "com.buuz135.industrial.plugin.jei.category.StoneWorkGeneratorCategory", remap = false)
public abstract class FixedDisplay05Mixin {
    @ModifyConstant(method = "getTitle()Lnet/minecraft/network/chat/Component;", constant = @Constant(stringValue = "StoneWork Generation"), require = 0, remap = false)
    private static String ralvelia$display0(String value) {
        return PopularDisplayTranslations.translate("com.buuz135.industrial.plugin.jei.category.StoneWorkGeneratorCategory", value);
    }
}
