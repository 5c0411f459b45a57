/*
 * Translates the two emote wheel keybind warnings, conflicting and not assigned, that a
 * CategoryComponent init lambda loads as constants, using ElementaTextTranslations.translate. Each
 * literal includes its trailing bracketed link text, so translate receives the whole string, link
 * part included.
 */
package com.ralvelia.mixin.essential;

import com.ralvelia.ElementaTextTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Pseudo
@Mixin(targets = "gg.essential.gui.wardrobe.categories.CategoryComponent", remap = false)
public abstract class EmoteKeybindBannerMixin {
	@ModifyConstant(
		method = "_init_$lambda$4()Lkotlin/Pair;",
		constant = {
			@Constant(stringValue = "Emote wheel keybind is conflicting. [View Keybinds](essential://minecraft/settings/keybinds)"),
			@Constant(stringValue = "Emote wheel keybind is not assigned. [View Keybinds](essential://minecraft/settings/keybinds)")
		},
		remap = false,
		require = 0
	)
	private static String ralvelia$translateKeybindWarning(String text) {
		return ElementaTextTranslations.translate(text);
	}
}
