// Stand-in for the host: a screen widget with its label.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class AbstractWidget {
    private Component message;

    public AbstractWidget(Component message) {
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }
}
