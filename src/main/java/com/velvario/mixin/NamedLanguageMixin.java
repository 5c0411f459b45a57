/*
 * Applies the same head-of-method stream swap through LanguageDatabase.expand to three loader
 * descriptors, two loadFromJson overloads and one further name, so whichever exists at runtime is
 * covered.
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
@Mixin(targets = "net.minecraft.locale.Language", remap = false)
public abstract class NamedLanguageMixin {
	/**
	 * With require = 0, descriptors matching no method are passed over rather than failing the
	 * mixin.
	 */
	@ModifyVariable(method = {
		"loadFromJson(Ljava/io/InputStream;Ljava/util/function/BiConsumer;)V",
		"loadFromJson(Ljava/io/InputStream;Ljava/util/function/BiConsumer;Ljava/util/function/BiConsumer;)V",
		"m_128108_(Ljava/io/InputStream;Ljava/util/function/BiConsumer;)V"
	}, at = @At("HEAD"), argsOnly = true, ordinal = 0, require = 0, remap = false)
	private static InputStream velvaRioExpand(InputStream input) throws IOException { return LanguageDatabase.expand(input); }
}
