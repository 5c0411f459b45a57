// Stand-in for the host: Forge 1.12.2's launch handler; the side launched is -Dstandin.side (default CLIENT).
package net.minecraftforge.fml.relauncher;

public class FMLLaunchHandler {
    public static Side side() {
        return Side.valueOf(System.getProperty("standin.side", "CLIENT"));
    }
}
