/*
 * Intercepts pack resource lookups so that OwnedPackControls can hide content per pack.
 * Single-resource and root-file opens return null as if the file were absent, listings for a
 * blocked namespace report nothing, and the namespace set is swapped for a filtered one. Each hook
 * passes the pack instance itself, so the decision can differ by pack. Each hook lists several
 * class and method names with require = 0, so whichever names exist are patched and the others are
 * skipped.
 */
package com.ralvelia.control.mixin;

import com.ralvelia.control.OwnedPackControls;

import java.util.Set;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Hides resources, roots and namespaces that OwnedPackControls blocks for a pack. */
@Pseudo
@Mixin(targets = {
	"net.minecraft.server.packs.PathPackResources",
	"net.minecraft.server.packs.FilePackResources",
	"net.minecraftforge.resource.PathPackResources",
	"net.neoforged.neoforge.resource.PathPackResources",
	"net.minecraft.resource.DirectoryResourcePack",
	"net.minecraft.resource.ZipResourcePack",
	"net.minecraft.class_3259",
	"net.minecraft.class_3258"
}, remap = false)
public abstract class OwnedPackResourcesMixin {
	// @Coerce lets the handler take the differing type and location classes as Object; setting a
	// null return at HEAD skips the method body, so callers see no resource.
	@Inject(method = {
		"getResource(Lnet/minecraft/server/packs/PackType;Lnet/minecraft/resources/ResourceLocation;)Lnet/minecraft/server/packs/resources/IoSupplier;",
		"m_214146_(Lnet/minecraft/server/packs/PackType;Lnet/minecraft/resources/ResourceLocation;)Lnet/minecraft/server/packs/resources/IoSupplier;",
		"open(Lnet/minecraft/resource/ResourceType;Lnet/minecraft/util/Identifier;)Lnet/minecraft/resource/InputSupplier;",
		"method_14405(Lnet/minecraft/class_3264;Lnet/minecraft/class_2960;)Lnet/minecraft/class_7367;"
	}, at = @At("HEAD"), cancellable = true, require = 0, remap = false)
	private void ralvelia$ownedResource(@Coerce Object type, @Coerce Object location,
			CallbackInfoReturnable<Object> callback) {
		if (OwnedPackControls.blockedResource(this, location)) {
			callback.setReturnValue(null);
		}
	}

	// Same approach as for single resources: a blocked root path returns null before the pack
	// looks for the file.
	@Inject(method = {
		"getRootResource([Ljava/lang/String;)Lnet/minecraft/server/packs/resources/IoSupplier;",
		"m_8017_([Ljava/lang/String;)Lnet/minecraft/server/packs/resources/IoSupplier;",
		"openRoot([Ljava/lang/String;)Lnet/minecraft/resource/InputSupplier;",
		"method_14410([Ljava/lang/String;)Lnet/minecraft/class_7367;"
	}, at = @At("HEAD"), cancellable = true, require = 0, remap = false)
	private void ralvelia$ownedRoot(String[] segments,
			CallbackInfoReturnable<Object> callback) {
		if (OwnedPackControls.blockedRoot(this, segments)) {
			callback.setReturnValue(null);
		}
	}

	// Cancelling at HEAD means the consumer is never called for this namespace and prefix, so the
	// listing comes back empty.
	@Inject(method = {
		"listResources(Lnet/minecraft/server/packs/PackType;Ljava/lang/String;Ljava/lang/String;Lnet/minecraft/server/packs/PackResources$ResourceOutput;)V",
		"m_8031_(Lnet/minecraft/server/packs/PackType;Ljava/lang/String;Ljava/lang/String;Lnet/minecraft/server/packs/PackResources$ResourceOutput;)V",
		"findResources(Lnet/minecraft/resource/ResourceType;Ljava/lang/String;Ljava/lang/String;Lnet/minecraft/resource/ResourcePack$ResultConsumer;)V",
		"method_14408(Lnet/minecraft/class_3264;Ljava/lang/String;Ljava/lang/String;Lnet/minecraft/class_3262$class_7664;)V"
	}, at = @At("HEAD"), cancellable = true, require = 0, remap = false)
	private void ralvelia$ownedListing(@Coerce Object type, String namespace,
			String prefix, @Coerce Object consumer, CallbackInfo callback) {
		if (OwnedPackControls.blockedNamespace(this, namespace)) {
			callback.cancel();
		}
	}

	// Runs after the set is computed; the identity check replaces the return value only when
	// OwnedPackControls hands back a different set object.
	@Inject(method = {
		"getNamespaces",
		"m_5698_",
		"method_14406"
	}, at = @At("RETURN"), cancellable = true, require = 0, remap = false)
	private void ralvelia$ownedNamespaces(@Coerce Object type, CallbackInfoReturnable<Set<String>> callback) {
		var namespaces = callback.getReturnValue();
		var filtered = OwnedPackControls.namespaces(this, namespaces);
		if (filtered != namespaces) {
			callback.setReturnValue(filtered);
		}
	}
}
