// Stand-in for the host: Fabric API's resource loader, as far as the mod registers built-in packs; it keeps them in registration order.
package net.fabricmc.fabric.api.resource;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2960;

public final class ResourceManagerHelper {
    /** A registered built-in pack: its id, the folder it reads and how it is activated. */
    public record BuiltinPack(String id, Path root, ResourcePackActivationType activationType) {}

    private static final List<BuiltinPack> PACKS = new ArrayList<>();

    private ResourceManagerHelper() {}

    /** Registers the folder resourcepacks/&lt;path of id&gt; of the first root of the container that has it; false when none has. */
    public static boolean registerBuiltinResourcePack(class_2960 id, ModContainer container, ResourcePackActivationType activationType) {
        String name = id.toString();
        for (Path root : container.getRootPaths()) {
            Path pack = root.resolve("resourcepacks").resolve(name.substring(name.indexOf(':') + 1));
            if (!Files.isDirectory(pack)) continue;
            PACKS.add(new BuiltinPack(name, pack, activationType));
            return true;
        }
        return false;
    }

    public static List<BuiltinPack> builtinPacks() {
        return PACKS;
    }
}
