// Stand-in for the host: Minecraft 1.21 plain text contents.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public interface PlainTextContents extends ComponentContents {
    record LiteralContents(String text) implements PlainTextContents {
    }
}
