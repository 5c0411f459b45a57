// Stand-in for the host: the loading context of the mod being constructed, holding its mod bus.
package net.minecraftforge.fml.javafmlmod;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();
    private final IEventBus modEventBus = new Bus();

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    /** Hands each event to every listener whose parameter type takes it. */
    static final class Bus implements IEventBus {
        private final List<Consumer<Event>> listeners = new ArrayList<>();

        @Override
        @SuppressWarnings("unchecked")
        public <T extends Event> void addListener(Consumer<T> listener) {
            listeners.add((Consumer<Event>) listener);
        }

        @Override
        public boolean post(Event event) {
            for (Consumer<Event> listener : listeners) {
                try {
                    listener.accept(event);
                } catch (ClassCastException other) {
                    // The listener's own cast of the event failed: it listens to another type. The
                    // JDK leaves the lambda's hidden frame out of the trace, so the cast shows at post.
                    String top = other.getStackTrace()[0].getClassName();
                    if (!top.contains("$$Lambda") && !top.equals(Bus.class.getName())) throw other;
                }
            }
            // Always false here; Forge's post returns true when a cancelable event was canceled.
            return false;
        }
    }
}
