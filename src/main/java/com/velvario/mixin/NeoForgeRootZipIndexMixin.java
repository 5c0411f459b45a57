/*
 * Narrows listResources on one root ZIP pack to the entries under the requested directory, taken
 * from a RootZipResourceIndex, instead of enumerating the whole archive. Only client resources
 * with an empty prefix, the matching pack ID, a ZIP holding the marker entry, and the probe
 * property not set to false use the index; every other call gets plain entries(). The confirmed
 * ZipFile and the index are cached in volatile fields and replaced under the instance lock when a
 * different ZipFile shows up.
 */
package com.velvario.mixin;

import com.velvario.RootZipResourceIndex;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "net.minecraft.server.packs.FilePackResources", remap = false)
public abstract class NeoForgeRootZipIndexMixin {
	@Shadow @Final private String prefix;

	@Unique private volatile RootZipResourceIndex ralvelia$rootIndex;
	@Unique private volatile ZipFile ralvelia$confirmedZip;

	@Redirect(method = "listResources(Lnet/minecraft/server/packs/PackType;Ljava/lang/String;Ljava/lang/String;Lnet/minecraft/server/packs/PackResources$ResourceOutput;)V", at = @At(value = "INVOKE", target = "Ljava/util/zip/ZipFile;entries()Ljava/util/Enumeration;"), require = 0, remap = false)
	private Enumeration<? extends ZipEntry> ralvelia$rootEntries(ZipFile file, PackType type, String namespace, String start, PackResources.ResourceOutput output) {
		// Only the client-resources, unprefixed root pack with ID "mod/ralvelia" uses the index;
		// every other pack gets the full enumeration.
		if (type != PackType.CLIENT_RESOURCES || !prefix.isEmpty() || !"mod/ralvelia".equals(((PackResources) this).packId())) {
			return file.entries();
		}
		// The identity test avoids locking once this ZipFile is confirmed; a ZIP without the
		// marker is rechecked on every call.
		if (ralvelia$confirmedZip != file && !ralvelia$confirmRoot(file)) return file.entries();
		// The system property ralvelia.probe.rootZipIndex=false turns indexing off and falls back to
		// full enumeration.
		if (!Boolean.parseBoolean(System.getProperty("ralvelia.probe.rootZipIndex", "true"))) {
			return file.entries();
		}

		RootZipResourceIndex index = ralvelia$rootIndex;
		if (index == null || !index.belongsTo(file)) index = ralvelia$buildRootIndex(file);
		// Namespace "ns" and start "lang" give key "assets/ns/lang/", which lists every entry
		// below that directory, nested ones included.
		return index.entries("assets/" + namespace + "/" + start + "/");
	}

	@Unique private synchronized boolean ralvelia$confirmRoot(ZipFile file) {
		if (ralvelia$confirmedZip == file) return true;
		if (file.getEntry("META-INF/ralvelia/database-build-1.9.0.json") == null) return false;
		ralvelia$confirmedZip = file;
		System.out.println("[RalveLia] Root resource ZIP: " + file.getName());
		return true;
	}

	@Unique private synchronized RootZipResourceIndex ralvelia$buildRootIndex(ZipFile file) {
		// Rebuilt when there is no index or the cached one belongs to another ZipFile.
		if (ralvelia$rootIndex == null || !ralvelia$rootIndex.belongsTo(file)) {
			ralvelia$rootIndex = new RootZipResourceIndex(file);
			System.out.println("[RalveLia] Indexed RalveLia root resource ZIP");
		}
		return ralvelia$rootIndex;
	}
}
