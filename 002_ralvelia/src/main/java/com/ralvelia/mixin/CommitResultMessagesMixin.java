package com.ralvelia.mixin;

import com.ralvelia.AvaritiaHardcodedTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "committee.nova.mods.avaritia_tweak.client.customization.screen.CommitResultMessages", remap = false)
public abstract class CommitResultMessagesMixin {
	/**
	 * Swaps the returned status text for its translation, keeping the call site unchanged.
	 */
	private static void ralvelia$translateDescribe(CallbackInfoReturnable<String> cir) {
		cir.setReturnValue(AvaritiaHardcodedTranslations.translateStatus(cir.getReturnValue()));
	}
}
