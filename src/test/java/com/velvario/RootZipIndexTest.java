/*
 * Writes a zip of four empty entries and weaves NeoForgeRootZipIndexMixin into FilePackResources.
 * It then calls the woven handler for client resources in namespace xenotech, path lang. The pack
 * id decides the result: "mod/ralvelia" gets only the matching lang entry from its index, and
 * another id gets every entry of the zip.
 */
package com.velvario;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ralvelia.TestLoaders;
import com.velvario.mixin.NeoForgeRootZipIndexMixin;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;
import net.minecraft.server.packs.FilePackResources;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod's root zip listed through the index mixin, as FilePackResources.listResources calls it. */
class RootZipIndexTest {
    @TempDir
    Path dir;

    private List<String> listing(String packId) throws Exception {
        // Rewritten on each call inside the per-test temporary directory.
        Path jar = dir.resolve("pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(jar))) {
            // Only the second entry lies under assets/xenotech/lang. The META-INF file, the
            // texture and the minecraft lang file are what the index must leave out.
            for (String name : List.of("META-INF/ralvelia/database-build-1.9.0.json", "assets/xenotech/lang/ja_jp.json",
                    "assets/xenotech/textures/item/blueprints.png", "assets/minecraft/lang/ja_jp.json")) {
                out.putNextEntry(new ZipEntry(name));
                out.closeEntry();
            }
        }
        Class<?> pack = TestLoaders.woven(FilePackResources.class, NeoForgeRootZipIndexMixin.class);
        // Looked up on the woven class with exact parameter types, since the handler exists only
        // after weaving.
        Method handler = pack.getDeclaredMethod("ralvelia$rootEntries", ZipFile.class, PackType.class, String.class,
                String.class, PackResources.ResourceOutput.class);
        handler.setAccessible(true);
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            // The pack is built through its (String, String) constructor with the given id and an
            // empty second argument; the handler's output argument is null.
            Enumeration<?> entries = (Enumeration<?>) handler.invoke(pack.getConstructor(String.class, String.class)
                    .newInstance(packId, ""), zip, PackType.CLIENT_RESOURCES, "xenotech", "lang", null);
            return Collections.list(entries).stream().map(entry -> ((ZipEntry) entry).getName()).toList();
        }
    }

    @Test
    void theModsRootPackIsListedFromItsIndex() throws Exception {
        assertEquals(List.of("assets/xenotech/lang/ja_jp.json"), listing("mod/ralvelia"));
    }

    @Test
    void anotherPackGetsTheFullEnumeration() throws Exception {
        // Four means the enumeration is unfiltered, META-INF and the other namespaces included.
        assertEquals(4, listing("mod/xenotech").size());
    }
}
