// Stand-in for the host: Forge's loader, reporting the Minecraft version it runs (the launcher or a test sets it) and
// the side: a client, or a dedicated server under -Dstandin.side=SERVER.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLLoader {
    private static volatile VersionInfo versionInfo;

    public static VersionInfo versionInfo() {
        return versionInfo;
    }

    public static Dist getDist() {
        return System.getProperty("standin.side", "CLIENT").equals("CLIENT") ? Dist.CLIENT : Dist.DEDICATED_SERVER;
    }

    public static void setVersionInfo(VersionInfo info) {
        versionInfo = info;
    }

    public record VersionInfo(String mcVersion) {
    }
}
