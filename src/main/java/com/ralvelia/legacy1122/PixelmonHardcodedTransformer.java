/*
 * Launchwrapper class transformer that rewrites classes under com.pixelmonmod so their hardcoded
 * strings can be swapped at run time. For each string constant that has a translation in
 * PixelmonHardcoded's rule table, it keeps the constant and adds the translation plus a call to
 * PixelmonHardcoded.translate. In ItemCard it also wraps each toTitleCase result with
 * translateCardTypeDisplay. A class comes back untouched when nothing matches, when the old
 * standalone helper jar is found, or when rewriting throws.
 */
package com.ralvelia.legacy1122;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public final class PixelmonHardcodedTransformer implements IClassTransformer {
    private static final String PIXELMON_PREFIX = "com.pixelmonmod.";
    private static final String ITEM_CARD = "com.pixelmonmod.tcg.item.ItemCard";
    private static final String ITEM_CARD_OWNER = "com/pixelmonmod/tcg/item/ItemCard";
    private static final String HELPER_OWNER = "com/ralvelia/legacy1122/PixelmonHardcoded";
    // Presence of the old standalone Pixelmon helper means it is handling Pixelmon itself; the
    // built-in translator stays inactive to avoid double translation/transform.
    static final String OLD_HELPER_CLASS = "com/ralvelia/legacy/RalveLiaLegacyTransformer.class";
    /**
     * Cached result of the old-helper lookup; it stays null until the first Pixelmon class is
     * seen.
     */
    private static volatile Boolean deferToOldHelper;

    @Override
    public byte[] transform(String name, String transformedName, byte[] bytes) {
        if (bytes == null) return null;
        // Prefers the transformed name and falls back to the raw name when the transformed name is
        // null; rule scopes are matched against this name.
        final String cls = transformedName != null ? transformedName : name;
        if (cls == null || !cls.startsWith(PIXELMON_PREFIX)) return bytes;
        if (oldHelperInstalled()) return bytes;
        try {
            // A one-element array so the anonymous visitors can count their edits.
            final int[] changed = new int[]{0};
            ClassReader reader = new ClassReader(bytes);
            // Passing the reader lets unchanged methods be copied as they are; COMPUTE_MAXS
            // recomputes stack sizes, which grow by one where a translation is pushed.
            ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
            reader.accept(new ClassVisitor(Opcodes.ASM5, writer) {
                @Override
                public MethodVisitor visitMethod(int access, String methodName, String desc,
                                                 String signature, String[] exceptions) {
                    MethodVisitor base = super.visitMethod(access, methodName, desc, signature, exceptions);
                    return new MethodVisitor(Opcodes.ASM5, base) {
                        @Override
                        public void visitLdcInsn(Object value) {
                            // Stack trace: ldc key leaves key; ldc translated adds a second
                            // string; translate(key, translated) pops both and pushes one. The net
                            // effect matches the original single ldc, so the code that follows is
                            // unaffected.
                            String translated = value instanceof String
                                    ? PixelmonHardcoded.translationFor(cls, (String) value)
                                    : null;
                            super.visitLdcInsn(value);
                            if (translated != null) {
                                super.visitLdcInsn(translated);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, HELPER_OWNER,
                                        "translate",
                                        "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;",
                                        false);
                                changed[0]++;
                            }
                        }

                        @Override
                        public void visitMethodInsn(int opcode, String owner, String methodName, String desc, boolean itf) {
                            // The original toTitleCase call runs first, and its String result is
                            // then passed through translateCardTypeDisplay. Both have the same
                            // descriptor, so the stack shape is unchanged.
                            super.visitMethodInsn(opcode, owner, methodName, desc, itf);
                            if (!ITEM_CARD.equals(cls) || opcode != Opcodes.INVOKESTATIC
                                    || !ITEM_CARD_OWNER.equals(owner)
                                    || !"toTitleCase".equals(methodName)
                                    || !"(Ljava/lang/String;)Ljava/lang/String;".equals(desc)) {
                                return;
                            }
                            super.visitMethodInsn(Opcodes.INVOKESTATIC, HELPER_OWNER,
                                    "translateCardTypeDisplay",
                                    "(Ljava/lang/String;)Ljava/lang/String;",
                                    false);
                            changed[0]++;
                        }
                    };
                }
            }, 0);
            // When nothing changed, the input bytes are returned and the writer's output is
            // discarded.
            if (changed[0] == 0) return bytes;
            System.out.println(RalveLiaLegacy1122CorePlugin.LOG + "transformed " + cls
                    + " hardcodedStrings=" + changed[0]);
            return writer.toByteArray();
        } catch (Throwable t) {
            System.out.println(RalveLiaLegacy1122CorePlugin.LOG + "transform failed for " + cls
                    + ": " + t);
            return bytes;
        }
    }

    /** True when the old helper jar is detected; logs a one-time notice advising its removal. */
    static boolean oldHelperInstalled() {
        Boolean cached = deferToOldHelper;
        if (cached == null) {
            boolean found;
            try {
                ClassLoader loader = PixelmonHardcodedTransformer.class.getClassLoader();
                // The old helper is looked up as a resource, so its class is not loaded by this
                // check.
                found = loader != null && loader.getResource(OLD_HELPER_CLASS) != null;
            } catch (Throwable ignored) {
                found = false;
            }
            deferToOldHelper = cached = found;
            if (found) {
                System.out.println(RalveLiaLegacy1122CorePlugin.LOG
                        + "ralvelia-pixelmon-hardcoded-1.12.2-r36"
                        + ".jar is also installed. Its function is now built into RalveLia; the built-in Pixelmon translator stays"
                        + " inactive to avoid double processing. Please remove the old jar from mods.");
            }
        }
        return cached;
    }
}
