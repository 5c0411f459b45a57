// Stand-in launcher: Forge's part of starting the mod (run the Mixin connector, construct the @Mod class, post its
// mod-bus events), and no more.
package launcher;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLLoader;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.connect.IMixinConnector;
import org.spongepowered.asm.service.MixinService;

/**
 * {@code forge <minecraft version> [loaded mod ids...]}: runs the manifest's MixinConnector and prints Mixin's configs,
 * constructs the mod, posts FMLCommonSetupEvent and a client-resources AddPackFindersEvent on its mod bus, then
 * prints each pack it registered.
 */
public final class ForgeStart {
    private ForgeStart() {}

    public static void run(String[] args) throws Exception {
        construct(args.length > 0 ? args[0] : "1.20.1", Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
        AddPackFindersEvent event = new AddPackFindersEvent(PackType.CLIENT_RESOURCES);
        FMLJavaModLoadingContext.get().getModEventBus().post(event);
        for (Pack pack : packs(event.sources())) System.out.println(describe(pack));
    }

    /**
     * Sets the game version and the loaded mods, runs the mod file's MixinConnector, constructs the mod of mods.toml
     * and posts the common setup.
     */
    public static Object construct(String minecraftVersion, String... loadedMods) throws Exception {
        FMLLoader.setVersionInfo(new FMLLoader.VersionInfo(minecraftVersion));
        ModList.get().loadedIds().addAll(Arrays.asList(loadedMods));
        Path root = modRoot("META-INF/mods.toml");
        connect(root);
        String modId = modId(root.resolve("META-INF/mods.toml"));
        ModList.get().loadedIds().add(modId);
        ModList.get().addModFile(modId, root);
        Object mod = Class.forName(modClass(root, "Lnet/minecraftforge/fml/common/Mod;", modId)).getConstructor().newInstance();
        // Common setup follows construction at once, whereas Forge runs registry events and other
        // stages between them.
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
        return mod;
    }

    /**
     * Mixin's part before the mods, as on Forge: bootstraps, loads the MixinConnector that the mod file's manifest
     * names through its class provider, calls connect() and prints the configs Mixin then holds.
     */
    static void connect(Path root) throws Exception {
        String connector;
        try (InputStream in = Files.newInputStream(root.resolve("META-INF/MANIFEST.MF"))) {
            connector = new Manifest(in).getMainAttributes().getValue("MixinConnector");
        }
        byte[] bytes = Files.readAllBytes(root.resolve(connector.replace('.', '/') + ".class"));
        // Forge's game, where Mixin finds classes: new each start, so the connector's state is the start's own; the
        // NeoForge stand-ins beside Forge's on the classpath are not part of it.
        Thread.currentThread().setContextClassLoader(new ClassLoader(ForgeStart.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.startsWith("net.neoforged.")) throw new ClassNotFoundException(name + " is not part of Forge's game");
                return name.equals(connector) ? defineClass(name, bytes, 0, bytes.length) : super.loadClass(name, resolve);
            }
        });
        System.setProperty("mixin.service", StandInMixinService.class.getName());
        MixinBootstrap.init();
        ((IMixinConnector) MixinService.getService().getClassProvider().findClass(connector).getConstructor().newInstance()).connect();
        System.out.println("Mixin configs: " + Mixins.getConfigs());
    }

    /** The packs that the registered repository sources hand over. */
    public static List<Pack> packs(List<?> sources) {
        List<Pack> out = new ArrayList<>();
        for (Object source : sources) ((RepositorySource) source).loadPacks(out::add);
        return out;
    }

    /** Id, title and position of the pack, and its first ja_jp entry, read through the pack's own resources. */
    public static String describe(Pack pack) throws Exception {
        PackResources resources = pack.open();
        String entry = "no ja_jp entry";
        for (String namespace : resources.getNamespaces(PackType.CLIENT_RESOURCES)) {
            IoSupplier<InputStream> lang = resources.getResource(PackType.CLIENT_RESOURCES,
                    ResourceLocation.fromNamespaceAndPath(namespace, "lang/ja_jp.json"));
            if (lang == null) continue;
            try (InputStream in = lang.get()) {
                JsonObject json = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                Map.Entry<String, JsonElement> first = json.entrySet().iterator().next();
                entry = namespace + " " + first.getKey() + " = " + first.getValue().getAsString();
            }
            break;
        }
        return pack.getId() + " | " + pack.getTitle().getString() + " | " + pack.getDefaultPosition() + " | " + entry;
    }

    /** The directory that holds the loader metadata, as the loader finds the mod file. */
    static Path modRoot(String metadata) throws Exception {
        Path file = Path.of(ForgeStart.class.getClassLoader().getResource(metadata).toURI());
        for (String ignored : metadata.split("/")) file = file.getParent();
        return file;
    }

    static String modId(Path toml) throws Exception {
        // Takes the first unindented modId line by pattern, whereas Forge parses mods.toml as
        // TOML.
        Matcher id = Pattern.compile("(?m)^modId=\"([^\"]+)\"").matcher(Files.readString(toml));
        if (!id.find()) throw new IllegalStateException("no modId in " + toml);
        return id.group(1);
    }

    /** Scans the mod file's classes for the given mod annotation with the mod id, as the loader does. */
    static String modClass(Path root, String annotation, String modId) throws Exception {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations == null) continue;
                for (AnnotationNode a : node.visibleAnnotations) {
                    // ASM lists annotation values as name, value pairs, so index 1 is the first
                    // element's value. Forge's scan reads the element named value.
                    if (a.desc.equals(annotation) && modId.equals(a.values.get(1))) return node.name.replace('/', '.');
                }
            }
        }
        throw new IllegalStateException("no class annotated " + annotation + "(\"" + modId + "\")");
    }
}
