/*
 * Replaces whole tooltip lines that exactly match fixed English strings with Japanese literal
 * components, chosen by the hovered item's registry id. Component methods are resolved by
 * reflection once, on first use, with each listed name tried in order. If the text or literal
 * method cannot be found, every later call returns at once. onTooltip then walks the tooltip list,
 * asks tr for a replacement for each line, and swaps in a new literal that carries the old line's
 * style when a style setter was found.
 */
package com.ralvelia.universal;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Replaces specific English tooltip lines of selected items with Japanese literals.
 */
public final class TooltipPatch1211Extra {
    /**
     * resolved is set before the lookup starts, so a failed resolve is never retried; disabled
     * then stays true.
     */
    private static volatile boolean resolved;
    private static volatile boolean disabled;
    private static Method mGetString;
    private static Method mLiteral;
    private static Method mGetStyle;
    private static Method mSetStyle;

    private TooltipPatch1211Extra() {}

    private static Method find(Class<?> c, String[] names, Class<?>... p) {
        for (String n : names) {
            try { return c.getMethod(n, p); } catch (Throwable ignored) {}
        }
        return null;
    }

    private static synchronized void resolve() {
        if (resolved) return;
        resolved = true;
        try {
            Class<?> comp = Class.forName("net.minecraft.network.chat.Component");
            // Each candidate name is tried in order, and the first public method found is kept.
            mGetString = find(comp, new String[]{"getString", "m_130086_"});
            mLiteral = find(comp, new String[]{"literal", "m_237113_"}, String.class);
            mGetStyle = find(comp, new String[]{"getStyle", "m_7383_"});
            if (mLiteral == null || mGetString == null) { disabled = true; return; }
            if (mGetStyle != null) {
                Object sample = mLiteral.invoke(null, "");
                // setStyle is looked up on the class that literal() actually returns, with
                // getStyle's return type as the parameter.
                mSetStyle = find(sample.getClass(), new String[]{"setStyle", "m_6270_"}, mGetStyle.getReturnType());
            }
        } catch (Throwable t) { disabled = true; }
    }

    private static boolean modLoaded(String id) {
        try {
            Class<?> ml = Class.forName("net.neoforged.fml.ModList");
            Object inst = ml.getMethod("get").invoke(null);
            Object out = ml.getMethod("isLoaded", String.class).invoke(inst, id);
            return Boolean.TRUE.equals(out);
        } catch (Throwable ignored) { return false; }
    }

    /**
     * Returns the registry key string of the event's item, or an empty string when any step is
     * missing or fails.
     */
    private static String itemId(Object event) {
        try {
            Object stack = event.getClass().getMethod("getItemStack").invoke(event);
            if (stack == null) return "";
            Object item = stack.getClass().getMethod("getItem").invoke(stack);
            Class<?> registries = Class.forName("net.minecraft.core.registries.BuiltInRegistries");
            Object itemRegistry = registries.getField("ITEM").get(null);
            Method getKey = null;
            for (Method m : itemRegistry.getClass().getMethods()) {
                if ("getKey".equals(m.getName()) && m.getParameterCount() == 1) { getKey = m; break; }
            }
            if (getKey == null) return "";
            Object key = getKey.invoke(itemRegistry, item);
            return key == null ? "" : String.valueOf(key);
        } catch (Throwable ignored) { return ""; }
    }

    /**
     * Returns a replacement only for an exact whole-line match, else null. For example, id
     * 'create_deep_dark:echo_sword' with '- Weakness II (5 sec.)' gives '- 弱体化II (5秒)', while the
     * same text on another Deep Dark item stays unchanged.
     */
    private static String tr(String s, String id) {
        if (id.startsWith("create_deep_dark:")) {
            if ("With full set on:".equals(s)) return "フルセット装備時:";
            if ("Resistance II".equals(s)) return "耐性II";
            if ("Strength II".equals(s)) return "攻撃力上昇II";
            if ("create_deep_dark:echo_sword".equals(id)) {
                if ("On hit, inflicts to target:".equals(s)) return "攻撃時、対象に付与:";
                if ("- Weakness II (5 sec.)".equals(s)) return "- 弱体化II (5秒)";
                if ("- Darkness II (5 sec.)".equals(s)) return "- 暗闇II (5秒)";
                if ("- Weakness (5 sec.)".equals(s)) return "- 弱体化 (5秒)";
                if ("- Darkness (5 sec.)".equals(s)) return "- 暗闇 (5秒)";
            }
        }
        if (id.startsWith("create_wrapped:")) {
            if ("Empty".equals(s)) return "空";
        }
        // The mod check runs for every line that reaches this point, not once per tooltip.
        if (modLoaded("idas")) {
            if (("create:wrench".equals(id) || "supplementaries:wrench".equals(id)) && "Tinker's Wrench".equals(s)) return "職人のレンチ";
            if ("create:goggles".equals(id) && "Tinker's Goggles".equals(s)) return "職人のゴーグル";
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void onTooltip(Object event) {
        try {
            resolve();
            if (disabled) return;
            String id = itemId(event);
            // A null list ends the call; lines are replaced in place by index.
            List tip = UniversalTooltipAccess.getToolTip(event);
            if (tip == null) return;
            for (int i = 0; i < tip.size(); i++) {
                Object old = tip.get(i);
                if (old == null) continue;
                String s = String.valueOf(mGetString.invoke(old));
                String repl = tr(s, id);
                if (repl == null) continue;
                Object nc = mLiteral.invoke(null, repl);
                // Style is copied only when both style methods resolved; a failure there still
                // installs the unstyled literal.
                if (mGetStyle != null && mSetStyle != null) {
                    try { mSetStyle.invoke(nc, mGetStyle.invoke(old)); } catch (Throwable ignored) {}
                }
                tip.set(i, nc);
            }
        } catch (Throwable ignored) {}
    }
}
