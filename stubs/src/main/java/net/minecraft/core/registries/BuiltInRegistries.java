// Stand-in for the host: the game's built-in registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<Object> PARTICLE_TYPE = new Registry<>();

    private BuiltInRegistries() {}
}
