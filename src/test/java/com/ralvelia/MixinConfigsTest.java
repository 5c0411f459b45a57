/*
 * Reads the compiled output under target/classes and cross-checks it against what each loader
 * reads. For Forge, that is the manifest's MixinConfigs plus the config names found as string
 * constants in the connector's bytecode. For NeoForge, it is the config lines in
 * neoforge.mods.toml, and for Fabric, the mixins array of fabric.mod.json. Every *.mixins.json at
 * the top of the folder must be named by some loader, and every named config must exist. Every
 * class carrying @Mixin must be listed by at least one config, and at most once per loader. Class
 * files are read with ASM, and JSON with Gson.
 */
package com.ralvelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodNode;

/** Every mixin of the build is listed by the configs each loader reads, only once per loader, at a level 1.20.1 runs. */
class MixinConfigsTest {
    /**
     * The path is relative, so the test must run from the project root after compilation.
     */
    private static final Path CLASSES = Paths.get("target/classes");

    @Test
    void everyMixinIsListedOncePerLoaderAndEveryConfigIsNamed() throws IOException {
        Map<String, Set<String>> loaders = new LinkedHashMap<>();
        Manifest manifest;
        try (InputStream in = Files.newInputStream(CLASSES.resolve("META-INF/MANIFEST.MF"))) {
            manifest = new Manifest(in);
        }
        // A TreeSet: a config named twice in the manifest counts once, and the names are kept
        // sorted.
        Set<String> forge = new TreeSet<>(List.of(manifest.getMainAttributes().getValue("MixinConfigs").split(",")));
        // Forge 1.20.1 reads the connector from the manifest, and the connector adds its own config.
        String connector = manifest.getMainAttributes().getValue("MixinConnector");
        // The connector adds its config in code, so its name is taken from string constants in the
        // connector class rather than from any file.
        forge.addAll(configConstants(connector));
        loaders.put("forge", forge);
        Set<String> neoforge = new TreeSet<>();
        // With (?m), ^ and $ match at each line; only lines that are exactly config="..." are
        // taken, so indented or commented entries are not counted.
        Matcher toml = Pattern.compile("(?m)^config=\"([^\"]+)\"$")
                .matcher(Files.readString(CLASSES.resolve("META-INF/neoforge.mods.toml")));
        while (toml.find()) neoforge.add(toml.group(1));
        loaders.put("neoforge", neoforge);
        Set<String> fabric = new TreeSet<>();
        for (JsonElement name : json(CLASSES.resolve("fabric.mod.json")).getAsJsonArray("mixins")) fabric.add(name.getAsString());
        loaders.put("fabric", fabric);
        // mods.toml is only checked for the mod id; its configs are not read here.
        assertTrue(Files.readString(CLASSES.resolve("META-INF/mods.toml")).contains("modId=\"ralvelia\""));

        Set<String> configs = new TreeSet<>();
        try (Stream<Path> files = Files.list(CLASSES)) {
            // Files.list does not recurse, so only configs at the top of target/classes are
            // checked for a naming loader.
            files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".mixins.json")).forEach(configs::add);
        }
        Set<String> named = new TreeSet<>();
        loaders.values().forEach(named::addAll);
        // What is left after removing every named config is the set of unnamed files, which must
        // be empty.
        configs.removeAll(named);
        assertEquals(Set.of(), configs, "config files that no loader names");
        named.forEach(config -> assertTrue(Files.exists(CLASSES.resolve(config)), config + " is named but missing"));

        Set<String> mixins = mixinClasses();
        Set<String> listedAnywhere = new TreeSet<>();
        for (Map.Entry<String, Set<String>> loader : loaders.entrySet()) {
            Map<String, Integer> count = new HashMap<>();
            for (String config : loader.getValue()) {
                // Minecraft 1.20.1 runs Java 17, and Forge 1.20.1's Mixin 0.8.5 knows no level past JAVA_18.
                if (!loader.getKey().equals("neoforge")) {
                    String level = json(CLASSES.resolve(config)).get("compatibilityLevel").getAsString();
                    // "JAVA_17" gives 17 and passes, while "JAVA_21" gives 21 and fails. A level
                    // without the JAVA_ prefix, or with anything after the number, throws
                    // NumberFormatException.
                    assertTrue(Integer.parseInt(level.substring("JAVA_".length())) <= 17, config + " asks for " + level);
                }
                for (String mixin : listed(config)) {
                    // A listed name that is not an @Mixin class in the build fails here, so a
                    // stale entry can't hide.
                    assertTrue(mixins.contains(mixin), config + " lists " + mixin + ", which is not a mixin in the build");
                    // Counts are per loader. The same mixin in two configs of one loader reaches 2
                    // and fails below, but listing it once for each of several loaders is allowed.
                    count.merge(mixin, 1, Integer::sum);
                }
            }
            count.forEach((mixin, n) -> assertEquals(1, n, loader.getKey() + " loads " + mixin + " more than once"));
            listedAnywhere.addAll(count.keySet());
        }
        // Mixins that no loader's config lists are what remains.
        mixins.removeAll(listedAnywhere);
        assertEquals(Set.of(), mixins, "mixins that no config lists");
        // V17 is class file major version 61, so the mod's own classes load on the Java 17 that
        // 1.20.1 runs.
        assertEquals(Opcodes.V17, read(CLASSES.resolve("com/ralvelia/RalveLia.class")).version, "the mod's classes are for Java 17");
    }

    /**
     * Joins each name in the mixins, client and server arrays to the config's package. An absent
     * array is skipped. When a plugin is declared, its class file must exist too.
     */
    private static List<String> listed(String config) throws IOException {
        JsonObject root = json(CLASSES.resolve(config));
        String pkg = root.get("package").getAsString();
        if (root.has("plugin")) {
            assertTrue(Files.exists(CLASSES.resolve(root.get("plugin").getAsString().replace('.', '/') + ".class")),
                    config + ": plugin class missing");
        }
        List<String> out = new ArrayList<>();
        for (String side : new String[] {"mixins", "client", "server"}) {
            JsonArray names = root.getAsJsonArray(side);
            // For example, package com.ralvelia.mixin with entry ScreenshotTabsMixin gives
            // com.ralvelia.mixin.ScreenshotTabsMixin.
            if (names != null) for (JsonElement name : names) out.add(pkg + "." + name.getAsString());
        }
        return out;
    }

    private static Set<String> mixinClasses() throws IOException {
        Set<String> out = new TreeSet<>();
        try (Stream<Path> files = Files.walk(CLASSES)) {
            // The cast to Iterable lets a for loop walk the stream, so read's IOException can
            // propagate from the loop body.
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                ClassNode node = read(file);
                // @Mixin is looked for among invisible, class-retained annotations, and is matched
                // by its type descriptor.
                if (node.invisibleAnnotations != null && node.invisibleAnnotations.stream()
                        .anyMatch(a -> a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;"))) {
                    out.add(node.name.replace('/', '.'));
                }
            }
        }
        return out;
    }

    private static Set<String> configConstants(String className) throws IOException {
        Set<String> out = new TreeSet<>();
        // Scans the LDC instructions of every method. Any string constant ending in .mixins.json
        // counts, whether or not the code path that uses it ever runs.
        for (MethodNode method : read(CLASSES.resolve(className.replace('.', '/') + ".class")).methods) {
            method.instructions.forEach(insn -> {
                if (insn instanceof LdcInsnNode ldc && ldc.cst instanceof String s && s.endsWith(".mixins.json")) out.add(s);
            });
        }
        return out;
    }

    private static ClassNode read(Path file) throws IOException {
        ClassNode node = new ClassNode();
        // SKIP_FRAMES is enough because only names, annotations, constants and the version are
        // read.
        new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_FRAMES);
        return node;
    }

    private static JsonObject json(Path file) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            // The file must hold a JSON object at its root; otherwise getAsJsonObject throws.
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}
