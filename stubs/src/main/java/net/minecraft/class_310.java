// Stand-in for the host: the Minecraft client under its Fabric intermediary name, as far as the mod asks it; it shares the Mojang-named client's language manager.
package net.minecraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.LanguageManager;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public LanguageManager method_1526() {
        return Minecraft.getInstance().getLanguageManager();
    }
}
