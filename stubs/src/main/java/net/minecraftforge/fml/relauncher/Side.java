// Stand-in for the host: Forge 1.12.2's two sides.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT, SERVER
}
