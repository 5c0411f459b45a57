/*
 * Translates text in the community rules modal: the rules list entering one layout lambda is
 * replaced by a translated copy, and the label passed to cancelButton$default in the buttons
 * lambda is translated. Both targets are synthetic lambda names, and require = 0 leaves the modal
 * untranslated, instead of failing, when they do not match.
 */
package com.ralvelia.mixin.essential;

import com.ralvelia.ElementaTextTranslations;

import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Pseudo
@Mixin(targets = "gg.essential.gui.modals.CommunityRulesModal", remap = false)
public abstract class CommunityRulesMixin {
	@ModifyVariable(
		method = "rules$lambda$0$0(Ljava/util/List;Lgg/essential/gui/layoutdsl/LayoutScope;)Lkotlin/Unit;",
		at = @At("HEAD"),
		argsOnly = true,
		ordinal = 0,
		remap = false,
		require = 0
	)
	private static List<String> ralvelia$rules(List<String> rules) {
		// A new list leaves the caller's list unmodified and keeps the rule order; an empty list
		// gives an empty copy.
		List<String> translated = new ArrayList<>(rules.size());
		for (String rule : rules) {
			translated.add(ElementaTextTranslations.translate(rule));
		}
		return translated;
	}

	/**
	 * index 2 is the String that follows the modal and the LayoutScope in this static
	 * default-arguments helper.
	 */
	@ModifyArg(
		method = "layoutButtons$lambda$0",
		at = @At(
			value = "INVOKE",
			target = "Lgg/essential/gui/common/modal/EssentialModal2;cancelButton$default(Lgg/essential/gui/common/modal/EssentialModal2;Lgg/essential/gui/layoutdsl/LayoutScope;Ljava/lang/String;Lgg/essential/gui/layoutdsl/Modifier;Lkotlin/jvm/functions/Function0;ILjava/lang/Object;)V",
			remap = false
		),
		index = 2,
		remap = false,
		require = 0
	)
	private static String ralvelia$back(String back) {
		return ElementaTextTranslations.translate(back);
	}
}
