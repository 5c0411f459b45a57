/*
 * Translates one metadata string drawn by PreviewScreen.renderArtifact by rewriting an argument
 * passed to ScreenText.fit.
 */
package com.ralvelia.mixin.v1211;

import com.ralvelia.AvaritiaHardcodedTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(targets = "committee.nova.mods.avaritia_tweak.client.customization.screen.PreviewScreen", remap = false)
@Pseudo
public abstract class PreviewScreenMixin {
    /**
     * ordinal = 3 picks the fourth fit call in renderArtifact and index = 1 its String argument,
     * so the translation happens before fit shortens the text to the given width.
     */
    @ModifyArg(method = "renderArtifact", at = @At(value = "INVOKE", target = "Lcommittee/nova/mods/avaritia_tweak/client/customization/screen/ScreenText;fit(Lnet/minecraft/client/gui/Font;Ljava/lang/String;I)Ljava/lang/String;", ordinal = 3, remap = false), index = 1, require = 0, remap = false)
    private String ralvelia$translateMetadata(String value) {
        return AvaritiaHardcodedTranslations.translatePreviewMetadata(value);
    }
}
