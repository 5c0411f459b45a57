/*
 * Adds one LOWEST-priority NeoForge listener for ItemTooltipEvent that runs the two tooltip
 * patches, then registers the screen translation bridge. The flag and the synchronized method make
 * repeat calls do nothing once registration has succeeded.
 */
package com.ralvelia.universal;

import java.util.function.Consumer;

/** Registers the tooltip translation listener on the NeoForge event bus. */
public final class NeoForgeTooltipBridge {
    private static volatile boolean registered;
    private NeoForgeTooltipBridge() {}

    public static synchronized void register() {
        // Only a completed registration sets the flag, so a non-client return or a failure lets a
        // later call try again.
        if (registered) return;
        try {
            try {
                Object dist = Class.forName("net.neoforged.fml.loading.FMLEnvironment").getField("dist").get(null);
                if (dist != null && !"CLIENT".equals(String.valueOf(dist))) return;
            } catch (Throwable ignored) {
                // Dist unknown: register anyway.
            }
            Object forgeBus = Class.forName("net.neoforged.neoforge.common.NeoForge").getField("EVENT_BUS").get(null);
            Class<?> eventCls = Class.forName("net.neoforged.neoforge.event.entity.player.ItemTooltipEvent");
            Class<?> priorityCls = Class.forName("net.neoforged.bus.api.EventPriority");
            @SuppressWarnings({"unchecked", "rawtypes"})
            Enum priority = Enum.valueOf((Class<Enum>) priorityCls.asSubclass(Enum.class), "LOWEST");
            // For each tooltip event, the Common patch runs before the Extra patch.
            Consumer<Object> listener = event -> {
                TooltipPatch1211Common.onTooltip(event);
                TooltipPatch1211Extra.onTooltip(event);
            };
            // The false argument keeps cancelled events from reaching the listener.
            forgeBus.getClass().getMethod("addListener",
                    priorityCls, boolean.class, Class.class, Consumer.class)
                    .invoke(forgeBus, priority, false, eventCls, listener);
            registered = true;
            // The screen bridge is registered only after the tooltip listener has been added.
            NeoForgeScreenTranslationBridge.register();
            System.out.println("[RalveLia] Registered NeoForge 1.21.1 tooltip translation bridge at LOWEST priority.");
        } catch (Throwable t) {
            System.err.println("[RalveLia] Failed to register NeoForge tooltip bridge: " + t);
        }
    }
}
