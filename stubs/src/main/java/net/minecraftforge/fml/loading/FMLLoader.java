// Stand-in for the host: Forge's loader, reporting the Minecraft version it runs; the launcher or a test sets it.
package net.minecraftforge.fml.loading;

public class FMLLoader {
    private static volatile VersionInfo versionInfo;

    public static VersionInfo versionInfo() {
        return versionInfo;
    }

    public static void setVersionInfo(VersionInfo info) {
        versionInfo = info;
    }

    public record VersionInfo(String mcVersion) {
    }
}
