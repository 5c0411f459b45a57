// Stand-in for the host: Forge's description of a loaded mod, as far as its id.
package net.minecraftforge.forgespi.language;

public interface IModInfo {
    String getModId();
}
