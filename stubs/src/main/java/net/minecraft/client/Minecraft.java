// Stand-in for the host: the Minecraft client, as far as the mod asks it (Mojang and SRG names).
package net.minecraft.client;

import net.minecraft.client.resources.language.LanguageManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final LanguageManager languageManager = new LanguageManager();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public boolean isSameThread() {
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

    public final Options options = new Options();
}
