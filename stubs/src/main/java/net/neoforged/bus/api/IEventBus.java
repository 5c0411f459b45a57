// Stand-in for the host: NeoForge's event bus.
package net.neoforged.bus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    <T extends Event> T post(T event);

    /** A listener for one event type, at any priority. */
    default <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType,
            Consumer<T> listener) {
        this.<Event>addListener(event -> {
            if (eventType.isInstance(event)) listener.accept(eventType.cast(event));
        });
    }
}
