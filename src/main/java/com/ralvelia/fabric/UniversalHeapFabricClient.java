/*
 * At client start this reads the running Minecraft version through the Fabric loader and, for two
 * supported version prefixes, registers a built-in resource pack from this mod's container. It
 * first tries HeapFilteredFabricPack and falls back to a full built-in registration only when that
 * call returns false. Every loader and Fabric API call goes through reflection: classes are loaded
 * by name, methods are resolved on public types, and Optional-like results are unwrapped, so none
 * of those types are needed at compile time. The registration method is chosen by its shape, and
 * the identifier and activation arguments are built from the parameter types it declares. Any
 * failure reaches the catch in onInitializeClient and is printed rather than thrown.
 */
package com.ralvelia.fabric;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;

public final class UniversalHeapFabricClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Catching Throwable means a missing class, a changed API shape or an exception from
		// registration prints one error line and does not stop client initialization.
		try {
			final String minecraftVersion = minecraftVersion();
			final String packId;
			// The version is matched by prefix, so any friendly string starting with "1.20.1" or
			// "1.21.1" selects a pack id. "unknown" or any other version takes the else branch and
			// registers nothing.
			if (minecraftVersion.startsWith("1.20.1")) packId = "ralvelia_1201";
			else if (minecraftVersion.startsWith("1.21.1")) packId = "ralvelia_1211";
			else {
				System.out.println("[RalveLia] Universal heap Fabric bootstrap: unsupported Minecraft "
					+ minecraftVersion + "; no private pack registered.");
				return;
			}
			final boolean filtered = HeapFilteredFabricPack.tryRegister(minecraftVersion);
			// Because of short-circuit evaluation, the container lookup and registerBuiltin run
			// only when the filtered registration returned false. In the filtered case, registered
			// is simply true.
			final boolean registered = filtered || registerBuiltin(packId, ralveliaContainer());
			System.out.println("[RalveLia] Universal heap Fabric bootstrap: "
				+ (filtered ? "filtered" : "full-fallback") + " pack registration=" + registered
				+ " (MC " + minecraftVersion + ").");
		} catch (Throwable t) {
			System.err.println("[RalveLia] Universal heap Fabric bootstrap failed: " + t);
		}
	}

	/**
	 * Returns the friendly version string of the "minecraft" mod container, or "unknown" when that
	 * container is absent. When getFriendlyString cannot be resolved it falls back to the version
	 * object's toString.
	 */
	private static String minecraftVersion() throws Exception {
		final Object loader = fabricLoader();
		// getModContainer returns an Optional-like value, which optionalGet turns into null when
		// it is empty.
		final Object minecraft = optionalGet(publicApiMethod(loader, "getModContainer", String.class)
			.invoke(loader, "minecraft"));
		if (minecraft == null) return "unknown";
		final Object metadata = publicApiMethod(minecraft, "getMetadata").invoke(minecraft);
		final Object version = publicApiMethod(metadata, "getVersion").invoke(metadata);
		try {
			return String.valueOf(publicApiMethod(version, "getFriendlyString").invoke(version));
		} catch (NoSuchMethodException ignored) {
			return String.valueOf(version);
		}
	}

	/**
	 * Same lookup as in minecraftVersion, but for the "ralvelia" container. An absent container
	 * throws here instead of returning a placeholder, and that exception surfaces through
	 * onInitializeClient's catch.
	 */
	static Object ralveliaContainer() throws Exception {
		final Object loader = fabricLoader();
		final Object ralvelia = optionalGet(publicApiMethod(loader, "getModContainer", String.class)
			.invoke(loader, "ralvelia"));
		if (ralvelia == null) throw new IllegalStateException("RalveLia ModContainer not found");
		return ralvelia;
	}

	/** Registers resourcepacks/&lt;id&gt; of the given container as the built-in pack ralvelia:&lt;id&gt;. */
	static boolean registerBuiltin(String id, Object ralvelia) throws Exception {
		final Class<?> helper = Class.forName("net.fabricmc.fabric.api.resource.ResourceManagerHelper",
			true, UniversalHeapFabricClient.class.getClassLoader());
		final Method register = findBuiltinRegistration(helper, ralvelia);
		final Class<?>[] types = register.getParameterTypes();
		// findBuiltinRegistration guarantees the parameter roles: types[0] is the identifier type,
		// types[1] the container interface and types[2] the activation enum.
		final Object resourceId = makeIdentifier(types[0], "ralvelia", id);
		// Prefer ALWAYS_ENABLED; fall back to the other known activation constant names.
		final Object activation = enumConstant(types[2],
			"ALWAYS_ENABLED", "DEFAULT_ENABLED", "ENABLED_BY_DEFAULT");
		final Object result = register.invoke(null, resourceId, ralvelia, activation);
		// Any non-Boolean result counts as success, including the null that invoke returns for a
		// void method. Only a Boolean false yields false.
		return !(result instanceof Boolean) || Boolean.TRUE.equals(result);
	}

	/**
	 * Accepts only a static, three-parameter registerBuiltinResourcePack whose first parameter is
	 * not primitive, whose second is an interface the container implements, and whose third is an
	 * enum. A second distinct match throws as ambiguous, and no match throws as well.
	 */
	private static Method findBuiltinRegistration(Class<?> helper, Object ralvelia) throws NoSuchMethodException {
		Method found = null;
		for (Method method : helper.getMethods()) {
			if (!method.getName().equals("registerBuiltinResourcePack")
					|| !Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 3) continue;
			Class<?>[] types = method.getParameterTypes();
			if (!types[1].isInterface() || !types[1].isInstance(ralvelia) || !types[2].isEnum()
					|| types[0].isPrimitive()) continue;
			if (found != null && !found.equals(method))
				throw new NoSuchMethodException("Ambiguous ResourceManagerHelper.registerBuiltinResourcePack/3");
			found = method;
		}
		if (found == null) throw new NoSuchMethodException(
			"Compatible ResourceManagerHelper.registerBuiltinResourcePack/3");
		return found;
	}

	/**
	 * Callers get a method reachable through a public type, so it can be invoked on implementation
	 * objects whose own classes may not be public. A null receiver or an unresolved name throws
	 * NoSuchMethodException.
	 */
	private static Method publicApiMethod(Object receiver, String name, Class<?>... parameterTypes)
			throws NoSuchMethodException {
		if (receiver == null) throw new NoSuchMethodException(name + " on null");
		Method method = publicApiMethod(receiver.getClass(), name, parameterTypes, new HashSet<>());
		if (method == null) throw new NoSuchMethodException(receiver.getClass().getName() + "." + name);
		return method;
	}

	/**
	 * The search is depth first: interfaces, then the superclass chain, then the type itself, with
	 * visited stopping repeat visits to shared interfaces. For example, on a non-public
	 * implementation class, the method declared by its public interface is found before the class
	 * itself is tried.
	 */
	private static Method publicApiMethod(Class<?> type, String name, Class<?>[] parameterTypes,
			Set<Class<?>> visited) {
		if (type == null || !visited.add(type)) return null;
		for (Class<?> iface : type.getInterfaces()) {
			Method found = publicApiMethod(iface, name, parameterTypes, visited);
			if (found != null) return found;
		}
		Method found = publicApiMethod(type.getSuperclass(), name, parameterTypes, visited);
		if (found != null) return found;
		// A non-public type is skipped because invoking a Method obtained through it would be
		// refused by reflective access checks.
		if (!Modifier.isPublic(type.getModifiers())) return null;
		try {
			Method method = type.getMethod(name, parameterTypes);
			return Modifier.isPublic(method.getModifiers())
				&& Modifier.isPublic(method.getDeclaringClass().getModifiers())
				? method : null;
		} catch (NoSuchMethodException ignored) {
			return null;
		}
	}

	/**
	 * Loads FabricLoader, initialized through this class's loader, and calls its static
	 * getInstance.
	 */
	private static Object fabricLoader() throws Exception {
		return Class.forName("net.fabricmc.loader.api.FabricLoader", true,
			UniversalHeapFabricClient.class.getClassLoader()).getMethod("getInstance").invoke(null);
	}

	/**
	 * Any value exposing isPresent is treated as Optional-like: empty gives null, and present
	 * gives the result of get. A value without isPresent is returned unchanged.
	 */
	private static Object optionalGet(Object optional) throws Exception {
		if (optional == null) return null;
		try {
			final Method isPresent = optional.getClass().getMethod("isPresent");
			if (!Boolean.TRUE.equals(isPresent.invoke(optional))) return null;
			return optional.getClass().getMethod("get").invoke(optional);
		} catch (NoSuchMethodException notOptional) {
			// Not an Optional-like wrapper; use the value as-is.
			return optional;
		}
	}

	/**
	 * Tries identifier shapes in this order: named two-string static factories, any static
	 * two-string method returning the type, a two-string constructor, named single-string parsers,
	 * any static single-string method returning the type, and a single-string constructor. The
	 * first non-null result wins. Single-string forms receive "namespace:path", so ("ralvelia",
	 * id) becomes "ralvelia:" + id. Failures in each attempt are swallowed, and only the last
	 * constructor failure throws.
	 */
	private static Object makeIdentifier(Class<?> identifier, String namespace, String path) throws Exception {
		for (String name : new String[] { "fromNamespaceAndPath", "of", "tryBuild" }) {
			try {
				Method method = identifier.getMethod(name, String.class, String.class);
				if (!Modifier.isStatic(method.getModifiers())) continue;
				Object value = method.invoke(null, namespace, path);
				if (value != null) return value;
			} catch (Throwable ignored) { /* try the next constructor/factory */ }
		}
		// This scan also accepts static factories under other names whose return type is
		// assignable to the identifier type.
		for (Method method : identifier.getMethods()) {
			Class<?>[] parameters = method.getParameterTypes();
			if (Modifier.isStatic(method.getModifiers()) && identifier.isAssignableFrom(method.getReturnType())
					&& parameters.length == 2 && parameters[0] == String.class && parameters[1] == String.class) {
				try {
					Object value = method.invoke(null, namespace, path);
					if (value != null) return value;
				} catch (Throwable ignored) { /* keep searching for another supported API shape */ }
			}
		}
		try {
			return identifier.getConstructor(String.class, String.class).newInstance(namespace, path);
		} catch (Throwable ignoredConstructor) {
			for (String name : new String[] { "parse", "tryParse", "of" }) {
				try {
					Method method = identifier.getMethod(name, String.class);
					if (!Modifier.isStatic(method.getModifiers())) continue;
					Object value = method.invoke(null, namespace + ":" + path);
					if (value != null) return value;
				} catch (Throwable ignored) { /* try the next single-string parser */ }
			}
			for (Method method : identifier.getMethods()) {
				Class<?>[] parameters = method.getParameterTypes();
				if (Modifier.isStatic(method.getModifiers()) && identifier.isAssignableFrom(method.getReturnType())
						&& parameters.length == 1 && parameters[0] == String.class) {
					try {
						Object value = method.invoke(null, namespace + ":" + path);
						if (value != null) return value;
					} catch (Throwable ignored) { /* keep searching for another supported parser */ }
				}
			}
			try {
				return identifier.getConstructor(String.class).newInstance(namespace + ":" + path);
			} catch (Throwable failed) {
				throw new IllegalStateException("Unable to construct resource identifier type "
					+ identifier.getName());
			}
		}
	}

	/**
	 * Returns the first name in argument order that exists as a constant of the enum. It throws
	 * when the type is not an enum or when none of the names match.
	 */
	private static Object enumConstant(Class<?> type, String... names) {
		if (!type.isEnum()) throw new IllegalArgumentException("Not enum: " + type);
		for (String name : names) {
			try { return Enum.valueOf(type.asSubclass(Enum.class), name); }
			catch (IllegalArgumentException ignored) { /* try next compatible constant name */ }
		}
		throw new IllegalStateException("No supported activation enum constant for " + type.getName());
	}
}
