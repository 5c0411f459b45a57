package com.ralvelia.hc2;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * Collects caller class names with the JDK 9 {@link StackWalker}; loaded reflectively by {@link Callers}.
 */
public final class CallersJ9 implements Supplier<Set<String>> {
    /**
     * With no options, the walker does not keep Class references and only class names are read.
     */
    private static final StackWalker WALKER = StackWalker.getInstance();

    @Override
    public Set<String> get() {
        // The stream is only valid inside walk, so it is collected into a set before returning.
        return WALKER.walk(stream -> stream
                .map(StackWalker.StackFrame::getClassName)
                .collect(Collectors.toCollection(LinkedHashSet::new)));
    }
}
