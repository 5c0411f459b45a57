// Stand-in for XenoTech: the terminal's scroll panel, which breaks the terminal text into the lines it shows.
package com.dairymoose.xenotech.client.gui.screens;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Style;

public class TerminalScrollPanel {
    private final Minecraft minecraft;
    private final int width;
    private final Style textStyle;

    public TerminalScrollPanel(Minecraft minecraft, int width, Style textStyle) {
        this.minecraft = minecraft;
        this.width = width;
        this.textStyle = textStyle;
    }

    public List<String> buildLines(String raw) {
        return List.of(raw.split("\n", -1));
    }
}
