// Stand-in for the host: Minecraft 1.12.2's literal text component (MCP names).
package net.minecraft.util.text;

public class TextComponentString implements ITextComponent {
    private final String text;

    public TextComponentString(String msg) {
        this.text = msg;
    }
}
