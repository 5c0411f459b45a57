/*
 * Hooks the client packet listener twice. At the head of sendCommand it passes each outgoing
 * command string to McaQuestsHardcodedTranslations. At the head of handleSystemChat it swaps the
 * incoming system chat packet for the one translateSystemPacket returns. The two hooks share no
 * state here; any link between a command and a later reply lives in that helper class.
 */
package com.ralvelia.mixin.neoforge1211.mcaquests;

import com.ralvelia.mcaquests.McaQuestsHardcodedTranslations;

import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.client.multiplayer.ClientPacketListener", remap = false)
public abstract class McaQuestsCommandReplyMixin {
    /**
     * Forwards each command the client sends, so replies can later be matched to it.
     */
    @Inject(method = { "sendCommand(Ljava/lang/String;)V", "m_246623_(Ljava/lang/String;)V" }, at = @At("HEAD"), require = 0, remap = false)
    private void ralvelia$mcaquestsCommand(String command, CallbackInfo ci) {
        McaQuestsHardcodedTranslations.sentCommand(command);
    }

    /**
     * The returned object replaces the packet argument, so translateSystemPacket must return a
     * ClientboundSystemChatPacket or the cast fails.
     */
    @ModifyVariable(method = { "handleSystemChat(Lnet/minecraft/network/protocol/game/ClientboundSystemChatPacket;)V", "m_213990_(Lnet/minecraft/network/protocol/game/ClientboundSystemChatPacket;)V" }, at = @At("HEAD"), argsOnly = true, ordinal = 0, require = 0, remap = false)
    private ClientboundSystemChatPacket ralvelia$mcaquestsReply(ClientboundSystemChatPacket packet) {
        return (ClientboundSystemChatPacket) McaQuestsHardcodedTranslations.translateSystemPacket(packet);
    }
}
