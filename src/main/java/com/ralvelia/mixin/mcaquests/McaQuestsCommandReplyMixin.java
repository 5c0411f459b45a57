/*
 * Hooks the client packet listener so McaQuestsHardcodedTranslations first sees each outgoing
 * command and can then replace each incoming system chat packet. Both hooks use require = 0, so if
 * neither listed method name matches, Mixin skips the hook instead of failing.
 */
package com.ralvelia.mixin.mcaquests;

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
     * Runs at the start of sendCommand, before the command leaves the client, so the recorded
     * command is already in place when any later system chat packet arrives.
     */
    @Inject(
            method = {"sendCommand(Ljava/lang/String;)V", "m_246623_(Ljava/lang/String;)V"},
            at = @At("HEAD"),
            require = 0,
            remap = false
    )
    private void ralvelia$mcaquestsCommand(String command, CallbackInfo ci) {
        McaQuestsHardcodedTranslations.sentCommand(command);
    }

    /**
     * Swaps the packet argument at the start of handleSystemChat, so the rest of the handler works
     * only on the packet returned here.
     */
    @ModifyVariable(
            method = {
                    "handleSystemChat(Lnet/minecraft/network/protocol/game/ClientboundSystemChatPacket;)V",
                    "m_213990_(Lnet/minecraft/network/protocol/game/ClientboundSystemChatPacket;)V"
            },
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0,
            require = 0,
            remap = false
    )
    private ClientboundSystemChatPacket ralvelia$mcaquestsReply(ClientboundSystemChatPacket packet) {
        // The cast assumes translateSystemPacket returns a ClientboundSystemChatPacket; if it
        // returns some other type, the cast throws ClassCastException.
        return (ClientboundSystemChatPacket) McaQuestsHardcodedTranslations.translateSystemPacket(packet);
    }
}
