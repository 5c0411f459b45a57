/*
 * FML coremod entry point that decides at launch whether to register the Pixelmon string
 * transformer. It registers the transformer only when the ralvelia.legacy.pixelmon property does
 * not turn it off, Forge reports Minecraft 1.12.2, and the game runs as a client. Each skip is
 * logged with its reason. Either way the transformer list is passed through
 * LegacyPackTransformer.add.
 */
package com.ralvelia.legacy1122;

import com.ralvelia.control.LegacyPackTransformer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

/**
 * The listed exclusions keep the plugin and the transformer themselves from being transformed.
 */
@IFMLLoadingPlugin.Name("RalveLia Legacy 1.12.2")
@IFMLLoadingPlugin.MCVersion("1.12.2")
@IFMLLoadingPlugin.SortingIndex(1101)
@IFMLLoadingPlugin.TransformerExclusions({"com.ralvelia.legacy1122.RalveLiaLegacy1122CorePlugin",
        "com.ralvelia.legacy1122.PixelmonHardcodedTransformer"})
public final class RalveLiaLegacy1122CorePlugin implements IFMLLoadingPlugin {
    // Prefix for every console message from this package.
    static final String LOG = "[RalveLia/1.12.2] ";

    @Override
    public String[] getASMTransformerClass() {
        if (!enabled()) return LegacyPackTransformer.add(new String[0]);
        return LegacyPackTransformer.add(new String[]{"com.ralvelia.legacy1122.PixelmonHardcodedTransformer"});
    }

    static boolean enabled() {
        String property = System.getProperty("ralvelia.legacy.pixelmon");
        // Only "false" (in any case) or "0" disables; any other value, or none, leaves the
        // decision to the checks below.
        if (property != null && ("false".equalsIgnoreCase(property) || "0".equals(property))) {
            System.out.println(LOG + "Pixelmon hardcoded translation disabled by -Dralvelia.legacy.pixelmon=" + property);
            return false;
        }
        String mc = minecraftVersion();
        if (!"1.12.2".equals(mc)) {
            System.out.println(LOG + "Pixelmon hardcoded translation skipped: Minecraft " + mc);
            return false;
        }
        if (!isClient()) {
            System.out.println(LOG + "Pixelmon hardcoded translation skipped: not a client");
            return false;
        }
        return true;
    }

    private static String minecraftVersion() {
        try {
            // The class is loaded without initialization; any failure reports "unknown", which
            // then fails the 1.12.2 check.
            Class<?> version = Class.forName(
                    "net.minecraftforge.common.ForgeVersion",
                    false,
                    RalveLiaLegacy1122CorePlugin.class.getClassLoader());
            Field field = version.getField("mcVersion");
            return String.valueOf(field.get(null));
        } catch (Throwable ignored) {
            return "unknown";
        }
    }

    private static boolean isClient() {
        try {
            Class<?> launch = Class.forName(
                    "net.minecraftforge.fml.relauncher.FMLLaunchHandler",
                    false,
                    RalveLiaLegacy1122CorePlugin.class.getClassLoader());
            Method side = launch.getMethod("side");
            Object value = side.invoke(null);
            // A null side falls through to the classpath check below; a non-null side other than
            // CLIENT is treated as not a client.
            if (value != null) return "CLIENT".equals(String.valueOf(value));
        } catch (Throwable ignored) {
        }
        // Fall back to checking for the client main class on the classpath
        ClassLoader loader = RalveLiaLegacy1122CorePlugin.class.getClassLoader();
        return loader != null && loader.getResource("net/minecraft/client/main/Main.class") != null;
    }

    // No mod container, setup class, launch data handling or access transformer is supplied.
    @Override public String getModContainerClass() { return null; }
    @Override public String getSetupClass() { return null; }
    @Override public void injectData(Map<String, Object> data) { }
    @Override public String getAccessTransformerClass() { return null; }
}
