// Stand-in for the host: Minecraft 1.20's draw context (Mojang names); it keeps the text drawn on it, in order.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawn.add(text);
    }
}
