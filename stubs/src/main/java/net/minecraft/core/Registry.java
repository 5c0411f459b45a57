// Stand-in for the host: a registry of game objects by id.
package net.minecraft.core;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Set<ResourceLocation> keys = new LinkedHashSet<>();
    private final Map<T, ResourceLocation> byValue = new ConcurrentHashMap<>();

    /**
     * Unlike Minecraft's registries, this accepts repeated keys and never freezes.
     */
    public T register(ResourceLocation key, T value) {
        keys.add(key);
        byValue.put(value, key);
        return value;
    }

    public ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    public Set<ResourceLocation> keySet() {
        return keys;
    }
}
