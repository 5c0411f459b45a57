// Stand-in launcher: does a loader's part of starting the mod, and no more.
package launcher;

import java.util.Arrays;

/**
 * {@code launcher.Launcher <loader> [args...]} hands over to {@code launcher.<Loader>Start.run(args)},
 * one class per loader (forge, neoforge, fabric, legacy, ...).
 */
public final class Launcher {
    private Launcher() {}

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.out.println("usage: launcher.Launcher <loader> [args...]");
            return;
        }
        String loader = args[0];
        Class<?> start = Class.forName("launcher." + Character.toUpperCase(loader.charAt(0)) + loader.substring(1) + "Start");
        start.getMethod("run", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
    }
}
