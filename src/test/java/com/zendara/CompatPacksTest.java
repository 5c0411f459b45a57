/*
 * Registers the same "base" profile through CompatPacks for NeoForge 1.21.1 and for Forge 1.20.1,
 * then fires AddPackFindersEvent on each bus. It checks the location or id, the Japanese display
 * name, the BUILT_IN source, that the pack is always active or required, and the TOP position. On
 * Forge, a server-data event must get no source at all.
 */
package com.zendara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.neoforged.bus.api.Event;
import org.junit.jupiter.api.Test;

/** An embedded profile registered through CompatPacks' public calls, as a mod constructor would call them. */
class CompatPacksTest {
    @Test
    void neoForgeAddsTheProfileAsARequiredTopPack() throws Exception {
        // A minimal bus: listeners are kept in registration order, and post hands each event to
        // every one of them without checking its type, which is why the cast is unchecked.
        List<Consumer<Event>> listeners = new ArrayList<>();
        net.neoforged.bus.api.IEventBus bus = new net.neoforged.bus.api.IEventBus() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends Event> void addListener(Consumer<T> listener) {
                listeners.add((Consumer<Event>) listener);
            }

            @Override
            public <T extends Event> T post(T event) {
                listeners.forEach(listener -> listener.accept(event));
                return event;
            }
        };
        CompatPacks.registerNeoForge(bus, "1.21.1", "base");
        var event = bus.post(new net.neoforged.neoforge.event.AddPackFindersEvent(PackType.CLIENT_RESOURCES));

        // Takes the first finder, so registration must add the profile's finder first.
        var finder = event.packFinders().get(0);
        assertEquals("ralvelia:resourcepacks/base", finder.packLocation().toString());
        assertEquals("RalveLia 1.9.0 日本語補完", finder.packNameDisplay().getString());
        assertEquals(PackSource.BUILT_IN, finder.packSource());
        assertTrue(finder.alwaysActive());
        assertEquals(Pack.Position.TOP, finder.packPosition());
    }

    @Test
    void forgeFindsTheProfileForClientResourcesOnly() throws Exception {
        // The Forge mod bus comes from FMLJavaModLoadingContext.get(), as it would inside a mod
        // constructor.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        CompatPacks.registerForge(bus, "1.20.1", "base");
        AddPackFindersEvent data = new AddPackFindersEvent(PackType.SERVER_DATA);
        AddPackFindersEvent client = new AddPackFindersEvent(PackType.CLIENT_RESOURCES);
        // Both events are posted; an empty source list for data shows the listener skips
        // SERVER_DATA.
        bus.post(data);
        bus.post(client);
        assertEquals(List.of(), data.sources());

        List<Pack> packs = new ArrayList<>();
        ((RepositorySource) client.sources().get(0)).loadPacks(packs::add);
        Pack pack = packs.get(0);
        assertEquals("ralvelia:base", pack.id());
        assertTrue(pack.required());
        assertEquals(Pack.Position.TOP, pack.position());
        assertEquals(PackSource.BUILT_IN, pack.source());
    }
}
