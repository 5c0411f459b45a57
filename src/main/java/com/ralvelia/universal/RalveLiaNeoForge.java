/*
 * Mod entry point that logs the Minecraft version and, only for exactly 1.21.1, wires the
 * pack-finder listener and registers the tooltip and client runtime hooks.
 */
package com.ralvelia.universal;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.AddPackFindersEvent;

/** NeoForge entry point; runtime hooks are only installed on Minecraft 1.21.1. */
@Mod("ralvelia")
public final class RalveLiaNeoForge {
    public RalveLiaNeoForge(IEventBus bus) {
        String mc = UniversalEnvironment.minecraftVersion();
        System.out.println("[RalveLia] Universal bootstrap: NeoForge / Minecraft " + mc);
        if (!"1.21.1".equals(mc)) {
            System.out.println("[RalveLia] NeoForge 1.21.1 runtime hooks disabled for Minecraft " + mc + ".");
            return;
        }
        // The pack-finder listener goes on the mod bus passed to the constructor.
        bus.addListener(this::onAddPackFinders);
        NeoForgeTooltipBridge.register();
        ClientRuntimeHooks.register();
    }


    private void onAddPackFinders(AddPackFindersEvent event) {
        NeoForge1211Adapter.onAddPackFinders(event);
    }
}
