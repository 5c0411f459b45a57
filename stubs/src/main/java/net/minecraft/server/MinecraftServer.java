// Stand-in for the host: the Minecraft server.
package net.minecraft.server;

public class MinecraftServer {
}
