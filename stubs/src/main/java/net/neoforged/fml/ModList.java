// Stand-in for the host: NeoForge's list of loaded mods; the launcher or a test says which ids are loaded and where a mod's file lies.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = ConcurrentHashMap.newKeySet();
    private final Map<String, Path> files = new ConcurrentHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    public Set<String> loadedIds() {
        return loaded;
    }

    public void addModFile(String modId, Path root) {
        files.put(modId, root);
    }

    /** The path inside a mod's file, as the host resolves a pack location's namespace and path. */
    public Path findResource(String modId, String path) {
        Path root = files.get(modId);
        return root == null ? null : root.resolve(path);
    }
}
