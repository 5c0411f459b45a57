/*
 * Tests the shader-pack hook and the plugin that gates it. First, a LanguageMap is built from a
 * temp pack holding en_US.lang, its private translationMaps is copied into the mixin's shadow
 * field, and the constructor handler runs; the ja_jp map must then hold Japanese only for keys the
 * hook knows. Second, the plugin must accept the current LanguageMap class. It must reject a
 * net.coderbot LanguageMap generated with ASM that has the Path constructor but no map field.
 */
package com.ralvelia.mixin.shader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvelia.shader.ShaderLangMixinPlugin;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import net.irisshaders.iris.shaderpack.LanguageMap;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The shader-pack hook, called as the woven LanguageMap constructor calls it, and the plugin that gates it. */
class IrisLanguageMapMixinTest {
    @TempDir
    Path pack;

    @Test
    @SuppressWarnings("unchecked")
    void aLoadedShaderPackGainsJapaneseForTheKeysItKnows() throws Exception {
        // Three keys are written; POST checks that a key with no Japanese is left out of ja_jp.
        Files.writeString(pack.resolve("en_US.lang"), "screen.LIGHTING=Lighting\nscreen.WATER=Water\nscreen.POST=Post-Processing\n");
        LanguageMap map = new LanguageMap(pack);
        Field field = LanguageMap.class.getDeclaredField("translationMaps");
        field.setAccessible(true);
        Map<String, Map<String, String>> maps = (Map<String, Map<String, String>>) field.get(map);

        IrisLanguageMapMixin mixin = new IrisLanguageMapMixin() {};
        Field shadow = IrisLanguageMapMixin.class.getDeclaredField("translationMaps");
        shadow.setAccessible(true);
        // Setting the shadow field by hand does what weaving would, so the handler writes into the
        // same maps the LanguageMap holds.
        shadow.set(mixin, maps);
        Method handler = IrisLanguageMapMixin.class.getDeclaredMethod("ralvelia$injectJapanese", Path.class, CallbackInfo.class);
        handler.setAccessible(true);
        handler.invoke(mixin, pack, new CallbackInfo("<init>", false));

        assertEquals(Map.of("screen.LIGHTING", "ライティング", "screen.WATER", "水面"), maps.get("ja_jp"));
        // The en_US.lang file is stored under en_us, and its values stay English.
        assertEquals("Post-Processing", maps.get("en_us").get("screen.POST"));
    }

    @Test
    void thePluginTakesOnlyALanguageMapWithTheMapFieldAndThePathConstructor() {
        ShaderLangMixinPlugin plugin = new ShaderLangMixinPlugin();
        assertTrue(plugin.shouldApplyMixin("net.irisshaders.iris.shaderpack.LanguageMap", "com.ralvelia.mixin.shader.IrisLanguageMapMixin"));

        ClassWriter writer = new ClassWriter(0);
        // The generated class has only a public Path constructor and no translationMaps field, the
        // shape the plugin has to refuse.
        writer.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, "net/coderbot/iris/shaderpack/LanguageMap", null, "java/lang/Object", null);
        writer.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "(Ljava/nio/file/Path;)V", null, null).visitEnd();
        byte[] withoutMaps = writer.toByteArray();
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        // This loader has no parent and serves only that one class file; it returns null for every
        // other name, so the plugin can only see the generated bytes.
        Thread.currentThread().setContextClassLoader(new ClassLoader(null) {
            @Override
            public InputStream getResourceAsStream(String name) {
                return name.equals("net/coderbot/iris/shaderpack/LanguageMap.class") ? new ByteArrayInputStream(withoutMaps) : null;
            }
        });
        try {
            assertFalse(plugin.shouldApplyMixin("net.coderbot.iris.shaderpack.LanguageMap", "com.ralvelia.mixin.shader.IrisLanguageMapMixin"));
        } finally {
            // The previous loader is restored in finally, so a failed assertion cannot leave later
            // tests with the fake loader.
            Thread.currentThread().setContextClassLoader(context);
        }
    }
}
