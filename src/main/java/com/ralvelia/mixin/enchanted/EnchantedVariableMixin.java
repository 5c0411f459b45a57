/*
 * Translates the String that the process methods of the cauldron and kettle recipe processors wrap
 * into a Patchouli IVariable, using EnchantedTranslations.variable. One handler serves both target
 * classes, and @Pseudo lets loading continue when they are absent.
 */
package com.ralvelia.mixin.enchanted;

import com.ralvelia.enchanted.EnchantedTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Pseudo
@Mixin(targets = {
	"net.favouriteless.enchanted.patchouli.processors.CauldronRecipeProcessor",
	"net.favouriteless.enchanted.patchouli.processors.KettleRecipeProcessor"
}, remap = false)
public abstract class EnchantedVariableMixin {
	// With no ordinal set, every IVariable.wrap call in process is changed, and index 0 is its
	// only argument.
	@ModifyArg(
		method = "process",
		at = @At(
			value = "INVOKE",
			target = "Lvazkii/patchouli/api/IVariable;wrap(Ljava/lang/String;)Lvazkii/patchouli/api/IVariable;",
			remap = false
		),
		index = 0,
		remap = false,
		require = 0
	)
	private String ralvelia$enchantedVariable(String text) {
		return EnchantedTranslations.variable(text);
	}
}
