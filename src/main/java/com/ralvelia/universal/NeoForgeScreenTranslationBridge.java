package com.ralvelia.universal;

import com.ralvelia.neoforge1211.NeoForgeHardcodedTranslations;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/**
 * Registers the screen translation listener on the NeoForge event bus: once a screen has built its
 * widgets, their English labels go through NeoForgeHardcodedTranslations, whose rules are scoped by
 * the classes on the stack while the screen is set up.
 */
public final class NeoForgeScreenTranslationBridge {
    /**
     * Set only after addListener succeeds, so a failed attempt leaves it false and a later call
     * retries.
     */
    private static volatile boolean registered;
    private NeoForgeScreenTranslationBridge() {}

    /** Idempotent; a failed attempt is logged and may be retried. */
    public static synchronized void register() {
        if (registered) return;
        try {
            // NeoForge bus types are found by name. Any missing class, field or method lands in
            // the catch and leaves the bridge unregistered.
            Object forgeBus = Class.forName("net.neoforged.neoforge.common.NeoForge").getField("EVENT_BUS").get(null);
            Class<?> eventCls = Class.forName("net.neoforged.neoforge.client.event.ScreenEvent$Init$Post");
            Class<?> priorityCls = Class.forName("net.neoforged.bus.api.EventPriority");
            @SuppressWarnings({"unchecked", "rawtypes"})
            Enum priority = Enum.valueOf((Class<Enum>) priorityCls.asSubclass(Enum.class), "LOWEST");
            Consumer<Object> listener = NeoForgeScreenTranslationBridge::onScreenInit;
            forgeBus.getClass().getMethod("addListener",
                    priorityCls, boolean.class, Class.class, Consumer.class)
                    .invoke(forgeBus, priority, false, eventCls, listener);
            registered = true;
            System.out.println("[RalveLia] Registered NeoForge 1.21.1 screen translation bridge at LOWEST priority.");
        } catch (Throwable t) {
            System.err.println("[RalveLia] Failed to register NeoForge screen translation bridge: " + t);
        }
    }

    /** Rewrites each widget label that a rule translates, keeping the label's style. */
    private static void onScreenInit(Object event) {
        try {
            Object listeners = event.getClass().getMethod("getListenersList").invoke(event);
            if (!(listeners instanceof List<?> list)) return;
            for (Object element : list) {
                if (!(element instanceof AbstractWidget widget) || widget.getMessage() == null) continue;
                String text = widget.getMessage().getString();
                String translated = NeoForgeHardcodedTranslations.translate(text);
                if (!text.equals(translated)) {
                    // The new label is a flat literal that carries only the old root style. Any
                    // exception skips the remaining widgets without a log.
                    widget.setMessage(Component.literal(translated).setStyle(widget.getMessage().getStyle()));
                }
            }
        } catch (Throwable ignored) {}
    }
}
