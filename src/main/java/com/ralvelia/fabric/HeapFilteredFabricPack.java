package com.ralvelia.fabric;

import com.ralvelia.universal.HeapFilteredForge1211Pack;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

/**
 * Fabric heap-filtered pack: the installed mods' namespaces of resourcepacks/ralvelia_1201 or
 * ralvelia_1211, built by HeapFilteredForge1211Pack from the same store and registered as the
 * built-in pack ralvelia:ralvelia_heap_1201 or ralvelia:ralvelia_heap_1211, always enabled.
 */
public final class HeapFilteredFabricPack {
	private HeapFilteredFabricPack() {}

	/**
	 * True once the pack is registered; false on other versions and on any failure, so the caller
	 * registers the full pack instead.
	 */
	public static boolean tryRegister(String minecraftVersion) {
		// The version is reduced to its prefix, so "1.21.1" and anything that starts with it map
		// to "1.21.1".
		final String minecraft = minecraftVersion.startsWith("1.20.1") ? "1.20.1"
			: minecraftVersion.startsWith("1.21.1") ? "1.21.1" : null;
		if (minecraft == null) return false;
		// Example: "1.21.1" gives the pack name ralvelia_heap_1211.
		final String pack = "ralvelia_heap_" + minecraft.replace(".", "");
		try {
			// Fabric finds a built-in pack under resourcepacks/<path> of its container's roots, so the
			// pack is built there and this mod's container is handed on with that one root.
			final Path root = HeapFilteredForge1211Pack.build("fabric", minecraft, false, "resourcepacks/" + pack + "/");
			return UniversalHeapFabricClient.registerBuiltin(pack,
				rootedAt(UniversalHeapFabricClient.ralveliaContainer(), root));
		} catch (Throwable t) {
			System.err.println("[RalveLia] fabric " + minecraft
				+ " heap-filter registration failed; full private fallback will be used: " + t);
			return false;
		}
	}

	/** The container with the heap directory as its only root; every other call goes to the original. */
	private static Object rootedAt(Object container, Path root) throws ClassNotFoundException {
		final Class<?> type = Class.forName("net.fabricmc.loader.api.ModContainer", false,
			HeapFilteredFabricPack.class.getClassLoader());
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			switch (method.getName()) {
				case "getRootPaths": return List.of(root);
				case "getRootPath": return root;
				// findPath looks only under the heap root and gives an empty Optional when the
				// file is not there.
				case "findPath": return Optional.of(root.resolve((String) args[0])).filter(Files::exists);
				default:
					try {
						return method.invoke(container, args);
					} catch (InvocationTargetException e) {
						// The target's own exception is rethrown so callers see it instead of the
						// reflective wrapper.
						throw e.getCause();
					}
			}
		});
	}
}
