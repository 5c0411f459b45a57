// Stand-in for the host: Forge's list of loaded mods; the launcher or a test says which ids are loaded.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraftforge.fml.loading.moddiscovery.ModFile;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;
import net.minecraftforge.forgespi.language.IModInfo;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = ConcurrentHashMap.newKeySet();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    public Set<String> loadedIds() {
        return loaded;
    }

    public List<IModInfo> getMods() {
        return loaded.stream().map(id -> (IModInfo) () -> id).toList();
    }

    private final Map<String, ModFileInfo> files = new ConcurrentHashMap<>();

    public ModFileInfo getModFileById(String modId) {
        return files.get(modId);
    }

    /** The launcher or a test says where a mod's file lies. */
    public void addModFile(String modId, Path root) {
        files.put(modId, new ModFileInfo(new ModFile(root)));
    }
}
