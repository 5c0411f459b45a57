/*
 * Mixin config plugin that lets its mixins apply only when the running game reports version
 * exactly 1.21.1. The decision is computed once by isEnabled and cached in a static volatile
 * field. Every shouldApplyMixin call reuses that cached value, so all instances share it. Version
 * detection reaches the Fabric loader through reflection, trying the raw game version first and
 * falling back to the minecraft mod's metadata. Any failure during detection leaves the gate
 * disabled.
 */
package com.ralvelia.mixin.fabric;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

public final class Fabric1211VersionGatePlugin implements IMixinConfigPlugin {
    /**
     * Null means not yet decided; once set to true or false it does not change for the life of the
     * class.
     */
    private static volatile Boolean enabled;

    @Override
    public void onLoad(String mixinPackage) {
        // Computes and logs the decision early, so later shouldApplyMixin calls only read the
        // cached value.
        isEnabled();
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // Returns the same answer for every target and mixin pair, because the gate is global
        // rather than per class.
        return isEnabled();
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    private static boolean isEnabled() {
        Boolean e = enabled;
        if (e != null) {
            return e;
        }
        // Double-checked locking: the second read under the lock stops two threads from both
        // running detection and printing the log line.
        synchronized (Fabric1211VersionGatePlugin.class) {
            e = enabled;
            if (e != null) {
                return e;
            }
            boolean value = false;
            String version = "unknown";
            try {
                version = detectMinecraftVersion();
                // Exact string match: "1.21.1" enables the gate, while "1.21", "1.21.10" or a
                // suffixed build string leave it off.
                value = "1.21.1".equals(version);
            } catch (Throwable throwable) {
                // Fail closed: any detection error leaves the gate disabled.
                System.err.println("[RalveLia/Fabric1211] version gate failed closed: " + throwable);
            }
            enabled = value;
            System.out.println("[RalveLia/Fabric1211] mc=" + version + " enabled=" + value);
            return value;
        }
    }

    private static String detectMinecraftVersion() throws Exception {
        Class<?> fabricLoaderClass = Class.forName("net.fabricmc.loader.api.FabricLoader");
        Object loader = fabricLoaderClass.getMethod("getInstance").invoke(null);

        try {
            Method getRawGameVersion = fabricLoaderClass.getMethod("getRawGameVersion");
            Object raw = invoke(getRawGameVersion, loader);
            // A blank or non-String raw version falls through to the metadata lookup instead of
            // being returned.
            if (raw instanceof String rawString && !rawString.isBlank()) {
                return rawString;
            }
        } catch (NoSuchMethodException ignored) {
            // Loader without this method: fall through to metadata.
        }

        Method getModContainer = fabricLoaderClass.getMethod("getModContainer", String.class);
        Object optional = invoke(getModContainer, loader, "minecraft");
        if (!(optional instanceof Optional<?> container)) {
            throw new IllegalStateException("FabricLoader#getModContainer did not return Optional");
        }

        Object modContainer = container.orElseThrow(() -> new IllegalStateException("minecraft mod container missing"));
        Object metadata = invoke(Class.forName("net.fabricmc.loader.api.ModContainer").getMethod("getMetadata"), modContainer);
        Object version = invoke(Class.forName("net.fabricmc.loader.api.metadata.ModMetadata").getMethod("getVersion"), metadata);
        Object text = invoke(Class.forName("net.fabricmc.loader.api.Version").getMethod("getFriendlyString"), version);
        if (text instanceof String friendlyVersion && !friendlyVersion.isBlank()) {
            return friendlyVersion;
        }
        throw new IllegalStateException("minecraft version metadata was blank");
    }

    /**
     * Unwraps InvocationTargetException so the loader's own exception or error reaches the caller,
     * which is what the fail-closed log in isEnabled prints.
     */
    private static Object invoke(Method method, Object target, Object... args) throws Exception {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Exception ex) {
                throw ex;
            }
            if (cause instanceof Error er) {
                throw er;
            }
            throw e;
        }
    }
}
