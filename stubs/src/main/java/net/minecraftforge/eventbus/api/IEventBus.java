// Stand-in for the host: Forge's event bus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    boolean post(Event event);

    /** A listener for one event type, at any priority. */
    default <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType,
            Consumer<T> listener) {
        this.<Event>addListener(event -> {
            if (eventType.isInstance(event)) listener.accept(eventType.cast(event));
        });
    }
}
