// Stand-in for the host: Minecraft 1.20's pack read from a folder (Mojang names), with the methods the mod's own-pack mixin hooks.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.IoSupplier;

public class PathPackResources implements PackResources {
    private final String name;
    private final Path root;

    /**
     * The stub drops isBuiltin, unlike Minecraft, which keeps it as the pack's built-in flag.
     */
    public PathPackResources(String name, Path root, boolean isBuiltin) {
        this.name = name;
        this.root = root;
    }

    @Override
    public String packId() {
        return name;
    }

    public IoSupplier<InputStream> getRootResource(String... elements) {
        return open(root.resolve(String.join("/", elements)));
    }

    public IoSupplier<InputStream> getResource(PackType type, ResourceLocation location) {
        String id = location.toString();
        int colon = id.indexOf(':');
        return open(directory(type).resolve(id.substring(0, colon)).resolve(id.substring(colon + 1)));
    }

    public void listResources(PackType type, String namespace, String path, ResourceOutput output) {
        Path base = directory(type).resolve(namespace);
        try (Stream<Path> files = Files.walk(base.resolve(path))) {
            files.filter(Files::isRegularFile).forEach(file ->
                    output.accept(namespace + ":" + base.relativize(file).toString().replace('\\', '/'), open(file)));
        } catch (IOException ignored) {
        }
    }

    /**
     * Every folder counts as a namespace here, unlike Minecraft, which skips folder names that are
     * not valid namespaces.
     */
    public Set<String> getNamespaces(PackType type) {
        Set<String> namespaces = new TreeSet<>();
        try (Stream<Path> entries = Files.list(directory(type))) {
            entries.filter(Files::isDirectory).forEach(entry -> namespaces.add(entry.getFileName().toString()));
        } catch (IOException ignored) {
        }
        return namespaces;
    }

    private Path directory(PackType type) {
        return root.resolve(type == PackType.CLIENT_RESOURCES ? "assets" : "data");
    }

    private static IoSupplier<InputStream> open(Path file) {
        return Files.isRegularFile(file) ? () -> Files.newInputStream(file) : null;
    }
}
