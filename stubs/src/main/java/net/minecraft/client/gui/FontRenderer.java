// Stand-in for the host: Minecraft 1.12.2's font (MCP names), which the client hands its screens.
package net.minecraft.client.gui;

public class FontRenderer {
}
