/*
 * Seeds the particle registry with one vanilla id and two modded ids, then captures standard
 * output while the audit runs twice. The test expects a single report from the two calls: one
 * missing-label line, for the only modded id without an exact label, and one line of counts. The
 * vanilla id counts as neither modded nor missing.
 */
package com.ralvelia.universal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

class SodiumParticleRegistryAuditTest {
    @Test
    void logsEachUnlabelledModdedParticleAndTheCountsOnceLeavingVanillaOut() {
        // The ids go straight into the registry's key set, so the audit sees them without any
        // registration step; leaving minecraft:flame out is what makes modded equal 2.
        BuiltInRegistries.PARTICLE_TYPE.keySet().add(ResourceLocation.fromNamespaceAndPath("minecraft", "flame"));
        BuiltInRegistries.PARTICLE_TYPE.keySet().add(ResourceLocation.fromNamespaceAndPath("create", "steam_jet"));
        BuiltInRegistries.PARTICLE_TYPE.keySet().add(ResourceLocation.fromNamespaceAndPath("examplemod", "spark"));
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // The stream flushes on every line and encodes UTF-8, matching how the captured bytes are
        // decoded below; the finally block restores System.out even if the audit throws.
        System.setOut(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            SodiumParticleRegistryAudit.dumpMissingExactOnce();
            // The second call must print nothing, so the expected list holds each line once rather
            // than twice.
            SodiumParticleRegistryAudit.dumpMissingExactOnce();
        } finally {
            System.setOut(out);
        }
        assertEquals(List.of(
                "[RalveLia] SODIUM_PARTICLE_MISSING examplemod:spark key=options.particles.examplemod.spark",
                "[RalveLia] Sodium particle registry exact audit: modded=2, exact=1, missingExact=1."),
                log.toString(StandardCharsets.UTF_8).lines().toList());
    }
}
