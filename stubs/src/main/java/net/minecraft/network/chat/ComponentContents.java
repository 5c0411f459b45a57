// Stand-in for the host: what a chat component holds before its siblings.
package net.minecraft.network.chat;

public interface ComponentContents {
    String text();
}
