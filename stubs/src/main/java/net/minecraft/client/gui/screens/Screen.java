// Stand-in for the host: a screen as NeoForge patches it; init builds the widgets, then posts ScreenEvent.Init.Post.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public abstract class Screen {
    private final List<AbstractWidget> children = new ArrayList<>();

    public final void init(Minecraft minecraft, int width, int height) {
        children.clear();
        init();
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, children));
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public List<AbstractWidget> children() {
        return children;
    }
}
