// Stand-in for the host: where a pack comes from; BUILT_IN marks the game's and mods' own packs.
package net.minecraft.server.packs.repository;

public final class PackSource {
    public static final PackSource BUILT_IN = new PackSource();

    private PackSource() {
    }
}
