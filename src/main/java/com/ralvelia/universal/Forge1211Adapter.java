/*
 * Builds a client resource pack from the mod's own "resourcepacks/ralvelia_1211" directory and
 * registers it through a Forge pack-finder event, reaching every Minecraft and Forge type by
 * reflection. The heap-filtered registration runs first, and a true result from it ends the call.
 * Otherwise the path is: check the pack type, find the directory, build the title, position and
 * source, wrap the directory in a resources supplier, create the Pack with one of two
 * readMetaAndCreate shapes, and offer it through a RepositorySource proxy. Each failed step logs
 * to stderr and stops. Both proxies share objectMethod for Object methods.
 */
package com.ralvelia.universal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.Optional;
import java.util.function.Consumer;

/**
 * Registers a top-priority Forge 1.21.1 translation resource pack from the mod's own files.
 */
public final class Forge1211Adapter {
	private Forge1211Adapter() {
	}

	/**
	 * The event is handled entirely by reflection, so any event type with getPackType and
	 * addRepositorySource methods can be passed.
	 */
	public static void onAddPackFinders(final Object event) {
		if (HeapFilteredForge1211Pack.tryRegister(event)) {
			return;
		}
		try {
			final Object packType = Forge1211Adapter.call(event, "getPackType");
			// The pack type is compared by its toString, so no enum class has to be resolved, and
			// every other pack type, such as server data, is skipped.
			if (packType == null || !"CLIENT_RESOURCES".equals(packType.toString())) {
				return;
			}
			final ClassLoader loader = Forge1211Adapter.class.getClassLoader();
			// A null result means the mod file "ralvelia" is not loaded or has no such directory,
			// and registration is abandoned with a message.
			final Path packRoot = resolveOwnResourcePack(loader, "resourcepacks/ralvelia_1211");
			if (packRoot == null) {
				System.err.println("[RalveLia] Forge 1.21.1 resourcepacks/ralvelia_1211 was not found.");
				return;
			}
			final Object title = Forge1211Adapter.literalComponent(loader, "RalveLia 1.21.1 translations");
			final Object topPosition = Forge1211Adapter.enumConstant(loader, "net.minecraft.server.packs.repository.Pack$Position", "TOP");
			final Object builtInSource = Forge1211Adapter.staticField(loader, "net.minecraft.server.packs.repository.PackSource", "BUILT_IN");
			if (title == null || topPosition == null || builtInSource == null) {
				System.err.println("[RalveLia] Forge 1.21.1 pack metadata types could not be resolved.");
				return;
			}
			final Object resourceSupplier = Forge1211Adapter.createResourcesSupplier(loader, packRoot);
			if (resourceSupplier == null) {
				System.err.println("[RalveLia] Forge 1.21.1 PathPackResources supplier could not be created.");
				return;
			}
			final Object pack = Forge1211Adapter.createPack(loader, packType, title, resourceSupplier, topPosition, builtInSource);
			if (pack == null) {
				System.err.println("[RalveLia] Forge 1.21.1 Pack.readMetaAndCreate API was not recognized.");
				return;
			}
			Forge1211Adapter.addRepositorySource(event, loader, pack);
			System.out.println("[RalveLia] Registered Forge 1.21.1 top-priority translation resource pack.");
		} catch (final Throwable failure) {
			System.err.println("[RalveLia] Failed to register Forge 1.21.1 resource pack: " + failure);
		}
	}

	/**
	 * Looks up the mod file by id "ralvelia" through ModList, then calls the first public
	 * findResource overload that takes a String or a String[]. The order of getMethods is
	 * unspecified, so when both overloads exist either may be used. The result is null when no
	 * overload matches or the result is not a Path.
	 */
	private static Path resolveOwnResourcePack(final ClassLoader loader, final String resourcePath) throws Exception {
		final Class<?> modListClass = Class.forName("net.minecraftforge.fml.ModList", false, loader);
		final Object modList = modListClass.getMethod("get").invoke(null);
		final Object ownMod = modListClass.getMethod("getModFileById", String.class).invoke(modList, "ralvelia");
		if (ownMod == null) {
			return null;
		}
		final Object modFile = Forge1211Adapter.call(ownMod, "getFile");
		if (modFile == null) {
			return null;
		}
		for (final Method method : modFile.getClass().getMethods()) {
			if (!"findResource".equals(method.getName())) {
				continue;
			}
			final Class<?>[] params = method.getParameterTypes();
			if (params.length == 1 && params[0] == String.class) {
				final Object resolved = method.invoke(modFile, resourcePath);
				return resolved instanceof Path ? (Path) resolved : null;
			}
			if (params.length == 1 && params[0].isArray() && params[0].getComponentType() == String.class) {
				// The array form gets the path split per segment, so "resourcepacks/ralvelia_1211"
				// becomes two elements.
				final Object resolved = method.invoke(modFile, (Object) resourcePath.split("/"));
				return resolved instanceof Path ? (Path) resolved : null;
			}
		}
		return null;
	}

	/**
	 * A PathResourcesSupplier built directly from the directory is preferred, using its (Path,
	 * boolean) constructor with false or its (Path) constructor. If that class is missing, or none
	 * of its public constructors fits, a Pack.ResourcesSupplier proxy is built instead. Null means
	 * no supplier could be made.
	 */
	private static Object createResourcesSupplier(final ClassLoader loader, final Path packRoot) throws Exception {
		try {
			final Class<?> supplier = Class.forName("net.minecraft.server.packs.PathPackResources$PathResourcesSupplier", false, loader);
			for (final Constructor<?> constructor : supplier.getConstructors()) {
				final Class<?>[] params = constructor.getParameterTypes();
				if (params.length == 2 && Path.class.isAssignableFrom(params[0]) && params[1] == boolean.class) {
					return constructor.newInstance(packRoot, false);
				}
				if (params.length == 1 && Path.class.isAssignableFrom(params[0])) {
					return constructor.newInstance(packRoot);
				}
			}
		} catch (final ClassNotFoundException ignored) {
			// Fall back to a Pack.ResourcesSupplier proxy.
		}

		Class<?> supplierInterface = null;
		for (final String name : new String[] { "net.minecraft.server.packs.repository.Pack$ResourcesSupplier",
				"net.minecraft.server.packs.repository.Pack$ResourcesSupplier" }) {
			try {
				supplierInterface = Class.forName(name, false, loader);
				break;
			} catch (final ClassNotFoundException ignored) {
				// Try next interface name.
			}
		}
		if (supplierInterface == null) {
			return null;
		}
		final Class<?> pathPackResources = Class.forName("net.minecraft.server.packs.PathPackResources", false, loader);
		final Constructor<?> constructor = Forge1211Adapter.findPathPackConstructor(pathPackResources);
		if (constructor == null) {
			return null;
		}
		// The proxy opens a new PathPackResources on every call, using the first argument as the
		// pack name and "ralvelia_1211" when it is missing or null.
		return java.lang.reflect.Proxy.newProxyInstance(supplierInterface.getClassLoader(), new Class<?>[] { supplierInterface }, (proxy, method, args) -> {
			if (method.getDeclaringClass() == Object.class) {
				return Forge1211Adapter.objectMethod(proxy, method, args);
			}
			final String packName = args != null && args.length > 0 && args[0] != null ? args[0].toString()
					: "ralvelia_1211";
			// The constructor chosen by findPathPackConstructor has either three parameters, which
			// receive false as the last argument, or two.
			final Class<?>[] params = constructor.getParameterTypes();
			if (params.length == 3) {
				return constructor.newInstance(packName, packRoot, false);
			}
			if (params.length == 2) {
				return constructor.newInstance(packName, packRoot);
			}
			throw new UnsupportedOperationException("Unsupported PathPackResources constructor");
		});
	}

	/**
	 * Returns the first public constructor in getConstructors order shaped (String, Path, boolean)
	 * or (String, Path), or null when none fits.
	 */
	private static Constructor<?> findPathPackConstructor(final Class<?> pathPackResources) {
		for (final Constructor<?> constructor : pathPackResources.getConstructors()) {
			final Class<?>[] params = constructor.getParameterTypes();
			if (params.length == 3 && params[0] == String.class && Path.class.isAssignableFrom(params[1]) && params[2] == boolean.class) {
				return constructor;
			}
			if (params.length == 2 && params[0] == String.class && Path.class.isAssignableFrom(params[1])) {
				return constructor;
			}
		}
		return null;
	}

	/**
	 * First tries a static seven-parameter readMetaAndCreate with String first and boolean third,
	 * called as id "builtin/ralvelia_1211", title, true, supplier, type, TOP, BUILT_IN. An
	 * IllegalArgumentException means the argument types did not fit, so the next overload is
	 * tried, while other invocation failures propagate. Whatever a successful invoke returns is
	 * passed back as the pack.
	 */
	private static Object createPack(final ClassLoader loader, final Object packType, final Object title, final Object resourceSupplier,
			final Object topPosition, final Object builtInSource) throws Exception {
		final Class<?> packClass = Class.forName("net.minecraft.server.packs.repository.Pack", false, loader);
		for (final Method method : packClass.getMethods()) {
			if (!Modifier.isStatic(method.getModifiers()) || !"readMetaAndCreate".equals(method.getName())) {
				continue;
			}
			final Class<?>[] params = method.getParameterTypes();
			if (params.length != 7 || params[0] != String.class || params[2] != boolean.class) {
				continue;
			}
				try {
					return method.invoke(null, "builtin/ralvelia_1211", title, true, resourceSupplier, packType, topPosition, builtInSource);
				} catch (final IllegalArgumentException ignored) {
					// Try next overload.
				}
			}

		// Fall back to the PackLocationInfo / PackSelectionConfig API shape.
		try {
			final Class<?> locationInfoClass = Class.forName("net.minecraft.server.packs.PackLocationInfo", false, loader);
			final Class<?> selectionConfigClass = Class.forName("net.minecraft.server.packs.PackSelectionConfig", false, loader);
			// Passed as the fourth PackLocationInfo argument; the constructor is picked only by
			// parameter count, and any constructor whose types do not fit fails and is skipped.
			final Optional<String> empty = Optional.empty();
			Object locationInfo = null;
			for (final Constructor<?> constructor : locationInfoClass.getConstructors()) {
				if (constructor.getParameterCount() != 4) {
					continue;
				}
				try {
					locationInfo = constructor.newInstance("builtin/ralvelia_1211", title, builtInSource, empty);
					break;
				} catch (final ReflectiveOperationException | IllegalArgumentException ignored) {
					// Try next constructor shape.
				}
			}
			Object selectionConfig = null;
			for (final Constructor<?> constructor : selectionConfigClass.getConstructors()) {
				if (constructor.getParameterCount() != 3) {
					continue;
				}
				try {
					// The arguments are passed by position, so only a three-parameter constructor
					// whose types accept (boolean, Position, boolean) succeeds.
					selectionConfig = constructor.newInstance(true, topPosition, false);
					break;
				} catch (final ReflectiveOperationException | IllegalArgumentException ignored) {
					// Try next constructor shape.
				}
			}
			// The four-parameter readMetaAndCreate is tried only after both the location info and
			// the selection config exist.
			if (locationInfo == null || selectionConfig == null) {
				return null;
			}
			for (final Method method : packClass.getMethods()) {
				if (!Modifier.isStatic(method.getModifiers()) || !"readMetaAndCreate".equals(method.getName())) {
					continue;
				}
				if (method.getParameterCount() != 4) {
					continue;
				}
				try {
					return method.invoke(null, locationInfo, resourceSupplier, packType, selectionConfig);
				} catch (final IllegalArgumentException ignored) {
					// Try next overload.
				}
			}
		} catch (final ClassNotFoundException ignored) {
			// Without these classes neither API shape exists, so the caller reports the pack API
			// as unrecognized.
			return null;
		}
		return null;
	}

	/**
	 * The proxy treats any non-Object method as a load call and hands the one prebuilt Pack to the
	 * Consumer in its first argument. The same instance is therefore offered on every call. The
	 * first public one-argument addRepositorySource on the event receives the proxy, and its
	 * absence throws.
	 */
	private static void addRepositorySource(final Object event, final ClassLoader loader, final Object pack) throws Exception {
		final Class<?> repositorySource = Class.forName("net.minecraft.server.packs.repository.RepositorySource", false, loader);
		final Object source = java.lang.reflect.Proxy.newProxyInstance(repositorySource.getClassLoader(), new Class<?>[] { repositorySource }, (proxy, method, args) -> {
			if (method.getDeclaringClass() == Object.class) {
				return Forge1211Adapter.objectMethod(proxy, method, args);
			}
			// With no arguments or a null consumer, nothing is offered and the call returns null.
			if (args != null && args.length != 0 && args[0] != null) {
				final Consumer consumer = (Consumer) args[0];
				consumer.accept(pack);
			}
			return null;
		});
		Method addRepositorySource = null;
		for (final Method method : event.getClass().getMethods()) {
			if ("addRepositorySource".equals(method.getName()) && method.getParameterCount() == 1) {
				addRepositorySource = method;
				break;
			}
		}
		if (addRepositorySource == null) {
			throw new NoSuchMethodException("AddPackFindersEvent.addRepositorySource");
		}
		addRepositorySource.invoke(event, source);
	}

	/**
	 * Tries the static factory named "literal" and then "m_237113_", and returns the first one
	 * found, or null when neither exists.
	 */
	private static Object literalComponent(final ClassLoader loader, final String text) throws Exception {
		final Class<?> component = Class.forName("net.minecraft.network.chat.Component", false, loader);
		for (final String name : new String[] { "literal", "m_237113_" }) {
			try {
				final Method literal = component.getMethod(name, String.class);
				return literal.invoke(null, text);
			} catch (final NoSuchMethodException ignored) {
				// Try next method name.
			}
		}
		return null;
	}

	/**
	 * A missing constant throws IllegalArgumentException and a class that is not an enum throws
	 * ClassCastException from asSubclass; both reach the caller's Throwable handler.
	 */
	private static Object enumConstant(final ClassLoader loader, final String className, final String constantName) throws Exception {
		final Class<?> enumClass = Class.forName(className, false, loader);
		return Enum.valueOf(enumClass.asSubclass(Enum.class), constantName);
	}

	/**
	 * Reads the named public static field. When it is absent, the first public static field whose
	 * type is the owner class or a subtype is used instead. Null means neither was found.
	 */
	private static Object staticField(final ClassLoader loader, final String className, final String fieldName) throws Exception {
		final Class<?> owner = Class.forName(className, false, loader);
		try {
			return owner.getField(fieldName).get(null);
		} catch (final NoSuchFieldException ignored) {
			// Fall back to any static field of the owner's own type.
		}
		for (final Field field : owner.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) && owner.isAssignableFrom(field.getType())) {
				return field.get(null);
			}
		}
		return null;
	}

	/**
	 * Only a public no-argument method is found; otherwise getMethod throws NoSuchMethodException,
	 * and a null target throws NullPointerException.
	 */
	private static Object call(final Object target, final String methodName) throws Exception {
		return target.getClass().getMethod(methodName).invoke(target);
	}

	/**
	 * Gives the proxies identity semantics: equals compares references, hashCode is the identity
	 * hash, and toString names the first proxied interface. Any other Object method returns null.
	 */
	private static Object objectMethod(final Object proxy, final Method method, final Object[] args) {
		switch (method.getName()) {
		case "toString":
			return "RalveLiaProxy(" + proxy.getClass().getInterfaces()[0].getSimpleName() + ")";
		case "hashCode":
			return System.identityHashCode(proxy);
		case "equals":
			return proxy == (args == null ? null : args[0]);
		default:
			return null;
		}
	}
}
