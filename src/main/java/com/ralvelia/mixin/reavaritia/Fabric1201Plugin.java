/*
 * Decides for each mixin whether it is applied: only when the target class file can be found and
 * Fabric Loader reports the minecraft mod's version as exactly 1.20.1. Fabric Loader is reached
 * only through reflection, so this class loads even when Fabric is absent, and any reflective or
 * linkage failure gives false. The remaining hooks leave Mixin's defaults in place.
 */
package com.ralvelia.mixin.reavaritia;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public final class Fabric1201Plugin implements IMixinConfigPlugin {
    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        // Null means this plugin supplies no refmap, so the config's own setting applies.
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Skips mixins whose target class file is not on the classpath, so the config can list
        // targets that are absent.
        if (getClass().getClassLoader().getResource(targetClassName.replace('.', '/') + ".class") == null) {
            return false;
        }
        try {
            Class<?> fabricLoader = Class.forName("net.fabricmc.loader.api.FabricLoader");
            // getInstance is static, so the receiver passed to invoke is null.
            Object loader = fabricLoader.getMethod("getInstance").invoke(null);
            @SuppressWarnings("unchecked")
            Optional<Object> container = (Optional<Object>) fabricLoader
                    .getMethod("getModContainer", String.class)
                    .invoke(loader, "minecraft");
            // If the loader knows no minecraft mod, the mixin is skipped.
            if (container.isEmpty()) {
                return false;
            }
            Object metadata = Class.forName("net.fabricmc.loader.api.ModContainer")
                    .getMethod("getMetadata")
                    .invoke(container.get());
            Object version = Class.forName("net.fabricmc.loader.api.metadata.ModMetadata")
                    .getMethod("getVersion")
                    .invoke(metadata);
            // The comparison is an exact match on the friendly string, so any other string, such
            // as 1.20.2, returns false.
            return ((String) Class.forName("net.fabricmc.loader.api.Version")
                    .getMethod("getFriendlyString")
                    .invoke(version))
                    .equals("1.20.1");
        } catch (ReflectiveOperationException | LinkageError ignored) {
            // A ClassNotFoundException from Class.forName is a ReflectiveOperationException, so an
            // absent Fabric Loader ends here; LinkageError covers classes that fail to load or
            // link.
            return false;
        }
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        // Null adds no mixins beyond those the config lists.
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }
}
