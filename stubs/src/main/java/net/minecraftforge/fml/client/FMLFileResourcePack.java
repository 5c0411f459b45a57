// Stand-in for the host: Forge 1.12.2's resource pack over a mod's jar (the mod's own pack on 1.12.2).
package net.minecraftforge.fml.client;

import java.io.File;
import net.minecraft.client.resources.FileResourcePack;

public class FMLFileResourcePack extends FileResourcePack {
    public FMLFileResourcePack(File source) {
        super(source);
    }
}
