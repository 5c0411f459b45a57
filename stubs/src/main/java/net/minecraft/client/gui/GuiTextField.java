// Stand-in for the host: Minecraft 1.12.2's text field (MCP names): built with the screen's font, holding its text.
package net.minecraft.client.gui;

public class GuiTextField {
    private String text = "";

    /**
     * Font and bounds are ignored here, unlike Minecraft's field.
     */
    public GuiTextField(int componentId, FontRenderer fontRenderer, int x, int y, int width, int height) {
    }

    public void setText(String textIn) {
        this.text = textIn;
    }
}
