// Stand-in for the host: a pack known to the repository, with a factory of each shape the code looks for
// (readMetaAndCreate gives null when the pack has no pack.mcmeta).
package net.minecraft.server.packs.repository;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;

public class Pack {
    private final String id;
    private final Component title;
    private final boolean required;
    private final ResourcesSupplier resources;
    private final Position defaultPosition;
    private final PackSource source;

    private Pack(String id, Component title, boolean required, ResourcesSupplier resources, Position defaultPosition,
            PackSource source) {
        this.id = id;
        this.title = title;
        this.required = required;
        this.resources = resources;
        this.defaultPosition = defaultPosition;
        this.source = source;
    }

    /**
     * The stub only checks that pack.mcmeta exists and never uses type, unlike Minecraft, which
     * parses the file and also gives null when its metadata cannot be read.
     */
    public static Pack readMetaAndCreate(String id, Component title, boolean required, ResourcesSupplier resources,
            PackType type, Position position, PackSource source) {
        if (resources.open(id).getRootResource("pack.mcmeta") == null) {
            return null;
        }
        return new Pack(id, title, required, resources, position, source);
    }

    public static Pack create(String id, Component title, boolean required, Supplier<PackResources> resources,
            Position position, PackSource source) {
        return new Pack(id, title, required, ignored -> resources.get(), position, source);
    }

    public String getId() {
        return id;
    }

    public String id() {
        return id;
    }

    public Component getTitle() {
        return title;
    }

    public boolean required() {
        return required;
    }

    public Position getDefaultPosition() {
        return defaultPosition;
    }

    public Position position() {
        return defaultPosition;
    }

    public PackSource source() {
        return source;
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
