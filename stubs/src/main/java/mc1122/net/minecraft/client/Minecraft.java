// Stand-in for the host: Minecraft 1.12.2's client (MCP names): its font and the screen it shows. The later games'
// client stand-in holds the name net.minecraft.client.Minecraft, so this one is kept under mc1122 and LegacyStart loads it by that name.
package mc1122.net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final FontRenderer fontRenderer = new FontRenderer();
    public GuiScreen currentScreen;

    public static Minecraft getMinecraft() {
        return INSTANCE;
    }

    public void displayGuiScreen(GuiScreen screen) {
        currentScreen = screen;
        // Null stays null here; the game shows GuiMainMenu when no world is loaded.
        if (screen != null) {
            // The stand-in window: 1280x720 at GUI scale 2.
            screen.setWorldAndResolution(this, 640, 360);
        }
    }
}
