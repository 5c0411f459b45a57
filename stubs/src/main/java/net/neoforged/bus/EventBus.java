// Stand-in for the host: NeoForge's event bus; hands each event to the listeners of its type, by priority.
package net.neoforged.bus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;

public class EventBus implements IEventBus {
    private final List<Listener> listeners = new ArrayList<>();

    /** A listener whose event type is known only from its own cast. */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        addListener(EventPriority.NORMAL, false, Event.class, (Consumer<Event>) listener);
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> listener) {
        listeners.add(new Listener(priority, eventType, (Consumer<Object>) (Consumer<?>) listener));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override
    public <T extends Event> T post(T event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (!listener.eventType().isInstance(event)) continue;
            try {
                listener.consumer().accept(event);
            } catch (ClassCastException other) {
                // The listener's own cast of the event failed: it listens to another type. The
                // JDK leaves the lambda's hidden frame out of the trace, so the cast shows at post.
                String top = other.getStackTrace()[0].getClassName();
                if (!top.contains("$$Lambda") && !top.equals(EventBus.class.getName())) throw other;
            }
        }
        return event;
    }

    private record Listener(EventPriority priority, Class<?> eventType, Consumer<Object> consumer) {
    }
}
