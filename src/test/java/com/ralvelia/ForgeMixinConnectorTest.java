package com.ralvelia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import launcher.ForgeStart;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;

/** Forge start: Mixin runs the manifest's connector before the mod is built, and it adds ralvelia.mixins.json on a 1.20.1 client only. */
class ForgeMixinConnectorTest {
    @Test
    void registersTheConfigOnA1201ClientOnly() throws Exception {
        // Mixin's configs stay for the JVM (one per test class): the starts that add none come first.
        System.setProperty("standin.side", "SERVER");
        ForgeStart.construct("1.20.1");
        System.clearProperty("standin.side");
        ForgeStart.construct("1.21.1");
        // Neither the server start nor the 1.21.1 start added a config, so the list is still empty
        // here.
        assertEquals(List.of(), configs());
        ForgeStart.construct("1.20.1");
        assertEquals(List.of("ralvelia.mixins.json"), configs());
    }

    /**
     * Names of every config Mixin has registered in this JVM so far, including those from earlier
     * starts.
     */
    private static List<String> configs() {
        return Mixins.getConfigs().stream().map(Config::getName).toList();
    }
}
