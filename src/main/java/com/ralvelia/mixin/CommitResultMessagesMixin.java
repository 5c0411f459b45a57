/*
 * Rewrites the String returned by the static describe method of CommitResultMessages with
 * AvaritiaHardcodedTranslations.translateStatus; @Pseudo and require = 0 let loading go on without
 * error when that class or method is absent.
 */
package com.ralvelia.mixin;

import com.ralvelia.AvaritiaHardcodedTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "committee.nova.mods.avaritia_tweak.client.customization.screen.CommitResultMessages", remap = false)
public abstract class CommitResultMessagesMixin {
	@Inject(method = "describe", at = @At("RETURN"), cancellable = true, remap = false, require = 0)
	private static void ralvelia$translateDescribe(CallbackInfoReturnable<String> cir) {
		// The injection runs before each return in describe, so translateStatus receives whatever
		// value that path produced.
		cir.setReturnValue(AvaritiaHardcodedTranslations.translateStatus(cir.getReturnValue()));
	}
}
