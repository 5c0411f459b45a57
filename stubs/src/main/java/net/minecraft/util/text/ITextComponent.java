// Stand-in for the host: Minecraft 1.12.2's text component type (MCP names).
package net.minecraft.util.text;

public interface ITextComponent {
}
