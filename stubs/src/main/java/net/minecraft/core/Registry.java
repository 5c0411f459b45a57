// Stand-in for the host: a Minecraft registry, as far as the ids of its entries.
package net.minecraft.core;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Set<ResourceLocation> keys = new LinkedHashSet<>();

    public Set<ResourceLocation> keySet() {
        return keys;
    }
}
