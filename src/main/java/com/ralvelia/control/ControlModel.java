package com.ralvelia.control;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;

/**
 * The settings screen's state: the supported MOD catalog, the ON/OFF choice for each entry and the
 * settings file it is saved to. TranslationControl fixes its state at class load, so a saved choice
 * takes effect after a restart; until then the entry shows a restart label.
 */
final class ControlModel
{
    static final class Mod
    {
        final String id;
        final String name;
        final List<String> modIds;
        final String japaneseName;

        Mod(String id, String name, String modIds, String japaneseName)
        {
            this.id = id;
            this.name = name;
            // The list is split on commas without trimming. For example, "a,b" gives [a, b], and
            // an empty column gives one empty id.
            this.modIds = Arrays.asList(modIds.split(","));
            this.japaneseName = japaneseName;
        }
    }

    private final List<Mod> catalog;
    private final Set<String> installed;
    /** Entry ids switched off on screen, and as last saved. */
    private final Set<String> off = new HashSet<String>();
    /**
     * Replaced only after a save succeeds. If writing fails, dirty() stays true.
     */
    private Set<String> saved;

    /**
     * This must stay at least 1 because visible() divides by it.
     */
    int pageSize = 1;
    String query = "";
    boolean installedOnly;
    int page;
    String message = "OFFにしたMODの翻訳は、保存してMinecraftを再起動すると止まります。";

    /**
     * Reads screen-mods.tsv: entry id, display name, comma list of its MOD ids, Japanese name. The
     * file has no comment lines and every line has exactly four columns, as TranslationControl
     * reads it too.
     */
    static List<Mod> readCatalog() throws IOException
    {
        List<Mod> result = new ArrayList<Mod>();
        try (InputStream input = ControlModel.class.getResourceAsStream("/META-INF/ralvelia/control/screen-mods.tsv")) {
            if (input == null) {
                throw new IOException("Missing supported MOD catalog");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\t", -1);
                if (parts.length != 4) {
                    throw new IOException("Invalid supported MOD record");
                }
                result.add(new Mod(parts[0], parts[1], parts[2], parts[3]));
            }
        }
        return result;
    }

    /**
     * The starting choice is what the settings file says now, which may already differ from the
     * state the game started with.
     */
    ControlModel(List<Mod> catalog, Set<String> installedIds) throws IOException
    {
        this.catalog = catalog;
        this.installed = installedIds;
        // The file is read now, not the state TranslationControl fixed at startup.
        Set<String> disabled = TranslationControl.configuredNamespaces(
                TranslationControl.readProperties(Files.readAllBytes(TranslationControl.settingsFile())));
        for (Mod mod : catalog) {
            if (disabled.containsAll(TranslationControl.namespacesFor(mod.id))) {
                off.add(mod.id);
            }
        }
        saved = new HashSet<String>(off);
    }

    /**
     * Rows run from y 92 in steps of 24; the paging row, one message line and the bottom buttons
     * need the remaining 168 pixels. Example: height 360 gives 8 rows.
     */
    static int rowsForHeight(int height)
    {
        // The result is never below 1. Height 191 gives 23 / 24 = 0, so 1 row is used.
        return Math.max(1, (height - 168) / 24);
    }

    void search(String text)
    {
        query = text == null ? "" : text;
        // A new search starts at the first page.
        page = 0;
    }

    /** Matches the name, the id or the Japanese name, ignoring case. */
    List<Mod> filtered()
    {
        // An empty needle matches every entry, because contains("") is always true.
        String needle = query.trim().toLowerCase(Locale.ROOT);
        List<Mod> result = new ArrayList<Mod>();
        for (Mod mod : catalog) {
            // With installedOnly set, an entry stays only if at least one of its MOD ids is
            // installed.
            if (installedOnly && Collections.disjoint(mod.modIds, installed)) {
                continue;
            }
            if (mod.name.toLowerCase(Locale.ROOT).contains(needle) || mod.id.contains(needle)
                    || mod.japaneseName.toLowerCase(Locale.ROOT).contains(needle)) {
                result.add(mod);
            }
        }
        return result;
    }

    /** The current page, after moving page back into range when the matches shrank. */
    List<Mod> visible()
    {
        List<Mod> matches = filtered();
        // This is ceiling division. With pageSize 8, 17 matches give 3 pages, and 0 matches still
        // give 1 empty page.
        int pages = Math.max(1, (matches.size() + pageSize - 1) / pageSize);
        page = Math.max(0, Math.min(page, pages - 1));
        return matches.subList(page * pageSize, Math.min(matches.size(), (page + 1) * pageSize));
    }

    void toggle(Mod mod)
    {
        // remove returns false when the id was absent, so the id is added instead and the choice
        // flips.
        if (!off.remove(mod.id)) {
            off.add(mod.id);
        }
    }

    /** All-ON and all-OFF act on the rows the search and the filter let through. */
    void setAll(boolean on)
    {
        for (Mod mod : filtered()) {
            if (on) {
                off.remove(mod.id);
            } else {
                off.add(mod.id);
            }
        }
    }

    boolean canSetAll(boolean on)
    {
        for (Mod mod : filtered()) {
            // For all-ON, a row that is now off would change. For all-OFF, a row that is now on
            // would change. With no filtered rows the result is false.
            if (off.contains(mod.id) == on) {
                return true;
            }
        }
        return false;
    }

    /**
     * "ON" or "OFF" while the choice matches the running game; otherwise the label says the choice
     * waits for a restart.
     */
    String status(Mod mod)
    {
        boolean on = !off.contains(mod.id);
        // This reflects the state fixed at startup, not the file.
        boolean running = !TranslationControl.activeDisabledNamespaces().containsAll(TranslationControl.namespacesFor(mod.id));
        if (on == running) {
            return on ? "ON" : "OFF";
        }
        return on ? "再起動でON" : "再起動でOFF";
    }

    boolean dirty()
    {
        return !off.equals(saved);
    }

    /**
     * Writes disabledMods; other keys, and disabledMods entries that touch none of the catalog's
     * namespaces, stay as they were.
     */
    void save() throws IOException
    {
        Path file = TranslationControl.settingsFile();
        Properties properties = TranslationControl.readProperties(Files.readAllBytes(file));
        Set<String> listed = new HashSet<String>();
        for (Mod mod : catalog) {
            listed.addAll(TranslationControl.namespacesFor(mod.id));
        }
        List<String> ids = new ArrayList<String>();
        // Items are trimmed, and empty items are skipped. An unset key splits to [""], which adds
        // nothing.
        for (String item : properties.getProperty("disabledMods", "").split(",")) {
            // This keeps only entries that share no namespace with the catalog. Catalog entries
            // are rebuilt from off below.
            if (!item.trim().isEmpty() && Collections.disjoint(TranslationControl.namespacesFor(item.trim()), listed)) {
                ids.add(item.trim());
            }
        }
        // Entries the screen switched off are written in catalog order.
        for (Mod mod : catalog) {
            if (off.contains(mod.id)) {
                ids.add(mod.id);
            }
        }
        properties.setProperty("disabledMods", String.join(",", ids));
        StringWriter text = new StringWriter();
        // Storing to a Writer leaves non-Latin-1 characters unescaped, so the text is encoded as
        // UTF-8 below.
        properties.store(text, "RalveLia: disable only RalveLia translations. Restart Minecraft after editing.");
        Files.write(file, text.toString().getBytes(StandardCharsets.UTF_8));
        saved = new HashSet<String>(off);
        message = "保存しました。Minecraftを再起動すると反映されます。";
    }
}
