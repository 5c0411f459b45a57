// Stand-in for the host: Forge 1.12.2's description of a loaded mod, as far as its id.
package net.minecraftforge.fml.common;

public interface ModContainer {
    String getModId();
}
