/*
 * Replaces villager display names with Japanese labels when the "villagerretaliation" translation
 * is enabled; while it is disabled, every public method returns its input. A tab-separated
 * resource read once at class initialisation fills NAMES, which preset and speakerLabel consult.
 * speakerLabel also accepts a profession prefix. forEntity adds reflective checks: the client
 * language test, running on the client thread, and the id naming a villager or zombie villager
 * without a custom name. componentForEntity applies forEntity to a chat component and keeps that
 * component's style.
 */
package com.ralvelia.kingdoms.dynamic;

import com.ralvelia.control.TranslationControl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public final class KingdomsDisplayNames {
    /**
     * Written only by the static initialiser. Keys are source names and values are their labels; a
     * repeated key keeps its last row.
     */
    private static final Map<String, String> NAMES = new HashMap<>();
    /**
     * English professions and their Japanese forms both map to the Japanese form, so a name that
     * already carries a Japanese profession prefix is still recognised.
     */
    private static final Map<String, String> PROFESSIONS = Map.ofEntries(Map.entry("Armorer", "防具鍛冶"), Map.entry("Butcher", "肉屋"), Map.entry("Cartographer", "製図家"), Map.entry("Cleric", "聖職者"), Map.entry("Farmer", "農民"), Map.entry("Fisherman", "釣り人"), Map.entry("Fletcher", "矢師"), Map.entry("Leatherworker", "革細工師"), Map.entry("Librarian", "司書"), Map.entry("Mason", "石工"), Map.entry("Shepherd", "羊飼い"), Map.entry("Toolsmith", "道具鍛冶"), Map.entry("Weaponsmith", "武器鍛冶"), Map.entry("Wandering Trader", "行商人"), Map.entry("防具鍛冶", "防具鍛冶"), Map.entry("肉屋", "肉屋"), Map.entry("製図家", "製図家"), Map.entry("聖職者", "聖職者"), Map.entry("農民", "農民"), Map.entry("釣り人", "釣り人"), Map.entry("矢師", "矢師"), Map.entry("革細工師", "革細工師"), Map.entry("司書", "司書"), Map.entry("石工", "石工"), Map.entry("羊飼い", "羊飼い"), Map.entry("道具鍛冶", "道具鍛冶"), Map.entry("武器鍛冶", "武器鍛冶"), Map.entry("行商人", "行商人"));

    static {
        // A missing resource or any malformed row aborts class initialisation with
        // ExceptionInInitializerError, so the class is never used with a partial table.
        try (InputStream input = KingdomsDisplayNames.class.getResourceAsStream("/assets/ralvelia/kingdoms/names.rules")) {
            if (input == null) {
                throw new IOException("missing names");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                // The -1 limit keeps trailing empty fields. So "name\t" is a valid row with an
                // empty label, while a blank line or a row with a second tab fails the length
                // check.
                String[] row = line.split("\t", -1);
                if (row.length != 2) {
                    throw new IOException("invalid name row");
                }
                NAMES.put(row[0], row[1]);
            }
        } catch (IOException error) {
            throw new ExceptionInInitializerError(error);
        }
    }

    private KingdomsDisplayNames() {
    }

    public static String preset(String source, boolean generated, boolean source_villager) {
        if (!TranslationControl.enabled("villagerretaliation")) {
            return source;
        }
        return source != null && !generated && source_villager ? NAMES.getOrDefault(source, source) : source;
    }

    /**
     * Returns the Japanese label for a known villager name, optionally prefixed by a profession.
     */
    public static String speakerLabel(String source, boolean generated, boolean source_villager) {
        if (!TranslationControl.enabled("villagerretaliation")) {
            return source;
        }
        // Generated names and non-villager sources are returned unchanged.
        if (source == null || generated || !source_villager) {
            return source;
        }
        String exact = NAMES.get(source);
        if (exact != null) {
            return exact;
        }
        // Each profession prefix is tried in the map's unspecified order. For "Farmer X", the
        // prefix "Farmer " is stripped, and if "X" is in NAMES the result is the Japanese farmer
        // label, a space, and X's label.
        for (Map.Entry<String, String> entry : PROFESSIONS.entrySet()) {
            String prefix = entry.getKey() + ' ';
            if (!source.startsWith(prefix)) {
                continue;
            }
            String name = NAMES.get(source.substring(prefix.length()));
            if (name != null) {
                return entry.getValue() + ' ' + name;
            }
        }
        return source;
    }

    public static boolean onClientThread() {
        // Avoids any reflection when the client language check fails.
        if (!KingdomsTextBridge.clientJapanese()) {
            return false;
        }
        try {
            Class<?> client = Class.forName("net.minecraft.client.Minecraft");
            Object instance = client.getMethod("getInstance").invoke(null);
            // Any reflective failure, including the client class being absent, counts as not being
            // on the client thread.
            return Boolean.TRUE.equals(client.getMethod("isSameThread").invoke(instance));
        } catch (ReflectiveOperationException | LinkageError error) {
            return false;
        }
    }

    public static String forEntity(int entityId, String source) {
        if (!TranslationControl.enabled("villagerretaliation")) {
            return source;
        }
        // Asks speakerLabel as if this were a non-generated villager name. An unchanged result
        // means there is nothing to localise, so the entity lookup is skipped.
        String localized = speakerLabel(source, false, true);
        // Only villagers and zombie villagers without a custom name get the localized label.
        if (source == null || source.equals(localized) || !onClientThread()) {
            return source;
        }
        try {
            Class<?> client = Class.forName("net.minecraft.client.Minecraft");
            Object instance = client.getMethod("getInstance").invoke(null);
            Object level = client.getField("level").get(instance);
            // Without a loaded level, or later without an entity for this id, the entity cannot be
            // checked, so the original name is kept.
            if (level == null) {
                return source;
            }
            Object entity = level.getClass().getMethod("getEntity", int.class).invoke(level, entityId);
            if (entity == null) {
                return source;
            }
            boolean villager = Class.forName("net.minecraft.world.entity.npc.AbstractVillager").isInstance(entity);
            boolean zombie = Class.forName("net.minecraft.world.entity.monster.ZombieVillager").isInstance(entity);
            if (!villager && !zombie) {
                return source;
            }
            boolean customized = (boolean) Class.forName("net.minecraft.world.entity.Entity").getMethod("hasCustomName").invoke(entity);
            return customized ? source : localized;
        } catch (ReflectiveOperationException | LinkageError error) {
            return source;
        }
    }

    public static Optional<?> componentForEntity(int entityId, Optional<?> optional) {
        if (!TranslationControl.enabled("villagerretaliation")) {
            return optional;
        }
        if (optional == null || optional.isEmpty()) {
            return optional;
        }
        try {
            Class<?> type = Class.forName("net.minecraft.network.chat.Component");
            Object value = optional.get();
            // The component's plain text is what gets localised; if forEntity leaves it unchanged,
            // the original Optional is returned as is.
            String source = (String) type.getMethod("getString").invoke(value);
            String localized = forEntity(entityId, source);
            if (source.equals(localized)) {
                return optional;
            }
            // A new literal component holds the translated text, and the original style is set on
            // it so formatting carries over.
            Object component = type.getMethod("literal", String.class).invoke(null, localized);
            Object style = type.getMethod("getStyle").invoke(value);
            Class.forName("net.minecraft.network.chat.MutableComponent").getMethod("setStyle", Class.forName("net.minecraft.network.chat.Style")).invoke(component, style);
            return Optional.of(component);
        } catch (ReflectiveOperationException | LinkageError error) {
            // Any reflective failure keeps the original component.
            return optional;
        }
    }
}
