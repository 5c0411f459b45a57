// Stand-in for the host: Minecraft 1.12.2's screen base (MCP names) with its button list.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GuiScreen {
    public int width;
    public int height;
    protected List<GuiButton> buttonList = new ArrayList<>();

    public void initGui() {
    }

    protected void actionPerformed(GuiButton button) throws IOException {
    }
}
