// Stand-in for the host: Fabric's common entry point.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
