/*
 * Rewrites the bytecode of GuiOptions as it loads; other classes and null input come back
 * unchanged. A ClassVisitor passes every method through and wraps only the two target methods in a
 * MethodVisitor that injects the calls. The changed counter records how many methods were wrapped,
 * and when it is zero the original bytes are returned, not the rewritten ones.
 */
package com.ralvelia.control;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Puts the translation settings entry on the 1.12.2 options screen: initGui ends by calling
 * NativeGui.attachOptions, and actionPerformed hands each click to NativeGui.legacyAction first.
 */
public final class LegacyGuiTransformer implements IClassTransformer, Opcodes
{
    @Override
    public byte[] transform(String name, String transformedName, byte[] basic)
    {
        // The transformed name is preferred, and the raw name is used when it is null.
        String current = transformedName == null ? name : transformedName;
        if (basic == null || !"net.minecraft.client.gui.GuiOptions".equals(current)) {
            return basic;
        }

        ClassReader reader = new ClassReader(basic);
        // COMPUTE_MAXS recomputes max stack and locals for the injected calls but does not compute
        // frames, so the action hook writes its own frame.
        ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
        // A one-element array lets the anonymous visitor raise a count that this method reads
        // afterwards.
        final int[] changed = new int[1];
        reader.accept(new ClassVisitor(Opcodes.ASM5, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String methodName, String descriptor,
                    String signature, String[] exceptions)
            {
                MethodVisitor target = super.visitMethod(access, methodName, descriptor, signature, exceptions);
                // Either name is accepted, with the exact descriptor, so the hook matches
                // whichever naming the class carries.
                final boolean init = (methodName.equals("initGui") || methodName.equals("func_73866_w_"))
                        && descriptor.equals("()V");
                final boolean action = (methodName.equals("actionPerformed") || methodName.equals("func_146284_a"))
                        && descriptor.equals("(Lnet/minecraft/client/gui/GuiButton;)V");
                if (!init && !action) {
                    return target;
                }
                // One per matched method, so finding both gives 2.
                changed[0]++;
                return new MethodVisitor(Opcodes.ASM5, target) {
                    @Override
                    public void visitCode()
                    {
                        super.visitCode();
                        if (!action) {
                            return;
                        }
                        // A click NativeGui takes (the entry button) ends here; any other click
                        // goes on to the screen's own handling.
                        Label continueNormally = new Label();
                        // Passes the screen (this) and the clicked button (local 1) as Objects, so
                        // the descriptor uses no game types.
                        visitVarInsn(ALOAD, 0);
                        visitVarInsn(ALOAD, 1);
                        visitMethodInsn(INVOKESTATIC, "com/ralvelia/control/NativeGui",
                                "legacyAction", "(Ljava/lang/Object;Ljava/lang/Object;)Z", false);
                        // IFEQ jumps when legacyAction returns false (0), letting the original
                        // body run.
                        visitJumpInsn(IFEQ, continueNormally);
                        visitInsn(RETURN);
                        visitLabel(continueNormally);
                        // Nothing stays on the stack and no local changes, so the frame is the
                        // method's entry frame.
                        visitFrame(F_SAME, 0, null, 0, null);
                    }

                    @Override
                    public void visitInsn(int opcode)
                    {
                        // Every return of initGui first adds the entry, after the screen's own
                        // buttons exist.
                        if (init && opcode == RETURN) {
                            visitVarInsn(ALOAD, 0);
                            visitMethodInsn(INVOKESTATIC, "com/ralvelia/control/NativeGui",
                                    "attachOptions", "(Ljava/lang/Object;)V", false);
                        }
                        super.visitInsn(opcode);
                    }
                };
            }
        }, 0);

        if (changed[0] > 0) {
            System.out.println("[RalveLia] Legacy options entry: " + current + " (" + changed[0] + " methods)");
        }
        // Returning the original array when nothing matched skips a needless rewrite.
        return changed[0] == 0 ? basic : writer.toByteArray();
    }
}
