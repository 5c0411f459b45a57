// Stand-in for the host: a mod version as Fabric's loader reads it from the mod's metadata.
package net.fabricmc.loader.api;

public interface Version {
    String getFriendlyString();
}
