/*
 * Chooses which mixins apply based on the Minecraft version reported by UniversalEnvironment, and
 * reports loading, each decision and each application to LegacyRuntimeDiagnostics. Mixin calls
 * onLoad once, then shouldApplyMixin for each mixin and target pair, then postApply after a mixin
 * is merged.
 */
package com.ralvelia.mixin;

import com.ralvelia.diagnostics.LegacyRuntimeDiagnostics;
import com.ralvelia.universal.UniversalEnvironment;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public final class RalveLiaMixinPlugin implements IMixinConfigPlugin {
	@Override
	public void onLoad(String mixinPackage) {
		LegacyRuntimeDiagnostics.loaded(mixinPackage);
	}

	@Override
	public String getRefMapperConfig() {
		return null;
	}

	@Override
	public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
		String version = UniversalEnvironment.minecraftVersion();
		boolean apply;
		// On 1.21.1 only an allow-list applies: the .v1211. packages, the named font and Elementa
		// mixins, and the essential package. EnchantedMessageMixin, for example, matches none of
		// these and is skipped.
		if (version.startsWith("1.21.1")) {
			apply = mixinClassName.contains(".v1211.")
				|| mixinClassName.endsWith(".GuiGraphicsStringMixin")
				|| mixinClassName.endsWith(".FontStringMixin")
				|| mixinClassName.endsWith(".ElementaUITextMixin")
				|| mixinClassName.endsWith(".ElementaWrappedTextMixin")
				|| mixinClassName.startsWith("com.ralvelia.mixin.essential.");
		} else if (version.startsWith("1.20.1") || version.equals("unknown")) {
			// 1.20.1 or an unknown version takes every mixin except the .v1211. ones, and any
			// other version takes none.
			apply = !mixinClassName.contains(".v1211.");
		} else {
			apply = false;
		}
		LegacyRuntimeDiagnostics.decision(apply, targetClassName, mixinClassName);
		return apply;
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
		LegacyRuntimeDiagnostics.applied(targetClassName, mixinClassName);
	}
}
