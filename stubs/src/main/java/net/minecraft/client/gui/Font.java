// Stand-in for the host: the client font (Mojang names); every glyph counts 6 pixels wide.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    public int width(String text) {
        // Every code point counts 6 wide here; Minecraft measures each glyph.
        return text.codePointCount(0, text.length()) * 6;
    }

    public int width(FormattedText text) {
        return width(text.getString());
    }
}
