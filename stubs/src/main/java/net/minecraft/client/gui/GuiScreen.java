// Stand-in for the host: Minecraft 1.12.2's screen base (MCP names) with its button list; the client shows it through setWorldAndResolution.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import mc1122.net.minecraft.client.Minecraft;

public class GuiScreen {
    public Minecraft mc;
    public int width;
    public int height;
    protected List<GuiButton> buttonList = new ArrayList<>();
    protected FontRenderer fontRenderer;

    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.mc = mc;
        this.fontRenderer = mc.fontRenderer;
        this.width = width;
        this.height = height;
        this.buttonList.clear();
        this.initGui();
    }

    public void initGui() {
    }

    protected void actionPerformed(GuiButton button) throws IOException {
    }
}
