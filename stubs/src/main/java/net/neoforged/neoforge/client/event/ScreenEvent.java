// Stand-in for the host: NeoForge's screen events; Init.Post comes once a screen has built its widgets.
package net.neoforged.neoforge.client.event;

import java.util.List;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public abstract static class Init extends ScreenEvent {
        private final List<AbstractWidget> listenersList;

        protected Init(Screen screen, List<AbstractWidget> listenersList) {
            super(screen);
            this.listenersList = listenersList;
        }

        /**
         * No add or remove listener helpers here, unlike NeoForge's Init.
         */
        public List<AbstractWidget> getListenersList() {
            return listenersList;
        }

        public static class Post extends Init {
            public Post(Screen screen, List<AbstractWidget> listenersList) {
                super(screen, listenersList);
            }
        }
    }

    /**
     * Carries only the screen; NeoForge adds graphics, mouse position and partial tick.
     */
    public abstract static class Render extends ScreenEvent {
        protected Render(Screen screen) {
            super(screen);
        }

        public static class Post extends Render {
            public Post(Screen screen) {
                super(screen);
            }
        }
    }
}
