// Stand-in for the host: the base of Forge's events.
package net.minecraftforge.eventbus.api;

public class Event {
}
