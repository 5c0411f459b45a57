/*
 * Rewrites the bytecode of the game's two file-backed resource pack classes so that each resource
 * lookup first asks allowed whether the resource may be served. A refused lookup makes the
 * existence check return false and makes the stream lookup throw FileNotFoundException with the
 * resource name. An accepted lookup falls through to the unchanged original body. allowed accepts
 * a resource when TranslationControl permits it, and otherwise only when the pack's archive lacks
 * one META-INF marker entry; that per-pack answer is cached in a weak map. add builds the
 * transformer list and includes this transformer only when TranslationControl reports disabled
 * mods.
 */
package com.ralvelia.control;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.zip.ZipFile;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public final class LegacyPackTransformer implements IClassTransformer, Opcodes
{
    /**
     * Caches, per pack object, whether its archive carries the marker entry; weak keys let unused
     * packs be collected, and every access synchronizes on the map itself.
     */
    private static final Map<Object, Boolean> OWN = new WeakHashMap<Object, Boolean>();

    /**
     * Returns a longer copy of the given names with the input left untouched; for example, three
     * inputs with disabled mods give five entries, this transformer at index 3 and
     * LegacyGuiTransformer at index 4.
     */
    public static String[] add(String[] classes)
    {
        if (!TranslationControl.hasDisabledMods()) {
            String[] output = Arrays.copyOf(classes, classes.length + 1);
            output[classes.length] = LegacyGuiTransformer.class.getName();
            return output;
        } else {
            String[] output = Arrays.copyOf(classes, classes.length + 2);
            output[classes.length] = LegacyPackTransformer.class.getName();
            output[classes.length + 1] = LegacyGuiTransformer.class.getName();
            return output;
        }
    }

    public static boolean allowed(Object pack, String resource)
    {
        // A resource that TranslationControl permits is served from any pack without touching the
        // cache or reflection.
        if (TranslationControl.allowResource(resource)) {
            return true;
        }
        synchronized (OWN) {
            Boolean own = OWN.get(pack);
            if (own == null) {
                // Only the first refused lookup per pack does the reflective archive scan; later
                // calls reuse the cached answer even if the file changes.
                own = Boolean.valueOf(isOwn(pack));
                OWN.put(pack, own);
            }
            // Inverted on purpose: the pack whose archive holds the marker is the one whose
            // resources are refused.
            return !own.booleanValue();
        }
    }

    /**
     * Walks the pack's class and each superclass, reads every non-static File field, and opens any
     * regular file it points to as a zip archive, returning true at the first archive holding the
     * marker. Any reflective or zip failure for a field is swallowed and the scan continues, so a
     * pack without a readable archive counts as not its own.
     */
    private static boolean isOwn(Object pack)
    {
        for (Class<?> type = pack.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() != File.class || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    File source = (File) field.get(pack);
                    if (source == null || !source.isFile()) {
                        continue;
                    }
                    try (ZipFile zip = new ZipFile(source)) {
                        if (zip.getEntry("META-INF/ralvelia/database-build-1.9.0.json") != null) {
                            return true;
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return false;
    }

    @Override
    public byte[] transform(String name, String transformedName, byte[] basic)
    {
        // Uses the untransformed name when no transformed name is given.
        String current = transformedName == null ? name : transformedName;
        if (basic == null || !("net.minecraft.client.resources.FileResourcePack".equals(current)
                || "net.minecraftforge.fml.client.FMLFileResourcePack".equals(current))) {
            return basic;
        }

        ClassReader reader = new ClassReader(basic);
        // COMPUTE_MAXS recomputes stack and local sizes for the injected code, but frames are not
        // recomputed, which is why the injected prologue writes its own frame; passing the reader
        // lets untouched methods be copied through as they are.
        ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
        // A one-element array lets the anonymous visitor count matched methods; a count of zero
        // returns the original bytes.
        final int[] changed = new int[1];
        reader.accept(new ClassVisitor(Opcodes.ASM5, writer) {
            @Override
            public MethodVisitor visitMethod(int access, final String methodName, final String descriptor,
                    String signature, String[] exceptions)
            {
                MethodVisitor target = super.visitMethod(access, methodName, descriptor, signature, exceptions);
                boolean stream = (methodName.equals("getInputStreamByName")
                        || methodName.equals("func_110591_a"))
                        && descriptor.equals("(Ljava/lang/String;)Ljava/io/InputStream;");
                boolean existence = (methodName.equals("hasResourceName")
                        || methodName.equals("func_110593_b"))
                        && descriptor.equals("(Ljava/lang/String;)Z");
                if (!stream && !existence) {
                    return target;
                }
                changed[0]++;
                return new MethodVisitor(Opcodes.ASM5, target) {
                    @Override
                    public void visitCode()
                    {
                        super.visitCode();
                        Label continueNormally = new Label();
                        // Injected prologue: load this and the resource name argument, call
                        // allowed, and jump to the original code when it returns true (non-zero).
                        visitVarInsn(ALOAD, 0);
                        visitVarInsn(ALOAD, 1);
                        visitMethodInsn(INVOKESTATIC, "com/ralvelia/control/LegacyPackTransformer",
                                "allowed", "(Ljava/lang/Object;Ljava/lang/String;)Z", false);
                        visitJumpInsn(IFNE, continueNormally);
                        if (existence) {
                            visitInsn(ICONST_0);
                            visitInsn(IRETURN);
                        } else {
                            visitTypeInsn(NEW, "java/io/FileNotFoundException");
                            visitInsn(DUP);
                            visitVarInsn(ALOAD, 1);
                            visitMethodInsn(INVOKESPECIAL, "java/io/FileNotFoundException",
                                    "<init>", "(Ljava/lang/String;)V", false);
                            visitInsn(ATHROW);
                        }
                        visitLabel(continueNormally);
                        // At the join point the locals match method entry and the stack is empty,
                        // since the refusal branch always leaves by return or throw, so F_SAME is
                        // correct.
                        visitFrame(F_SAME, 0, null, 0, null);
                    }
                };
            }
        }, 0);

        if (changed[0] > 0) {
            System.out.println("[RalveLia] Legacy resource controls: " + current + " (" + changed[0] + " methods)");
        }
        return changed[0] == 0 ? basic : writer.toByteArray();
    }
}
