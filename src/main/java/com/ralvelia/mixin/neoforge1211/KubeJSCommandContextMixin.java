/*
 * Hooks the client packet listener in two places. Each sent command goes to
 * KubeJSReceiveContext.noteCommand, which returns a family that is logged when it is not NONE.
 * Each incoming system chat packet's content goes through KubeJSReceiveTranslator. This hooks the
 * same two methods as McaQuestsCommandReplyMixin, but names only one of them.
 */
package com.ralvelia.mixin.neoforge1211;

import com.ralvelia.neoforge1211.receive.KubeJSReceiveTranslator;
import com.ralvelia.neoforge1211.receive.KubeJSReceiveContext;
import com.mojang.logging.LogUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Records sent commands in {@link KubeJSReceiveContext} and logs the detected family when it is
 * not {@code NONE}; received system messages go through {@link KubeJSReceiveTranslator}.
 */
@Mixin(targets = "net.minecraft.client.multiplayer.ClientPacketListener", remap = false)
public abstract class KubeJSCommandContextMixin {
    @Unique
    private static final Logger LOGGER = LogUtils.getLogger();

    @Inject(method = "sendCommand(Ljava/lang/String;)V", at = @At("HEAD"), require = 0, remap = false)
    private void ralvelia$captureKubeJSCommand(String command, CallbackInfo ci) {
        // Every command is recorded, whatever family it gets, and only non-NONE families are
        // logged.
        KubeJSReceiveContext.Family fam = KubeJSReceiveContext.noteCommand(command);
        if (fam != KubeJSReceiveContext.Family.NONE) {
            LOGGER.info("[RalveLia h017k ctx] family=" + fam.name());
        }
    }

    /**
     * The packet is rebuilt only when the translator gave back another message.
     */
    @ModifyVariable(method = "handleSystemChat(Lnet/minecraft/network/protocol/game/ClientboundSystemChatPacket;)V", at = @At("HEAD"), argsOnly = true, ordinal = 0, require = 0, remap = false)
    private ClientboundSystemChatPacket ralvelia$translateKubeJSReply(ClientboundSystemChatPacket packet) {
        Component content = KubeJSReceiveTranslator.translate(packet.content());
        // This is a reference check. A new packet keeps the original overlay flag and carries the
        // translated content.
        return content == packet.content() ? packet : new ClientboundSystemChatPacket(content, packet.overlay());
    }
}
