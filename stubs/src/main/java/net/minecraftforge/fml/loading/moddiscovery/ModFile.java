// Stand-in for the host: one mod file, whose resources are resolved against its root.
package net.minecraftforge.fml.loading.moddiscovery;

import java.nio.file.Path;

public class ModFile {
    private final Path root;

    public ModFile(Path root) {
        this.root = root;
    }

    public Path findResource(String... path) {
        Path out = root;
        for (String part : path) {
            out = out.resolve(part);
        }
        return out;
    }
}
