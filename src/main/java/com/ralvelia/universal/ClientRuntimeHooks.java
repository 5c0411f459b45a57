/*
 * Registers client-side NeoForge listeners by reflection and uses them to patch Japanese text at
 * runtime. register() checks the distribution once, then hooks screen init/render and two tooltip
 * events at LOWEST priority, each separately, so one missing class does not stop the rest. Screen
 * events run the particle audit and, on the FTB Quests screen, load Base64 TSV translations into
 * the quest file's translation manager. The tooltip hooks rewrite Create: Deep Dark lines in
 * place, and the item-tooltip hook records a timestamp that the later gather hook reads to decide
 * context. The text changes need the game language to be ja_jp, and reflection failures are
 * swallowed.
 */
package com.ralvelia.universal;

import com.ralvelia.control.TranslationControl;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

/**
 * Client runtime hooks. Safe no-op on DedicatedServer.
 *
 * Fixes included:
 * - AOC + FTB Quests Japanese quest translation runtime injection
 * - Create: Deep Dark late tooltip overwrites
 */
public final class ClientRuntimeHooks {
    /**
     * Set once register() has run, including the server case, so later calls return immediately.
     */
    private static volatile boolean registered;
    /**
     * Quest file instance that last received injected entries; it is compared by identity, so the
     * TSV is read again only when getInstance() hands back a different object.
     */
    private static volatile Object lastQuestFile;
    /**
     * System.nanoTime() of the last Deep Dark item tooltip; onGatherTooltipEvent reads it to treat
     * gather events within 1.5 s as Deep Dark context.
     */
    private static volatile long deepDarkLastItemTooltipNanos;

    private ClientRuntimeHooks() {}

    public static synchronized void register() {
        if (registered) {
            return;
        }
        // When the distribution is not CLIENT the hooks are skipped but registered is still set;
        // isClientDist() reports true if FMLEnvironment cannot be read, so registration is
        // attempted in that case.
        if (!isClientDist()) {
            registered = true;
            return;
        }

        // Each hook goes through safeRegister, so a missing event class only logs a message and
        // the remaining hooks still register.
        safeRegister("Screen.Init.Post", "net.neoforged.neoforge.client.event.ScreenEvent$Init$Post", "LOWEST", ClientRuntimeHooks::onScreenEvent);
        safeRegister("Screen.Render.Post", "net.neoforged.neoforge.client.event.ScreenEvent$Render$Post", "LOWEST", ClientRuntimeHooks::onScreenEvent);
        safeRegister("ItemTooltip.LOWEST", "net.neoforged.neoforge.event.entity.player.ItemTooltipEvent", "LOWEST", ClientRuntimeHooks::onTooltipEvent);
        safeRegister("GatherComponents.LOWEST", "net.neoforged.neoforge.client.event.RenderTooltipEvent$GatherComponents", "LOWEST", ClientRuntimeHooks::onGatherTooltipEvent);

        registered = true;
        System.out.println("[RalveLia] Runtime hooks registration pass completed (independent fail-open).");
    }

    /**
     * Catches Throwable so class-loading and reflection failures from one event type never reach
     * register().
     */
    private static void safeRegister(String label, String className, String priority, java.util.function.Consumer<Object> consumer) {
        try {
            registerEventAtPriority(className, priority, consumer);
            System.out.println("[RalveLia] Registered " + label + " at " + priority + ".");
        } catch (Throwable t) {
            System.err.println("[RalveLia] Could not register " + label + " (continuing): " + t);
        }
    }

    private static boolean isClientDist() {
        try {
            Class<?> fmlEnv = Class.forName("net.neoforged.fml.loading.FMLEnvironment");
            Field dist = fmlEnv.getField("dist");
            // Compares the string form of the dist value, so no compile-time dependency on its
            // enum type is needed.
            return "CLIENT".equals(String.valueOf(dist.get(null)));
        } catch (Throwable ignored) {
            return true;
        }
    }

    private static void registerEvent(String eventClassName, java.util.function.Consumer<Object> consumer) throws Exception {
        registerEventAtPriority(eventClassName, "LOWEST", consumer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void registerEventAtPriority(String eventClassName, String priority,
            java.util.function.Consumer<Object> consumer) throws Exception {
        // Everything is looked up by name: the NeoForge EVENT_BUS, the event class, and the
        // EventPriority constant via Enum.valueOf, which throws for an unknown priority name.
        Class<?> neoForge = Class.forName("net.neoforged.neoforge.common.NeoForge");
        Object eventBus = neoForge.getField("EVENT_BUS").get(null);
        Class<?> eventClass = Class.forName(eventClassName);
        Class<?> priorityClass = Class.forName("net.neoforged.bus.api.EventPriority");
        Object priorityValue = Enum.valueOf((Class) priorityClass.asSubclass(Enum.class), priority);
        // Calls the bus's addListener(priority, boolean, Class, Consumer) overload with false for
        // the boolean, registering the Consumer<Object> for the given event class.
        Method addListener = eventBus.getClass().getMethod("addListener", priorityClass, boolean.class, Class.class, Consumer.class);
        addListener.invoke(eventBus, priorityValue, false, eventClass, consumer);
    }

    private static void onScreenEvent(Object event) {
        // Runs on every screen init and render, before the language check; the audit guards itself
        // and does work only until it has completed once.
        SodiumParticleRegistryAudit.dumpMissingExactOnce();
        try {
            Object screen = invokeNoArg(event, "getScreen");
            if (screen == null) {
                return;
            }
            if (!isJapaneseLanguage()) {
                return;
            }
            // Matched by exact class name, so subclasses of the quest screen are not handled.
            if ("dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen".equals(screen.getClass().getName())) {
                int count = injectAocFtbQuests(screen);
                if (count > 0) {
                    System.out.println("[RalveLia] Injected " + count + " AOC FTB Quests ja_jp entries via ClientQuestFile.getInstance().");
                }
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Returns the number of entries added; it returns 0 when either mod is absent, the quest file
     * is unchanged, a needed method is missing, or anything throws.
     */
    private static int injectAocFtbQuests(Object questScreen) {
        try {
            if (!isModLoaded("aoc") || !isModLoaded("ftbquests")) {
                return 0;
            }

            Class<?> clientQuestFileClass = Class.forName("dev.ftb.mods.ftbquests.client.ClientQuestFile");
            Object questFile = clientQuestFileClass.getMethod("getInstance").invoke(null);
            // The identity check against lastQuestFile keeps repeated renders of the same screen
            // cheap; a new quest file instance triggers a fresh injection.
            if (questFile == null || questFile == lastQuestFile) {
                return 0;
            }

            Object manager = questFile.getClass().getMethod("getTranslationManager").invoke(questFile);
            if (manager == null) {
                return 0;
            }

            Method addString = null;
            Method addList = null;
            // Walks from the manager's class up to Object over declared, including private,
            // methods, looking for addTranslation(String, String, String) and
            // addTranslation(String, String, List). Later matches in superclasses overwrite
            // earlier ones, so the highest declaring class wins. Both overloads must be found or
            // nothing is injected.
            for (Class<?> c = manager.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (!"addTranslation".equals(m.getName()) || m.getParameterCount() != 3) {
                        continue;
                    }
                    Class<?>[] p = m.getParameterTypes();
                    if (p[0] != String.class || p[1] != String.class) {
                        continue;
                    }
                    if (p[2] == String.class) {
                        addString = m;
                    } else if (List.class.isAssignableFrom(p[2])) {
                        addList = m;
                    }
                }
            }
            if (addString == null || addList == null) {
                return 0;
            }
            addString.setAccessible(true);
            addList.setAccessible(true);

            int count = 0;
            // The resource is read through this class's loader; a missing file returns 0 without
            // touching lastQuestFile, so the lookup repeats on later events.
            try (InputStream in = ClientRuntimeHooks.class.getClassLoader()
                    .getResourceAsStream("assets/ralvelia/aoc_ftbquests_ja.tsv")) {
                if (in == null) {
                    return 0;
                }
                try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                    Base64.Decoder dec = Base64.getDecoder();
                    String line;
                    while ((line = r.readLine()) != null) {
                        if (line.isEmpty() || line.charAt(0) == '#') {
                            continue;
                        }
                        // Limit -1 keeps trailing empty fields. Field 0 is the kind, field 1 the
                        // translation key, and fields 2 onward are Base64 of UTF-8 text.
                        // 'S<TAB>k<TAB>x' adds one string for k, 'L<TAB>k<TAB>x<TAB>y' adds a
                        // two-element list, and any other kind is skipped. Invalid Base64 throws
                        // to the outer catch, which returns 0 with earlier entries already added.
                        String[] f = line.split("\\t", -1);
                        if (f.length < 3) {
                            continue;
                        }
                        String key = f[1];
                        if ("S".equals(f[0])) {
                            String value = new String(dec.decode(f[2]), StandardCharsets.UTF_8);
                            addString.invoke(manager, "ja_jp", key, value);
                            count++;
                        } else if ("L".equals(f[0])) {
                            List<String> values = new ArrayList<>();
                            for (int i = 2; i < f.length; i++) {
                                values.add(new String(dec.decode(f[i]), StandardCharsets.UTF_8));
                            }
                            addList.invoke(manager, "ja_jp", key, values);
                            count++;
                        }
                    }
                }
            }

            // lastQuestFile is recorded only after at least one entry went in. The first of the
            // listed refresh methods that the screen has is then called, so the open screen shows
            // the new text.
            if (count > 0) {
                lastQuestFile = questFile;
                invokeAnyNoArg(questScreen, "refreshChapterPanel", "refreshWidgets", "rebuildWidgets");
            }
            return count;
        } catch (Throwable ignored) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    private static void onTooltipEvent(Object event) {
        try {
            if (!isJapaneseLanguage()) {
                return;
            }
            // The list the event returns is edited in place rather than replaced.
            Object tooltipObject = invokeNoArg(event, "getToolTip");
            if (!(tooltipObject instanceof List<?>) || ((List<?>) tooltipObject).isEmpty()) {
                return;
            }

            List<?> rawTooltip = (List<?>) tooltipObject;
            List<String> plain = new ArrayList<>();
            for (Object component : rawTooltip) {
                plain.add(componentString(component));
            }

            String itemId = resolveItemId(event);
            // Patches only when the item id is in the create_deep_dark namespace or a line carries
            // a known Deep Dark phrase; resolveItemId returns an empty string on failure, so
            // startsWith is always safe.
            boolean strongContext = itemId.startsWith("create_deep_dark:") || hasDeepDarkSignature(plain);
            if (!strongContext) {
                return;
            }

            // Recorded before patching, so the later GatherComponents hook for the same hover can
            // rely on it even when it cannot resolve the item.
            deepDarkLastItemTooltipNanos = System.nanoTime();
            List<Object> list = (List<Object>) tooltipObject;
            int patched = 0;
            for (int i = 0; i < list.size(); i++) {
                Object oldComponent = list.get(i);
                String text = componentString(oldComponent);
                String translated = translateDeepDark(text);
                // Unchanged lines keep their original component object.
                if (text.equals(translated)) {
                    continue;
                }
                // A null result means Component.literal could not be called; that line is left as
                // it was.
                Object newComponent = literalWithSameStyle(translated, oldComponent);
                if (newComponent != null) {
                    list.set(i, newComponent);
                    patched++;
                }
            }
            if (patched > 0) {
                System.out.println("[RalveLia] Patched " + patched + " Create: Deep Dark tooltip lines (" + itemId + ").");
            }
        } catch (Throwable ignored) {}
    }

    @SuppressWarnings("unchecked")
    private static void onGatherTooltipEvent(Object event) {
        try {
            if (!isJapaneseLanguage()) {
                return;
            }
            Object elementsObject = invokeNoArg(event, "getTooltipElements");
            if (!(elementsObject instanceof List<?>) || ((List<?>) elementsObject).isEmpty()) {
                return;
            }

            List<?> elements = (List<?>) elementsObject;
            List<String> plain = new ArrayList<>();
            // Holds one slot per element, with null for right-side (non-text) entries, so index i
            // here matches index i in the event list.
            List<Object> leftEntries = new ArrayList<>();
            for (Object e : elements) {
                Object left = eitherLeft(e);
                leftEntries.add(left);
                if (left != null) {
                    plain.add(componentString(left));
                }
            }

            String itemId = resolveItemId(event);
            // 1_500_000_000 ns is 1.5 s: a gather event within that window after a Deep Dark item
            // tooltip is treated as Deep Dark too.
            boolean recentItemTooltip = (System.nanoTime() - deepDarkLastItemTooltipNanos) < 1_500_000_000L;
            boolean deepDark = itemId.startsWith("create_deep_dark:") || recentItemTooltip || hasDeepDarkSignature(plain);
            if (!deepDark) {
                return;
            }

            List<Object> list = (List<Object>) elementsObject;
            int patched = 0;
            for (int i = 0; i < list.size(); i++) {
                Object oldLeft = i < leftEntries.size() ? leftEntries.get(i) : null;
                if (oldLeft == null) {
                    continue;
                }
                String text = componentString(oldLeft);
                String translated = translateDeepDark(text);
                if (text.equals(translated)) {
                    continue;
                }
                Object newComponent = literalWithSameStyle(translated, oldLeft);
                // Elements are Either values, so the new component is wrapped back into
                // Either.left before it replaces the old element.
                Object newEither = eitherLeftOf(newComponent);
                if (newEither != null) {
                    list.set(i, newEither);
                    patched++;
                }
            }
            if (patched > 0) {
                System.out.println("[RalveLia] Patched " + patched + " Create: Deep Dark late tooltip elements (" + itemId + ").");
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Compares against formatting-stripped text, matching either the exact mod name line or one of
     * the English phrases that translateDeepDark rewrites.
     */
    private static boolean hasDeepDarkSignature(List<String> plain) {
        for (String text : plain) {
            if (text == null) {
                continue;
            }
            String clean = stripLegacyFormatting(text);
            if ("Create: Deep Dark".equals(clean)
                    || clean.contains("With full set on:")
                    || clean.contains("On hit, inflicts to target:")
                    || clean.contains("Resistance II")
                    || clean.contains("Strength II")
                    || clean.contains("Weakness II")
                    || clean.contains("Darkness II")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the left value of an Either through its left() Optional, or null when the element is
     * right-sided, null, or has no such method.
     */
    private static Object eitherLeft(Object either) {
        if (either == null) {
            return null;
        }
        try {
            Method left = either.getClass().getMethod("left");
            Object optional = left.invoke(either);
            if (optional instanceof Optional<?> && ((Optional<?>) optional).isPresent()) {
                return ((Optional<?>) optional).get();
            }
        } catch (Throwable ignored) {}
        return null;
    }

    /**
     * Builds Either.left(component) through the static left method; returns null for a null
     * component or when the call fails, and the caller then skips that element.
     */
    private static Object eitherLeftOf(Object component) {
        if (component == null) {
            return null;
        }
        try {
            Class<?> eitherClass = Class.forName("com.mojang.datafixers.util.Either");
            Method leftOf = eitherClass.getMethod("left", Object.class);
            return leftOf.invoke(null, component);
        } catch (Throwable ignored) {}
        return null;
    }

    /**
     * Drops each section-sign character together with the character after it, so '§7Strength II'
     * becomes 'Strength II'. A trailing section sign with nothing after it is kept, and null
     * becomes an empty string.
     */
    private static String stripLegacyFormatting(String s) {
        if (s == null || s.indexOf(0x00A7) < 0) {
            return s == null ? "" : s;
        }
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == 0x00A7 && i + 1 < s.length()) {
                i++;
                continue;
            }
            out.append(c);
        }
        return out.toString();
    }

    /**
     * Plain substring replacements applied in sequence, so '- Weakness II (5 sec.)' becomes '-
     * 弱体化II （5秒）'. Text with none of the phrases comes back equal, and callers use that to skip
     * the line.
     */
    private static String translateDeepDark(String text) {
        if (text == null) return "";
        return text
                .replace("With full set on:", "フルセット装備時:")
                .replace("On hit, inflicts to target:", "命中時、対象に以下の効果を付与:")
                .replace("Resistance II", "耐性II")
                .replace("Strength II", "攻撃力上昇II")
                .replace("Weakness II", "弱体化II")
                .replace("Darkness II", "暗闇II")
                .replace("(infinite)", "（無限）")
                .replace("(5 sec.)", "（5秒）");
    }

    /**
     * Uses the component's getString() for its rendered text, falling back to toString() if that
     * method is missing or fails.
     */
    private static String componentString(Object component) {
        if (component == null) {
            return "";
        }
        try {
            Method m = component.getClass().getMethod("getString");
            return String.valueOf(m.invoke(component));
        } catch (Throwable ignored) {
            return String.valueOf(component);
        }
    }

    /**
     * Builds Component.literal(text) and tries to copy the old component's style onto it. A failed
     * style copy still returns the unstyled literal; only a failed literal creation returns null.
     */
    private static Object literalWithSameStyle(String text, Object oldComponent) {
        try {
            Class<?> componentClass = Class.forName("net.minecraft.network.chat.Component");
            Method literal = componentClass.getMethod("literal", String.class);
            Object out = literal.invoke(null, text);
            try {
                Method getStyle = oldComponent.getClass().getMethod("getStyle");
                Object style = getStyle.invoke(oldComponent);
                Method setStyle = findCompatibleMethod(out.getClass(), "setStyle", style == null ? null : style.getClass());
                if (setStyle != null) {
                    setStyle.invoke(out, style);
                }
            } catch (Throwable ignored) {}
            return out;
        } catch (Throwable ignored) {}
        return null;
    }

    /**
     * Returns the first public one-argument method with the given name whose parameter accepts
     * argClass; a null argClass accepts any such method.
     */
    private static Method findCompatibleMethod(Class<?> target, String name, Class<?> argClass) {
        for (Method m : target.getMethods()) {
            if (!name.equals(m.getName()) || m.getParameterCount() != 1) {
                continue;
            }
            if (argClass == null || m.getParameterTypes()[0].isAssignableFrom(argClass)) {
                return m;
            }
        }
        return null;
    }

    /**
     * Resolves the item's registry key via BuiltInRegistries.ITEM and its one-argument getKey.
     * Returns an empty string on any null or failure, so callers can use startsWith without
     * checks.
     */
    private static String resolveItemId(Object event) {
        try {
            Object stack = invokeNoArg(event, "getItemStack");
            if (stack == null) return "";
            Object item = invokeNoArg(stack, "getItem");
            if (item == null) return "";
            Class<?> registriesClass = Class.forName("net.minecraft.core.registries.BuiltInRegistries");
            Object itemRegistry = registriesClass.getField("ITEM").get(null);
            Method getKey = null;
            for (Method m : itemRegistry.getClass().getMethods()) {
                if ("getKey".equals(m.getName()) && m.getParameterCount() == 1) {
                    getKey = m;
                    break;
                }
            }
            if (getKey == null) return "";
            Object key = getKey.invoke(itemRegistry, item);
            return key == null ? "" : String.valueOf(key);
        } catch (Throwable ignored) {
            return "";
        }
    }

    private static boolean isJapaneseLanguage() {
        // The TranslationControl gate is checked first; when it refuses, no game state is read.
        if (!TranslationControl.shouldTranslate("language", "com.ralvelia.universal.ClientRuntimeHooks")) {
            return false;
        }

        try {
            Class<?> minecraftClass = Class.forName("net.minecraft.client.Minecraft");
            Method getInstance = minecraftClass.getMethod("getInstance");
            Object mc = getInstance.invoke(null);
            // Reads options.languageCode through field reflection and compares it
            // case-insensitively with ja_jp; any failure yields false.
            Object options = getFieldValue(mc, "options");
            Object languageCode = getFieldValue(options, "languageCode");
            return "ja_jp".equalsIgnoreCase(String.valueOf(languageCode));
        } catch (Throwable ignored) {}

        return false;
    }


    private static boolean isModLoaded(String modId) {
        try {
            Class<?> modListClass = Class.forName("net.neoforged.fml.ModList");
            Object list = modListClass.getMethod("get").invoke(null);
            Object loaded = modListClass.getMethod("isLoaded", String.class).invoke(list, modId);
            return Boolean.TRUE.equals(loaded);
        } catch (Throwable ignored) {}
        return false;
    }

    /**
     * Searches declared fields from the runtime class upward, so private fields in superclasses
     * are reachable; returns null if no class declares the name.
     */
    private static Object getFieldValue(Object target, String name) {
        if (target == null) return null;
        Class<?> c = target.getClass();
        while (c != null) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (Throwable ignored) {
                c = c.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Tries public methods first, then declared methods up the hierarchy with access forced;
     * returns null when none is found or every attempt throws.
     */
    private static Object invokeNoArg(Object target, String name) {
        if (target == null) return null;
        try {
            Method m = target.getClass().getMethod(name);
            return m.invoke(target);
        } catch (Throwable ignored) {}
        Class<?> c = target.getClass();
        while (c != null) {
            try {
                Method m = c.getDeclaredMethod(name);
                m.setAccessible(true);
                return m.invoke(target);
            } catch (Throwable ignored) {
                c = c.getSuperclass();
            }
        }
        return null;
    }

    /**
     * Invokes only the first name that resolves and runs without throwing; if a call throws, the
     * next name is tried. A null target only produces caught exceptions, so nothing runs.
     */
    private static void invokeAnyNoArg(Object target, String... names) {
        for (String name : names) {
            try {
                Method m = null;
                try { m = target.getClass().getMethod(name); } catch (Throwable ignored) {}
                if (m == null) {
                    Class<?> c = target.getClass();
                    while (c != null && m == null) {
                        try {
                            m = c.getDeclaredMethod(name);
                            m.setAccessible(true);
                        } catch (Throwable ignored) {
                            c = c.getSuperclass();
                        }
                    }
                }
                if (m != null) {
                    m.invoke(target);
                    return;
                }
            } catch (Throwable ignored) {}
        }
    }
}
