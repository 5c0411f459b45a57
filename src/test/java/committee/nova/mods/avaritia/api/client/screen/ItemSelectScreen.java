// Test stand-in for Re:Avaritia's item select screen once woven: a merged handler runs as this class's code.
package committee.nova.mods.avaritia.api.client.screen;

import java.util.concurrent.Callable;

public final class ItemSelectScreen {
    public static Object woven(Callable<Object> handler) throws Exception {
        // Runs the handler below a frame of this class. Its result and exceptions pass through.
        return handler.call();
    }
}
