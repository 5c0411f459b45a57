/*
 * Mixin config plugin that applies its mixins only when Fabric1211VersionGatePlugin's version gate
 * passes and the sengoku mod is loaded. The version check is delegated to a wrapped instance. The
 * mod check is cached in this class's own static field with the same double-checked pattern, so
 * both answers are computed once and then reused.
 */
package com.ralvelia.mixin.fabric;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Compound gate:
 * <ul>
 *   <li>{@link Fabric1211VersionGatePlugin} keeps exact Minecraft 1.21.1 only.</li>
 *   <li>the {@code sengoku} mod must be loaded.</li>
 * </ul>
 * Fails closed when mod-list detection throws.
 */
public final class SengokuFabric1211GatePlugin implements IMixinConfigPlugin {
    /**
     * The version gate keeps its cached decision in a static field, so this instance shares it
     * with every other Fabric1211VersionGatePlugin.
     */
    private final Fabric1211VersionGatePlugin versionGate = new Fabric1211VersionGatePlugin();
    private static volatile Boolean sengokuLoaded;
    private static volatile boolean diagnosticPrinted;

    @Override
    public void onLoad(String mixinPackage) {
        versionGate.onLoad(mixinPackage);
        isSengokuLoaded();
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // The && short-circuits, so when the version gate is off the mod check is not consulted
        // here.
        return versionGate.shouldApplyMixin(targetClassName, mixinClassName) && isSengokuLoaded();
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    private static boolean isSengokuLoaded() {
        Boolean cached = sengokuLoaded;
        if (cached != null) {
            return cached;
        }
        synchronized (SengokuFabric1211GatePlugin.class) {
            cached = sengokuLoaded;
            if (cached != null) {
                return cached;
            }
            boolean result = false;
            try {
                // The class is looked up without initialization through this plugin's class
                // loader; any reflection failure is caught below and counts as not loaded.
                Class<?> fabricLoaderClass = Class.forName("net.fabricmc.loader.api.FabricLoader", false,
                        SengokuFabric1211GatePlugin.class.getClassLoader());
                Object loader = fabricLoaderClass.getMethod("getInstance").invoke(null);
                Method isModLoaded = fabricLoaderClass.getMethod("isModLoaded", String.class);
                // A null or non-Boolean result also yields false.
                result = Boolean.TRUE.equals(isModLoaded.invoke(loader, "sengoku"));
            } catch (Throwable ignored) {
                result = false;
            }
            sengokuLoaded = result;
            // Only reached while holding the lock with the cache unset, so the diagnostic prints
            // once.
            if (!diagnosticPrinted) {
                diagnosticPrinted = true;
                System.out.println("[RalveLia/Sengoku] Fabric mod gate sengoku=" + result);
            }
            return result;
        }
    }
}
