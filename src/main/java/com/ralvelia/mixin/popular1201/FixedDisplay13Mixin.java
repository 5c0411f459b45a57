/*
 * Replaces one string literal in each of two methods of the targeted panel, named lambda$init$2
 * and lambda$init$5. Each literal goes through PopularDisplayTranslations.translate with the
 * target's class name. Under @Pseudo and require = 0, a method that cannot be found under that
 * exact name and descriptor leaves its literal unchanged, and no error is raised.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.popular1201.PopularDisplayTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = "owmii.powah.lib.client.wiki.page.panel.WelcomePanel", remap = false)
public abstract class FixedDisplay13Mixin {
    @ModifyConstant(method = "lambda$init$2()Ljava/util/List;", constant = @Constant(stringValue = "Follow me on Twitter!"), require = 0, remap = false)
    private static String ralvelia$display0(String value) {
        return PopularDisplayTranslations.translate("owmii.powah.lib.client.wiki.page.panel.WelcomePanel", value);
    }

    @ModifyConstant(method = "lambda$init$5()Ljava/util/List;", constant = @Constant(stringValue = "Support me on Patreon! <3"), require = 0, remap = false)
    private static String ralvelia$display1(String value) {
        return PopularDisplayTranslations.translate("owmii.powah.lib.client.wiki.page.panel.WelcomePanel", value);
    }
}
