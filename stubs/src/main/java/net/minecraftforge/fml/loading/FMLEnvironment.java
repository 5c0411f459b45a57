// Stand-in for the host: Forge's physical side; the launcher or a test sets it.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist;
}
