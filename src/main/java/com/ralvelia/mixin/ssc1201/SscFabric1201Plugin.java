/*
 * Acts as the Mixin config plugin that decides, per mixin, whether it is applied: only when this
 * plugin's class loader can find the target class file and the running Fabric game reports
 * Minecraft 1.20.1. The version is read through reflection on the Fabric Loader API, so the plugin
 * still loads where that API is absent, and the answer is cached after the first lookup. The other
 * callbacks do nothing, and the null returns add no extra mixins and name no refmap.
 */
package com.ralvelia.mixin.ssc1201;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public final class SscFabric1201Plugin implements IMixinConfigPlugin {
    /**
     * Null means not yet checked; after the first check it holds the result for every later call.
     */
    private Boolean minecraft1201;

    @Override
    public void onLoad(String mixinPackage) {}

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClass, String mixinClass) {
        // A dotted name such as a.b.C is looked up as a/b/C.class, so a missing target is rejected
        // before any version lookup.
        if (getClass().getClassLoader().getResource(targetClass.replace('.', '/') + ".class") == null) {
            return false;
        }
        return isMinecraft1201();
    }

    private boolean isMinecraft1201() {
        if (minecraft1201 == null) {
            boolean matches = false;
            try {
                Class<?> loaderClass = Class.forName("net.fabricmc.loader.api.FabricLoader");
                Object loader = loaderClass.getMethod("getInstance").invoke(null);
                Optional<?> container = (Optional<?>) loaderClass.getMethod("getModContainer", String.class).invoke(loader, "minecraft");
                if (container.isPresent()) {
                    Object metadata = Class.forName("net.fabricmc.loader.api.ModContainer").getMethod("getMetadata").invoke(container.get());
                    Object version = Class.forName("net.fabricmc.loader.api.metadata.ModMetadata").getMethod("getVersion").invoke(metadata);
                    matches = "1.20.1".equals(Class.forName("net.fabricmc.loader.api.Version").getMethod("getFriendlyString").invoke(version));
                }
            } catch (Throwable ignored) {
                matches = false;
            }
            minecraft1201 = matches;
        }
        return minecraft1201;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {}

    @Override
    public List<String> getMixins() {
        return null;
    }

    @Override
    public void preApply(String targetClass, ClassNode targetClassNode, String mixinClass, IMixinInfo mixinInfo) {}

    @Override
    public void postApply(String targetClass, ClassNode targetClassNode, String mixinClass, IMixinInfo mixinInfo) {}
}
