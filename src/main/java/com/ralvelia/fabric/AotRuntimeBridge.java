/*
 * Rewrites displayed text through AotRuntimeTranslations and hands back new text objects, reaching
 * the game's text and item classes only through reflection by trying a list of method names in
 * turn. Each public hook reads a plain string with textString and asks translateAotText for a
 * replacement. When the replacement differs, it builds a styled literal with makeTextLike, which
 * returns the input as it was if any reflective step fails. Tooltips are gated by the item's
 * translation key and overlay and chat messages by their exact wording. The other hooks are gated
 * by hasDaotCaller, which looks for a class under the daot. package on the current call stack.
 */
package com.ralvelia.fabric;

import com.ralvelia.control.TranslationControl;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

/** Runtime hooks that translate Danny's AOT text, reflectively working with Minecraft text objects. */
public final class AotRuntimeBridge {
    /**
     * Shared walker with default options, so frames expose class names only, which is all
     * hasDaotCaller reads.
     */
    private static final StackWalker WALKER = StackWalker.getInstance();

    private AotRuntimeBridge() { }

    /**
     * Translates tooltip lines in place, only for stacks isAotStack accepts; the list is written
     * through an unchecked cast, so the caller must pass a mutable list of text objects. Null or
     * empty lines, lines whose translation is unchanged, and lines makeTextLike cannot rebuild
     * keep their position and object.
     */
    public static void rewriteTooltip(Object itemStack, List<?> tooltip) {
        if (itemStack == null || tooltip == null || !isAotStack(itemStack)) return;
        List<Object> lines = (List<Object>) tooltip;
        for (int i = 0; i < lines.size(); i++) {
            Object line = lines.get(i);
            if (line == null) continue;
            String text = textString(line);
            if (text == null || text.isEmpty()) continue;
            String translated = AotRuntimeTranslations.translateAotText(text);
            if (Objects.equals(text, translated)) continue;
            Object rewritten = makeTextLike(line, translated);
            if (rewritten != null) lines.set(i, rewritten);
        }
    }

    /**
     * Returns the same text object unless a translation exists and a daot. class is on the stack;
     * the stack walk runs last, so texts without a translation never pay for it.
     */
    public static Object translateIfAotCaller(Object text) {
        if (text == null) return null;
        String original = textString(text);
        if (original == null || original.isEmpty()) return text;
        String translated = AotRuntimeTranslations.translateAotText(original);
        if (Objects.equals(original, translated)) return text;
        return hasDaotCaller() ? makeTextLike(text, translated) : text;
    }

    /**
     * The caller check happens once, when the supplier is wrapped, not when it is later called;
     * without a daot. caller the same supplier instance comes back. Inside the wrapper every get()
     * result is translated afresh.
     */
    public static Supplier<?> translateSupplierIfAotCaller(Supplier<?> supplier) {
        if (supplier == null || !hasDaotCaller()) return supplier;
        return () -> {
            Object text = supplier.get();
            if (text == null) return null;
            String original = textString(text);
            if (original == null || original.isEmpty()) return text;
            String translated = AotRuntimeTranslations.translateAotText(original);
            return Objects.equals(original, translated) ? text : makeTextLike(text, translated);
        };
    }

    public static String translateStringIfAotCaller(String text) {
        // TranslationControl decides first, and a refusal returns the string untouched before any
        // lookup or stack walk.
        if (!TranslationControl.shouldTranslate(text, "com.ralvelia.fabric.AotRuntimeBridge")) return text;
        if (text == null || text.isEmpty()) return text;
        String translated = AotRuntimeTranslations.translateAotText(text);
        // Unlike the text hooks this returns a plain String, so there is no style to carry over.
        return hasDaotCaller() && !Objects.equals(text, translated) ? translated : text;
    }

    public static Object translateOverlay(Object text) {
        if (text == null) return null;
        String original = textString(text);
        if (original == null || original.isEmpty()) return text;
        // Only these fixed messages, plus any beginning with "Critical hit! ", are eligible; every
        // other overlay passes through, and no caller check is made whoever sent it.
        boolean known = original.equals("You need a stronger weapon to hit the eyes!")
                || original.equals("Use a blade to cut the nape!")
                || original.equals("Use an ultrahard steel blade to cut the nape!")
                || original.equals("Use a blade to hit the eyes!")
                || original.equals("Not a deep enough slice!")
                || original.equals("Partial slice — charge more for a full cut!")
                || original.startsWith("Critical hit! ")
                || original.equals("This nape is too hard to cut through!")
                || original.equals("The nape is hardened — your blade can't cut it!")
                || original.equals("This wire is too hard to cut through!")
                || original.equals("Blades can't cut this wire! Use explosives!");
        if (!known) return text;
        String translated = AotRuntimeTranslations.translateAotText(original);
        if (Objects.equals(original, translated)) return text;
        return makeTextLike(text, translated);
    }

    public static Object translateChat(Object text) {
        if (text == null) return null;
        String original = textString(text);
        if (original == null) return text;
        String translated = original;
        // Only the inheritance message is looked up; for example "You have inherited Eldian
        // blood." becomes the Japanese bloodline sentence from translateAotText unless an earlier
        // rule there claims it first. Every other chat line comes back as the same object.
        if (original.matches("^You have inherited .+? blood\\.$")) {
            translated = AotRuntimeTranslations.translateAotText(original);
        }
        if (Objects.equals(original, translated)) return text;
        return makeTextLike(text, translated);
    }

    public static boolean isAotStack(Object itemStack) {
        if (itemStack == null) return false;
        String key = translationKey(itemStack);
        // Matches item and block keys of the target mod's namespace; a stack whose key cannot be
        // read counts as not matching.
        return key != null && (key.startsWith("item.dannys-aot.") || key.startsWith("block.dannys-aot."));
    }

    static boolean hasDaotCaller() {
        try {
            // Only the 32 innermost frames are checked, so a daot. class deeper in the stack is
            // not seen; any failure of the walk counts as no caller.
            return WALKER.walk(frames -> frames.limit(32).anyMatch(frame -> frame.getClassName().startsWith("daot.")));
        } catch (Throwable error) {
            return false;
        }
    }

    /**
     * Three lookups in order, the first non-empty String winning: a no-argument key method on the
     * stack, then a one-argument key method on the stack's item, then a no-argument one on the
     * item. Returns null when all of them fail.
     */
    private static String translationKey(Object itemStack) {
        for (String methodName : new String[] { "method_7922", "getTranslationKey" }) {
            try {
                Object key = itemStack.getClass().getMethod(methodName).invoke(itemStack);
                if (key instanceof String s && !s.isEmpty()) return s;
            } catch (Throwable ignored) { }
        }
        try {
            Method getItem = null;
            for (String name : new String[] { "method_7909", "getItem" }) {
                try { getItem = itemStack.getClass().getMethod(name); break; } catch (Throwable ignored) { }
            }
            if (getItem == null) return null;
            Object item = getItem.invoke(itemStack);
            if (item == null) return null;
            for (Method method : item.getClass().getMethods()) {
                // The parameter check picks the overload that accepts this stack, skipping
                // same-named methods that take other argument types.
                if ((method.getName().equals("method_7866") || method.getName().equals("getTranslationKey"))
                        && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(itemStack)) {
                    Object key = method.invoke(item, itemStack);
                    if (key instanceof String s && !s.isEmpty()) return s;
                }
            }
            for (String name : new String[] { "method_7876", "getTranslationKey" }) {
                try {
                    Object key = item.getClass().getMethod(name).invoke(item);
                    if (key instanceof String s && !s.isEmpty()) return s;
                } catch (Throwable ignored) { }
            }
            return null;
        } catch (Throwable error) {
            return null;
        }
    }

    /**
     * Never null for non-null input: it tries getString and its alternate name, then a
     * length-limited variant called with 32767, and last falls back to toString through
     * String.valueOf.
     */
    private static String textString(Object text) {
        if (text == null) return null;
        for (String name : new String[] { "getString", "method_10851" }) {
            try {
                Object value = text.getClass().getMethod(name).invoke(text);
                if (value instanceof String s) return s;
            } catch (Throwable ignored) { }
        }
        try {
            Object value = text.getClass().getMethod("method_10858", int.class).invoke(text, 32767);
            if (value instanceof String s) return s;
        } catch (Throwable ignored) { }
        return String.valueOf(text);
    }

    /**
     * Builds a fresh literal holding only the replacement string, so any children of the original
     * are dropped and just its top-level style is carried over through the first one-argument
     * setter that accepts it. If the text class or literal factory cannot be found or anything
     * throws, the original object is returned so the caller still has text to show.
     */
    private static Object makeTextLike(Object original, String replacement) {
        try {
            ClassLoader loader = AotRuntimeBridge.class.getClassLoader();
            Class<?> textClass = tryClass(loader, "net.minecraft.class_2561", "net.minecraft.text.Text");
            Method literal = findStatic(textClass, new String[] { "method_43470", "literal" }, String.class);
            if (literal == null) return original;
            Object result = literal.invoke(null, replacement);
            Object style = null;
            for (String name : new String[] { "method_10866", "getStyle" }) {
                try { style = original.getClass().getMethod(name).invoke(original); if (style != null) break; } catch (Throwable ignored) { }
            }
            if (style != null) {
                for (Method method : result.getClass().getMethods()) {
                    if ((method.getName().equals("method_10862") || method.getName().equals("setStyle"))
                            && method.getParameterCount() == 1
                            && method.getParameterTypes()[0].isInstance(style)) {
                        method.invoke(result, style);
                        break;
                    }
                }
            }
            return result;
        } catch (Throwable error) {
            return original;
        }
    }

    /**
     * Returns the first name that loads, without initializing the class; if none loads, the last
     * ClassNotFoundException is rethrown, which makeTextLike's catch turns into returning the
     * original.
     */
    private static Class<?> tryClass(ClassLoader loader, String... names) throws ClassNotFoundException {
        ClassNotFoundException last = null;
        for (String name : names) {
            try { return Class.forName(name, false, loader); }
            catch (ClassNotFoundException e) { last = e; }
        }
        throw last == null ? new ClassNotFoundException(Arrays.toString(names)) : last;
    }

    /**
     * Instance methods with a matching name are skipped, so null means no static candidate was
     * found under any of the names.
     */
    private static Method findStatic(Class<?> owner, String[] names, Class<?>... parameters) {
        for (String name : names) {
            try {
                Method method = owner.getMethod(name, parameters);
                if (Modifier.isStatic(method.getModifiers())) return method;
            } catch (Throwable ignored) { }
        }
        return null;
    }
}
