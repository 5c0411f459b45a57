// Stand-in for the host: an opened pack.
package net.minecraft.server.packs;

public interface PackResources {
    String packId();

    @FunctionalInterface
    interface ResourceOutput {
        void accept(String location, Object resource);
    }
}
