/*
 * Checks every particle type in the game registry outside the minecraft namespace for a
 * translation under options.particles.<namespace>.<path>, and logs each miss plus a summary count;
 * the scan stops repeating once one pass completes.
 */
package com.ralvelia.universal;

import java.lang.reflect.Method;
import java.util.Set;

public final class SodiumParticleRegistryAudit {
    /**
     * Set only after a full pass; an exception or a non-Set key collection leaves it false, so the
     * next call tries again.
     */
    private static boolean done;

    private SodiumParticleRegistryAudit() {}

    public static synchronized void dumpMissingExactOnce() {
        if (done) {
            return;
        }
        try {
            Class<?> registries = Class.forName("net.minecraft.core.registries.BuiltInRegistries");
            Object registry = registries.getField("PARTICLE_TYPE").get(null);
            Method keySet = registry.getClass().getMethod("keySet");
            Object keys = keySet.invoke(registry);
            if (!(keys instanceof Set<?> keySetSet)) {
                return;
            }

            int missingExact = 0;
            int checked = 0;
            int exact = 0;
            for (Object keyObj : keySetSet) {
                String key = String.valueOf(keyObj);
                if (key.startsWith("minecraft:")) {
                    continue;
                }
                int colon = key.indexOf(':');
                // Skips keys with an empty namespace or path, such as ':x' or 'x:'.
                if (colon <= 0 || colon == key.length() - 1) {
                    continue;
                }

                checked++;
                String namespace = key.substring(0, colon);
                String path = key.substring(colon + 1);
                String translationKey = "options.particles." + namespace + "." + path;
                // A null from SodiumParticleKeyFallback.translate counts as missing; for example,
                // key 'foo:spark' is checked as options.particles.foo.spark.
                if (SodiumParticleKeyFallback.translate(translationKey) == null) {
                    missingExact++;
                    System.out.println("[RalveLia] SODIUM_PARTICLE_MISSING " + key + " key=" + translationKey);
                } else {
                    exact++;
                }
            }

            done = true;
            System.out.println("[RalveLia] Sodium particle registry exact audit: modded=" + checked
                    + ", exact=" + exact + ", missingExact=" + missingExact + ".");
        } catch (Throwable t) {
            System.err.println("[RalveLia] Sodium particle registry audit failed: "
                    + t.getClass().getName() + ": " + t.getMessage());
        }
    }
}
