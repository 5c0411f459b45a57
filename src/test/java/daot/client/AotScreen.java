// Test stand-in for Danny's AoT code: a class of its daot package that shows text, so the hooks find a daot caller on the stack.
package daot.client;

import java.util.concurrent.Callable;

public class AotScreen {
    public static <T> T show(Callable<T> draw) throws Exception {
        // Runs draw below a frame of this class. Its result and exceptions pass through.
        return draw.call();
    }
}
