/*
 * Tests TranslationControl with a settings file that disables the alias Essential and the
 * namespace xenotech. It checks which caller classes may translate, which namespaces stay enabled,
 * how a pack folder is filtered, and how OwnedPackResourcesMixin hides disabled namespaces from
 * the mod's own pack. The static block writes the file and sets the property before any test
 * touches TranslationControl. The last test defines a second copy of TranslationControl in its own
 * loader with the catalog hidden, so its failed initialiser leaves the copy used by the other
 * tests untouched.
 */
package com.ralvelia.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvelia.control.mixin.OwnedPackResourcesMixin;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import launcher.Woven;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** TranslationControl with a settings file that disables the alias Essential and the namespace xenotech. */
class TranslationControlTest {
    /**
     * Kept under target; its parent folder also serves as the game folder in the cache test.
     */
    private static final Path SETTINGS = Paths.get("target/test-config/translation-control-disabled.properties");

    static {
        // TranslationControl reads its settings once, when it loads, so this JVM gets its own file first.
        try {
            Files.createDirectories(SETTINGS.getParent());
            Files.writeString(SETTINGS, "disabledMods=Essential\ndisabledNamespaces=xenotech\n");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The property names the file TranslationControl reads its settings from.
        System.setProperty("ralvelia.control.file", SETTINGS.toString());
    }

    @Test
    void disabledModsAndTheirAliasesVetoTheirCallers() {
        // The caller class lies in xenotech's package, so the disabled namespace vetoes it; the
        // Essential alias vetoes the gg.essential caller, while a kubejs caller is let through.
        assertFalse(TranslationControl.shouldTranslate("Terminal", "com.dairymoose.xenotech.client.gui.screens.TerminalScrollPanel"));
        assertFalse(TranslationControl.shouldTranslate("Friends", "gg.essential.gui.friends.Tab"));
        assertTrue(TranslationControl.shouldTranslate("Friends", "dev.latvian.mods.kubejs.KubeJS"));
        // The alias stands for every namespace listed for it.
        assertFalse(TranslationControl.enabled("elementa"));
        assertTrue(TranslationControl.enabled("kubejs"));
    }

    @Test
    void disabledNamespaceIsLeftOutOfTheFilteredPackAndTheOwnPack(@TempDir Path directory) throws Exception {
        // This marker file makes the folder count as the mod's own pack; it is deleted later to
        // show the other case.
        Path marker = directory.resolve("META-INF/ralvelia/database-build-1.9.0.json");
        for (Path file : List.of(directory.resolve("pack.mcmeta"), marker,
                directory.resolve("assets/minecraft/lang/ja_jp.json"), directory.resolve("assets/xenotech/lang/ja_jp.json"))) {
            Files.createDirectories(file.getParent());
            Files.writeString(file, "{}\n");
        }
        // filterPath returns a copy of the folder with the disabled namespace's files left out.
        Path filtered = TranslationControl.filterPath(directory);
        assertTrue(Files.exists(filtered.resolve("assets/minecraft/lang/ja_jp.json")));
        assertFalse(Files.exists(filtered.resolve("assets/xenotech/lang/ja_jp.json")));

        // Woven.of merges the mixin into PathPackResources, so the handlers can be called on a
        // real pack instance.
        Class<?> woven = Woven.of(OwnedPackResourcesMixin.class, PathPackResources.class);
        PathPackResources own = (PathPackResources) woven.getConstructor(String.class, Path.class, boolean.class)
                .newInstance("mod/ralvelia", directory, true);
        assertEquals(Set.of("minecraft"), namespaces(own));
        // Cancellable callback: isCancelled afterwards shows that listing xenotech resources was
        // stopped.
        CallbackInfo listing = new CallbackInfo("listResources", true);
        Woven.call(own, "ralvelia$ownedListing", PackType.CLIENT_RESOURCES, "xenotech", "lang",
                (PackResources.ResourceOutput) (location, resource) -> { }, listing);
        assertTrue(listing.isCancelled());
        CallbackInfoReturnable<Object> resource = new CallbackInfoReturnable<>("getResource", true);
        // The same holds for a single xenotech resource lookup.
        Woven.call(own, "ralvelia$ownedResource", PackType.CLIENT_RESOURCES, new ResourceLocation("xenotech", "lang/ja_jp.json"), resource);
        assertTrue(resource.isCancelled());

        // A pack without the marker is not the mod's own and keeps every namespace.
        Files.delete(marker);
        assertEquals(Set.of("minecraft", "xenotech"), namespaces(woven.getConstructor(String.class, Path.class, boolean.class)
                .newInstance("other", directory, false)));
    }

    @Test
    void aGameFolderHoldingTheCacheFiltersToTheSameCopyAgain() throws Exception {
        Path game = SETTINGS.getParent();
        Files.createDirectories(game.resolve("resourcepacks"));
        // The settings folder now also holds the filtered cache; filtering it twice must yield the
        // same path, not a new copy inside the previous one.
        Path filtered = TranslationControl.filterPath(game);
        assertEquals(filtered, TranslationControl.filterPath(game));
    }

    private static Set<String> namespaces(Object pack) throws Exception {
        // The callback starts with the pack's own namespace set; the handler may replace that
        // value, and the replacement is what is returned.
        CallbackInfoReturnable<Set<String>> result = new CallbackInfoReturnable<>("getNamespaces", true,
                ((PathPackResources) pack).getNamespaces(PackType.CLIENT_RESOURCES));
        Woven.call(pack, "ralvelia$ownedNamespaces", PackType.CLIENT_RESOURCES, result);
        return result.getReturnValue();
    }

    @Test
    void missingCatalogFailsInitialisationWhileSomethingIsDisabled() throws Exception {
        String name = TranslationControl.class.getName();
        // A loader that hides screen-mods.tsv and defines TranslationControl itself, so its static
        // initialiser runs again here.
        ClassLoader withoutCatalog = new ClassLoader(getClass().getClassLoader()) {
            @Override
            public URL getResource(String resource) {
                // Returning null makes the catalog look absent to code loaded through this loader.
                return resource.endsWith("control/screen-mods.tsv") ? null : super.getResource(resource);
            }

            @Override
            protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
                // The prefix test also catches nested classes such as
                // TranslationControl$Something, so they are defined here too.
                if (!className.startsWith(name)) return super.loadClass(className, resolve);
                synchronized (getClassLoadingLock(className)) {
                    Class<?> loaded = findLoadedClass(className);
                    if (loaded != null) return loaded;
                    try (InputStream in = getParent().getResourceAsStream(className.replace('.', '/') + ".class")) {
                        byte[] bytes = in.readAllBytes();
                        return defineClass(className, bytes, 0, bytes.length);
                    } catch (IOException e) {
                        throw new ClassNotFoundException(className, e);
                    }
                }
            }
        };
        // Xenotech and Essential are disabled, so the initialiser needs the catalog and fails
        // without it.
        ExceptionInInitializerError failure = assertThrows(ExceptionInInitializerError.class,
                () -> Class.forName(name, true, withoutCatalog));
        assertEquals("Missing supported MOD catalog", failure.getCause().getMessage());
        // After a failed static initialiser the JVM refuses the class, so a second attempt gives
        // NoClassDefFoundError instead of running it again.
        assertThrows(NoClassDefFoundError.class, () -> Class.forName(name, true, withoutCatalog));
    }
}
