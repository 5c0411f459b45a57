/*
 * Constructs the mod once for Forge 1.20.1 with one mod loaded, then posts pack events through
 * post. That helper sets the loader's reported version first, so each test chooses the version it
 * needs. On 1.20.1, client events give one heap pack at TOP and server data events give nothing.
 * On 1.20.2, HeapFiltered1201Pack declines and the full fallback pack is registered instead.
 */
package com.ralvelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvelia.universal.HeapFiltered1201Pack;
import java.util.List;
import java.util.Set;
import launcher.ForgeStart;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Forge 1.20.1 start: the @Mod class built as Forge builds it, and its pack event posted on the mod bus. */
class ForgeStartTest {
    @BeforeAll
    static void start() throws Exception {
        ForgeStart.construct("1.20.1", "create");
    }

    private static List<Pack> post(String version, PackType type) {
        // The version is set on every post because FMLLoader state is shared by all the tests in
        // the class.
        FMLLoader.setVersionInfo(new FMLLoader.VersionInfo(version));
        AddPackFindersEvent event = new AddPackFindersEvent(type);
        FMLJavaModLoadingContext.get().getModEventBus().post(event);
        return ForgeStart.packs(event.sources());
    }

    @Test
    void registersTheInstalledModsHeapPackAtTop() throws Exception {
        List<Pack> packs = post("1.20.1", PackType.CLIENT_RESOURCES);
        // One pack only: the heap pack is added alone, with no fallback beside it.
        assertEquals(1, packs.size());
        Pack pack = packs.get(0);
        assertEquals(Pack.Position.TOP, pack.getDefaultPosition());
        // Only the namespaces of loaded mods are in the heap pack.
        assertEquals(Set.of("create"), pack.open().getNamespaces(PackType.CLIENT_RESOURCES));
        assertTrue(ForgeStart.describe(pack).endsWith("create item.create.wrench = レンチ"), ForgeStart.describe(pack));
    }

    @Test
    void ignoresServerDataEvents() {
        // A SERVER_DATA event gets no pack at all.
        assertEquals(List.of(), post("1.20.1", PackType.SERVER_DATA));
    }

    @Test
    void otherVersionsGetTheFullFallbackPack() throws Exception {
        FMLLoader.setVersionInfo(new FMLLoader.VersionInfo("1.20.2"));
        // On 1.20.2, tryRegister returns false, and that false is what leads to the fallback pack
        // being registered.
        assertFalse(HeapFiltered1201Pack.tryRegister(new AddPackFindersEvent(PackType.CLIENT_RESOURCES)));
        List<Pack> packs = post("1.20.2", PackType.CLIENT_RESOURCES);
        assertEquals(List.of("ralvelia_builtin_top"), packs.stream().map(Pack::getId).toList());
        // The fallback carries its full set of namespaces, including farmersdelight, which is not
        // among the loaded mods here.
        assertEquals(Set.of("create", "farmersdelight"), packs.get(0).open().getNamespaces(PackType.CLIENT_RESOURCES));
    }
}
