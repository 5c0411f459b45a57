/*
 * Translates the template String passed to wrappedText at the head of the method, before the
 * layout uses it. With argsOnly, ordinal = 0 picks the first String parameter, which is the only
 * String in the descriptor.
 */
package com.ralvelia.mixin.essential;

import com.ralvelia.ElementaTextTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Pseudo
@Mixin(targets = "gg.essential.gui.layoutdsl.WrappedTextKt", remap = false)
public abstract class InlineTextMixin {
	@ModifyVariable(
		method = "wrappedText(Lgg/essential/gui/layoutdsl/LayoutScope;Ljava/lang/String;Lgg/essential/gui/layoutdsl/Modifier;Lgg/essential/gui/layoutdsl/Modifier;Lgg/essential/gui/layoutdsl/Arrangement;Lkotlin/jvm/functions/Function1;)Lgg/essential/elementa/UIComponent;",
		at = @At("HEAD"),
		argsOnly = true,
		ordinal = 0,
		remap = false,
		require = 0
	)
	private static String ralvelia$template(String template) {
		return ElementaTextTranslations.translate(template);
	}
}
