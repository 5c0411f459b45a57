// Stand-in for the host: a registry of game objects by id.
package net.minecraft.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<T, ResourceLocation> keys = new ConcurrentHashMap<>();

    public T register(ResourceLocation key, T value) {
        keys.put(value, key);
        return value;
    }

    public ResourceLocation getKey(T value) {
        return keys.get(value);
    }
}
