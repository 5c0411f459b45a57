// Stand-in for the host: NeoForge's pack-finder event.
package net.neoforged.neoforge.event;

import net.minecraft.server.packs.PackType;
import net.neoforged.bus.api.Event;

public class AddPackFindersEvent extends Event {
    private final PackType packType;

    public AddPackFindersEvent(PackType packType) {
        this.packType = packType;
    }

    public PackType getPackType() {
        return packType;
    }
}
