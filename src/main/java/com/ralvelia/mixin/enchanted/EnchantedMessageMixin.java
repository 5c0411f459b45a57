/*
 * Hands each incoming system chat packet to EnchantedTranslations.packet at the start of
 * handleSystemChat, and the handler continues with whatever packet comes back. Both the readable
 * and the SRG method names are listed so that either naming matches at runtime.
 */
package com.ralvelia.mixin.enchanted;

import com.ralvelia.enchanted.EnchantedTranslations;

import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(targets = "net.minecraft.client.multiplayer.ClientPacketListener", remap = false)
public abstract class EnchantedMessageMixin {
	@ModifyVariable(
		method = {
			"handleSystemChat(Lnet/minecraft/network/protocol/game/ClientboundSystemChatPacket;)V",
			"m_213990_(Lnet/minecraft/network/protocol/game/ClientboundSystemChatPacket;)V"
		},
		at = @At("HEAD"),
		argsOnly = true,
		ordinal = 0,
		remap = false,
		require = 0
	)
	private ClientboundSystemChatPacket ralvelia$enchantedMessage(ClientboundSystemChatPacket packet) {
		// The cast requires packet to return a ClientboundSystemChatPacket; any other object would
		// make it throw ClassCastException.
		return (ClientboundSystemChatPacket) EnchantedTranslations.packet(packet);
	}
}
