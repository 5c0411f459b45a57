/*
 * Serves listResources for this mod's own jar pack from a directory-to-paths index built by one
 * full content walk, instead of walking the jar on each call. Ownership is decided once per
 * instance, as JarFileContents holding the marker file, and cached; the index is built lazily
 * under the instance lock and published through a volatile field, so later calls read it without
 * locking. Any other pack or path takes the original visitContent call.
 */
package com.velvario.mixin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.neoforged.fml.jarcontents.JarContents;
import net.neoforged.fml.jarcontents.JarFileContents;
import net.neoforged.fml.jarcontents.JarResource;
import net.neoforged.fml.jarcontents.JarResourceVisitor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "net.neoforged.neoforge.resource.JarContentsPackResources", remap = false)
public abstract class NeoForgePackIndexMixin {
	@Unique private volatile Map<String, List<String>> ralvelia$resourcePaths;
	@Unique private volatile Boolean ralvelia$ownPack;

	@Redirect(method = "listResources(Lnet/minecraft/server/packs/PackType;Ljava/lang/String;Ljava/lang/String;Lnet/minecraft/server/packs/PackResources$ResourceOutput;)V", at = @At(value = "INVOKE", target = "Lnet/neoforged/fml/jarcontents/JarContents;visitContent(Ljava/lang/String;Lnet/neoforged/fml/jarcontents/JarResourceVisitor;)V"), require = 0, remap = false)
	private void ralvelia$visitContent(JarContents contents, String start, JarResourceVisitor visitor) {
		// Paths with backslashes, double slashes or dot-led segments take the real walk, because
		// index keys are raw path text.
		if (!ralvelia$isOwnPack(contents) || !ralvelia$isResourcePath(start) || start.indexOf('\\') >= 0 || start.contains("//") || start.contains("/.")) {
			contents.visitContent(start, visitor);
			return;
		}

		// Keys end in a slash, so "assets/x" and "assets/x/" find the same list.
		String key = start.endsWith("/") ? start : start + "/";
		Map<String, List<String>> index = ralvelia$resourcePaths;
		if (index == null) index = ralvelia$buildIndex(contents);
		List<String> paths = index.get(key);
		if (paths == null) return;
		for (String path : paths) {
			// Each path is looked up again; ones that no longer resolve are skipped.
			JarResource resource = contents.get(path);
			if (resource != null) visitor.visit(path, resource);
		}
	}

	@Unique private boolean ralvelia$isOwnPack(JarContents contents) {
		Boolean owned = ralvelia$ownPack;
		if (owned == null) {
			owned = contents instanceof JarFileContents && contents.containsFile("META-INF/ralvelia/database-build-1.9.0.json");
			ralvelia$ownPack = owned;
		}
		return owned;
	}

	@Unique private static boolean ralvelia$isResourcePath(String path) {
		return path.startsWith("assets/") || path.startsWith("data/") || path.startsWith("resourcepacks/");
	}

	@Unique private synchronized Map<String, List<String>> ralvelia$buildIndex(JarContents contents) {
		// Rechecked inside the lock so concurrent first callers build the index only once.
		if (ralvelia$resourcePaths == null) {
			Map<String, List<String>> index = new HashMap<>();
			contents.visitContent("", (path, resource) -> {
				if (!ralvelia$isResourcePath(path)) return;
				// A path is added under each parent prefix: "assets/a/b.json" goes under "assets/"
				// and "assets/a/".
				for (int slash = path.indexOf('/'); slash >= 0; slash = path.indexOf('/', slash + 1)) {
					index.computeIfAbsent(path.substring(0, slash + 1), ignored -> new ArrayList<>()).add(path);
				}
			});
			ralvelia$resourcePaths = index;
			System.out.println("[RalveLia] Indexed NeoForge pack resources");
		}
		return ralvelia$resourcePaths;
	}
}
