/*
 * Lets the mixins it governs apply only when the NeoForge loader is running and reports the game
 * version "26.3"; the other hooks do nothing or return null.
 */
package com.velvario.mixin;

import java.util.List;
import java.util.Set;

import net.neoforged.fml.loading.FMLLoader;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public final class NeoForgePackIndexPlugin implements IMixinConfigPlugin {
	@Override public boolean shouldApplyMixin(String targetClass, String mixinClass) {
		try {
			FMLLoader loader = FMLLoader.getCurrentOrNull();
			return loader != null && "26.3".equals(loader.getVersionInfo().mcVersion());
		} catch (LinkageError error) {
			return false;
		}
	}
	@Override public void onLoad(String packageName) {}
	@Override public String getRefMapperConfig() { return null; }
	@Override public void acceptTargets(Set<String> mine, Set<String> theirs) {}
	@Override public List<String> getMixins() { return null; }
	@Override public void preApply(String target, ClassNode node, String mixin, IMixinInfo info) {}
	@Override public void postApply(String target, ClassNode node, String mixin, IMixinInfo info) {}
}
