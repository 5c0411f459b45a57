// Stand-in for the host: Minecraft 1.12.2's button (MCP names): id, bounds, caption, enabled and visible.
package net.minecraft.client.gui;

public class GuiButton {
    public int id;
    public int x;
    public int y;
    protected int width;
    protected int height;
    public String displayString;
    public boolean enabled = true;
    public boolean visible = true;

    public GuiButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText) {
        this.id = buttonId;
        this.x = x;
        this.y = y;
        this.width = widthIn;
        this.height = heightIn;
        this.displayString = buttonText;
    }
}
