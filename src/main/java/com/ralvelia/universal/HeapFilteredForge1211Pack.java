/*
 * Builds a reduced translation resource pack from jar resources, holding only the lang and asset
 * files of mods found loaded, and registers it as a client pack. build reads the lang index and
 * the optional asset index for one store. It keeps rows that are fail-open or match a loaded mod,
 * adds conditional merged files when asked, and passes the selection to buildCache. buildCache
 * derives a cache id and marker from the store revision and the sorted selection, then lets
 * HeapCacheSupport.ensure write the files through copy. Mod lookups go through a reflectively
 * resolved mod list, and their answers are cached in static state.
 */
package com.ralvelia.universal;

import com.ralvelia.control.TranslationControl;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Compact Forge 1.21.1 resource pack driven by one precomputed store revision. The same build
 * serves the other heap packs (HeapFiltered1201Pack, HeapFiltered1211Pack, HeapFilteredFabricPack):
 * each store is named after its Minecraft version, "1.20.1" reading langstore-1201-v1.tsv,
 * store-revision-1201.txt and resourcepacks/ralvelia_1201/.
 */
public final class HeapFilteredForge1211Pack {
    /**
     * %s is the store key, which is the Minecraft version without dots: "1.21.1" gives
     * langstore-1211-v1.tsv. Each row has seven tab-separated columns: namespace, resource, mod
     * ids, display names, fail-open flag, key count and byte count.
     */
    private static final String INDEX = "META-INF/ralvelia/heap/langstore-%s-v1.tsv";
    /**
     * This index is optional; each row has five columns: resource, destination path in the pack,
     * mod ids, fail-open flag and byte count.
     */
    private static final String AUX_INDEX = "META-INF/ralvelia/heap/assetstore-%s-v1.tsv";
    /**
     * Holds a 64-character lowercase hex revision that seeds the cache hash.
     */
    private static final String REVISION = "META-INF/ralvelia/heap/store-revision-%s.txt";
    /**
     * Index resources must start with this prefix, since buildCache strips it to get the path
     * inside the pack.
     */
    private static final String PREFIX = "resourcepacks/ralvelia_%s/";
    private static final String PACK_META = PREFIX + "pack.mcmeta";
    private static final String CACHE_ROOT = "ralvelia-heap-v1";
    /**
     * Per-id answers of loaded, guarded by the class lock; a cached false is never rechecked.
     */
    private static final Map<String, Boolean> LOADED = new HashMap<>();
    /** The ModList of the loader that asked, net.minecraftforge's unless NeoForge's HeapFiltered1211Pack did. */
    private static volatile String modListClass = "net.minecraftforge.fml.ModList";
    /**
     * modList, isLoaded and displayNames are resolved once and then reused by every later build,
     * whatever loader that build names.
     */
    private static volatile Object modList;
    private static volatile Method isLoaded;
    private static volatile Set<String> displayNames;

    private HeapFilteredForge1211Pack() {}

    /**
     * Forge entry point: any game version other than 1.21.1 is skipped, and the conditional files
     * are always merged.
     */
    public static boolean tryRegister(Object event) {
        if (!com.ralvelia.universal.UniversalEnvironment.is1211()) return false;
        return tryRegister(event, "forge", "1.21.1", true);
    }

    /**
     * Registers the heap pack of one Minecraft version for one loader ("forge" or "neoforge");
     * the conditional files are merged only when asked.
     */
    static boolean tryRegister(Object event, String loader, String minecraft, boolean mergeConditionals) {
        try {
            // getPackType is looked up reflectively so the event class need not be known at
            // compile time; a pack type whose text lacks CLIENT_RESOURCES gets no pack.
            Object type = event.getClass().getMethod("getPackType").invoke(event);
            if (type == null || !String.valueOf(type).contains("CLIENT_RESOURCES")) return false;
            registerPathPack(event, minecraft, build(loader, minecraft, mergeConditionals, ""));
            return true;
        } catch (Throwable t) {
            System.err.println("[RalveLia] " + loader + " " + minecraft + " heap-filter registration failed; full private fallback will be used: " + t);
            return false;
        }
    }

    /**
     * Builds the heap pack of one Minecraft version from the installed mods of one loader ("forge",
     * "neoforge" or "fabric") and returns the directory that holds it under packDir ("" for the
     * directory itself); the conditional files are merged only when asked.
     */
    public static Path build(String loader, String minecraft, boolean mergeConditionals, String packDir) throws Exception {
        // "1.21.1" becomes the store key "1211".
        String store = minecraft.replace(".", "");
        // Set before any lookup so ensureModList loads the matching class; it only takes effect on
        // the first resolution because modList is then cached.
        modListClass = "neoforge".equals(loader) ? "net.neoforged.fml.ModList"
            : "fabric".equals(loader) ? "net.fabricmc.loader.api.FabricLoader" : "net.minecraftforge.fml.ModList";
        List<Entry> all = readIndex(store);
        List<Entry> selected = new ArrayList<>();
        long keys = 0L;
        long langBytes = 0L;
        int failOpen = 0;
        // A fail-open row is kept without any mod lookup; keys, bytes and the fail-open count are
        // summed over kept rows only, for the log line.
        for (Entry e : all) if (expose(e)) {
            selected.add(e); keys += e.keys; langBytes += e.bytes; if (e.failOpen) failOpen++;
        }
        List<AssetEntry> aux = new ArrayList<>();
        for (AssetEntry a : readAssets(store)) if (expose(a)) aux.add(a);
        // When not merging, the set is empty, so buildCache adds neither hash keys nor files for
        // conditionals.
        Set<String> conditionals = mergeConditionals ? conditionals() : Set.of();
        Path root = buildCache(store, loader, selected, aux, conditionals, packDir);
        System.out.println("[RalveLia] " + loader + " " + minecraft + " heap-filter pack built: "
            + selected.size() + "/" + all.size() + " namespaces, ~" + keys + " lang keys, "
            + langBytes + " source bytes, aux=" + aux.size() + ", conditional=" + conditionals.size()
            + ", fail-open=" + failOpen + ".");
        return root;
    }

    private static List<Entry> readIndex(String store) throws IOException {
        String index = String.format(INDEX, store);
        InputStream in = HeapFilteredForge1211Pack.class.getClassLoader().getResourceAsStream(index);
        // The lang index is required, unlike the asset index, which may be absent.
        if (in == null) throw new FileNotFoundException(index);
        List<Entry> out = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (line.isEmpty() || line.charAt(0) == '#') continue;
                // The -1 limit keeps trailing empty fields, so a row ending in empty columns still
                // has seven fields; extra columns are ignored, and non-numeric counts throw
                // NumberFormatException.
                String[] p = line.split("\\t", -1);
                if (p.length < 7) throw new IOException("bad row: " + line);
                out.add(new Entry(p[0], p[1], csv(p[2]), csv(p[3]), "1".equals(p[4]), Long.parseLong(p[5]), Long.parseLong(p[6])));
            }
        }
        return out;
    }

    private static List<AssetEntry> readAssets(String store) throws IOException {
        InputStream in = HeapFilteredForge1211Pack.class.getClassLoader().getResourceAsStream(String.format(AUX_INDEX, store));
        // No asset index means no asset files, not an error.
        if (in == null) return List.of();
        List<AssetEntry> out = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (line.isEmpty() || line.charAt(0) == '#') continue;
                String[] p = line.split("\\t", -1);
                if (p.length < 5) throw new IOException("bad asset row: " + line);
                out.add(new AssetEntry(p[0], p[1], csv(p[2]), "1".equals(p[3]), Long.parseLong(p[4])));
            }
        }
        return out;
    }

    /**
     * Splits a comma list into a set and drops empty items: "a,,b" gives {a, b}, while null or ""
     * gives an empty immutable set.
     */
    private static Set<String> csv(String s) {
        if (s == null || s.isEmpty()) return Set.of();
        Set<String> out = new HashSet<>();
        for (String x : s.split(",")) if (!x.isEmpty()) out.add(x);
        return out;
    }

    /**
     * A lang row is kept when it is fail-open, when any of its mod ids is loaded, or when any of
     * its names equals a normalized display name; index names match only if they are already
     * stored in norm form.
     */
    private static boolean expose(Entry e) {
        if (e.failOpen) return true;
        for (String id : e.ids) if (loaded(id)) return true;
        Set<String> names = displayNames();
        for (String name : e.names) if (names.contains(name)) return true;
        return false;
    }

    /**
     * Asset rows match on mod ids only, never on display names.
     */
    private static boolean expose(AssetEntry e) {
        if (e.failOpen) return true;
        for (String id : e.ids) if (loaded(id)) return true;
        return false;
    }

    /**
     * Lookup failures are recorded as false and never retried; minecraft and ralvelia are always
     * treated as loaded.
     */
    private static synchronized boolean loaded(String id) {
        // These two ids return before the mod list is resolved, so they never enter LOADED.
        if ("minecraft".equals(id) || "ralvelia".equals(id)) return true;
        Boolean c = LOADED.get(id);
        if (c != null) return c;
        boolean v = false;
        try {
            // If the mod list class is missing, the exception lands in the catch and the id is
            // cached as false.
            ensureModList();
            if (isLoaded != null) {
                // A static lookup method is invoked with no receiver; an instance method is
                // invoked on the resolved mod list.
                Object receiver = Modifier.isStatic(isLoaded.getModifiers()) ? null : modList;
                Object r = isLoaded.invoke(receiver, id);
                v = Boolean.TRUE.equals(r);
            }
        } catch (Throwable ignored) {}
        LOADED.put(id, v);
        return v;
    }

    /**
     * Resolves the mod list singleton and a lookup method taking one String, once. It runs while
     * callers hold the class lock through the synchronized loaded and displayNames.
     */
    private static void ensureModList() throws Exception {
        if (modList != null) return;
        // Passing false defers static initialization until the getInstance or get call below.
        Class<?> c = Class.forName(modListClass, false,
            HeapFilteredForge1211Pack.class.getClassLoader());
        // Fabric's loader is FabricLoader.getInstance().isModLoaded(id).
        modList = c.getMethod(c.getName().startsWith("net.fabricmc.") ? "getInstance" : "get").invoke(null);
        // Searches the public methods of the list class first for either name, then falls back to
        // isLoaded on the runtime class of the instance.
        for (Method m : c.getMethods()) if ((m.getName().equals("isLoaded") || m.getName().equals("isModLoaded")) && m.getParameterCount() == 1 && m.getParameterTypes()[0] == String.class) {
            isLoaded = m; break;
        }
        if (isLoaded == null) for (Method m : modList.getClass().getMethods()) if (m.getName().equals("isLoaded") && m.getParameterCount() == 1 && m.getParameterTypes()[0] == String.class) {
            isLoaded = m; break;
        }
    }

    /**
     * Computed once even if empty: a failure to reach getMods leaves an empty set cached, and a
     * mod whose getDisplayName fails is skipped.
     */
    private static synchronized Set<String> displayNames() {
        if (displayNames != null) return displayNames;
        Set<String> out = new HashSet<>();
        try {
            ensureModList();
            Object mods = modList.getClass().getMethod("getMods").invoke(modList);
            if (mods instanceof Iterable<?>) for (Object mod : (Iterable<?>) mods) {
                try {
                    Object d = mod.getClass().getMethod("getDisplayName").invoke(mod);
                    if (d != null) out.add(norm(String.valueOf(d)));
                } catch (Throwable ignored) {}
            }
        } catch (Throwable ignored) {}
        displayNames = Collections.unmodifiableSet(out);
        return displayNames;
    }

    /**
     * Lowercases and strips every run of non-alphanumerics: "Create: Steam 'n' Rails" gives
     * "createsteamnrails", and null gives "".
     */
    private static String norm(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "");
    }

    /**
     * Insertion order fixes the order of the conditional list in the cache marker; the last entry
     * needs both of its mods loaded.
     */
    private static Set<String> conditionals() {
        LinkedHashSet<String> out = new LinkedHashSet<>();
        if (loaded("idas")) out.add("idas");
        if (loaded("integrated_villages")) out.add("integrated_villages");
        if (loaded("sophisticatedstorage") && loaded("productivetrees")) out.add("sophisticatedstorage_productivetrees");
        return out;
    }

    private static Path buildCache(String store, String loader, List<Entry> entries, List<AssetEntry> aux, Set<String> conditionals, String packDir) throws Exception {
        String revision = readRevision(store);
        String prefix = String.format(PREFIX, store);
        List<String> selected = new ArrayList<>();
        // Each item is tagged by kind, so a lang namespace and an asset path with the same text
        // stay distinct keys.
        for (Entry e : entries) selected.add("lang:" + e.namespace);
        for (AssetEntry a : aux) selected.add("asset:" + a.dst);
        // The SHA-256 of the merged file is part of the key, so a change to that file's content
        // changes the cache id even when the selection is the same.
        for (String c : conditionals) selected.add("cond:" + c + ":" + resourceSha256(
            c.equals("idas") ? "META-INF/ralvelia/heap/conditional-merged/idas/ja_jp.json"
                : c.equals("integrated_villages") ? "resourcepacks/ralvelia_1211_cond_integrated_villages/assets/integrated_villages/lang/ja_jp.json"
                : "META-INF/ralvelia/heap/conditional-merged/sophisticatedstorage_productivetrees/ja_jp.json"));
        // Sorting makes the hash independent of index row order and of conditional order.
        Collections.sort(selected);
        String hash = sha256(revision + "\n" + String.join("\n", selected));
        // For store 1211 on forge this gives u1211-forge- followed by the first 24 hex digits of
        // the hash, so any change of revision or selection gives a new id.
        String id = "u" + store + "-" + loader + "-" + hash.substring(0, 24);
        // A readable summary handed to the cache with the id; it carries the full hash.
        String marker = "store=" + revision + "\nactive=" + entries.size() + "\naux=" + aux.size() + "\nconditional=" + String.join(",", conditionals) + "\nhash=" + hash + "\n";
        LinkedHashMap<String, Long> expected = new LinkedHashMap<>();
        // Expected relative paths map to byte sizes; lang and asset sizes come from the index byte
        // column, so those counts must match the resource files.
        expected.put("pack.mcmeta", resourceSize(String.format(PACK_META, store)));
        // substring assumes every lang resource starts with the store prefix:
        // resourcepacks/ralvelia_1211/assets/x/lang/ja_jp.json becomes assets/x/lang/ja_jp.json.
        for (Entry e : entries) expected.put(e.resource.substring(prefix.length()), e.bytes);
        for (AssetEntry a : aux) expected.put(a.dst, a.bytes);
        addConditionalExpected(expected, conditionals);
        LinkedHashMap<String, Long> inDir = new LinkedHashMap<>();
        // packDir is prepended as plain text, so a non-empty packDir must end with a separator to
        // match where the callback writes; "" keeps paths at the cache root.
        expected.forEach((path, size) -> inDir.put(packDir + path, size));
        // The callback writes the files listed in expected into dir resolved by packDir, using the
        // same path rules.
        return TranslationControl.filterPath(HeapCacheSupport.ensure(id, marker, inDir, dir -> {
            Path out = dir.resolve(packDir);
            copy(String.format(PACK_META, store), out.resolve("pack.mcmeta"));
            for (Entry e : entries) copy(e.resource, out.resolve(e.resource.substring(prefix.length())));
            for (AssetEntry a : aux) copy(a.resource, out.resolve(a.dst));
            copyConditionals(out, conditionals);
        }));
    }

    /**
     * Must list the same three destination paths that copyConditionals writes, with sizes read
     * from the source resources.
     */
    private static void addConditionalExpected(Map<String, Long> expected, Set<String> conditionals) throws IOException {
        if (conditionals.contains("idas")) expected.put("assets/idas/lang/ja_jp.json", resourceSize("META-INF/ralvelia/heap/conditional-merged/idas/ja_jp.json"));
        if (conditionals.contains("integrated_villages")) expected.put("assets/integrated_villages/lang/ja_jp.json", resourceSize("resourcepacks/ralvelia_1211_cond_integrated_villages/assets/integrated_villages/lang/ja_jp.json"));
        if (conditionals.contains("sophisticatedstorage_productivetrees")) expected.put("assets/sophisticatedstorage/lang/ja_jp.json", resourceSize("META-INF/ralvelia/heap/conditional-merged/sophisticatedstorage_productivetrees/ja_jp.json"));
    }

    /**
     * Reads the whole resource just to count its bytes; a missing resource throws.
     */
    private static long resourceSize(String res) throws IOException {
        java.io.InputStream in = HeapFilteredForge1211Pack.class.getClassLoader().getResourceAsStream(res);
        if (in == null) throw new FileNotFoundException(res);
        try (java.io.InputStream source = in) { return source.readAllBytes().length; }
    }

    /**
     * Returns the digest as 64 lowercase hex characters, the same encoding that sha256 uses.
     */
    private static String resourceSha256(String res) throws Exception {
        java.io.InputStream in = HeapFilteredForge1211Pack.class.getClassLoader().getResourceAsStream(res);
        if (in == null) throw new FileNotFoundException(res);
        byte[] data; try (java.io.InputStream source = in) { data = source.readAllBytes(); }
        byte[] h = MessageDigest.getInstance("SHA-256").digest(data);
        StringBuilder sb = new StringBuilder();
        // b & 255 turns the signed byte into 0..255 so a negative byte prints as two hex digits;
        // for example, -1 becomes ff.
        for (byte b : h) sb.append(String.format(Locale.ROOT, "%02x", b & 255));
        return sb.toString();
    }

    private static void copyConditionals(Path out, Set<String> conditionals) throws IOException {
        if (conditionals.contains("idas")) copy("META-INF/ralvelia/heap/conditional-merged/idas/ja_jp.json", out.resolve("assets/idas/lang/ja_jp.json"));
        if (conditionals.contains("integrated_villages")) copy("resourcepacks/ralvelia_1211_cond_integrated_villages/assets/integrated_villages/lang/ja_jp.json", out.resolve("assets/integrated_villages/lang/ja_jp.json"));
        if (conditionals.contains("sophisticatedstorage_productivetrees")) copy("META-INF/ralvelia/heap/conditional-merged/sophisticatedstorage_productivetrees/ja_jp.json", out.resolve("assets/sophisticatedstorage/lang/ja_jp.json"));
    }

    private static String readRevision(String store) throws IOException {
        String revision = String.format(REVISION, store);
        InputStream in = HeapFilteredForge1211Pack.class.getClassLoader().getResourceAsStream(revision);
        if (in == null) throw new FileNotFoundException(revision);
        try (InputStream x = in) {
            String r = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            // Surrounding whitespace is trimmed first; anything other than exactly 64 lowercase
            // hex digits is rejected.
            if (!r.matches("[0-9a-f]{64}")) throw new IOException("bad revision");
            return r;
        }
    }

    private static void copy(String resource, Path dst) throws IOException {
        InputStream in = HeapFilteredForge1211Pack.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) throw new FileNotFoundException(resource);
        // Parent directories are created on demand, and an existing file is overwritten.
        Files.createDirectories(dst.getParent());
        try (InputStream x = in) { Files.copy(in, dst, StandardCopyOption.REPLACE_EXISTING); }
    }

    private static void deleteTree(Path root) throws IOException {
        try (Stream<Path> walk = Files.walk(root)) {
            // Reverse order visits children before their parents, so each directory is empty when
            // it is deleted.
            for (Path p : (Iterable<Path>) walk.sorted(Comparator.reverseOrder())::iterator) Files.deleteIfExists(p);
        }
    }

    /**
     * Hashes the UTF-8 bytes of the text to 64 lowercase hex characters.
     */
    private static String sha256(String s) throws Exception {
        byte[] h = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : h) sb.append(String.format(Locale.ROOT, "%02x", b & 255));
        return sb.toString();
    }

    /**
     * Builds every Minecraft object through static Forge1211Adapter helpers called by name: a pack
     * titled with the version, placed at TOP with the BUILT_IN source, and then handed to the
     * event through addRepositorySource.
     */
    private static void registerPathPack(Object event, String minecraft, Path root) throws Exception {
        ClassLoader cl = HeapFilteredForge1211Pack.class.getClassLoader();
        Object packType = event.getClass().getMethod("getPackType").invoke(event);
        Class<?> adapter = Forge1211Adapter.class;
        Object supplier = invoke(adapter, "createResourcesSupplier", new Class<?>[]{ClassLoader.class, Path.class}, cl, root);
        Object title = invoke(adapter, "literalComponent", new Class<?>[]{ClassLoader.class, String.class}, cl, "RalveLia " + minecraft + " heap-filter translations");
        Object top = invoke(adapter, "enumConstant", new Class<?>[]{ClassLoader.class, String.class, String.class}, cl, "net.minecraft.server.packs.repository.Pack$Position", "TOP");
        Object source = invoke(adapter, "staticField", new Class<?>[]{ClassLoader.class, String.class, String.class}, cl, "net.minecraft.server.packs.repository.PackSource", "BUILT_IN");
        Object pack = invoke(adapter, "createPack", new Class<?>[]{ClassLoader.class, Object.class, Object.class, Object.class, Object.class, Object.class}, cl, packType, title, supplier, top, source);
        // A null pack becomes an exception, so tryRegister logs it and returns false.
        if (pack == null) throw new IllegalStateException("Forge1211Adapter.createPack returned null");
        invoke(adapter, "addRepositorySource", new Class<?>[]{Object.class, ClassLoader.class, Object.class}, event, cl, pack);
    }

    /**
     * Calls a static method, including private ones through setAccessible, and rethrows the
     * target's own Exception or Error instead of the reflective wrapper.
     */
    private static Object invoke(Class<?> type, String name, Class<?>[] types, Object... args) throws Exception {
        Method m = type.getDeclaredMethod(name, types);
        m.setAccessible(true);
        try { return m.invoke(null, args); }
        catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Exception x) throw x;
            if (cause instanceof Error x) throw x;
            throw e;
        }
    }

    private static final class Entry {
        /**
         * Holds one lang index row: namespace, source resource, enabling mod ids and display
         * names, fail-open flag, key count and byte size.
         */
        final String namespace, resource; final Set<String> ids, names; final boolean failOpen; final long keys, bytes;
        Entry(String n, String r, Set<String> i, Set<String> a, boolean f, long k, long b) { namespace=n; resource=r; ids=i; names=a; failOpen=f; keys=k; bytes=b; }
    }
    private static final class AssetEntry {
        /**
         * Holds one asset index row: source resource, destination path in the pack, enabling mod
         * ids, fail-open flag and byte size.
         */
        final String resource, dst; final Set<String> ids; final boolean failOpen; final long bytes;
        AssetEntry(String r, String d, Set<String> i, boolean f, long b) { resource=r; dst=d; ids=i; failOpen=f; bytes=b; }
    }
}
