// Stand-in for the host: hands the packs it finds to the repository.
package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

public interface RepositorySource {
    void loadPacks(Consumer<Pack> consumer);
}
