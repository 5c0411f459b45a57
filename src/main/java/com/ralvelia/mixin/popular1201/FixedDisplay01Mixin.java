/*
 * Swaps the "No Addons" literal inside the targeted getTooltip(IIDD) for whatever
 * PopularDisplayTranslations.translate returns for the target's class name and that literal.
 * Because of require = 0, a missing method or constant is skipped rather than failing the load.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.popular1201.PopularDisplayTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = "com.buuz135.industrial.api.transporter.TransporterType$1", remap = false)
public abstract class FixedDisplay01Mixin {
    @ModifyConstant(method = "getTooltip(IIDD)Ljava/util/List;", constant = @Constant(stringValue = "No Addons"), require = 0, remap = false)
    private static String ralvelia$display0(String value) {
        return PopularDisplayTranslations.translate("com.buuz135.industrial.api.transporter.TransporterType$1", value);
    }
}
