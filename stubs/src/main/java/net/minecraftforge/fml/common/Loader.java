// Stand-in for the host: Forge 1.12.2's mod loader, as far as its list of mods; the launcher or a test says which ids are loaded.
package net.minecraftforge.fml.common;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Loader {
    private static final Loader INSTANCE = new Loader();
    private final Set<String> loaded = ConcurrentHashMap.newKeySet();

    public static Loader instance() {
        return INSTANCE;
    }

    public Set<String> loadedIds() {
        return loaded;
    }

    public List<ModContainer> getModList() {
        return loaded.stream().map(id -> (ModContainer) () -> id).toList();
    }
}
