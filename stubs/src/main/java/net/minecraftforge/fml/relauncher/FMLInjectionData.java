// Stand-in for the host: Forge 1.12.2's launch data; only element 6, the game directory
// (-Dstandin.gamedir, default the working directory), is filled in.
package net.minecraftforge.fml.relauncher;

import java.io.File;

public class FMLInjectionData {
    public static Object[] data() {
        Object[] data = new Object[7];
        data[6] = new File(System.getProperty("standin.gamedir", "."));
        return data;
    }
}
