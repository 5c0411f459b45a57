package com.ralvelia.universal;

/**
 * NeoForge 1.21.1 heap-filtered pack: the same store and pack data as HeapFilteredForge1211Pack,
 * with NeoForge's ModList; the conditional packs are left to NeoForge1211Adapter.
 */
public final class HeapFiltered1211Pack {
    private HeapFiltered1211Pack() {}

    /** False on any failure, so the full pack is registered instead. */
    public static boolean tryRegister(Object event) {
        // Uses NeoForge's ModList and skips the conditional merge. Other versions return false
        // without reading the event.
        return UniversalEnvironment.is1211() && HeapFilteredForge1211Pack.tryRegister(event, "neoforge", "1.21.1", false);
    }
}
