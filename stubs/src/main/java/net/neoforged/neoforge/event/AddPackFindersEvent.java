// Stand-in for the host: NeoForge's pack-finder event.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.bus.api.Event;

public class AddPackFindersEvent extends Event {
    private final PackType packType;
    private final List<PackFinder> packFinders = new ArrayList<>();

    public AddPackFindersEvent(PackType packType) {
        this.packType = packType;
    }

    public PackType getPackType() {
        return packType;
    }

    /** Asks for a pack read from a folder of the mod's own resources. */
    public void addPackFinders(ResourceLocation packLocation, PackType packType, Component packNameDisplay,
            PackSource packSource, boolean alwaysActive, Pack.Position packPosition) {
        packFinders.add(new PackFinder(packLocation, packType, packNameDisplay, packSource, alwaysActive, packPosition));
    }

    public List<PackFinder> packFinders() {
        return packFinders;
    }

    public record PackFinder(ResourceLocation packLocation, PackType packType, Component packNameDisplay,
            PackSource packSource, boolean alwaysActive, Pack.Position packPosition) {
    }
}
