/*
 * Hooks the return of an item stack's hover name and swaps in the result of
 * XenotechDisplay.itemName, passing the stack itself so its item can be identified.
 */
package com.ralvelia.control.mixin;

import com.ralvelia.control.XenotechDisplay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Passes item hover names through XenoTech's display translation. */
@Pseudo
@Mixin(targets = "net.minecraft.world.item.ItemStack", remap = false)
public abstract class XenotechItemNameMixin {
	@Inject(method = {"getHoverName()Lnet/minecraft/network/chat/Component;",
			"m_41786_()Lnet/minecraft/network/chat/Component;"}, at = @At("RETURN"),
			cancellable = true, require = 0, remap = false)
	private void ralvelia$xenoName(CallbackInfoReturnable<Object> callback) {
		// itemName returns the same object when it leaves the name alone, so an identity check
		// decides whether to replace.
		var original = callback.getReturnValue();
		var translated = XenotechDisplay.itemName(this, original);
		if (translated != original) {
			callback.setReturnValue(translated);
		}
	}
}
