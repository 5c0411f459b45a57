// Stand-in for the host: Minecraft's font (Mojang names); every glyph of the stand-in is 6 pixels wide.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        return 6 * text.codePointCount(0, text.length());
    }
}
