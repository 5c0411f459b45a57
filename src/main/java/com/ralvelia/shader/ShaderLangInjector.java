package com.ralvelia.shader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import java.util.function.BooleanSupplier;

/**
 * Adds ja_jp entries to a shader pack's translationMaps when the pack ships en_us text
 * that has a known Japanese translation.
 *
 * Entries are matched by key and English value. The data comes from
 * resources/assets/ralvelia/shaderpacks/<pack>.tsv, listed in index.txt.
 */
public final class ShaderLangInjector {

    /**
     * Resource root for both index.txt and the per-pack TSV files; each name from the index is
     * appended to it directly.
     */
    private static final String BASE = "/assets/ralvelia/shaderpacks/";
    /** Turns injection off entirely when it returns false. */
    public static volatile BooleanSupplier enabled = () -> true;
    /**
     * Common tier: translate an English value by the Japanese text it has everywhere else,
     * regardless of key. Off by default, so only key-specific entries are used.
     */
    public static volatile boolean useCommonFallback = false;
    /** Only English values up to this length go into the common table. */
    private static final int COMMON_MAX_LEN = 40;

    /** Key -> (English value -> Japanese value); keys whose English value maps to conflicting translations are removed. */
    private static volatile Map<String, Map<String, String>> byKey;
    /**
     * Written only inside ensureLoaded, before byKey, so a reader who sees byKey non-null also
     * sees this table.
     */
    private static Map<String, String> common; // English value -> Japanese value, only where that translation is unique

    private ShaderLangInjector() {}

    /**
     * Builds both tables once. Each TSV row is category, English value, Japanese value; the
     * category is the en_us key.
     */
    @SuppressWarnings("unchecked")
    private static synchronized void ensureLoaded() {
        // byKey is published last, so a non-null value means both tables are complete and the
        // synchronized body is skipped.
        if (byKey != null) return;
        Map<String, Map<String, String>> by = new HashMap<>();
        Map<String, Set<String>> jpValsByKey = new HashMap<>();
        Map<String, Set<String>> ambig = new HashMap<>();   // key -> English values with conflicting translations
        // Packs come from a TreeSet and are read in name order, so the first pack to list a value
        // keeps its slot when no conflict follows.
        for (String pack : readIndex()) {
            try (InputStream in = ShaderLangInjector.class.getResourceAsStream(BASE + pack)) {
                // A pack named in the index but missing from resources is skipped silently.
                if (in == null) continue;
                BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                for (String line; (line = r.readLine()) != null;) {
                    if (line.isEmpty() || line.charAt(0) == '#') continue;
                    String[] c = line.split("\t", -1);
                    // Extra columns are ignored; rows with fewer than three are dropped.
                    if (c.length < 3) continue;
                    String cat = unescape(c[0]);
                    String k = unescape(c[1]);
                    String v = unescape(c[2]);
                    Map<String, String> slot = by.computeIfAbsent(cat, x -> new HashMap<>());
                    String prev = slot.putIfAbsent(k, v);
                    // Any later row that differs marks the pair, even when a third row repeats the
                    // first value.
                    if (prev != null && !prev.equals(v)) {
                        ambig.computeIfAbsent(cat, x -> new HashSet<>()).add(k);   // same key and English value with different translations: dropped later
                    }
                    // Long values and comment categories never reach the common tier, so a short
                    // label cannot borrow a long sentence's translation.
                    if (k.length() <= COMMON_MAX_LEN && !cat.endsWith(".comment")) {
                        jpValsByKey.computeIfAbsent(k, x -> new HashSet<>()).add(v);
                    }
                }
            } catch (IOException ignored) {/* unreadable pack is skipped */}
        }
        Map<String, String> comm = new HashMap<>();
        // An English value seen with two Japanese texts under any keys has no common entry at all.
        jpValsByKey.forEach((k, vals) -> {
            if (vals.size() == 1) comm.put(k, vals.iterator().next());
        });
        // Removal waits until every pack is read, so a conflict in a later pack also removes the
        // entry kept from an earlier one.
        ambig.forEach((cat, keys) -> {
            Map<String, String> m = by.get(cat);
            for (String k : keys) m.remove(k);
        });
        common = comm;
        byKey = by; // 公開は完成後
    }

    private static Set<String> readIndex() {
        Set<String> out = new TreeSet<>();
        try (InputStream in = ShaderLangInjector.class.getResourceAsStream(BASE + "index.txt")) {
            if (in == null) return out;
            BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = r.readLine()) != null;) {
                String t = line.trim();
                if (!t.isEmpty() && !t.startsWith("#")) out.add(t);
            }
        } catch (IOException ignored) {}
        return out;
    }

    /**
     * A backslash followed by t or n becomes a tab or newline; any other escaped character is kept
     * without its backslash. A trailing lone backslash stays.
     */
    private static String unescape(String s) {
        if (s.indexOf('\\') < 0) return s;
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                sb.append(n == 't' ? '\t' : n == 'n' ? '\n' : n);
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Builds a ja_jp map from the pack's en_us entries that have a known translation and
     * stores it in translationMaps. Returns the number of entries added.
     */
    public static int inject(Map<String, Map<String, String>> translationMaps) {
        // Returns 0 without touching the map when disabled, when there is no en_us text, or when
        // nothing matches.
        if (translationMaps == null || !enabled.getAsBoolean()) return 0;
        Map<String, String> vanilla = translationMaps.get("en_us");
        if (vanilla == null || vanilla.isEmpty()) return 0;
        ensureLoaded();
        Map<String, String> jp = translationMaps.get("ja_jp");
        Map<String, String> out = new HashMap<>();
        int n = 0;
        for (Map.Entry<String, String> e : vanilla.entrySet()) {
            String k = e.getKey();
            if (jp != null && jp.containsKey(k)) continue;   // the pack already translates this key
            String hit = null;
            Map<String, String> m = byKey.get(k);
            if (m != null) hit = m.get(e.getValue());   // match by en_us key and value
            // The common tier is never used for comment keys, matching how it was built.
            if (hit == null && useCommonFallback && !k.endsWith(".comment")) {
                hit = common.get(e.getValue());   // optional fallback by English value alone
            }
            if (hit != null) {
                out.put(k, hit);
                n++;
            }
        }
        // The existing ja_jp map is left in place when nothing was added.
        if (n == 0) return 0;
        // The pack's own ja_jp entries take precedence
        if (jp != null) out.putAll(jp);
        // Replaces any earlier ja_jp map. The result is read-only, so later writes to
        // translationMaps.get("ja_jp") throw.
        translationMaps.put("ja_jp", Collections.unmodifiableMap(out));
        return n;
    }
}
