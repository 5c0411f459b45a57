// Stand-in for the host: where Fabric's loader found a mod (its jar or folders).
package net.fabricmc.loader.api.metadata;

import java.nio.file.Path;
import java.util.List;

public interface ModOrigin {
    List<Path> getPaths();
}
