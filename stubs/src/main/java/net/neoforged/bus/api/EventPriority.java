// Stand-in for the host: NeoForge's listener priorities, highest first.
package net.neoforged.bus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
