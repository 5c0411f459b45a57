// Stand-in for the host: Minecraft's built-in registries (particle types only).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;

public final class BuiltInRegistries {
    public static final Registry<Object> PARTICLE_TYPE = new Registry<>();

    private BuiltInRegistries() {}
}
