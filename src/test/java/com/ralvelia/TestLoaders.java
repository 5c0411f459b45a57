package com.ralvelia;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.MethodNode;

/** Class loaders for tests: a mixin merged into its stand-in target, and the build's classes loaded afresh. */
public final class TestLoaders {
    private TestLoaders() {}

    /**
     * The target with the mixin's own fields and methods merged in, as Mixin merges them (shadows
     * stay the target's), defined in a loader of its own. Handlers are then called on an instance
     * of it the way the woven call site would call them.
     */
    public static Class<?> woven(Class<?> target, Class<?> mixin) throws IOException {
        // The mixin's own name is remapped to the target's, so the mixin's references to itself
        // point at the merged class.
        ClassNode node = node(target);
        ClassNode merged = new ClassNode();
        node(mixin).accept(new ClassRemapper(merged, new SimpleRemapper(Type.getInternalName(mixin), node.name)));
        // Shadowed members are skipped, because the target already declares them.
        for (FieldNode field : merged.fields) if (!shadow(field.visibleAnnotations)) node.fields.add(field);
        // The mixin's constructors are dropped and the target's kept. A method with the same name
        // and descriptor as one of the target's would be added twice, and defineClass would then
        // reject the class.
        for (MethodNode method : merged.methods) if (!method.name.equals("<init>") && !shadow(method.visibleAnnotations)) node.methods.add(method);
        // With flags 0, nothing is recomputed; max stack, locals and frames come as read.
        ClassWriter writer = new ClassWriter(0);
        node.accept(writer);
        byte[] bytes = writer.toByteArray();
        // Every call uses a new loader whose parent is the target's loader, so the same class name
        // can be defined again.
        return new ClassLoader(target.getClassLoader()) {
            Class<?> define() {
                return defineClass(target.getName(), bytes, 0, bytes.length);
            }
        }.define();
    }

    /** The build's classes loaded afresh (their static state new), finding resources in {@code first} before the build's own. */
    public static ClassLoader fresh(Path first) throws IOException {
        // The parent is the platform loader, so none of the build's classes are shared with the
        // test's own loader.
        return new URLClassLoader(new URL[] {first.toUri().toURL(), Paths.get("target/classes").toUri().toURL()},
                ClassLoader.getPlatformClassLoader());
    }

    private static ClassNode node(Class<?> type) throws IOException {
        ClassNode node = new ClassNode();
        // The class file is read through the type's own loader.
        try (InputStream in = type.getResourceAsStream("/" + Type.getInternalName(type) + ".class")) {
            new ClassReader(in).accept(node, 0);
        }
        return node;
    }

    private static boolean shadow(List<AnnotationNode> annotations) {
        return annotations != null && annotations.stream().anyMatch(a -> a.desc.equals("Lorg/spongepowered/asm/mixin/Shadow;"));
    }
}
