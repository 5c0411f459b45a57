/*
 * Swaps the stream argument of the targeted static loader for LanguageDatabase.expand's result at
 * method head, so a reference is expanded before parsing.
 */
package com.velvario.mixin;

import com.velvario.LanguageDatabase;

import java.io.IOException;
import java.io.InputStream;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Pseudo
@Mixin(targets = "net.minecraft.class_2477", remap = false)
public abstract class IntermediaryLanguageMixin {
	/**
	 * require = 0 lets loading continue if the method is absent.
	 */
	@ModifyVariable(method = "method_29425(Ljava/io/InputStream;Ljava/util/function/BiConsumer;)V", at = @At("HEAD"), argsOnly = true, ordinal = 0, require = 0, remap = false)
	private static InputStream velvaRioExpand(InputStream input) throws IOException { return LanguageDatabase.expand(input); }
}
