/*
 * Registers the bundled builtin resource pack ralvelia:daot_243 at mod initialization, but only
 * when the game version and the target mod's version both pass their checks. All access to the
 * Fabric loader and the resource helper goes through reflection, so methods are resolved by name
 * at runtime. onInitialize uses modVersion, which builds on modContainer, for the checks.
 * registerBuiltinPack then builds its call arguments with makeIdentifier and enumConstant. Any
 * throwable inside onInitialize is caught and printed, so a mismatch leaves the pack unregistered
 * without stopping loading.
 */
package com.ralvelia.fabric;

import java.lang.reflect.Method;

import net.fabricmc.api.ModInitializer;

/**
 * Registers Danny's AOT advancement replacement only for audited source versions.
 *
 * <p>Other Minecraft or Danny's AOT versions are skipped, leaving advancements untranslated.
 */
public final class DannysAotAdvancementPackBootstrap implements ModInitializer {
    private static final String TARGET_MOD_ID = "dannys-aot";
    /**
     * Checked by isAuditedTargetVersion against the target mod's friendly version string.
     */
    private static final String TARGET_VERSION = "2.4.3";
    /**
     * Matched as a prefix of the game's friendly version string rather than for equality.
     */
    private static final String TARGET_MC = "1.21.1";
    /**
     * Together with PACK_PATH this forms the identifier ralvelia:daot_243 that is passed to the
     * registration call.
     */
    private static final String PACK_NAMESPACE = "ralvelia";
    private static final String PACK_PATH = "daot_243";

    public void onInitialize() {
        try {
            Object loader = fabricLoader();
            String mcVersion = modVersion(loader, "minecraft");
            // A null version means no minecraft container was found; that case and a non-matching
            // prefix both return before any registration.
            if (mcVersion == null || !mcVersion.startsWith(TARGET_MC)) {
                System.out.println("[RalveLia/AOT advancement] skipped: mc=" + mcVersion);
                return;
            }

            // Null here means the target mod has no container in the loader, so it is not loaded.
            String sourceVersion = modVersion(loader, TARGET_MOD_ID);
            if (sourceVersion == null) {
                System.out.println("[RalveLia/AOT advancement] skipped: " + TARGET_MOD_ID + " not loaded");
                return;
            }

            if (!isAuditedTargetVersion(sourceVersion)) {
                System.out.println("[RalveLia/AOT advancement] skipped: unsupported dannys-aot version=" + sourceVersion
                    + " (audited=" + TARGET_VERSION + ")");
                return;
            }

            // Unlike the version checks, a missing container is thrown, so it reaches the catch
            // below and is logged as a failure.
            Object ralveliaContainer = modContainer(loader, "ralvelia");
            if (ralveliaContainer == null) {
                throw new IllegalStateException("RalveLia ModContainer not found");
            }

            // The flag is false only when the registration method returns Boolean.FALSE.
            boolean registered = registerBuiltinPack(ralveliaContainer);
            System.out.println("[RalveLia/AOT advancement] exact " + TARGET_VERSION
                + " conditional pack registered=" + registered);
        } catch (Throwable t) {
            // Registration failures are only logged so that loading continues.
            System.err.println("[RalveLia/AOT advancement] registration failed-open: " + t);
        }
    }

    /**
     * Accepts the exact audited version, or that version followed by '+' and build metadata; for
     * example 2.4.3+mc1.21.1 passes, while 2.4.3-beta and 2.4.30 do not.
     */
    private static boolean isAuditedTargetVersion(String sourceVersion) {
        return TARGET_VERSION.equals(sourceVersion)
            || sourceVersion.startsWith(TARGET_VERSION + "+");
    }

    /**
     * Loads FabricLoader through this class's class loader and invokes its static getInstance with
     * no receiver.
     */
    private static Object fabricLoader() throws Exception {
        return Class.forName("net.fabricmc.loader.api.FabricLoader", true,
                DannysAotAdvancementPackBootstrap.class.getClassLoader())
            .getMethod("getInstance")
            .invoke(null);
    }

    /**
     * Unwraps the result of getModContainer(id): a java.util.Optional yields its value or null,
     * and another object with isPresent and get is unwrapped the same way.
     */
    private static Object modContainer(Object loader, String id) throws Exception {
        Object raw = Class.forName("net.fabricmc.loader.api.FabricLoader", true,
                DannysAotAdvancementPackBootstrap.class.getClassLoader())
            .getMethod("getModContainer", String.class)
            .invoke(loader, id);
        if (raw instanceof java.util.Optional) return ((java.util.Optional<?>) raw).orElse(null);
        if (raw == null) return null;
        try {
            Method isPresent = raw.getClass().getMethod("isPresent");
            return Boolean.TRUE.equals(isPresent.invoke(raw))
                ? raw.getClass().getMethod("get").invoke(raw)
                : null;
        } catch (NoSuchMethodException ignored) {
            return raw;
        }
    }

    /**
     * Follows container, then getMetadata, then getVersion, then getFriendlyString, and returns
     * null only when the mod has no container.
     */
    private static String modVersion(Object loader, String id) throws Exception {
        Object container = modContainer(loader, id);
        if (container == null) return null;
        ClassLoader cl = DannysAotAdvancementPackBootstrap.class.getClassLoader();
        Object metadata = Class.forName("net.fabricmc.loader.api.ModContainer", true, cl)
            .getMethod("getMetadata").invoke(container);
        Object version = Class.forName("net.fabricmc.loader.api.metadata.ModMetadata", true, cl)
            .getMethod("getVersion").invoke(metadata);
        return String.valueOf(Class.forName("net.fabricmc.loader.api.Version", true, cl)
            .getMethod("getFriendlyString").invoke(version));
    }

    private static boolean registerBuiltinPack(Object ralveliaContainer) throws Exception {
        Class<?> helper = Class.forName("net.fabricmc.fabric.api.resource.ResourceManagerHelper", true,
            DannysAotAdvancementPackBootstrap.class.getClassLoader());
        // Selects the static three-argument overload whose second parameter accepts the container
        // and whose third is an enum; two different matches are an error rather than a guess.
        Method register = null;
        for (Method candidate : helper.getMethods()) {
            if (!"registerBuiltinResourcePack".equals(candidate.getName())
                || !java.lang.reflect.Modifier.isStatic(candidate.getModifiers())
                || candidate.getParameterCount() != 3) {
                continue;
            }
            Class<?>[] pt = candidate.getParameterTypes();
            if (pt[1].isInstance(ralveliaContainer) && pt[2].isEnum()) {
                if (register != null && !register.equals(candidate)) {
                    throw new NoSuchMethodException("Ambiguous ResourceManagerHelper.registerBuiltinResourcePack/3");
                }
                register = candidate;
            }
        }
        if (register == null) {
            throw new NoSuchMethodException("Compatible ResourceManagerHelper.registerBuiltinResourcePack/3");
        }

        Class<?>[] pt = register.getParameterTypes();
        Object identifier = makeIdentifier(pt[0], PACK_NAMESPACE, PACK_PATH);
        // The first listed name that the enum declares wins, so ALWAYS_ENABLED is preferred when
        // several exist.
        Object activation = enumConstant(pt[2], "ALWAYS_ENABLED", "DEFAULT_ENABLED", "ENABLED_BY_DEFAULT");
        Object result = register.invoke(null, identifier, ralveliaContainer, activation);
        // A void or non-boolean return counts as success, because invoke yields null or another
        // type there; only Boolean.FALSE reports false.
        return !(result instanceof Boolean) || Boolean.TRUE.equals(result);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object enumConstant(Class<?> type, String... names) {
        // getEnumConstants returns null for a type that is not an enum, which is caught by this
        // check.
        Object[] constants = type.getEnumConstants();
        if (constants == null || constants.length == 0) throw new IllegalArgumentException("No enum constants: " + type.getName());
        // The outer loop runs over the preferred names, so the result follows their order and not
        // the enum's declaration order.
        for (String name : names) {
            for (Object constant : constants) {
                if (((Enum) constant).name().equals(name)) return constant;
            }
        }
        throw new IllegalArgumentException("No compatible activation constant in " + type.getName());
    }

    /**
     * Tries two-argument static factories first, then a two-String constructor, then single-string
     * parsers on "ralvelia:daot_243". A null factory result falls through to the next option.
     */
    private static Object makeIdentifier(Class<?> identifierType, String namespace, String path) throws Exception {
        for (String name : new String[]{"fromNamespaceAndPath", "of", "method_60655"}) {
            try {
                Method method = identifierType.getMethod(name, String.class, String.class);
                // A non-static method with a matching signature is skipped, not invoked.
                if (!java.lang.reflect.Modifier.isStatic(method.getModifiers())) continue;
                Object identifier = method.invoke(null, namespace, path);
                if (identifier != null) return identifier;
            } catch (NoSuchMethodException ignored) {
                // Try the next accessor.
            }
        }
        try {
            // This is reached after every factory is missing, non-static or returns null. An
            // exception thrown by the constructor itself propagates instead of falling through to
            // the parsers.
            return identifierType.getConstructor(String.class, String.class).newInstance(namespace, path);
        } catch (NoSuchMethodException ignored) {
            for (String name : new String[]{"parse", "tryParse", "of"}) {
                try {
                    Method parse = identifierType.getMethod(name, String.class);
                    if (!java.lang.reflect.Modifier.isStatic(parse.getModifiers())) continue;
                    Object identifier = parse.invoke(null, namespace + ":" + path);
                    if (identifier != null) return identifier;
                } catch (NoSuchMethodException ignoredParse) {
                    // Try the next parser.
                }
            }
            // Reached when no parser exists, or when each one is non-static or returns null.
            throw new NoSuchMethodException("Unable to construct identifier: " + identifierType.getName());
        }
    }
}
