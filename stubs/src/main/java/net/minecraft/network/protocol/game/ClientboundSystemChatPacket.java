// Stand-in for the host: the packet that carries a system chat message to the client.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;

public record ClientboundSystemChatPacket(Component content, boolean overlay) {
}
