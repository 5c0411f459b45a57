/*
 * Constructs the mod for Forge 1.21.1 with two mods loaded and posts a client pack event on the
 * mod bus. Exactly one built-in pack must come out, holding the namespaces of both mods plus
 * minecraft.
 */
package com.ralvelia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Set;
import launcher.ForgeStart;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.junit.jupiter.api.Test;

/** Forge 1.21.1: RalveLia hands the pack event to Forge1211Adapter, whose heap pack merges the conditional files. */
class Forge1211StartTest {
    @Test
    void registersTheHeapPackWithTheLoadedConditionals() throws Exception {
        ForgeStart.construct("1.21.1", "create", "idas");
        AddPackFindersEvent event = new AddPackFindersEvent(PackType.CLIENT_RESOURCES);
        FMLJavaModLoadingContext.get().getModEventBus().post(event);
        // ForgeStart.packs collects what the event's sources yielded. A single id shows that no
        // fallback pack was added beside the heap pack.
        List<Pack> packs = ForgeStart.packs(event.sources());
        assertEquals(List.of("builtin/ralvelia_1211"), packs.stream().map(Pack::getId).toList());
        assertEquals(Set.of("create", "idas", "minecraft"), packs.get(0).open().getNamespaces(PackType.CLIENT_RESOURCES));
    }
}
