// Stand-in for the host: a pack known to the repository; readMetaAndCreate gives null when it has no pack.mcmeta.
package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;

public class Pack {
    private final String id;
    private final Component title;
    private final ResourcesSupplier resources;
    private final Position defaultPosition;

    private Pack(String id, Component title, ResourcesSupplier resources, Position defaultPosition) {
        this.id = id;
        this.title = title;
        this.resources = resources;
        this.defaultPosition = defaultPosition;
    }

    public static Pack readMetaAndCreate(String id, Component title, boolean required, ResourcesSupplier resources,
            PackType type, Position position, PackSource source) {
        if (resources.open(id).getRootResource("pack.mcmeta") == null) {
            return null;
        }
        return new Pack(id, title, resources, position);
    }

    public String getId() {
        return id;
    }

    public Component getTitle() {
        return title;
    }

    public Position getDefaultPosition() {
        return defaultPosition;
    }

    public PackResources open() {
        return resources.open(id);
    }

    public interface ResourcesSupplier {
        PackResources open(String id);
    }

    public enum Position {
        TOP, BOTTOM
    }
}
