/*
 * Replaces the literal Announcements used in MessengerStateManagerImpl.updateChannelStates with
 * the result of ElementaTextTranslations.translate, so the constant is translated where it is
 * loaded.
 */
package com.ralvelia.mixin.essential;

import com.ralvelia.ElementaTextTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = "gg.essential.gui.friends.state.MessengerStateManagerImpl", remap = false)
public abstract class AnnouncementTitleMixin {
	@ModifyConstant(
		method = "updateChannelStates",
		constant = @Constant(stringValue = "Announcements"),
		remap = false,
		require = 0
	)
	private String ralvelia$announcements(String text) {
		return ElementaTextTranslations.translate(text);
	}
}
