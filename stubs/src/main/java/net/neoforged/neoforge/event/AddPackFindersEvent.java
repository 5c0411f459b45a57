// Stand-in for the host: NeoForge's pack-finder event.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.repository.RepositorySource;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModList;

public class AddPackFindersEvent extends Event {
    private final PackType packType;

    public AddPackFindersEvent(PackType packType) {
        this.packType = packType;
    }

    public PackType getPackType() {
        return packType;
    }

    private final List<RepositorySource> sources = new ArrayList<>();

    public void addRepositorySource(RepositorySource source) {
        sources.add(source);
    }

    /** A pack at a path inside the file of the mod named by the location's namespace. */
    public void addPackFinders(ResourceLocation location, PackType type, Component title, PackSource source,
            boolean alwaysActive, Pack.Position position) {
        var root = ModList.get().findResource(location.getNamespace(), location.getPath());
        Pack pack = Pack.readMetaAndCreate(location.toString(), title, alwaysActive,
                id -> new PathPackResources(id, root, true), type, position, source);
        if (pack != null) sources.add(onLoad -> onLoad.accept(pack));
    }

    public List<RepositorySource> sources() {
        return sources;
    }
}
