package com.ralvelia.universal;

import java.util.Map;

/**
 * Japanese labels for modded particle types, by their exact "options.particles.<namespace>.<path>"
 * key.
 */
public final class SodiumParticleKeyFallback {
    /**
     * Map.of throws on a duplicate key while the class initializes.
     */
    private static final Map<String, String> LABELS = Map.of(
            "options.particles.create.air_flow", "空気の流れ",
            "options.particles.create.fluid_drip", "液体のしずく",
            "options.particles.create.rotation_indicator", "回転インジケーター",
            "options.particles.create.steam_jet", "蒸気の噴出"
    );

    private SodiumParticleKeyFallback() {}

    /** Returns null when the key has no label. */
    public static String translate(String key) {
        // Map.of lookups reject null, so translate(null) throws NullPointerException.
        return LABELS.get(key);
    }
}
