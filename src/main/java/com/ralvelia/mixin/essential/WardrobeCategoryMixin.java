/*
 * Translates the name returned by getName on WardrobeCategory and its ParentCategory and
 * SubCategory nested classes, using ElementaTextTranslations.translate. All three targets are
 * listed so that getName is covered wherever one of those classes declares its own, and require =
 * 0 tolerates classes that do not declare it.
 */
package com.ralvelia.mixin.essential;

import com.ralvelia.ElementaTextTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = {
	"gg.essential.gui.wardrobe.WardrobeCategory",
	"gg.essential.gui.wardrobe.WardrobeCategory$ParentCategory",
	"gg.essential.gui.wardrobe.WardrobeCategory$SubCategory"
}, remap = false)
public abstract class WardrobeCategoryMixin {
	@Inject(method = "getName()Ljava/lang/String;", at = @At("RETURN"), cancellable = true, remap = false, require = 0)
	private void ralvelia$category(CallbackInfoReturnable<String> cir) {
		cir.setReturnValue(ElementaTextTranslations.translate(cir.getReturnValue()));
	}
}
