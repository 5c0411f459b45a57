/*
 * Runs after the options screen's init has returned and hands the screen instance to
 * NativeGui.attachOptions, so the screen's own setup is already done.
 */
package com.ralvelia.control.mixin;

import com.ralvelia.control.NativeGui;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Lets RalveLia attach its entry to the options screen once the screen has initialized. */
@Pseudo
@Mixin(targets = {
	"net.minecraft.client.gui.screens.OptionsScreen",
	"net.minecraft.client.gui.screens.options.OptionsScreen",
	"net.minecraft.client.gui.screen.OptionsScreen",
	"net.minecraft.client.gui.screen.option.OptionsScreen",
	"net.minecraft.class_429"
}, remap = false)
public abstract class OptionsEntryMixin {
	// Any of the listed names can match, and require = 0 keeps a missing method from failing the
	// load.
	@Inject(method = {"init()V", "m_7856_()V", "method_25426()V",
			"func_231160_c_()V"}, at = @At("RETURN"), require = 0, remap = false)
	private void ralvelia$optionsEntry(CallbackInfo callback) {
		NativeGui.attachOptions(this);
	}
}
