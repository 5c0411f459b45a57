// Stand-in for the host: Minecraft 1.20.1 literal text contents, visited under their SRG names.
package net.minecraft.network.chat.contents;

import java.util.Optional;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

public record LiteralContents(String text) implements ComponentContents {
    public <T> Optional<T> m_213874_(FormattedText.ContentConsumer<T> consumer) {
        return consumer.m_130809_(text);
    }

    public <T> Optional<T> m_213724_(FormattedText.StyledContentConsumer<T> consumer, Style style) {
        return consumer.m_7164_(style, text);
    }
}
