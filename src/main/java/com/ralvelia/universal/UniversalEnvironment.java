/*
 * Finds the running mod loader and game version at runtime through reflection alone, so it links
 * without any loader or game class present. Loader detection only checks whether a class can be
 * found; the version lookup tries the NeoForge and Forge version info, then the game's own
 * constants, and ends at "unknown". Nothing is cached, so each call, including is1201 and is1211,
 * repeats the reflective lookup.
 */
package com.ralvelia.universal;

public final class UniversalEnvironment {
    private UniversalEnvironment() {
    }

    public static String loader() {
        // NeoForge is checked first, so if both loader classes are visible the result is
        // "neoforge".
        if (exists("net.neoforged.fml.loading.FMLLoader")) {
            return "neoforge";
        }
        if (exists("net.minecraftforge.fml.loading.FMLLoader")) {
            return "forge";
        }
        return "unknown";
    }

    public static String minecraftVersion() {
        String version = versionFromLoader("net.neoforged.fml.loading.FMLLoader");
        if (version != null) {
            return version;
        }
        version = versionFromLoader("net.minecraftforge.fml.loading.FMLLoader");
        if (version != null) {
            return version;
        }
        return versionFromSharedConstants();
    }

    public static boolean is1201() {
        // Exact string match: "1.20.10" or a snapshot name gives false.
        return "1.20.1".equals(minecraftVersion());
    }

    public static boolean is1211() {
        return "1.21.1".equals(minecraftVersion());
    }

    // Reads versionInfo().mcVersion() reflectively from the given loader class; null if unavailable.
    private static String versionFromLoader(String loaderClass) {
        try {
            // Passing false loads the class without running its static initializers.
            Class<?> cls = Class.forName(loaderClass, false, UniversalEnvironment.class.getClassLoader());
            Object versionInfo = cls.getMethod("versionInfo").invoke(null);
            if (versionInfo == null) {
                return null;
            }
            Object version = versionInfo.getClass().getMethod("mcVersion").invoke(versionInfo);
            return version == null ? null : version.toString();
        } catch (Throwable ignored) {
            return null;
        }
    }

    // Falls back to SharedConstants.getCurrentVersion().getName(); "unknown" on any failure.
    private static String versionFromSharedConstants() {
        try {
            Class<?> cls = Class.forName("net.minecraft.SharedConstants", false, UniversalEnvironment.class.getClassLoader());
            Object version = cls.getMethod("getCurrentVersion").invoke(null);
            // If getCurrentVersion returns null, this line throws a NullPointerException, which
            // the catch turns into "unknown".
            Object name = version.getClass().getMethod("getName").invoke(version);
            return name == null ? "unknown" : name.toString();
        } catch (Throwable ignored) {
            return "unknown";
        }
    }

    private static boolean exists(String className) {
        try {
            Class.forName(className, false, UniversalEnvironment.class.getClassLoader());
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
