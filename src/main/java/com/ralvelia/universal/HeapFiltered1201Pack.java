package com.ralvelia.universal;

/**
 * Forge 1.20.1 heap-filtered pack: the installed mods' namespaces of resourcepacks/ralvelia_1201,
 * built by HeapFilteredForge1211Pack from the 1.20.1 store and registered at TOP.
 */
public final class HeapFiltered1201Pack {
    private HeapFiltered1201Pack() {}

    /**
     * False on any version other than 1.20.1, on an event that is not for client resources and on
     * any failure, so the caller's other registrations still run.
     */
    public static boolean tryRegister(Object event) {
        // Uses Forge's ModList without conditional merging. On any other version it returns false
        // before the event is read.
        return UniversalEnvironment.is1201() && HeapFilteredForge1211Pack.tryRegister(event, "forge", "1.20.1", false);
    }
}
