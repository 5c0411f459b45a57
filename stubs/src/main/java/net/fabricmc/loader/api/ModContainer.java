// Stand-in for the host: a mod as Fabric's loader holds it (its metadata, its root paths, where it was loaded from).
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.fabricmc.loader.api.metadata.ModOrigin;

public interface ModContainer {
    ModMetadata getMetadata();

    List<Path> getRootPaths();

    ModOrigin getOrigin();
}
