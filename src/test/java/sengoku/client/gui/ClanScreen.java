// Test stand-in for Sengoku Reforged's clan screen: the class its scoped rows name, drawing text while it is on the stack.
package sengoku.client.gui;

import java.util.concurrent.Callable;

public class ClanScreen {
    public static <T> T show(Callable<T> draw) throws Exception {
        // Runs draw below a frame of this class. Its result and exceptions pass through.
        return draw.call();
    }
}
