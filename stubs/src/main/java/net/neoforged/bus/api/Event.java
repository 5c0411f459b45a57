// Stand-in for the host: the base of NeoForge's events.
package net.neoforged.bus.api;

public abstract class Event {
}
