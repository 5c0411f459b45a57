// Stand-in for the host: Minecraft's translatable contents; the text is the fallback, else the key.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public class TranslatableContents implements ComponentContents {
    private final String key;
    private final String fallback;
    private final Object[] args;

    public TranslatableContents(String key, String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public String getKey() {
        return key;
    }

    public String getFallback() {
        return fallback;
    }

    public Object[] getArgs() {
        return args;
    }

    public String m_237508_() {
        return getKey();
    }

    public Object[] m_237523_() {
        return getArgs();
    }

    /**
     * Unlike Minecraft, this stub looks nothing up in the language file and never formats the args
     * in.
     */
    @Override
    public String text() {
        return fallback != null ? fallback : key;
    }
}
