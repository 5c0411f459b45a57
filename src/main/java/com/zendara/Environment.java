package com.zendara;

import com.ralvelia.universal.UniversalEnvironment;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * The host game as CompatPacks and the hc2 engine reach it: every type and member is looked up by
 * name at run time, so nothing here links against Minecraft or a loader.
 */
public final class Environment {
    private Environment() {
    }

    /** The running Minecraft version, such as "1.20.1"; "unknown" when no loader reports one. */
    public static String minecraft() {
        return UniversalEnvironment.minecraftVersion();
    }

    /**
     * initialize is false, so loading a class by name does not run its static initializers.
     */
    public static Class<?> type(String name) throws ClassNotFoundException {
        return Class.forName(name, false, Environment.class.getClassLoader());
    }

    /** The constant named by the first of the names that the enum has, or null when it has none. */
    public static Object enumValue(Class<?> type, String... names) {
        // getEnumConstants returns null when the type is not an enum.
        Object[] constants = type.getEnumConstants();
        if (constants == null) {
            return null;
        }
        // Names are tried in the given order across all constants, so the earliest listed name
        // that exists wins.
        for (String name : names) {
            for (Object constant : constants) {
                if (((Enum<?>) constant).name().equals(name)) {
                    return constant;
                }
            }
        }
        return null;
    }

    /**
     * Calls the first public method with that name whose parameters take the arguments. A Class
     * target means a static method of that class.
     */
    public static Object call(Object target, String name, Object... arguments) throws Exception {
        // A Class target is always treated as static, so instance methods of java.lang.Class
        // itself cannot be called this way.
        boolean isStatic = target instanceof Class;
        Class<?> type = isStatic ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            Class<?>[] parameters = method.getParameterTypes();
            if (!method.getName().equals(name) || parameters.length != arguments.length
                    || Modifier.isStatic(method.getModifiers()) != isStatic) {
                continue;
            }
            boolean usable = true;
            for (int i = 0; i < parameters.length; i++) {
                // Null arguments and primitive parameters pass without a check. A boxed value of
                // the wrong type for a primitive fails later, in invoke, with
                // IllegalArgumentException.
                usable &= arguments[i] == null || parameters[i].isPrimitive() || parameters[i].isInstance(arguments[i]);
            }
            if (usable) {
                // Exceptions thrown by the called method arrive wrapped in
                // InvocationTargetException.
                return method.invoke(isStatic ? null : target, arguments);
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }

    public static void fail(String what, Throwable error) {
        System.err.println("[RalveLia] " + what + " failed: " + error);
    }

    public static void log(String message) {
        System.out.println("[RalveLia] " + message);
    }

    /** A resource location: the static factory where the game has one, else the two-part constructor. */
    public static Object identifier(Class<?> type, String namespace, String path) throws Exception {
        // Only a missing factory leads to the constructor. Any other failure from the factory is
        // thrown to the caller.
        try {
            return type.getMethod("fromNamespaceAndPath", String.class, String.class).invoke(null, namespace, path);
        } catch (NoSuchMethodException older) {
            return type.getConstructor(String.class, String.class).newInstance(namespace, path);
        }
    }

    /** A literal text component, through the static factory under its Mojang or SRG name. */
    public static Object component(Class<?> type, String text) throws Exception {
        // The Mojang name is tried first, then the SRG name.
        for (String name : new String[]{"literal", "m_237113_"}) {
            try {
                return type.getMethod(name, String.class).invoke(null, text);
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodException(type.getName() + ".literal");
    }

    /** The pack source that marks a pack as built in. */
    public static Object builtin(Class<?> type) throws Exception {
        return type.getField("BUILT_IN").get(null);
    }
}
