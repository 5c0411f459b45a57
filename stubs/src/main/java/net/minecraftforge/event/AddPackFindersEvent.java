// Stand-in for the host: Forge's pack-finder event; it keeps the repository sources added to it.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraftforge.eventbus.api.Event;

public class AddPackFindersEvent extends Event {
    private final PackType packType;
    private final List<Object> sources = new ArrayList<>();

    public AddPackFindersEvent(PackType packType) {
        this.packType = packType;
    }

    public PackType getPackType() {
        return packType;
    }

    /**
     * Forge lacks this overload: it accepts any object, where Forge takes only a RepositorySource.
     */
    public void addRepositorySource(Object source) {
        sources.add(source);
    }

    public void addRepositorySource(RepositorySource source) {
        sources.add(source);
    }

    public List<Object> sources() {
        return sources;
    }
}
