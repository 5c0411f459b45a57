/*
 * Registers NeoForge 1.21.1 client translation packs through reflection on the add-pack-finders
 * event. onAddPackFinders first tries the heap-filtered pack and adds the full fallback pack only
 * if that attempt returns false. Conditional packs are then added for each installed mod or mod
 * pair. add builds each pack's id, title, source and position by reflection and passes them to the
 * six-argument addPackFinders method that finder locates.
 */
package com.ralvelia.universal;

import java.lang.reflect.Method;

/** NeoForge 1.21.1 translation pack registration helper. */
public final class NeoForge1211Adapter {
    private NeoForge1211Adapter() {}

    /**
     * Resolves ModList afresh on each call with no caching; any reflective failure counts as not
     * loaded.
     */
    private static boolean loaded(String id) {
        try {
            Class<?> c = Class.forName("net.neoforged.fml.ModList");
            Object list = c.getMethod("get").invoke(null);
            return Boolean.TRUE.equals(c.getMethod("isLoaded", String.class).invoke(list, id));
        } catch (Throwable t) { return false; }
    }

    /**
     * Picks the first public addPackFinders with six parameters, or null if the event has none.
     */
    private static Method finder(Object event) {
        for (Method m : event.getClass().getMethods())
            if ("addPackFinders".equals(m.getName()) && m.getParameterCount() == 6) return m;
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void add(Object event, Object type, Method m, String path, String title) throws Exception {
        ClassLoader cl = NeoForge1211Adapter.class.getClassLoader();
        // Pack ids live in the ralvelia namespace under resourcepacks/<path>.
        Object id = Class.forName("net.minecraft.resources.ResourceLocation", true, cl).getMethod("fromNamespaceAndPath", String.class, String.class).invoke(null, "ralvelia", "resourcepacks/" + path);
        Object name = Class.forName("net.minecraft.network.chat.Component", true, cl).getMethod("literal", String.class).invoke(null, title);
        Object source = Class.forName("net.minecraft.server.packs.repository.PackSource", true, cl).getField("BUILT_IN").get(null);
        Class<?> posCls = Class.forName("net.minecraft.server.packs.repository.Pack$Position", true, cl).asSubclass(Enum.class);
        Object top = Enum.valueOf((Class<Enum>) posCls, "TOP");
        // The argument order is id, pack type, title, source, Boolean.TRUE and position; the
        // located method must accept exactly that order.
        m.invoke(event, id, type, name, source, Boolean.TRUE, top);
    }

    public static void onAddPackFinders(Object event) {
        try {
            Object type = event.getClass().getMethod("getPackType").invoke(event);
            // This check requires the pack type text to equal CLIENT_RESOURCES exactly, not merely
            // contain it.
            if (type == null || !"CLIENT_RESOURCES".equals(type.toString())) return;
            Method m = finder(event);
            // Returning here, before tryRegister, means no heap, fallback or conditional pack is
            // registered.
            if (m == null) {
                System.err.println("[RalveLia] NeoForge 1.21.1 AddPackFindersEvent API not recognized; version pack was not registered.");
                return;
            }
            boolean reduced = HeapFiltered1211Pack.tryRegister(event);
            if (!reduced) add(event, type, m, "ralvelia_1211", "RalveLia 1.21.1 translations (full fallback)");
            // Conditional packs are added whether the heap pack or the fallback pack was
            // registered.
            if (loaded("idas")) add(event, type, m, "ralvelia_1211_cond_idas", "RalveLia IDAS raw-key translations");
            if (loaded("integrated_villages")) add(event, type, m, "ralvelia_1211_cond_integrated_villages", "RalveLia Integrated Villages raw-key translations");
            if (loaded("sophisticatedstorage") && loaded("productivetrees"))
                add(event, type, m, "ralvelia_1211_cond_sophisticatedstorage_productivetrees", "RalveLia Sophisticated Storage + Productive Trees wood-name translations");
            System.out.println(reduced ? "[RalveLia] Registered installed-mod-only 1.21.1 heap-filter pack plus applicable conditional packs." : "[RalveLia] Registered full 1.21.1 fallback translation pack plus applicable conditional packs.");
        } catch (Throwable t) {
            System.err.println("[RalveLia] NeoForge 1.21.1 version-pack registration failed: " + t);
        }
    }
}
