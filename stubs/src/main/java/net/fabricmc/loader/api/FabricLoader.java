// Stand-in for the host: Fabric's loader; the launcher or a test says which mod ids are loaded.
package net.fabricmc.loader.api;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Set<String> loaded = ConcurrentHashMap.newKeySet();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        return loaded.contains(id);
    }

    public Set<String> loadedIds() {
        return loaded;
    }
}
