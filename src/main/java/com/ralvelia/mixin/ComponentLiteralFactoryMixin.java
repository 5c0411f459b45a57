package com.ralvelia.mixin;

import com.ralvelia.HardcodedTextTranslations;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Both the readable name and the SRG name are listed, so one of them matches whichever naming the
 * runtime uses. Component is an interface, so this mixin is one too.
 */
@Mixin(targets = "net.minecraft.network.chat.Component", remap = false)
public interface ComponentLiteralFactoryMixin {
	@ModifyVariable(
		method = {
			"literal(Ljava/lang/String;)Lnet/minecraft/network/chat/MutableComponent;",
			"m_237113_(Ljava/lang/String;)Lnet/minecraft/network/chat/MutableComponent;"
		},
		at = @At("HEAD"),
		argsOnly = true,
		ordinal = 0,
		remap = false,
		require = 0
	)
	private static String ralvelia$translateComponentLiteralFactory(String text) {
		// Rewrites the literal before the component is built, so every literal component carries
		// translated text.
		return HardcodedTextTranslations.translateLiteral(text);
	}
}
