/*
 * Forge mod entry point that, on the pack-finder event, adds a bundled resource pack at top
 * priority. HeapFiltered1201Pack gets the first chance; if it declines and
 * UniversalEnvironment.is1211() is false, the pack is built entirely through reflection and
 * dynamic proxies, and otherwise the event goes to Forge1211Adapter. The reflective path loads
 * game classes by name and picks methods by arity and staticness rather than by full signature. It
 * gives up with a warning at the first missing piece. The class also holds a helper that copies an
 * embedded lang file into the game directory.
 */
package com.ralvelia;

import com.ralvelia.universal.Forge1211Adapter;
import com.ralvelia.universal.HeapFiltered1201Pack;
import com.ralvelia.universal.UniversalEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.Consumer;

import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(RalveLia.MODID)
public class RalveLia {
    public static final String MODID = "ralvelia";
    private static final Logger LOGGER = LogManager.getLogger();

    public RalveLia() {
        // Both listeners go on the mod event bus and are registered while the mod is being
        // constructed.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::addPackFinders);
    }

    private void setup(final FMLCommonSetupEvent event) {
}

    /**
     * JARに埋め込まれたgunpack/langテンプレートをゲームディレクトリに配置する。
     */
    private void deployGunpackLang(String gunpackName, String modId) {
        // For gunpackName "x" and modId "y", the jar entry "/gunpack/x/assets/y/lang/ja_jp.json"
        // is copied to <gamedir>/x/assets/y/lang/ja_jp.json.
        String resourcePath = "/gunpack/" + gunpackName + "/assets/" + modId + "/lang/ja_jp.json";
        URL resource = RalveLia.class.getResource(resourcePath);
        if (resource == null) {
            LOGGER.warn("[RalveLia] gunpack lang not found in JAR: {}", resourcePath);
            return;
        }
        Path target = FMLPaths.GAMEDIR.get()
                .resolve(gunpackName)
                .resolve("assets")
                .resolve(modId)
                .resolve("lang")
                .resolve("ja_jp.json");
        try {
            Files.createDirectories(target.getParent());
            try (InputStream in = resource.openStream()) {
                // Overwrites any existing file; an IOException is logged and not rethrown.
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
            LOGGER.info("[RalveLia] Deployed gunpack lang: {}", target);
        } catch (IOException e) {
            LOGGER.warn("[RalveLia] Failed to deploy gunpack lang: {}", target, e);
        }
    }

    private void addPackFinders(AddPackFindersEvent event) {
        // When tryRegister returns true, nothing else happens for this event.
        if (!HeapFiltered1201Pack.tryRegister(event)) {
            if (!UniversalEnvironment.is1211()) {
            try {
                Class<?> packTypeClass = Class.forName("net.minecraft.server.packs.PackType");
                Object clientResources = findEnumConstant(packTypeClass, "CLIENT_RESOURCES");
                Method getPackTypeMethod = findMethod(event.getClass(), "getPackType", 0, false);
                Object eventPackType = getPackTypeMethod.invoke(event);
                // Only client resource events go on; any other pack type returns here.
                if (eventPackType != clientResources) {
                    return;
                }

                Class<?> modListClass = Class.forName("net.minecraftforge.fml.ModList");
                Object modList = modListClass.getMethod("get").invoke(null);
                Object modFileInfo = modListClass.getMethod("getModFileById", String.class).invoke(modList, MODID);
                if (modFileInfo == null) {
                    LOGGER.warn("[RalveLia] Could not resolve own mod file info; skipping built-in pack registration.");
                    return;
                }
                Object modFile = findMethod(modFileInfo.getClass(), "getFile", 0, false).invoke(modFileInfo);
                // The resourcepacks/ralvelia_1201 folder inside this mod's own jar, which serves
                // as the pack root.
                Path sourcePath = (Path) invokeFindResource(modFile);
                if (sourcePath == null) {
                    LOGGER.warn("[RalveLia] Could not resolve own jar root path; skipping built-in pack registration.");
                    return;
                }

                Class<?> pathPackResourcesClass = Class.forName("net.minecraft.server.packs.PathPackResources");
                Constructor<?> pathPackResourcesCtor =
                        pathPackResourcesClass.getConstructor(String.class, Path.class, boolean.class);

                Class<?> resourcesSupplierClass =
                        Class.forName("net.minecraft.server.packs.repository.Pack$ResourcesSupplier");
                // The supplier ignores the pack id it is given for nothing else; it opens a fresh
                // PathPackResources over the resourcepacks/ralvelia_1201 folder each time it is
                // called.
                Object resourcesSupplier = Proxy.newProxyInstance(
                        resourcesSupplierClass.getClassLoader(),
                        new Class<?>[]{resourcesSupplierClass},
                        (proxy, proxyMethod, proxyArgs) -> {
                            // Object methods go to handleObjectMethod, so the proxy can be hashed
                            // and compared without creating pack resources.
                            if (proxyMethod.getDeclaringClass() == Object.class) {
                                return handleObjectMethod(proxy, proxyMethod, proxyArgs);
                            }
                            String packId = "ralvelia_builtin_top";
                            if (proxyArgs != null && proxyArgs.length > 0 && proxyArgs[0] instanceof String s) {
                                packId = s;
                            }
                            return pathPackResourcesCtor.newInstance(packId, sourcePath, false);
                        }
                );

                Class<?> componentClass = Class.forName("net.minecraft.network.chat.Component");
                // Tries both names as public static one-String methods; the first that invokes
                // without throwing supplies the pack title.
                Object titleComponent = invokeStaticCandidates(
                        componentClass,
                        new String[]{"m_237113_", "literal"},
                        new Class<?>[]{String.class},
                        "All Japanese (ralvelia) - Highest Priority"
                );
                if (titleComponent == null) {
                    LOGGER.warn("[RalveLia] Component.literal(String) not found under known names; skipping built-in pack registration.");
                    return;
                }

                Class<?> positionClass = Class.forName("net.minecraft.server.packs.repository.Pack$Position");
                Object topPosition = findEnumConstant(positionClass, "TOP");

                Class<?> packSourceClass = Class.forName("net.minecraft.server.packs.repository.PackSource");
                // The first public static field typed as PackSource; getFields has no fixed order,
                // so with several such fields the choice is not pinned down.
                Object packSourceDefault = findStaticFieldOfType(packSourceClass, packSourceClass);
                if (packSourceDefault == null) {
                    LOGGER.warn("[RalveLia] No static PackSource field found on PackSource; skipping built-in pack registration.");
                    return;
                }

                Class<?> packClass = Class.forName("net.minecraft.server.packs.repository.Pack");
                // Any public static method with seven parameters is taken whatever its name. Its
                // arguments go in this order: id, title, true, supplier, pack type, position,
                // source.
                Method createPackMethod = findMethod(packClass, null, 7, true);
                if (createPackMethod == null) {
                    LOGGER.warn("[RalveLia] Pack's static 7-arg factory method not found; skipping built-in pack registration.");
                    return;
                }
                Object pack = createPackMethod.invoke(
                        null,
                        "ralvelia_builtin_top",
                        titleComponent,
                        true,
                        resourcesSupplier,
                        clientResources,
                        topPosition,
                        packSourceDefault
                );
                if (pack == null) {
                    LOGGER.warn("[RalveLia] Pack.readMetaAndCreate returned null; skipping built-in pack registration.");
                    return;
                }

                Class<?> repoSourceClass = Class.forName("net.minecraft.server.packs.repository.RepositorySource");
                Object repoSource = Proxy.newProxyInstance(
                        repoSourceClass.getClassLoader(),
                        new Class<?>[]{repoSourceClass},
                        (proxy, proxyMethod, proxyArgs) -> {
                            if (proxyMethod.getDeclaringClass() == Object.class) {
                                return handleObjectMethod(proxy, proxyMethod, proxyArgs);
                            }
                            // Each non-Object call hands the single pack built above to a Consumer
                            // first argument; other arguments are ignored.
                            Object maybeConsumer = (proxyArgs != null && proxyArgs.length > 0) ? proxyArgs[0] : null;
                            if (maybeConsumer instanceof Consumer<?> consumer) {
                                @SuppressWarnings("unchecked")
                                Consumer<Object> typedConsumer = (Consumer<Object>) consumer;
                                typedConsumer.accept(pack);
                            }
                            return null;
                        }
                );

                // Adds the source once per client-resources event, through the event's
                // one-parameter addRepositorySource.
                findMethod(event.getClass(), "addRepositorySource", 1, false).invoke(event, repoSource);
                LOGGER.info("[RalveLia] Registered built-in top-priority resource pack.");
            } catch (Throwable e) {
                // Any failure in the chain, including a missing class, method or enum constant, is
                // logged as one line with no stack trace, and loading continues without the pack.
                LOGGER.warn("[RalveLia] Could not register built-in top-priority resource pack (non-fatal): {}", String.valueOf(e));
                }
                // Returning here keeps Forge1211Adapter from also handling the event.
                return;
            }
            Forge1211Adapter.onAddPackFinders(event);
        }
    }

    /**
     * Tries each public findResource overload that takes a single String[] or a single String; an
     * overload that throws is skipped. Returns null when none succeeds, and the caller casts the
     * result to Path.
     */
    private static Object invokeFindResource(Object modFile) throws Exception {
        for (Method method : modFile.getClass().getMethods()) {
            if (!method.getName().equals("findResource")) {
                continue;
            }
            Class<?>[] p = method.getParameterTypes();
            try {
                if (p.length == 1 && p[0].isArray()) {
                    return method.invoke(modFile, (Object) new String[]{"resourcepacks/ralvelia_1201"});
                }
                if (p.length == 1 && p[0] == String.class) {
                    return method.invoke(modFile, "resourcepacks/ralvelia_1201");
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    @SuppressWarnings("SameParameterValue")
    private static Method findMethod(Class<?> clazz, String name, int paramCount, boolean requireStatic) {
        for (Method method : clazz.getMethods()) {
            if (name != null && !method.getName().equals(name)) {
                continue;
            }
            if (method.getParameterCount() != paramCount) {
                continue;
            }
            boolean isStatic = Modifier.isStatic(method.getModifiers());
            if (isStatic == requireStatic) {
                return method;
            }
        }
        return null;
    }

    private static Object invokeStaticCandidates(
            Class<?> targetClass,
            String[] methodNames,
            Class<?>[] parameterTypes,
            Object... args
    ) {
        // The first static method under these names that invokes without throwing wins; null when
        // all fail.
        for (String methodName : methodNames) {
            try {
                Method method = targetClass.getMethod(methodName, parameterTypes);
                if (!Modifier.isStatic(method.getModifiers())) {
                    continue;
                }
                return method.invoke(null, args);
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    private static Object findStaticFieldOfType(Class<?> ownerClass, Class<?> targetType) throws IllegalAccessException {
        for (Field field : ownerClass.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            if (field.getType() != targetType) {
                continue;
            }
            return field.get(null);
        }
        return null;
    }

    private static Object findEnumConstant(Class<?> enumClass, String name) {
        // Enum.valueOf throws when the name is absent, and asSubclass throws for a non-enum class;
        // the caller's catch of Throwable absorbs both.
        @SuppressWarnings({"rawtypes", "unchecked"})
        Enum<?> value = Enum.valueOf((Class<? extends Enum>) enumClass.asSubclass(Enum.class), name);
        return value;
    }

    private static Object handleObjectMethod(Object proxy, Method method, Object[] args) {
        // equals and hashCode use proxy identity; any other Object method returns null.
        switch (method.getName()) {
            case "equals":
                return proxy == (args != null ? args[0] : null);
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "RalveLiaDynamicProxy";
            default:
                return null;
        }
    }
}
