/*
 * Runs before the terminal panel's buildLines and, when XenotechDisplay.terminalLines yields a
 * list, returns it so the panel's own wrapping is skipped.
 */
package com.ralvelia.control.mixin;

import com.ralvelia.control.XenotechDisplay;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Replaces the terminal panel's line wrapping when translated lines are available. */
@Pseudo
@Mixin(targets = "com.dairymoose.xenotech.client.gui.screens.TerminalScrollPanel", remap = false)
public abstract class XenotechTerminalMixin {
	@Inject(method = "buildLines(Ljava/lang/String;)Ljava/util/List;", at = @At("HEAD"),
			cancellable = true, require = 0, remap = false)
	private void ralvelia$xenoLines(String raw, CallbackInfoReturnable<List<String>> callback) {
		var lines = XenotechDisplay.terminalLines(this, raw);
		// Null means translation is inactive or a lookup failed, and the original method then runs
		// unchanged.
		if (lines != null) {
			callback.setReturnValue(lines);
		}
	}
}
