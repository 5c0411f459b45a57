// Stand-in for the host: Fabric's loader; the launcher or a test says which mod ids are loaded.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.fabricmc.loader.api.metadata.ModOrigin;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Set<String> loaded = ConcurrentHashMap.newKeySet();
    private final Map<String, ModContainer> containers = new ConcurrentHashMap<>();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Any id put in loadedIds counts here, with a container or without; in Fabric the answer
     * follows its mod containers.
     */
    public boolean isModLoaded(String id) {
        return loaded.contains(id);
    }

    public Set<String> loadedIds() {
        return loaded;
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(containers.get(id));
    }

    /** Loads a mod of the given version from the given paths (its folder or jar; none for a mod that has no files here). */
    public void addMod(String id, String version, List<Path> paths) {
        Version friendly = () -> version;
        ModMetadata metadata = () -> friendly;
        ModOrigin origin = () -> paths;
        containers.put(id, new ModContainer() {
            @Override
            public ModMetadata getMetadata() {
                return metadata;
            }

            @Override
            public List<Path> getRootPaths() {
                return paths;
            }

            @Override
            public ModOrigin getOrigin() {
                return origin;
            }
        });
        loaded.add(id);
    }
}
