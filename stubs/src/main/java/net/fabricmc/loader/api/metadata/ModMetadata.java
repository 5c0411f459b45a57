// Stand-in for the host: a mod's metadata in Fabric's loader, as far as the mod asks it (the version).
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

public interface ModMetadata {
    Version getVersion();
}
