/*
 * Passes the default channel name constant used in the tesseract channel screen's openAddDialog
 * through ReAvaritiaTranslations.translate.
 */
package com.ralvelia.mixin.reavaritia;

import com.ralvelia.reavaritia.ReAvaritiaTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = "committee.nova.mods.avaritia.client.screen.TesseractChannelScreen", remap = false)
public abstract class ChannelDefaultMixin {
    /**
     * The constant is matched on its exact text, so this literal must equal the target's string
     * character for character.
     */
    @ModifyConstant(
            method = "openAddDialog",
            constant = @Constant(stringValue = "默认的频道"),
            remap = false,
            require = 0
    )
    private static String ralvelia$reavaritiaDefaultName(String original) {
        return ReAvaritiaTranslations.translate(original);
    }
}
