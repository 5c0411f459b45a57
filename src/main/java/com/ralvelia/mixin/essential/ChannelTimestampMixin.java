/*
 * Passes the String returned by the static getTimestamp of ChannelPreview through
 * ElementaTextTranslations.translate at each return, so callers only see the translated timestamp.
 */
package com.ralvelia.mixin.essential;

import com.ralvelia.ElementaTextTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "gg.essential.gui.friends.previews.ChannelPreview", remap = false)
public abstract class ChannelTimestampMixin {
	/**
	 * The handler is static to match getTimestamp, because Mixin requires an injector to match
	 * whether its target is static.
	 */
	@Inject(method = "getTimestamp", at = @At("RETURN"), cancellable = true, remap = false, require = 0)
	private static void ralvelia$timestamp(CallbackInfoReturnable<String> cir) {
		cir.setReturnValue(ElementaTextTranslations.translate(cir.getReturnValue()));
	}
}
