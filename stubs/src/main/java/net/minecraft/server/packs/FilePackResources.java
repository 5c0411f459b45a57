// Stand-in for the host: a pack read from a zip file (Mojang names); prefix is the folder inside the zip it is read from.
package net.minecraft.server.packs;

public class FilePackResources implements PackResources {
    private final String packId;
    private final String prefix;

    public FilePackResources(String packId, String prefix) {
        this.packId = packId;
        this.prefix = prefix;
    }

    @Override
    public String packId() {
        return packId;
    }
}
