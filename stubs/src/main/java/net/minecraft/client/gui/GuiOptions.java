// Stand-in for the host: Minecraft 1.12.2's options screen (MCP names): option buttons above Done (id 200).
package net.minecraft.client.gui;

import java.io.IOException;

public class GuiOptions extends GuiScreen {
    @Override
    public void initGui() {
        buttonList.add(new GuiButton(101, width / 2 - 155, height / 6 + 66, 150, 20, "Video Settings..."));
        buttonList.add(new GuiButton(100, width / 2 + 5, height / 6 + 66, 150, 20, "Controls..."));
        buttonList.add(new GuiButton(200, width / 2 - 100, height / 6 + 168, 200, 20, "Done"));
    }

    @Override
    protected void actionPerformed(GuiButton button) throws IOException {
        // Opening the video and control screens, and leaving, are not part of the stand-in.
    }
}
