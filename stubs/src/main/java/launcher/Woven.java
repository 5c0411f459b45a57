// Stand-in for Mixin's weaving: the target class with the mixin's own methods in it, so that a
// handler runs on a target object as "this", as it does in the woven class.
package launcher;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.ClassNode;

/**
 * {@code Woven.of(mixin, target)} is a subclass of the target holding the mixin's methods (its
 * constructors are the target's); {@code Woven.call} runs one handler, the way the woven target
 * calls it at its injection point. Nothing is injected into the target's own methods.
 */
public final class Woven extends ClassLoader {
    private Woven(ClassLoader parent) {
        super(parent);
    }

    public static Class<?> of(Class<?> mixin, Class<?> target) throws IOException {
        String name = "launcher/woven/" + target.getSimpleName() + "$" + mixin.getSimpleName();
        ClassNode node = new ClassNode();
        try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
            new ClassReader(in).accept(new ClassRemapper(node, new SimpleRemapper(Type.getInternalName(mixin), name)), 0);
        }
        // Mixin fields, @Shadow ones too, become this subclass's own fields and hide the target's;
        // in a woven target they are the target's fields.
        node.superName = Type.getInternalName(target);
        node.access = Opcodes.ACC_PUBLIC;
        node.methods.removeIf(method -> method.name.equals("<init>"));
        for (Constructor<?> constructor : target.getDeclaredConstructors()) {
            if (Modifier.isPrivate(constructor.getModifiers())) continue;
            String descriptor = Type.getConstructorDescriptor(constructor);
            MethodVisitor init = node.visitMethod(Opcodes.ACC_PUBLIC, "<init>", descriptor, null, null);
            init.visitCode();
            init.visitVarInsn(Opcodes.ALOAD, 0);
            int slot = 1;
            for (Type type : Type.getArgumentTypes(descriptor)) {
                init.visitVarInsn(type.getOpcode(Opcodes.ILOAD), slot);
                slot += type.getSize();
            }
            init.visitMethodInsn(Opcodes.INVOKESPECIAL, node.superName, "<init>", descriptor, false);
            init.visitInsn(Opcodes.RETURN);
            init.visitMaxs(0, 0);
            init.visitEnd();
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        byte[] bytes = writer.toByteArray();
        return new Woven(target.getClassLoader()).defineClass(name.replace('/', '.'), bytes, 0, bytes.length);
    }

    public static Object call(Object woven, String handler, Object... args) throws Exception {
        for (Method method : woven.getClass().getDeclaredMethods()) {
            if (method.getName().equals(handler)) {
                method.setAccessible(true);
                return method.invoke(woven, args);
            }
        }
        throw new NoSuchMethodException(handler);
    }
}
