// Stand-in for the host: Minecraft's formatted text.
package net.minecraft.network.chat;

import java.util.Optional;

public interface FormattedText {
    String getString();

    /** Receives plain text pieces (SRG name of accept). */
    interface ContentConsumer<T> {
        Optional<T> m_130809_(String text);
    }

    /** Receives styled text pieces (SRG name of accept). */
    interface StyledContentConsumer<T> {
        Optional<T> m_7164_(Style style, String text);
    }
}
