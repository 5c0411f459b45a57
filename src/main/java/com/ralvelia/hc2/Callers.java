package com.ralvelia.hc2;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Returns the class names on the current call stack, using {@link CallersJ9} when it can be loaded and falling back
 * to the stack trace of a new Throwable otherwise.
 */
final class Callers {
    /**
     * A null value here means StackWalker is unavailable and every call uses the Throwable
     * fallback.
     */
    private static final Supplier<Set<String>> WALKER = walker();

    private Callers() {
    }

    private static Supplier<Set<String>> walker() {
        try {
            // The class is loaded by name so that this class still links on runtimes without
            // StackWalker.
            return (Supplier<Set<String>>) Class.forName("com.ralvelia.hc2.CallersJ9")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ignored) {
            return null;
        } catch (LinkageError ignored) {
            return null;
        }
    }

    static Set<String> get() {
        if (WALKER != null) {
            try { return WALKER.get(); } catch (RuntimeException ignored) { }
        }
        Set<String> names = new LinkedHashSet<>();
        // LinkedHashSet keeps the first-seen order from innermost to outermost frame and drops
        // repeated class names.
        for (StackTraceElement e : new Throwable().getStackTrace()) names.add(e.getClassName());
        return names;
    }
}
