// Stand-in for the host: NeoForge's loader, reporting the Minecraft version it runs.
package net.neoforged.fml.loading;

public class FMLLoader {
    private static volatile FMLLoader current;
    private final VersionInfo versionInfo;

    public FMLLoader(String mcVersion) {
        this.versionInfo = new VersionInfo(mcVersion);
    }

    public static FMLLoader getCurrentOrNull() {
        return current;
    }

    public static void setCurrent(FMLLoader loader) {
        current = loader;
    }

    public static VersionInfo versionInfo() {
        FMLLoader loader = current;
        return loader == null ? null : loader.versionInfo;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    /**
     * Holds only the Minecraft version here; NeoForge's VersionInfo also records the loader's own
     * versions.
     */
    public record VersionInfo(String mcVersion) {
    }
}
