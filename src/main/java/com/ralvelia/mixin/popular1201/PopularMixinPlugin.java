/*
 * Acts as the Mixin config plugin by wrapping a RalveLiaMixinPlugin and forwarding every callback
 * to it, adding logic only in shouldApplyMixin. Mixins outside this package are decided by the
 * wrapped plugin alone. Mixins inside it apply only when
 * PopularDisplayTranslations.matchesEnvironment() is true, the target's class file is visible to
 * this class's loader, and the wrapped plugin also agrees, checked in that order.
 */
package com.ralvelia.mixin.popular1201;

import com.ralvelia.mixin.RalveLiaMixinPlugin;
import com.ralvelia.popular1201.PopularDisplayTranslations;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public final class PopularMixinPlugin implements IMixinConfigPlugin {
    /**
     * This is the single delegate created with the plugin, and every callback shares it.
     */
    private final RalveLiaMixinPlugin original = new RalveLiaMixinPlugin();

    @Override public void onLoad(String mixinPackage) { this.original.onLoad(mixinPackage); }
    @Override public String getRefMapperConfig() { return this.original.getRefMapperConfig(); }
    @Override public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // The trailing dot keeps this to names inside this package or its subpackages. For
        // example, a class in a package named popular1201x does not match and goes straight to the
        // delegate.
        if (!mixinClassName.startsWith("com.ralvelia.mixin.popular1201.")) {
            return this.original.shouldApplyMixin(targetClassName, mixinClassName);
        }
        // This check runs first, so a false result rejects every mixin in this package before any
        // class loader probe.
        if (!PopularDisplayTranslations.matchesEnvironment()) {
            return false;
        }
        // Skip mixins whose target class is not present on the classpath.
        boolean hasTarget = this.getClass().getClassLoader().getResource(targetClassName.replace('.', '/') + ".class") != null;
        // The && short-circuits, so the delegate is never consulted for a mixin here whose target
        // is absent. For example, target a.b.C is probed as resource a/b/C.class, and a nested
        // target keeps its $ in the path.
        return hasTarget && this.original.shouldApplyMixin(targetClassName, mixinClassName);
    }
    @Override public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) { this.original.acceptTargets(myTargets, otherTargets); }
    @Override public List<String> getMixins() { return this.original.getMixins(); }
    @Override public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
        this.original.preApply(targetClassName, targetClass, mixinClassName, mixinInfo);
    }
    @Override public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
        this.original.postApply(targetClassName, targetClass, mixinClassName, mixinInfo);
    }
}
