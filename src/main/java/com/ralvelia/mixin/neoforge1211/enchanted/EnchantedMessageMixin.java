/*
 * Replaces each system chat packet the client receives, before it is handled, with the packet
 * returned by EnchantedTranslations.packet.
 */
package com.ralvelia.mixin.neoforge1211.enchanted;

import com.ralvelia.enchanted.EnchantedTranslations;

import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(targets = "net.minecraft.client.multiplayer.ClientPacketListener", remap = false)
public abstract class EnchantedMessageMixin {
    /**
     * Either listed descriptor may match, and require = 0 skips the hook instead of failing. The
     * result is cast back, so packet must return a ClientboundSystemChatPacket.
     */
    @ModifyVariable(method = { "handleSystemChat(Lnet/minecraft/network/protocol/game/ClientboundSystemChatPacket;)V", "m_213990_(Lnet/minecraft/network/protocol/game/ClientboundSystemChatPacket;)V" }, at = @At("HEAD"), argsOnly = true, ordinal = 0, require = 0, remap = false)
    private ClientboundSystemChatPacket ralvelia$enchantedMessage(ClientboundSystemChatPacket packet) {
        return (ClientboundSystemChatPacket) EnchantedTranslations.packet(packet);
    }
}
