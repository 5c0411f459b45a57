/*
 * Replaces one string that renderArtifact passes to ScreenText.fit with the result of
 * AvaritiaHardcodedTranslations.translatePreviewMetadata, so fit receives the translated text.
 */
package com.ralvelia.mixin;

import com.ralvelia.AvaritiaHardcodedTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Pseudo
@Mixin(targets = "committee.nova.mods.avaritia_tweak.client.customization.screen.PreviewScreen", remap = false)
public abstract class PreviewScreenMixin {
	/**
	 * ordinal = 3 selects the fourth fit call in renderArtifact, counting from zero. The other fit
	 * calls pass through unchanged.
	 */
	@ModifyArg(
		method = "renderArtifact",
		at = @At(
			value = "INVOKE",
			target = "Lcommittee/nova/mods/avaritia_tweak/client/customization/screen/ScreenText;fit(Lnet/minecraft/client/gui/Font;Ljava/lang/String;I)Ljava/lang/String;",
			ordinal = 3,
			remap = false
		),
		index = 1,
		remap = false,
		require = 0
	)
	private String ralvelia$translateMetadata(String text) {
		return AvaritiaHardcodedTranslations.translatePreviewMetadata(text);
	}
}
