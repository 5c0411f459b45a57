package com.ralvelia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ralvelia.shadow.jimfs.RalveLiaMemoryFs;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import launcher.FabricStart;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import org.junit.jupiter.api.Test;

/** Fabric start when the heap pack cannot be built: the full built-in pack is registered instead. */
class FabricFallbackTest {
    @Test
    void aFailedHeapPackFallsBackToTheFullPack() throws Exception {
        // A file where the heap cache's folder goes: the in-memory pack cannot be made.
        Files.writeString(RalveLiaMemoryFs.root().resolve("ralvelia-heap-v1"), "");
        // Only create is installed, so the expected result is the single full pack rather than a
        // heap pack.
        FabricStart.start("1.21.1", "create");
        List<ResourceManagerHelper.BuiltinPack> packs = ResourceManagerHelper.builtinPacks();
        assertEquals(List.of("ralvelia:ralvelia_1211"), packs.stream().map(ResourceManagerHelper.BuiltinPack::id).toList());
        // The fallback pack is served from the directory under target/classes, not from the
        // in-memory file system.
        assertEquals(Path.of("target/classes/resourcepacks/ralvelia_1211").toAbsolutePath(), packs.get(0).root());
    }
}
