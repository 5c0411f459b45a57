// Stand-in for the host: Minecraft's chat style, as far as hover and click events and its font.
package net.minecraft.network.chat;

import net.minecraft.resources.ResourceLocation;

public final class Style {
    public static final Style EMPTY = new Style(null, null);

    private final HoverEvent hoverEvent;
    private final ClickEvent clickEvent;

    private Style(HoverEvent hoverEvent, ClickEvent clickEvent) {
        this.hoverEvent = hoverEvent;
        this.clickEvent = clickEvent;
    }

    /** No font is ever set here, so every style uses the default one. */
    public ResourceLocation getFont() {
        return ResourceLocation.fromNamespaceAndPath("minecraft", "default");
    }

    public HoverEvent getHoverEvent() {
        return hoverEvent;
    }

    public ClickEvent getClickEvent() {
        return clickEvent;
    }

    public Style withHoverEvent(HoverEvent hoverEvent) {
        return new Style(hoverEvent, clickEvent);
    }

    public Style withClickEvent(ClickEvent clickEvent) {
        return new Style(hoverEvent, clickEvent);
    }
}
