/*
 * Gets an event's tooltip list by reflectively calling its public getToolTip method, or null on
 * failure.
 */
package com.ralvelia.universal;

import java.util.List;

public final class UniversalTooltipAccess {
    private UniversalTooltipAccess() {
    }

    @SuppressWarnings("unchecked")
    public static List<Object> getToolTip(Object event) {
        if (event == null) {
            return null;
        }
        try {
            // Unchecked cast: the element types are not verified.
            return (List<Object>) event.getClass().getMethod("getToolTip").invoke(event);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
