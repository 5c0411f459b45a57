/*
 * Registers ralvelia.mixins.json only on a Forge client running Minecraft 1.20.1, and logs every
 * outcome to standard output. connect looks for the loader classes through Mixin's class provider.
 * It then reads the Minecraft version and the distribution from FMLLoader reflectively. The
 * registered flag is set only by the 1.20.1 and 1.21.1 branches, which makes later calls return at
 * once. Every other outcome leaves the flag false, so a later call tries again.
 */
package com.ralvelia.bootstrap;

import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.connect.IMixinConnector;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.MixinService;

public final class Forge1201MixinConnector implements IMixinConnector {
	private static boolean registered;

	@Override
	public synchronized void connect() {
		if (registered) {
			return;
		}
		log("entered connector");
		try {
			// If the NeoForge loader class is found, the Forge path is skipped; only a
			// ClassNotFoundException lets the code continue.
			findLoaderClass("net.neoforged.fml.loading.FMLLoader");
			log("skipped: modern NeoForge");
			return;
		} catch (ClassNotFoundException ignored) {
		}
		try {
			Class<?> fmlLoader = findLoaderClass("net.minecraftforge.fml.loading.FMLLoader");
			Object versionInfo = fmlLoader.getMethod("versionInfo").invoke(null);
			if (versionInfo == null) {
				log("not registered: FML versionInfo is null");
				return;
			}
			String mcVersion = String.valueOf(versionInfo.getClass().getMethod("mcVersion").invoke(versionInfo));
			Object dist = fmlLoader.getMethod("getDist").invoke(null);
			// The distribution is compared by its string form, so it must print exactly as CLIENT.
			if (!"CLIENT".equals(String.valueOf(dist))) {
				log("skipped: non-client distribution");
				return;
			}
			if (mcVersion.startsWith("1.20.1")) {
				Mixins.addConfiguration("ralvelia.mixins.json");
				registered = true;
				log("registered ralvelia.mixins.json for Forge 1.20.1 CLIENT");
			} else if (mcVersion.startsWith("1.21.1")) {
				registered = true;
				log("skipped: Forge 1.21.1 (no legacy config needed)");
			} else {
				log("skipped: unsupported Forge Minecraft version " + mcVersion);
			}
		} catch (ClassNotFoundException ignored) {
			log("not registered: Forge loader class unavailable");
		} catch (ReflectiveOperationException | LinkageError e) {
			log("not registered: " + e);
		}
	}

	/**
	 * Looks the class up as an agent class first and falls back to the normal provider lookup;
	 * both calls pass false for class initialization.
	 */
	private static Class<?> findLoaderClass(String name) throws ClassNotFoundException {
		IClassProvider provider = MixinService.getService().getClassProvider();
		try {
			return provider.findAgentClass(name, false);
		} catch (ClassNotFoundException ignored) {
		}
		return provider.findClass(name, false);
	}

	private static void log(String message) {
		System.out.println("[RalveLia forge1201 bootstrap] " + message);
	}
}
