// Stand-in for the host: the Minecraft client, as far as the mod asks it (Mojang and SRG names).
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.LanguageManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final LanguageManager languageManager = new LanguageManager();
    public ClientLevel level;
    public final Font font = new Font();
    public Screen screen;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public boolean isSameThread() {
        // Always true here; Minecraft tells whether the caller runs on the client thread.
        return true;
    }

    public boolean m_18695_() {
        return isSameThread();
    }

    public LanguageManager getLanguageManager() {
        return languageManager;
    }

    public LanguageManager m_91102_() {
        return languageManager;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // The stand-in window: 1280x720 at GUI scale 2.
            screen.init(this, 640, 360);
        }
    }
    public final Options options = new Options();
}
