// Stand-in for the host: a pack read from a directory (client assets under assets/, server data under data/).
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
    private final String id;
    private final Path root;

    public PathPackResources(String id, Path root, boolean isBuiltin) {
        this.id = id;
        this.root = root;
    }

    @Override
    public String packId() {
        return id;
    }

    @Override
    public IoSupplier<InputStream> getRootResource(String... path) {
        Path file = root;
        for (String part : path) {
            file = file.resolve(part);
        }
        return open(file);
    }

    @Override
    public IoSupplier<InputStream> getResource(PackType type, ResourceLocation location) {
        return open(root.resolve(directory(type)).resolve(location.getNamespace()).resolve(location.getPath()));
    }

    @Override
    public Set<String> getNamespaces(PackType type) {
        Set<String> out = new TreeSet<>();
        try (Stream<Path> list = Files.list(root.resolve(directory(type)))) {
            list.filter(Files::isDirectory).forEach(dir -> out.add(dir.getFileName().toString()));
        } catch (IOException absent) {
            // No such directory: no namespaces.
        }
        return out;
    }

    private static String directory(PackType type) {
        return type == PackType.CLIENT_RESOURCES ? "assets" : "data";
    }

    private static IoSupplier<InputStream> open(Path file) {
        return Files.isRegularFile(file) ? () -> Files.newInputStream(file) : null;
    }
}
