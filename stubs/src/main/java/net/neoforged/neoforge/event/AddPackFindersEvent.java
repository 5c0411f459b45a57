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
    private final List<PackFinder> packFinders = new ArrayList<>();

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
    public void addPackFinders(ResourceLocation packLocation, PackType packType, Component packNameDisplay,
            PackSource packSource, boolean alwaysActive, Pack.Position packPosition) {
        packFinders.add(new PackFinder(packLocation, packType, packNameDisplay, packSource, alwaysActive, packPosition));
        // The packType argument is not compared with the event's own here; NeoForge adds the pack
        // only when they match.
        var root = ModList.get().findResource(packLocation.getNamespace(), packLocation.getPath());
        if (root == null) return;
        Pack pack = Pack.readMetaAndCreate(packLocation.toString(), packNameDisplay, alwaysActive,
                id -> new PathPackResources(id, root, true), packType, packPosition, packSource);
        if (pack != null) sources.add(onLoad -> onLoad.accept(pack));
    }

    public List<RepositorySource> sources() {
        return sources;
    }

    public List<PackFinder> packFinders() {
        return packFinders;
    }

    public record PackFinder(ResourceLocation packLocation, PackType packType, Component packNameDisplay,
            PackSource packSource, boolean alwaysActive, Pack.Position packPosition) {
    }
}
