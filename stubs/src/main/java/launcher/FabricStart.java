// Stand-in launcher: Fabric's part of starting the mod (load the mods, construct the entry points of fabric.mod.json), and no more.
package launcher;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;

/**
 * {@code fabric <minecraft version> [loaded mod ids, id@version...]}: loads Minecraft, the given mods and
 * this mod as Fabric finds it by fabric.mod.json, constructs its {@code main} then its {@code client} entry
 * points, and prints each built-in pack registered (id, activation, one Japanese entry read through it).
 */
public final class FabricStart {
    private FabricStart() {}

    public static void run(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : "1.21.1", Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
        for (ResourceManagerHelper.BuiltinPack pack : ResourceManagerHelper.builtinPacks()) System.out.println(describe(pack));
    }

    /** Loads the mods, then constructs the entry points as Fabric does: every main one, then every client one. */
    public static void start(String minecraftVersion, String... loadedMods) throws Exception {
        FabricLoader loader = FabricLoader.getInstance();
        loader.addMod("minecraft", minecraftVersion, List.of());
        for (String mod : loadedMods) {
            String[] idVersion = mod.split("@", 2);
            // A mod given without @version gets 1.0.0, whereas Fabric takes each version from the
            // mod's own metadata.
            loader.addMod(idVersion[0], idVersion.length > 1 ? idVersion[1] : "1.0.0", List.of());
        }
        Path root = ForgeStart.modRoot("fabric.mod.json");
        JsonObject metadata;
        try (Reader in = Files.newBufferedReader(root.resolve("fabric.mod.json"))) {
            metadata = new JsonParser().parse(in).getAsJsonObject();
        }
        loader.addMod(metadata.get("id").getAsString(), metadata.get("version").getAsString(), List.of(root));
        JsonObject entrypoints = metadata.getAsJsonObject("entrypoints");
        // Only plain class names work here, whereas Fabric also accepts Class::member references
        // and adapter objects.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(client.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
    }

    /** Id and activation of the pack, and its first ja_jp entry (or advancement title), read from the pack's folder. */
    public static String describe(ResourceManagerHelper.BuiltinPack pack) throws Exception {
        String entry = "no Japanese entry";
        try (Stream<Path> files = Files.walk(pack.root())) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".json")).sorted()::iterator) {
                JsonObject json;
                try (Reader in = Files.newBufferedReader(file)) {
                    json = new JsonParser().parse(in).getAsJsonObject();
                }
                String relative = pack.root().relativize(file).toString();
                if (file.getFileName().toString().equals("ja_jp.json")) {
                    Map.Entry<String, JsonElement> first = json.entrySet().iterator().next();
                    entry = relative + " " + first.getKey() + " = " + first.getValue().getAsString();
                } else if (json.has("display")) {
                    entry = relative + " title = " + json.getAsJsonObject("display").getAsJsonObject("title").get("text").getAsString();
                } else {
                    continue;
                }
                break;
            }
        }
        return pack.id() + " | " + pack.activationType() + " | " + entry;
    }
}
