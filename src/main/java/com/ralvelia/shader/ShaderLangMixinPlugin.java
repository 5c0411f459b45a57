/*
 * Decides whether the language mixin may be applied by reading the target class's bytecode with
 * ASM, without loading the class. Only the two listed LanguageMap class names qualify, and only
 * when the class declares a field named translationMaps of type Map and a constructor taking a
 * single Path. The other plugin callbacks do nothing.
 */
package com.ralvelia.shader;

import java.io.InputStream;
import java.util.List;
import java.util.Set;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/** Applies the language hook only to a LanguageMap that has the translationMaps field and the Path constructor. */
public final class ShaderLangMixinPlugin implements IMixinConfigPlugin {
    @Override public void onLoad(String mixinPackage) {}
    @Override public String getRefMapperConfig() { return null; }
    @Override public boolean shouldApplyMixin(String target, String mixin) {
        if (!(target.equals("net.irisshaders.iris.shaderpack.LanguageMap")
                || target.equals("net.coderbot.iris.shaderpack.LanguageMap"))) return false;
        // Turns the binary class name into a resource path, e.g.
        // net.irisshaders.iris.shaderpack.LanguageMap becomes
        // net/irisshaders/iris/shaderpack/LanguageMap.class.
        String resource = target.replace('.', '/') + ".class";
        // Tries the plugin's own loader first, then the thread context loader. A loader that is
        // null, lacks the resource or throws moves on to the next one.
        for (ClassLoader loader : new ClassLoader[] {
                ShaderLangMixinPlugin.class.getClassLoader(),
                Thread.currentThread().getContextClassLoader()}) {
            if (loader == null) continue;
            try (InputStream stream = loader.getResourceAsStream(resource)) {
                if (stream == null) continue;
                ClassNode node = new ClassNode();
                // Only field and method signatures are needed, so method bodies, debug info and
                // stack frames are skipped.
                new ClassReader(stream).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG
                        | ClassReader.SKIP_FRAMES);
                boolean maps = false;
                boolean ctor = false;
                for (FieldNode field : node.fields) {
                    if (field.name.equals("translationMaps") && field.desc.equals("Ljava/util/Map;")) {
                        maps = true;
                    }
                }
                for (MethodNode method : node.methods) {
                    if (method.name.equals("<init>")
                            && method.desc.equals("(Ljava/nio/file/Path;)V")) {
                        ctor = true;
                    }
                }
                // The first loader that yields the class decides the result. A class missing
                // either member is rejected without consulting the remaining loader.
                if (maps && ctor) return true;
                System.err.println("[RalveLia shader] Unsupported LanguageMap shape; "
                        + "translation hook skipped: " + target);
                return false;
            } catch (Exception | LinkageError ex) {
                System.err.println("[RalveLia shader] Cannot inspect language table: "
                        + target + " (" + ex + ")");
            }
        }
        // Reached when neither loader supplied readable bytes, so the mixin is not applied.
        return false;
    }
    @Override public void acceptTargets(Set<String> my, Set<String> other) {}
    /**
     * Returning null adds no mixins beyond those declared in the config.
     */
    @Override public List<String> getMixins() { return null; }
    @Override public void preApply(String target, ClassNode node, String mixin, IMixinInfo info) {}
    @Override public void postApply(String target, ClassNode node, String mixin, IMixinInfo info) {}
}
