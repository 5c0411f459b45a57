// Stand-in for the host: Fabric API's activation of a built-in pack, as far as the mod names it.
package net.fabricmc.fabric.api.resource;

public enum ResourcePackActivationType {
    /**
     * Fabric API also has NORMAL and DEFAULT_ENABLED.
     */
    ALWAYS_ENABLED
}
