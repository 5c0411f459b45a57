/*
 * Implements the Mixin config plugin so every mixin in this config applies only when
 * UniversalEnvironment reports the exact version string "1.21.1". The first call to isEnabled
 * computes and prints the decision, and later calls return the cached value.
 */
package com.ralvelia.mixin.neoforge1211;

import com.ralvelia.universal.UniversalEnvironment;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Applies the mixins of this package only when the running Minecraft version is 1.21.1. The result
 * is computed once and cached.
 */
public final class NeoForge1211VersionGatePlugin implements IMixinConfigPlugin {
    /**
     * A null value means the decision has not been made yet. volatile makes the cached value
     * written under the lock visible to threads that read it without the lock.
     */
    private static volatile Boolean enabled;

    /**
     * Computes the gate as soon as the config loads, so the decision and its log line appear
     * before any shouldApplyMixin call.
     */
    @Override
    public void onLoad(String mixinPackage) {
        isEnabled();
    }

    /**
     * Uses double-checked locking: a fast read without the lock, then a second check inside the
     * lock, so the version is read and printed only once.
     */
    private static boolean isEnabled() {
        Boolean cached = enabled;
        if (cached != null) {
            return cached;
        }
        synchronized (NeoForge1211VersionGatePlugin.class) {
            cached = enabled;
            if (cached != null) {
                return cached;
            }
            String version = UniversalEnvironment.minecraftVersion();
            // The comparison is an exact string match. For example, a null version or "1.21" both
            // give false and disable every mixin.
            boolean gate = "1.21.1".equals(version);
            enabled = gate;
            System.out.println("[RalveLia] NeoForge 1.21.1 hardcoded Mixin gate: minecraft=" + version
                    + ", enabled=" + gate);
            return gate;
        }
    }

    @Override
    public String getRefMapperConfig() {
        // Returning null leaves the refmap choice to the config itself.
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Target and mixin names are ignored, so all mixins get the same yes-or-no answer.
        return isEnabled();
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {}

    @Override
    public List<String> getMixins() {
        // Returning null adds no mixins beyond those listed in the config.
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName,
            IMixinInfo mixinInfo) {}

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName,
            IMixinInfo mixinInfo) {}
}
