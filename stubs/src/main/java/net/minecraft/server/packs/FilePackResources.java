// Stand-in for the host: a pack read from a zip file (Mojang names); prefix is the folder inside the zip it is read from.
package net.minecraft.server.packs;

import java.io.InputStream;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.IoSupplier;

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

    // The stand-in opens no zip of its own: only its listing is hooked.
    @Override
    public IoSupplier<InputStream> getRootResource(String... path) {
        return null;
    }

    @Override
    public IoSupplier<InputStream> getResource(PackType type, ResourceLocation location) {
        return null;
    }

    @Override
    public Set<String> getNamespaces(PackType type) {
        return Set.of();
    }
}
