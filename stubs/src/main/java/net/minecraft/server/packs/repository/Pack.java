// Stand-in for the host: a pack the repository offers, with its static factory (Mojang names).
package net.minecraft.server.packs.repository;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackResources;

public record Pack(String id, Component title, boolean required, Supplier<PackResources> resources,
        Position position, PackSource source) {
    public static Pack create(String id, Component title, boolean required, Supplier<PackResources> resources,
            Position position, PackSource source) {
        return new Pack(id, title, required, resources, position, source);
    }

    public enum Position {
        TOP, BOTTOM
    }
}
