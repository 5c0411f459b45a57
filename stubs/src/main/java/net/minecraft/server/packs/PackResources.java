// Stand-in for the host: an opened pack.
package net.minecraft.server.packs;

import java.io.InputStream;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.IoSupplier;

public interface PackResources {
    String packId();

    IoSupplier<InputStream> getRootResource(String... path);

    IoSupplier<InputStream> getResource(PackType type, ResourceLocation location);

    Set<String> getNamespaces(PackType type);

    /**
     * The location is a String here, while Minecraft passes a ResourceLocation.
     */
    @FunctionalInterface
    interface ResourceOutput {
        void accept(String location, Object resource);
    }
}
