/*
 * Runs at mod initialization and, through reflection on the Fabric loader API, registers the
 * advancement pack only when every gate passes. The gates are that Minecraft's version string
 * starts with 1.21.1, the target mod comes from exactly one path, and that file's SHA-1 equals
 * TARGET_SHA1. Each step records its name in stage so a failure log says where it stopped, and
 * dumpCauses prints the exception chain. The registration itself is delegated reflectively to
 * registerBuiltinPack on DannysAotAdvancementPackBootstrap.
 */
package com.ralvelia.fabric;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.ModInitializer;

/**
 * Registers the RalveLia advancement pack on Minecraft 1.21.1 only when the installed dannys-aot jar
 * matches the expected SHA-1. Fabric loader APIs are reached through reflection.
 */
public final class DannysAot2511AdvancementPackBootstrap implements ModInitializer {
    /**
     * Lowercase hex, compared against HexFormat output in isExactProvider.
     */
    private static final String TARGET_SHA1 = "1e296ae8f7d7a7261ad117033a4c80a959188a60";

    @Override public void onInitialize() {
        String stage = "loader";
        try {
            Class<?> fabricLoader = Class.forName("net.fabricmc.loader.api.FabricLoader");
            Object loader = fabricLoader.getMethod("getInstance").invoke(null);
            stage = "minecraft metadata";
            Object mc = requiredContainer(loader, "minecraft");
            // Other versions return quietly, without a log line.
            if (!modVersion(mc).startsWith("1.21.1")) return;
            stage = "dannys-aot origin";
            Object aot = requiredContainer(loader, "dannys-aot");
            Object origin = Class.forName("net.fabricmc.loader.api.ModContainer").getMethod("getOrigin").invoke(aot);
            Object paths = Class.forName("net.fabricmc.loader.api.metadata.ModOrigin").getMethod("getPaths").invoke(origin);
            // Zero or several origin paths, or a non-Path entry, end setup silently; only a single
            // file path can be hashed.
            if (!(paths instanceof List<?> values) || values.size() != 1 || !(values.get(0) instanceof Path provider)) return;
            stage = "exact provider SHA-1 gate";
            if (!isExactProvider(provider)) {
                System.out.println("[RalveLia/AOT 2.5.1.1] advancement pack skipped: source binary not exact");
                return;
            }
            stage = "RalveLia metadata";
            Object ralvelia = requiredContainer(loader, "ralvelia");
            stage = "ResourceManagerHelper.registerBuiltinResourcePack";
            // getDeclaredMethod plus setAccessible lets the call succeed even if that method is
            // not public; its return value is only logged.
            Method register = DannysAotAdvancementPackBootstrap.class.getDeclaredMethod(
                    "registerBuiltinPack", Object.class);
            register.setAccessible(true);
            Object registered = register.invoke(null, ralvelia);
            System.out.println("[RalveLia/AOT 2.5.1.1] exact-source advancement pack registered: " + registered);
        } catch (Throwable root) {
            System.err.println("[RalveLia/AOT 2.5.1.1 R6] advancement registration FAILED at " + stage);
            dumpCauses(root);
        }
    }

    /**
     * Follows the cause chain up to 12 levels, preferring an InvocationTargetException's target so
     * reflective wrappers do not hide the underlying error, and an identity map stops on cycles.
     * Only the root gets a full stack trace.
     */
    private static void dumpCauses(Throwable root) {
        Map<Throwable, Boolean> seen = new IdentityHashMap<>();
        Throwable current = root;
        for (int depth = 0; depth < 12 && current != null && !seen.containsKey(current); depth++) {
            seen.put(current, Boolean.TRUE);
            System.err.println("[RalveLia/AOT 2.5.1.1 R6] cause[" + depth + "] " + current.getClass().getName()
                    + ": " + current.getMessage());
            if (depth == 0) current.printStackTrace(System.err);
            Throwable next = current instanceof InvocationTargetException invoked
                    ? invoked.getTargetException() : null;
            current = next != null ? next : current.getCause();
        }
    }

    /**
     * Turns an empty Optional into an IllegalStateException, which onInitialize reports with the
     * current stage.
     */
    private static Object requiredContainer(Object loader, String id) throws Exception {
        Object optional = Class.forName("net.fabricmc.loader.api.FabricLoader")
                .getMethod("getModContainer", String.class).invoke(loader, id);
        if (!(optional instanceof Optional<?> container) || container.isEmpty()) {
            throw new IllegalStateException("No " + id);
        }
        return container.get();
    }
    private static String modVersion(Object mod) throws Exception {
        Object metadata = Class.forName("net.fabricmc.loader.api.ModContainer").getMethod("getMetadata").invoke(mod);
        Object version = Class.forName("net.fabricmc.loader.api.metadata.ModMetadata").getMethod("getVersion").invoke(metadata);
        return (String) Class.forName("net.fabricmc.loader.api.Version").getMethod("getFriendlyString").invoke(version);
    }

    /**
     * Reads the file in 64 KiB chunks; a missing file, a directory or any I/O or digest error
     * yields false instead of throwing.
     */
    public static boolean isExactProvider(Path provider) {
        try {
            if (!Files.isRegularFile(provider)) return false;
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            try (InputStream input = Files.newInputStream(provider)) {
                byte[] buffer = new byte[65536];
                int read;
                while ((read = input.read(buffer)) >= 0) if (read != 0) digest.update(buffer, 0, read);
            }
            return TARGET_SHA1.equals(HexFormat.of().formatHex(digest.digest()));
        } catch (Exception ignored) { return false; }
    }
}
