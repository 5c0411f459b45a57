// Stand-in for the host: Forge 1.12.2's version constants; the Minecraft version is -Dstandin.mcversion (default 1.12.2).
package net.minecraftforge.common;

public class ForgeVersion {
    public static final String mcVersion = System.getProperty("standin.mcversion", "1.12.2");
}
