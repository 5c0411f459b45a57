/*
 * Registers an embedded resource pack for a profile with Forge or NeoForge, without referencing
 * any loader class directly: methods and constructors are chosen reflectively by their parameter
 * types. listen attaches a listener to the event bus. When the event fires, the pack is added by
 * one of three routes: the NeoForge helper, a repository-source proxy, or, on 1.16.5, the static
 * pack list after client setup. The proxy from finder builds the pack with createPack; its
 * supplier calls fileResources, which first writes the zip to disk through materialize.
 */
package com.zendara;

import com.ralvelia.control.TranslationControl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class CompatPacks {
    private CompatPacks() {
    }

    public static void listen(Object bus, String interfaceName, Class<?> event, Consumer<Object> listener)
            throws Exception {
        // Scans every public addListener overload and invokes the first one whose parameters can
        // all be filled.
        for (Method method : Environment.type(interfaceName).getMethods()) {
            if (!method.getName().equals("addListener")) {
                continue;
            }
            Class<?>[] parameters = method.getParameterTypes();
            Object[] arguments = new Object[parameters.length];
            boolean eventClass = false;
            boolean consumer = false;
            boolean usable = true;
            // Filling rules: Class gets the event type, a Consumer type gets listener, boolean
            // gets false, and an enum gets its NORMAL constant. Any other type, or an enum with no
            // NORMAL, rules the overload out.
            for (int i = 0; i < parameters.length; i++) {
                if (parameters[i] == Class.class) {
                    arguments[i] = event;
                    eventClass = true;
                } else if (Consumer.class.isAssignableFrom(parameters[i])) {
                    arguments[i] = listener;
                    consumer = true;
                } else if (parameters[i] == boolean.class) {
                    arguments[i] = false;
                } else if (parameters[i].isEnum()) {
                    arguments[i] = Environment.enumValue(parameters[i], "NORMAL");
                    if (arguments[i] == null) {
                        usable = false;
                    }
                } else {
                    usable = false;
                }
            }
            // Both an event-class parameter and a Consumer parameter are required; an overload
            // without both is skipped even if it is otherwise fillable.
            if (usable && eventClass && consumer) {
                method.invoke(bus, arguments);
                return;
            }
        }
        throw new NoSuchMethodException("Explicit event-class listener on " + interfaceName);
    }

    /**
     * Only the exact string "1.16.5" selects the client-setup path; any other value, including
     * null, uses AddPackFindersEvent with modern ids. Errors inside the listeners go to
     * Environment.fail and never reach the bus, so only a failure of listen itself propagates.
     */
    public static void registerForge(Object bus, String version, String profile) throws Exception {
        if ("1.16.5".equals(version)) {
            listen(bus, "net.minecraftforge.eventbus.api.IEventBus",
                    Environment.type("net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent"),
                    new Consumer<Object>() {
                        @Override
                        public void accept(Object event) {
                            Runnable task = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // register16 runs as work queued on the setup event
                                        // through enqueueWork, not directly inside accept.
                                        register16(profile);
                                    } catch (Throwable e) {
                                        Environment.fail("Forge 1.16.5 pack", e);
                                    }
                                }
                            };
                            try {
                                Environment.call(event, "enqueueWork", task);
                            } catch (Throwable e) {
                                Environment.fail("Forge 1.16.5 setup", e);
                            }
                        }
                    });
        } else {
            listen(bus, "net.minecraftforge.eventbus.api.IEventBus",
                    Environment.type("net.minecraftforge.event.AddPackFindersEvent"),
                    new Consumer<Object>() {
                        @Override
                        public void accept(Object event) {
                            try {
                                registerFinder(event, profile, false);
                            } catch (Throwable e) {
                                Environment.fail("Forge embedded pack", e);
                            }
                        }
                    });
        }
        Environment.log("registered Forge selector " + profile);
    }

    public static void registerNeoForge(Object bus, String version, String profile) throws Exception {
        listen(bus, "net.neoforged.bus.api.IEventBus",
                Environment.type("net.neoforged.neoforge.event.AddPackFindersEvent"),
                new Consumer<Object>() {
                    @Override
                    public void accept(Object event) {
                        try {
                            registerNeoFinder(event, profile);
                        } catch (Throwable e) {
                            Environment.fail("NeoForge embedded pack", e);
                        }
                    }
                });
        Environment.log("registered NeoForge selector " + profile);
    }

    /**
     * Uses the first public six-parameter addPackFinders whose second parameter is an enum with a
     * CLIENT_RESOURCES constant; overloads without that constant are skipped.
     */
    private static void registerNeoFinder(Object event, String profile) throws Exception {
        for (Method method : event.getClass().getMethods()) {
            if (!method.getName().equals("addPackFinders") || method.getParameterTypes().length != 6) {
                continue;
            }
            Class<?>[] parameters = method.getParameterTypes();
            Object packType = Environment.enumValue(parameters[1], "CLIENT_RESOURCES");
            if (packType == null) {
                continue;
            }
            // The arguments, in order: an id from namespace "ralvelia" and path
            // "resourcepacks/<profile>", the pack type, the display name, the result of
            // Environment.builtin, TRUE, and the TOP constant.
            method.invoke(event,
                    Environment.identifier(parameters[0], "ralvelia", "resourcepacks/" + profile),
                    packType,
                    Environment.component(parameters[2], "RalveLia 1.9.0 日本語補完"),
                    Environment.builtin(parameters[3]),
                    Boolean.TRUE,
                    Environment.enumValue(parameters[5], "TOP"));
            Environment.log("selected " + profile + " through native NeoForge pack helper");
            return;
        }
        throw new NoSuchMethodException("NeoForge AddPackFindersEvent.addPackFinders/6");
    }

    private static void registerFinder(Object event, String profile, boolean legacyId) throws Exception {
        Object packType = Environment.call(event, "getPackType");
        // Only an enum value named CLIENT_RESOURCES goes on; null, a non-enum or any other
        // constant returns without registering.
        if (!(packType instanceof Enum) || !((Enum<?>) packType).name().equals("CLIENT_RESOURCES")) {
            return;
        }
        Method method = event.getClass().getMethod("addRepositorySource",
                Environment.type("net.minecraft.server.packs.repository.RepositorySource"));
        // The proxy is built for the exact parameter type that addRepositorySource declares.
        Class<?> sourceType = method.getParameterTypes()[0];
        method.invoke(event, finder(sourceType, profile, legacyId));
    }

    private static void register16(String profile) throws Exception {
        // Reads the private static resourcePackList, so it must already be set when this queued
        // work runs; if it is null, IllegalStateException is thrown.
        Field resources = Environment.type("net.minecraftforge.fml.packs.ResourcePackLoader")
                .getDeclaredField("resourcePackList");
        resources.setAccessible(true);
        Object packList = resources.get(null);
        if (packList == null) {
            throw new IllegalStateException("ResourcePackLoader.resourcePackList is not initialized");
        }

        Class<?> finderType = Environment.type("net.minecraft.resources.IPackFinder");
        Object finder = finder(finderType, profile, true);
        for (Method method : packList.getClass().getMethods()) {
            // The first public method taking exactly one finder argument receives the proxy, which
            // was built with legacy ids.
            if (method.getParameterTypes().length == 1 && method.getParameterTypes()[0] == finderType) {
                method.invoke(packList, finder);
                Environment.log("selected " + profile + " through native 1.16.5 finder");
                // After the finder is added, two more methods are called by name on the client
                // object; if no method matched, NoSuchMethodException is thrown instead.
                Object client = Environment.call(Environment.type("net.minecraft.client.Minecraft"), "func_71410_x");
                Environment.call(client, "func_213237_g");
                return;
            }
        }
        throw new NoSuchMethodException("ResourcePackList.addPackFinder");
    }

    /**
     * Returns a dynamic proxy implementing finderType, whose handler answers toString, hashCode
     * and equals itself, the last two by identity.
     */
    public static Object finder(Class<?> finderType, final String profile, final boolean legacyId) {
        return Proxy.newProxyInstance(
                finderType.getClassLoader(),
                new Class<?>[]{finderType},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] arguments) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            if (method.getName().equals("toString")) {
                                return "RalveLiaEmbeddedFinder[" + profile + ']';
                            }
                            if (method.getName().equals("hashCode")) {
                                return System.identityHashCode(proxy);
                            }
                            if (method.getName().equals("equals")) {
                                return proxy == arguments[0];
                            }
                        }
                        // Any other call must pass a Consumer as its first argument; otherwise it
                        // throws UnsupportedOperationException, which names the method.
                        if (arguments == null || arguments.length < 1 || !(arguments[0] instanceof Consumer)) {
                            throw new UnsupportedOperationException(method.toString());
                        }
                        // A second argument, if present, is passed on to createPack as the pack
                        // factory, where it fills any parameter it is an instance of.
                        Object packFactory = arguments.length > 1 ? arguments[1] : null;
                        @SuppressWarnings("unchecked")
                        Consumer<Object> consumer = (Consumer<Object>) arguments[0];
                        Object pack = createPack(profile, legacyId, packFactory);
                        // createPack returns whatever the chosen factory method returned, so a
                        // null from that method surfaces here as IllegalStateException.
                        if (pack == null) {
                            throw new IllegalStateException("Pack metadata rejected for " + profile);
                        }
                        consumer.accept(pack);
                        Environment.log("selected " + profile + " (required, top priority)");
                        // The pack goes to the consumer once per call, and the proxy method
                        // returns null.
                        return null;
                    }
                });
    }

    /**
     * Copies the embedded zip to config/ralvelia/embedded-packs under a name holding its SHA-256,
     * e.g. "base-3fa9…zip". The file is rewritten only when missing or its bytes differ.
     */
    public static File materialize(String profile) throws Exception {
        // For example, profile "base" reads /META-INF/ralvelia/profiles/base.zip; a missing
        // resource throws FileNotFoundException.
        String resource = "/META-INF/ralvelia/profiles/" + profile + ".zip";
        byte[] bytes;
        try (InputStream input = CompatPacks.class.getResourceAsStream(resource)) {
            if (input == null) {
                throw new FileNotFoundException(resource);
            }
            // The whole zip is read into memory in 16 KiB chunks, because both the hash and the
            // later comparison with the file on disk need every byte.
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            int count;
            while ((count = input.read(buffer)) >= 0) {
                output.write(buffer, 0, count);
            }
            bytes = output.toByteArray();
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
        StringBuilder hex = new StringBuilder();
        // SHA-256 gives 32 bytes, which become 64 hex characters; the 0xFF mask prints a byte such
        // as -1 as "ff".
        for (byte value : digest) {
            hex.append(String.format("%02x", value & 0xFF));
        }
        // A relative path, resolved against the process working directory.
        Path directory = Paths.get("config", "ralvelia", "embedded-packs");
        Files.createDirectories(directory);
        Path target = directory.resolve(profile + '-' + hex + ".zip");
        if (!Files.isRegularFile(target) || !Arrays.equals(Files.readAllBytes(target), bytes)) {
            // The temp file sits in the target directory, so the move stays on one file system. An
            // atomic replace is tried first, and a plain replacing move is used where atomic moves
            // are unsupported.
            Path temporary = Files.createTempFile(directory, profile + '-', ".tmp");
            try {
                Files.write(temporary, bytes);
                try {
                    Files.move(temporary, target,
                            StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
                } catch (AtomicMoveNotSupportedException unsupported) {
                    Files.move(temporary, target, StandardCopyOption.REPLACE_EXISTING);
                }
            } finally {
                // After a successful move the temp file no longer exists and this does nothing;
                // after a failed write or move it removes the leftover.
                Files.deleteIfExists(temporary);
            }
        }
        // The caller receives whatever TranslationControl.filterFile returns for the target.
        return TranslationControl.filterFile(target.toFile());
    }

    private static Object fileResources(String profile, boolean legacyId) throws Exception {
        // Legacy ids select FilePack; otherwise FilePackResources is used.
        Class<?> packType = Environment.type(legacyId
                ? "net.minecraft.resources.FilePack"
                : "net.minecraft.server.packs.FilePackResources");
        // materialize runs before the constructor search, so the zip is on disk even when no
        // constructor fits and NoSuchMethodException follows.
        File material = materialize(profile);
        for (Constructor<?> constructor : packType.getConstructors()) {
            Class<?>[] parameters = constructor.getParameterTypes();
            Object[] arguments = new Object[parameters.length];
            boolean usable = true;
            boolean hasFile = false;
            // A constructor qualifies only when every parameter is File, String or boolean and at
            // least one is File. File gets the zip, String gets "ralvelia:<profile>" and boolean
            // gets false.
            for (int i = 0; i < parameters.length; i++) {
                if (parameters[i] == File.class) {
                    arguments[i] = material;
                    hasFile = true;
                } else if (parameters[i] == String.class) {
                    arguments[i] = "ralvelia:" + profile;
                } else if (parameters[i] == boolean.class) {
                    arguments[i] = false;
                } else {
                    usable = false;
                }
            }
            if (usable && hasFile) {
                return constructor.newInstance(arguments);
            }
        }
        throw new NoSuchMethodException(packType.getName() + " file constructor");
    }

    public static Object createPack(final String profile, final boolean legacyId, Object packFactory)
            throws Exception {
        Class<?> packType = Environment.type(legacyId
                ? "net.minecraft.resources.ResourcePackInfo"
                : "net.minecraft.server.packs.repository.Pack");
        ReflectiveOperationException lastFailure = null;
        // Candidates are public static methods of the pack class that return that class and take
        // five or more parameters.
        for (Method method : packType.getMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) || method.getReturnType() != packType
                    || method.getParameterTypes().length < 5) {
                continue;
            }
            Class<?>[] parameters = method.getParameterTypes();
            Object[] arguments = new Object[parameters.length];
            boolean usable = true;
            boolean hasSupplier = false;
            for (int i = 0; i < parameters.length; i++) {
                Class<?> type = parameters[i];
                String name = type.getName();
                // The order of checks matters: a Supplier parameter always gets the lazy supplier,
                // even when packFactory is itself a Supplier, and packFactory is matched before
                // the enum and class-name checks.
                if (type == String.class) {
                    arguments[i] = "ralvelia:" + profile;
                } else if (type == boolean.class) {
                    // Every boolean parameter gets true, unlike the false used for listeners and
                    // file constructors.
                    arguments[i] = true;
                } else if (Supplier.class.isAssignableFrom(type)) {
                    // Materializing and opening the file pack wait until get is called; checked
                    // exceptions come back wrapped in IllegalStateException.
                    arguments[i] = new Supplier<Object>() {
                        @Override
                        public Object get() {
                            try {
                                return fileResources(profile, legacyId);
                            } catch (Exception e) {
                                throw new IllegalStateException(e);
                            }
                        }
                    };
                    hasSupplier = true;
                } else if (packFactory != null && type.isInstance(packFactory)) {
                    arguments[i] = packFactory;
                } else if (type.isEnum()) {
                    // Environment.enumValue receives TOP and CLIENT_RESOURCES; a null result rules
                    // the method out.
                    arguments[i] = Environment.enumValue(type, "TOP", "CLIENT_RESOURCES");
                    if (arguments[i] == null) {
                        usable = false;
                    }
                } else if (name.endsWith("Component") || name.endsWith("ITextComponent")) {
                    arguments[i] = Environment.component(type, "RalveLia 1.9.0 日本語補完");
                } else if (name.endsWith("PackSource") || name.endsWith("IPackNameDecorator")) {
                    arguments[i] = Environment.builtin(type);
                } else {
                    usable = false;
                }
            }
            // A method is used only when every parameter was filled and at least one was a
            // Supplier.
            if (usable && hasSupplier) {
                try {
                    // A successful call returns its value directly, even null.
                    return method.invoke(null, arguments);
                } catch (ReflectiveOperationException e) {
                    // A failed invocation does not end the search; the next candidate is tried,
                    // and only the latest failure is kept for the final message.
                    lastFailure = e;
                }
            }
        }
        // Reached when no candidate qualified or every invocation failed; lastFailure stays null
        // in the first case.
        throw new NoSuchMethodException("Native pack factory for " + packType.getName()
                + "; last=" + lastFailure);
    }
}
