/*
 * Reads a properties file of disabled translation namespaces, expands its entries through bundled
 * alias and migration tables, and answers at runtime whether a namespace, database row, shared
 * key, resource path or call stack may be translated. Static fields initialize in declaration
 * order: CONFIG, then ALIASES, then DISABLED (which reads both), then ALL_DISABLED and REVISION.
 * Resource packs given as directories, zip files or the RalveLia Fabric mod container are copied
 * without disabled namespaces into a hash-keyed cache beside the settings file, and the copies are
 * reused on later calls.
 */
package com.ralvelia.control;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Holds RalveLia's translation on/off settings and filters RalveLia resource packs to drop namespaces
 * the user disabled. All state is fixed at class initialization, so edits to the settings file
 * take effect only after a restart.
 */
public final class TranslationControl {
    /**
     * Initialized first because load() and the CACHE location both read it.
     */
    private static final Path CONFIG = configPath();
    /**
     * Must stay declared above DISABLED: load() calls configuredNamespaces, which reads ALIASES,
     * and a later declaration would still be null at that point and fail class initialization.
     */
    private static final Map<String, Set<String>> ALIASES = aliases();
    /**
     * Sorted, lowercase, read-only namespaces; when it is empty most checks below return "allowed"
     * at once.
     */
    private static final Set<String> DISABLED = load();
    private static final boolean ALL_DISABLED = allListedDisabled();
    /**
     * The disabled set is re-sorted and prefixed with a version tag, so the same settings always
     * give the same hash and any change to them yields new cache keys in filterPath and
     * filterFile.
     */
    private static final String REVISION = hash((
        "controls-v2\n" + String.join("\n", new TreeSet<>(DISABLED))
    ).getBytes(StandardCharsets.UTF_8));
    /**
     * Sibling of the settings file, for example an absolute
     * ".../config/ralvelia/filtered-packs-v2" for the default location; absolute and normalized so
     * the startsWith checks below compare like with like.
     */
    private static final Path CACHE = CONFIG.toAbsolutePath().normalize()
        .getParent().resolve("filtered-packs-v2");
    /**
     * Signature hash to built directory; only read and written inside the synchronized filterPath.
     */
    private static final Map<String, Path> PATHS = new HashMap<>();

    private TranslationControl() {}

    /**
     * A system property wins; otherwise each loader API is probed by reflection in turn.
     * Class.forName is called without initialization, and LinkageError is caught, so an absent or
     * mismatched loader just falls through to the next probe.
     */
    private static Path configPath() {
        String configured = System.getProperty("ralvelia.control.file");
        if (configured != null) return Paths.get(configured);
        ClassLoader loader = TranslationControl.class.getClassLoader();
        try {
            Class<?> loader_class = Class.forName(
                "net.fabricmc.loader.api.FabricLoader", false, loader
            );
            Object instance = loader_class.getMethod("getInstance").invoke(null);
            Object directory = loader_class.getMethod("getConfigDir").invoke(instance);
            if (directory instanceof Path) {
                return ((Path) directory).resolve("ralvelia/translation-control.properties");
            }
        } catch (ReflectiveOperationException | LinkageError ignored) {
        }
        // NeoForge is tried before Forge; CONFIGDIR is an enum-like constant whose get() yields
        // the config directory.
        for (String name : new String[]{
            "net.neoforged.fml.loading.FMLPaths",
            "net.minecraftforge.fml.loading.FMLPaths"
        }) {
            try {
                Class<?> paths = Class.forName(name, false, loader);
                Object path_type = paths.getField("CONFIGDIR").get(null);
                Object directory = paths.getMethod("get").invoke(path_type);
                if (directory instanceof Path) {
                    return ((Path) directory).resolve("ralvelia/translation-control.properties");
                }
            } catch (ReflectiveOperationException | LinkageError ignored) {
            }
        }
        // The legacy loader exposes the game directory at index 6 of its data array, so "config/"
        // is added here but not for the probes above.
        try {
            Class<?> data_class = Class.forName(
                "net.minecraftforge.fml.relauncher.FMLInjectionData", false, loader
            );
            Object[] data = (Object[]) data_class.getMethod("data").invoke(null);
            if (data.length > 6 && data[6] instanceof File) {
                return ((File) data[6]).toPath()
                    .resolve("config/ralvelia/translation-control.properties");
            }
        } catch (ReflectiveOperationException | LinkageError ignored) {
        }
        // Resolved against the process working directory.
        return Paths.get("config/ralvelia/translation-control.properties");
    }

    /**
     * Lowercases and removes everything but letters and digits, so "Obscure_API" and "obscure api"
     * both become "obscureapi" and match the same alias key.
     */
    private static String normalize(String value) {
        return value.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
    }

    /**
     * A missing alias table yields an empty map, unlike the other tables, which fail class
     * initialization. Keys are normalized, repeated keys merge their value sets, and values that
     * are not valid namespaces are dropped silently.
     */
    private static Map<String, Set<String>> aliases() {
        Map<String, Set<String>> result = new HashMap<>();
        try (InputStream input = TranslationControl.class
            .getResourceAsStream("/META-INF/ralvelia/control/aliases.tsv")) {
            if (input == null) return result;
            BufferedReader reader = new BufferedReader(
                new InputStreamReader(input, StandardCharsets.UTF_8)
            );
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.isEmpty() || line.charAt(0) == '#') continue;
                // The -1 limit keeps trailing empty fields, so "key\t" counts as two parts and
                // "key" alone as one, which is rejected.
                String[] parts = line.split("\t", -1);
                if (parts.length != 2) throw new IOException("Bad control alias");
                String key = normalize(parts[0]);
                if (key.isEmpty()) continue;
                Set<String> values = result.get(key);
                if (values == null) result.put(key, values = new HashSet<>());
                for (String value : parts[1].split(",")) {
                    if (value.matches("[a-z0-9_.-]+")) values.add(value);
                }
            }
            return result;
        } catch (IOException exception) {
            throw new ExceptionInInitializerError(exception);
        }
    }

    private static Set<String> load() {
        Properties properties = new Properties();
        try {
            // CREATE_NEW together with the ignored FileAlreadyExistsException lets a concurrent
            // creator win without this call overwriting its file.
            if (!Files.exists(CONFIG)) {
                Files.createDirectories(CONFIG.toAbsolutePath().getParent());
                String template = "# RalveLia: disable only RalveLia translations, leaving the original MOD/resources active.\n"
                    + "# Comma-separated MOD IDs or language namespaces. Restart Minecraft after editing.\n"
                    + "# Example: disabledMods=cataclysm,obscure_api\n"
                    + "disabledMods=\n";
                try {
                    Files.write(
                        CONFIG,
                        template.getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE_NEW
                    );
                } catch (FileAlreadyExistsException ignored) {
                }
            }
            properties = readProperties(Files.readAllBytes(CONFIG));
        } catch (IOException exception) {
            // Any read failure aborts class initialization, so every later use of this class fails
            // with the path in the message.
            throw new ExceptionInInitializerError(
                "Cannot read RalveLia controls: " + CONFIG + ": " + exception
            );
        }
        Set<String> result = configuredNamespaces(properties);
        if (!result.isEmpty()) {
            System.out.println("[RalveLia] Disabled translation namespaces: " + result);
        }
        return Collections.unmodifiableSet(result);
    }

    /**
     * Decodes the bytes as UTF-8 instead of the ISO-8859-1 that Properties applies to byte
     * streams, and strips a leading byte-order mark, which would otherwise become part of the
     * first key name.
     */
    public static Properties readProperties(byte[] bytes) throws IOException {
        String text = new String(bytes, StandardCharsets.UTF_8);
        if (text.startsWith("\uFEFF")) text = text.substring(1);
        Properties properties = new Properties();
        properties.load(new StringReader(text));
        return properties;
    }

    /**
     * disabledMods entries try the alias table first, then a literal namespace, and otherwise only
     * print a warning: "Obscure API" becomes alias key "obscureapi"; if no alias exists the space
     * fails the pattern and it is reported. disabledNamespaces entries skip aliases, drop invalid
     * values silently, and pass through the migration table.
     */
    public static Set<String> configuredNamespaces(Properties properties) {
        Set<String> result = new TreeSet<>();
        for (String item : properties.getProperty("disabledMods", "").split(",")) {
            String value = item.trim().toLowerCase(Locale.ROOT);
            if (value.isEmpty()) continue;
            Set<String> aliases = ALIASES.get(normalize(value));
            if (aliases != null) result.addAll(aliases);
            else if (value.matches("[a-z0-9_.-]+")) result.add(value);
            else System.err.println("[RalveLia] Unknown disabledMods entry: " + value);
        }
        for (String item : properties.getProperty("disabledNamespaces", "").split(",")) {
            String value = item.trim().toLowerCase(Locale.ROOT);
            if (value.matches("[a-z0-9_.-]+")) {
                // First access here loads the migration table, so it is read and validated only
                // when a valid disabledNamespaces entry exists.
                String migrated = NamespaceMigrations.MAP.get(value);
                result.add(migrated == null ? value : migrated);
            }
        }
        return result;
    }

    private static final class NamespaceMigrations {
        static final Map<String, String> MAP = read();

        /**
         * Every line must hold two distinct valid namespaces, and a source may appear only once; a
         * missing table or a bad line fails class initialization.
         */
        static Map<String, String> read() {
            Map<String, String> result = new HashMap<>();
            try (InputStream input = TranslationControl.class.getResourceAsStream(
                "/META-INF/ralvelia/control/namespace-migrations.tsv"
            )) {
                if (input == null) throw new IOException("Missing namespace migration table");
                BufferedReader reader = new BufferedReader(
                    new InputStreamReader(input, StandardCharsets.US_ASCII)
                );
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    String[] parts = line.split("\t", -1);
                    if (parts.length != 2 || !parts[0].matches("[a-z0-9_.-]+")
                        || !parts[1].matches("[a-z0-9_.-]+") || parts[0].equals(parts[1])
                        || result.containsKey(parts[0])) {
                        throw new IOException("Invalid namespace migration");
                    }
                    result.put(parts[0], parts[1]);
                }
                // Rejecting any target that is also a source, such as a→b together with b→c,
                // guarantees that the single lookup in configuredNamespaces already yields the
                // final name.
                for (String target : result.values()) {
                    if (result.containsKey(target)) throw new IOException("Chained namespace migration");
                }
            } catch (IOException exception) {
                throw new ExceptionInInitializerError(exception);
            }
            return Collections.unmodifiableMap(result);
        }
    }

    /**
     * Every line of the catalog must have exactly four tab-separated fields, with no skipping of
     * blank or comment lines; the third field lists mod ids, which are compared directly with
     * DISABLED and not expanded through aliases. The method returns false at the first id that is
     * not disabled and true only if at least one id was seen.
     */
    private static boolean allListedDisabled() {
        // Returning here means the catalog is never opened when nothing is disabled, so its
        // absence fails initialization only when some namespace is disabled.
        if (DISABLED.isEmpty()) return false;
        boolean hasSupportedModid = false;
        try (InputStream input = TranslationControl.class
            .getResourceAsStream("/META-INF/ralvelia/control/screen-mods.tsv")) {
            if (input == null) throw new IOException("Missing supported MOD catalog");
            BufferedReader reader = new BufferedReader(
                new InputStreamReader(input, StandardCharsets.UTF_8)
            );
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("\t", -1);
                if (parts.length != 4) throw new IOException("Invalid supported MOD record");
                for (String modid : parts[2].split(",")) {
                    if (modid.isEmpty()) continue;
                    hasSupportedModid = true;
                    if (!DISABLED.contains(modid)) return false;
                }
            }
            return hasSupportedModid;
        } catch (IOException exception) {
            throw new ExceptionInInitializerError(exception);
        }
    }

    public static boolean allTranslationsDisabled() {
        return ALL_DISABLED;
    }

    /**
     * The argument is lowercased to match DISABLED; a null namespace throws NullPointerException.
     */
    public static boolean enabled(String namespace) {
        return !ALL_DISABLED
            && !DISABLED.contains(namespace.toLowerCase(Locale.ROOT));
    }

    public static Path settingsFile() {
        return CONFIG;
    }

    /**
     * A known alias returns a read-only view of its set; an unknown name is only lowercased, not
     * normalized, so "Foo Bar" yields "foo bar".
     */
    public static Set<String> namespacesFor(String logicalName) {
        Set<String> aliases = ALIASES.get(normalize(logicalName));
        if (aliases != null) return Collections.unmodifiableSet(aliases);
        return Collections.singleton(logicalName.toLowerCase(Locale.ROOT));
    }

    public static boolean hasDisabledMods() {
        return !DISABLED.isEmpty();
    }

    /**
     * This is the unmodifiable set itself, so callers cannot change the active settings through
     * it.
     */
    public static Set<String> activeDisabledNamespaces() {
        return DISABLED;
    }

    /**
     * Holder class, loaded only when databaseEnabled gets past both of its early returns. Lines
     * have no comment skipping, must have exactly two fields, and a repeated "table/id" key keeps
     * the last owner.
     */
    private static final class DatabaseOwners {
        static final Map<String, String> OWNERS = loadOwners();

        static Map<String, String> loadOwners() {
            Map<String, String> result = new HashMap<>();
            try (InputStream input = TranslationControl.class.getResourceAsStream(
                "/META-INF/ralvelia/control/database-owners.tsv"
            )) {
                if (input == null) {
                    throw new IOException("Missing RalveLia control owner index");
                }
                BufferedReader reader = new BufferedReader(
                    new InputStreamReader(input, StandardCharsets.US_ASCII)
                );
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] parts = line.split("\t", -1);
                    if (parts.length != 2) throw new IOException("Invalid owner index");
                    result.put(parts[0], parts[1]);
                }
            } catch (IOException exception) {
                throw new ExceptionInInitializerError(exception);
            }
            return result;
        }
    }

    /**
     * Builds the key as table + "/" + id, for example "items/42"; a row with no listed owner stays
     * enabled.
     */
    public static boolean databaseEnabled(String table, String id) {
        if (ALL_DISABLED) return false;
        if (DISABLED.isEmpty()) return true;
        String owner = DatabaseOwners.OWNERS.get(table + "/" + id);
        return owner == null || enabled(owner);
    }

    /**
     * Maps "table/id" to a map from a key's text to its owner namespaces; blank and "#" lines are
     * skipped, and a repeated key replaces the earlier owner list.
     */
    private static final class SharedKeyOwners {
        static final Map<String, Map<String, String[]>> OWNERS = read();

        static Map<String, Map<String, String[]>> read() {
            Map<String, Map<String, String[]>> result = new HashMap<>();
            try (InputStream input = TranslationControl.class.getResourceAsStream(
                "/META-INF/ralvelia/control/shared-key-owners.tsv"
            )) {
                if (input == null) {
                    throw new IOException("Missing shared translation owner index");
                }
                BufferedReader reader = new BufferedReader(
                    new InputStreamReader(input, StandardCharsets.UTF_8)
                );
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    String[] parts = line.split("\t", -1);
                    if (parts.length != 3) {
                        throw new IOException("Invalid shared translation owner record");
                    }
                    Map<String, String[]> values = result.get(parts[0]);
                    if (values == null) result.put(parts[0], values = new HashMap<>());
                    values.put(parts[1], parts[2].split(","));
                }
            } catch (IOException exception) {
                throw new ExceptionInInitializerError(exception);
            }
            return result;
        }
    }

    /**
     * The raw key bytes are decoded as UTF-8 to match the table's text keys. The key is rejected
     * if any one of its owners is disabled; an unknown row or key stays enabled.
     */
    public static boolean databaseKeyEnabled(String table, String id, byte[] key) {
        if (ALL_DISABLED) return false;
        if (DISABLED.isEmpty()) return true;
        Map<String, String[]> owners = SharedKeyOwners.OWNERS.get(table + "/" + id);
        if (owners == null) return true;
        String[] keyOwners = owners.get(new String(key, StandardCharsets.UTF_8));
        if (keyOwners != null) {
            for (String owner : keyOwners) {
                if (!enabled(owner)) return false;
            }
        }
        return true;
    }

    public static String revision() {
        return REVISION;
    }

    /**
     * Finds the first "assets/" root, either at the start or after a slash, and otherwise the
     * first "data/" root; the segment after it is the namespace. Example:
     * "pack/assets/foo/lang/en_us.json" gives index 4+1=5, plus 7 is 12, so namespace "foo". Paths
     * with no root, or with nothing after the namespace, such as "assets/foo", are allowed.
     */
    public static boolean allowResource(String nameValue) {
        String name = nameValue.replace('\\', '/');
        for (String root : new String[]{"assets/", "data/"}) {
            // When the root is absent, indexOf gives -1, so index becomes 0 and the next line
            // skips this root.
            int index = name.startsWith(root) ? 0 : name.indexOf("/" + root) + 1;
            if (index < 1 && !name.startsWith(root)) continue;
            index += root.length();
            int slash = name.indexOf('/', index);
            String namespace = slash < 0 ? "" : name.substring(index, slash);
            return slash < 0 || enabled(namespace);
        }
        return true;
    }

    /**
     * Every class name on the stack is checked. A single blocking caller rejects translation,
     * while listed game and RalveLia frames are skipped.
     */
    public static boolean allowCallers(Iterable<String> callers) {
        // With every supported mod disabled, the stack is not examined at all.
        if (ALL_DISABLED) return false;
        for (String value : callers) {
            // Prefixes below are written in lowercase, so class names are lowercased before
            // matching.
            String caller = value.toLowerCase(Locale.ROOT);
            // These package-to-namespace checks run even when DISABLED is empty, but enabled()
            // then returns true for them, so they cannot reject in that case.
            if (caller.startsWith("com.ralvelia.kingdoms.")
                && !enabled("villagerretaliation")) {
                return false;
            }
            if (caller.startsWith("daot.")
                && !enabled("dannys-aot")) {
                return false;
            }
            if (caller.startsWith("net.onixary.shapeshiftercursefabric.")
                && !enabled("shape-shifter-curse")) {
                return false;
            }
            // These RalveLia classes always block translation, even when nothing is disabled.
            if (caller.startsWith("com.ralvelia.control.nativewidgets")
                || caller.startsWith("com.ralvelia.control.nativegui")
                || caller.startsWith("com.ralvelia.control.nativelabels")) {
                return false;
            }
            if (caller.startsWith("com.starskyxiii.polyglottooltip.")) {
                return false;
            }
            // Game and RalveLia frames are skipped before the generic segment matching, so their
            // package names can never match a disabled namespace.
            if (caller.startsWith("net.minecraft.")
                || caller.startsWith("com.ralvelia.hc2.")
                || caller.startsWith("com.ralvelia.control.")
                || caller.startsWith("com.ralvelia.mixin.")
                || caller.equals("com.ralvelia.tooltiptexttranslations")
                || caller.equals("com.ralvelia.hardcodedtexttranslations")) {
                continue;
            }
            // The segment matching below can only reject when something is disabled.
            if (DISABLED.isEmpty()) continue;
            // Splitting on '.' and '$' checks each package segment and nested class name, so
            // "net.foo.bar$baz" tests net, foo, bar and baz; a segment is rejected if it is
            // disabled or if its alias set shares any namespace with DISABLED.
            for (String part : caller.split("[.$]")) {
                // The "ralvelia" segment of RalveLia's own classes is skipped so that disabling a
                // namespace named ralvelia does not block them.
                if (part.equals("ralvelia") && caller.startsWith("com.ralvelia.")) {
                    continue;
                }
                if (DISABLED.contains(part)) return false;
                Set<String> aliases = ALIASES.get(normalize(part));
                if (aliases != null && !Collections.disjoint(aliases, DISABLED)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Null or empty text is always allowed. Text without any ASCII letter is allowed without a
     * stack walk only when nothing is disabled; otherwise the given caller comes first, followed
     * by every class on the current stack, and the caller must not be null because allowCallers
     * lowercases it.
     */
    public static boolean shouldTranslate(String original, String caller) {
        if (original == null || original.isEmpty()) return true;
        boolean hasAscii = false;
        for (int i = 0; i < original.length(); i++) {
            if ((original.charAt(i) >= 'A' && original.charAt(i) <= 'Z')
                || (original.charAt(i) >= 'a' && original.charAt(i) <= 'z')) {
                hasAscii = true;
                break;
            }
        }
        if (DISABLED.isEmpty() && !hasAscii) return true;
        List<String> values = new ArrayList<>();
        values.add(caller);
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            values.add(element.getClassName());
        }
        return allowCallers(values);
    }

    /**
     * Synchronized so that PATHS and cache building are serialized within this JVM. The original
     * is returned unchanged when nothing is disabled, when it is not a directory, when it already
     * lies inside the cache (so filtered output is never filtered again), or when it has neither
     * pack.mcmeta nor a resourcepacks folder.
     */
    public static synchronized Path filterPath(Path original) throws IOException {
        if (original == null || DISABLED.isEmpty() || !Files.isDirectory(original)) {
            return original;
        }
        // The file-system check keeps paths from another provider, such as a mounted zip, from
        // being compared with the cache path.
        if (original.getFileSystem().equals(CACHE.getFileSystem())
            && original.toAbsolutePath().normalize().startsWith(CACHE)) {
            return original;
        }
        List<Path> files = new ArrayList<>();
        boolean is_pack = Files.isRegularFile(original.resolve("pack.mcmeta"));
        boolean has_data = Files.isDirectory(original.resolve("resourcepacks"));
        if (!is_pack && !has_data) return original;
        // Cache contents are excluded in case the cache directory lies inside the walked tree.
        try (Stream<Path> walk = Files.walk(original)) {
            walk.filter(file -> !file.toAbsolutePath().normalize().startsWith(CACHE))
                .filter(Files::isRegularFile).forEach(files::add);
        }
        // Sorting by relative path makes the signature independent of walk order.
        Collections.sort(files, Comparator.comparing(file -> original.relativize(file).toString()));
        // The signature covers the settings revision, the source location and each file's relative
        // path, size and modification time, so any change produces a new key and a new cache
        // directory.
        StringBuilder signature = new StringBuilder(REVISION).append('\n')
            .append(original.toAbsolutePath()).append('\n');
        for (Path file : files) {
            signature.append(original.relativize(file)).append('\0')
                .append(Files.size(file)).append('\0')
                .append(Files.getLastModifiedTime(file).toMillis()).append('\n');
        }
        String key = hash(signature.toString().getBytes(StandardCharsets.UTF_8));
        // An in-memory hit still needs the directory to exist; otherwise the completion marker on
        // disk lets a tree built by an earlier run be reused.
        Path known = PATHS.get(key);
        if (known != null && Files.isDirectory(known)) return known;
        Path target = CACHE.resolve(key);
        Path marker = target.resolve(".ralvelia-complete");
        if (Files.isRegularFile(marker)) {
            PATHS.put(key, target);
            return target;
        }
        Files.createDirectories(CACHE);
        // Building in a "building-" directory inside CACHE keeps the later move on one file system
        // and ensures the final key name never shows a half-built tree.
        Path temporary = Files.createTempDirectory(CACHE, "building-");
        try {
            for (Path source : files) {
                String relative = original.relativize(source).toString().replace('\\', '/');
                if (!allowResource(relative)) continue;
                // Normalizing and then requiring the temporary prefix rejects relative names that
                // would escape through "..".
                Path destination = temporary.resolve(relative).normalize();
                if (!destination.startsWith(temporary)) {
                    throw new IOException("Unsafe pack path");
                }
                Files.createDirectories(destination.getParent());
                Files.copy(source, destination, StandardCopyOption.REPLACE_EXISTING);
            }
            Files.write(
                temporary.resolve(".ralvelia-complete"),
                key.getBytes(StandardCharsets.US_ASCII)
            );
            // An atomic move is preferred, with a plain move only where the file system refuses
            // atomic moves.
            try {
                Files.move(temporary, target, StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException exception) {
                Files.move(temporary, target);
            } catch (FileAlreadyExistsException exception) {
                // Another call won the race. Accept only a complete generated tree.
                if (!Files.isRegularFile(marker)) throw exception;
            }
            PATHS.put(key, target);
            return target;
        } finally {
            // Only a build that never reached the move leaves the staging directory behind; it is
            // deleted here.
            if (Files.exists(temporary)) removeStage(temporary);
        }
    }

    /**
     * Handles only regular files whose name ends in ".zip", matched case-sensitively. The key
     * hashes the absolute path, the revision and the full contents, so unlike filterPath the
     * modification time does not matter. The whole archive is read into memory.
     */
    public static File filterFile(File original) throws IOException {
        if (original == null || DISABLED.isEmpty() || !original.isFile()
            || !original.getName().endsWith(".zip")) return original;
        byte[] bytes = Files.readAllBytes(original.toPath());
        String key = hash((
            original.getAbsolutePath() + "\n" + REVISION + "\n" + hash(bytes)
        ).getBytes(StandardCharsets.UTF_8));
        Files.createDirectories(CACHE);
        Path target = CACHE.resolve(key + ".zip");
        if (Files.isRegularFile(target)) return target.toFile();
        Path temporary = Files.createTempFile(CACHE, "building-", ".zip");
        try {
            boolean is_pack = false;
            try (ZipInputStream input = new ZipInputStream(new ByteArrayInputStream(bytes));
                ZipOutputStream output = new ZipOutputStream(Files.newOutputStream(temporary))) {
                byte[] buffer = new byte[16384];
                ZipEntry entry;
                // Each entry is rewritten under its name alone, so timestamps and other entry
                // metadata are not carried over; only a pack.mcmeta at the archive root marks the
                // zip as a pack.
                while ((entry = input.getNextEntry()) != null) {
                    String name = entry.getName();
                    if (name.equals("pack.mcmeta")) is_pack = true;
                    if (!allowResource(name)) continue;
                    output.putNextEntry(new ZipEntry(name));
                    int length;
                    while ((length = input.read(buffer)) != -1) output.write(buffer, 0, length);
                    output.closeEntry();
                }
            }
            // For a non-pack zip nothing is cached; the finally block deletes the temporary copy,
            // and the archive is read again on every call.
            if (!is_pack) return original;
            try {
                Files.move(temporary, target, StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException exception) {
                Files.move(temporary, target);
            } catch (FileAlreadyExistsException ignored) {
            }
            return target.toFile();
        } finally {
            // After a successful move the temporary file no longer exists, so this deletes
            // something only on early return or failure.
            Files.deleteIfExists(temporary);
        }
    }

    /**
     * Path and File are sent to their own filters, which apply their own checks, before the null
     * and empty-settings check below.
     */
    public static Object maybeFilter(Object source) throws IOException {
        if (source instanceof Path) return filterPath((Path) source);
        if (source instanceof File) return filterFile((File) source);
        if (source == null || DISABLED.isEmpty()) return source;
        try {
            Class<?> container_class = Class.forName(
                "net.fabricmc.loader.api.ModContainer", false,
                TranslationControl.class.getClassLoader()
            );
            // Only the container whose metadata id is "ralvelia" gets wrapped. A missing Fabric API
            // means the object is returned unchanged.
            if (!container_class.isInstance(source)) return source;
            Object metadata = container_class.getMethod("getMetadata").invoke(source);
            Class<?> metadata_class = Class.forName("net.fabricmc.loader.api.metadata.ModMetadata", false, TranslationControl.class.getClassLoader());
            if (!"ralvelia".equals(metadata_class.getMethod("getId").invoke(metadata))) return source;
            return fabricContainer(source);
        } catch (ClassNotFoundException ignored) {
            return source;
        } catch (Exception exception) {
            throw new IOException("Cannot filter RalveLia Fabric container", exception);
        }
    }

    /**
     * Builds a dynamic proxy that implements only ModContainer and forwards every call to the
     * original through reflection. Results of getRootPaths, getRootPath and findPath are passed
     * through filterPath when they are Path values or a List; the list comes back read-only.
     */
    public static Object fabricContainer(Object original) throws Exception {
        if (DISABLED.isEmpty()) return original;
        Class<?> container = Class.forName("net.fabricmc.loader.api.ModContainer", false, TranslationControl.class.getClassLoader());
        return Proxy.newProxyInstance(
            container.getClassLoader(),
            new Class<?>[]{container},
            new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args)
                    throws Throwable {
                    try {
                        Object result = method.invoke(original, args);
                        if (method.getName().equals("getRootPaths") && result instanceof List) {
                            List<Path> paths = new ArrayList<>();
                            for (Path path : (List<Path>) result) paths.add(filterPath(path));
                            return Collections.unmodifiableList(paths);
                        }
                        if ((method.getName().equals("getRootPath") || method.getName().equals("findPath")) && result instanceof Path) {
                            return filterPath((Path) result);
                        }
                        return result;
                    } catch (InvocationTargetException exception) {
                        // Rethrowing the cause lets callers see the delegate's own exception
                        // instead of the reflection wrapper.
                        throw exception.getCause();
                    }
                }
            }
        );
    }

    /**
     * Refuses to delete anything that is not a "building-" directory inside CACHE.
     */
    private static void removeStage(Path directory) throws IOException {
        if (!directory.toAbsolutePath().normalize().startsWith(CACHE)
            || !directory.getFileName().toString().startsWith("building-")) {
            throw new IOException("Unexpected staging path");
        }
        List<Path> paths = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(directory)) {
            walk.forEach(paths::add);
        }
        // Reverse path order puts children ahead of their parents ("b/c" before "b"), so each
        // directory is already empty when it is deleted.
        Collections.sort(paths, Collections.reverseOrder());
        for (Path path : paths) Files.deleteIfExists(path);
    }

    /**
     * Returns 64 lowercase hex digits of SHA-256; masking with 255 yields 0..255, so each byte
     * gives exactly two digits, for example -1 becomes "ff". Any failure is rethrown unchecked as
     * IllegalStateException.
     */
    private static String hash(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
            StringBuilder result = new StringBuilder();
            for (byte value : digest) {
                result.append(String.format("%02x", value & 255));
            }
            return result.toString();
        } catch (Exception exception) {
            throw new IllegalStateException(exception);
        }
    }
}
