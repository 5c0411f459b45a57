/*
 * Generates with ASM a subclass of the Screen class that is found, defines it once through its own
 * class loader, and returns a new instance on each create call. The generated no-argument
 * constructor passes NativeGui.title() to a one-object-parameter base constructor when one exists.
 * Listed protected widget methods get public bridges. Init and close methods are replaced by
 * NativeGui hooks. Render and the GuiScreen key, mouse and action methods call NativeGui before or
 * around the inherited code. Listed inherited fields get public getters. Generation fails unless
 * an init-style method was overridden.
 */
package com.ralvelia.control;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/** Generates a Screen subclass at runtime. */
public final class NativeScreenFactory extends ClassLoader implements Opcodes {
  /**
   * Using this class's loader as parent lets the generated class resolve NativeGui and the other
   * classes it references.
   */
  private NativeScreenFactory() {
    super(NativeScreenFactory.class.getClassLoader());
  }

  /**
   * Written only inside the synchronized create; if generation throws, it stays null and the next
   * call tries again.
   */
  private static volatile Class<?> generated;

  public static synchronized Object create() throws Exception {
    if (generated == null) {
      byte[] bytes = generate(
          NativeWidgets.type(
              "net.minecraft.client.gui.screens.Screen",
              "net.minecraft.client.gui.screen.Screen", "net.minecraft.class_437", "net.minecraft.client.gui.GuiScreen"));
      generated = new NativeScreenFactory()
          .defineClass("com.ralvelia.control.generated.TranslationScreen", bytes, 0, bytes.length);
    }
    return generated.getConstructor().newInstance();
  }

  public static byte[] generate(Class<?> base) throws Exception {
    String baseName = Type.getInternalName(base);
    String nativeName = "com/ralvelia/control/generated/TranslationScreen";
    String gui = "com/ralvelia/control/NativeGui";
    ClassWriter cw = new ClassWriter(ClassWriter.COMPUTE_MAXS);
    // Only maximum stack and locals are computed, not stack map frames, so every branch target
    // needs an explicit frame.
    cw.visit(V1_8, ACC_PUBLIC, nativeName, null, baseName, null);
    Constructor<?> constructor = null;
    // Takes the first declared one-parameter constructor with a reference type; otherwise falls
    // back to the no-argument constructor, which throws if absent.
    for (Constructor<?> candidate : base.getDeclaredConstructors()) {
      if (candidate.getParameterTypes().length == 1 && !candidate.getParameterTypes()[0].isPrimitive()) {
        constructor = candidate; break;
      }
    }
    if (constructor == null) constructor = base.getDeclaredConstructor();
    MethodVisitor init = cw.visitMethod(ACC_PUBLIC, "<init>", "()V", null, null);
    init.visitCode(); init.visitVarInsn(ALOAD, 0);
    if (constructor.getParameterTypes().length == 1) {
      init.visitMethodInsn(INVOKESTATIC, gui, "title", "()Ljava/lang/Object;", false);
      // title() returns Object, so the cast is needed to match the base constructor's descriptor.
      init.visitTypeInsn(CHECKCAST, Type.getInternalName(constructor.getParameterTypes()[0]));
    }
    init.visitMethodInsn(INVOKESPECIAL, baseName, "<init>", Type.getConstructorDescriptor(constructor), false);
    init.visitInsn(RETURN); init.visitMaxs(0, 0); init.visitEnd();

    // Holds name plus descriptor for every generated member, so the same method or field getter is
    // never emitted twice into the class.
    Set<String> overridden = new HashSet<>();
    boolean hasInit = false;
    for (Method method : NativeWidgets.methods(base)) {
      int modifiers = method.getModifiers();
      // Static, private and final methods cannot be overridden, so they are skipped.
      if (Modifier.isStatic(modifiers) || Modifier.isPrivate(modifiers) || Modifier.isFinal(modifiers)) continue;
      String name = method.getName();
      String desc = Type.getMethodDescriptor(method);
      Class<?>[] args = method.getParameterTypes();
      boolean guiScreen = base.getName().endsWith("GuiScreen");
      // Protected Screen publication APIs get a public bridge so the controller can call them.
      if (Modifier.isProtected(modifiers) && Arrays.asList(new String[] {
            "addRenderableWidget", "addDrawableChild", "addButton",
            "removeWidget", "remove", "clearWidgets", "clearChildren", "setInitialFocus",
            "m_142416_", "method_37063", "func_230480_a_", "m_169411_", "method_37066",
            "m_169413_", "method_37067", "m_264313_", "method_48265"
      }).contains(name) && overridden.add(name + desc)) {
        // The bridge widens access to public and simply forwards to super; getOpcode(IRETURN)
        // picks the matching return, such as IRETURN for int, ARETURN for objects and RETURN for
        // void.
        MethodVisitor mv = cw.visitMethod(ACC_PUBLIC, name, desc, null, null);
        mv.visitCode(); superCall(mv, baseName, name, desc, args);
        mv.visitInsn(Type.getReturnType(desc).getOpcode(IRETURN)); mv.visitMaxs(0, 0); mv.visitEnd(); continue;
      }
      String hook = null; boolean render = false; boolean legacyKey = false;
      boolean legacyMouse = false; boolean legacyAction = false;
      if (args.length == 0 && method.getReturnType() == void.class
          && Arrays.asList("init", "m_7856_", "method_25426", "func_231160_c_", "initGui", "func_73866_w_").contains(name)) {
        hook = "init"; hasInit = true;
      }
      if (args.length == 0 && method.getReturnType() == void.class
          && Arrays.asList("onClose", "close", "m_7379_", "method_25419", "func_231175_as__").contains(name)) hook = "close";
      if (method.getReturnType() == void.class && Arrays.asList(
          "render", "drawScreen", "extractRenderState", "m_88315_", "m_6303_", "method_25394", "func_230430_a_", "func_73863_a").contains(name)) render = true;
      if (guiScreen && method.getReturnType() == void.class
          && Arrays.asList("keyTyped", "func_73869_a").contains(name)) legacyKey = true;
      if (guiScreen && method.getReturnType() == void.class
          && Arrays.asList("mouseClicked", "func_73864_a").contains(name)) legacyMouse = true;
      if (guiScreen && method.getReturnType() == void.class
          && Arrays.asList("actionPerformed", "func_146284_a").contains(name)) legacyAction = true;
      if (hook == null && !render && !legacyKey && !legacyMouse && !legacyAction) continue;
      if (!overridden.add(name + desc)) continue;
      // A protected method stays protected; anything else becomes public, because an override
      // cannot narrow visibility.
      MethodVisitor mv = cw.visitMethod(
          (Modifier.isProtected(modifiers) ? ACC_PROTECTED : ACC_PUBLIC), name, desc, null, null);
      mv.visitCode();
      if (hook != null) {
        mv.visitVarInsn(ALOAD, 0);
        // Init and close hooks replace the inherited body entirely; super is never called.
        mv.visitMethodInsn(INVOKESTATIC, gui, hook, "(Ljava/lang/Object;)V", false);
        mv.visitInsn(RETURN);
      } else if (legacyAction) {
        mv.visitVarInsn(ALOAD, 0); mv.visitVarInsn(ALOAD, 1);
        mv.visitMethodInsn(INVOKESTATIC, gui, "legacyAction", "(Ljava/lang/Object;Ljava/lang/Object;)Z", false);
        // The hook's boolean result is discarded, and the inherited action handler is not called.
        mv.visitInsn(POP); mv.visitInsn(RETURN);
      } else if (legacyKey) {
        mv.visitVarInsn(ALOAD, 0); arguments(mv, args);
        mv.visitMethodInsn(INVOKESTATIC, gui, "legacyKey", "(Ljava/lang/Object;[Ljava/lang/Object;)Z", false);
        // Unhandled keys fall through to the inherited handler.
        Label pass = new Label(); mv.visitJumpInsn(IFEQ, pass); mv.visitInsn(RETURN); mv.visitLabel(pass);
        // The label is a branch target, and frames are not computed automatically, so this
        // unchanged-locals frame must be supplied.
        mv.visitFrame(F_SAME, 0, null, 0, null);
        superCall(mv, baseName, name, desc, args); mv.visitInsn(RETURN);
      } else {
        // Render calls background before super and foreground after it; the mouse path calls
        // legacyMouse before super and then always calls super.
        mv.visitVarInsn(ALOAD, 0); arguments(mv, args);
        mv.visitMethodInsn(INVOKESTATIC, gui, render ? "background" : "legacyMouse",
            "(Ljava/lang/Object;[Ljava/lang/Object;)V", false);
        superCall(mv, baseName, name, desc, args);
        if (render) {
          mv.visitVarInsn(ALOAD, 0); arguments(mv, args);
          mv.visitMethodInsn(INVOKESTATIC, gui, "foreground", "(Ljava/lang/Object;[Ljava/lang/Object;)V", false);
        }
        mv.visitInsn(RETURN);
      }
      mv.visitMaxs(0, 0); mv.visitEnd();
    }
    // Public getters for the listed inherited Screen fields.
    for (String fieldName : Arrays.asList(
        "width", "height", "font", "textRenderer", "fontRenderer", "fontRendererObj",
        "minecraft", "client", "mc", "children", "buttons", "buttonList", "renderables", "narratables",
        "f_96543_", "f_96544_", "f_96547_", "f_96541_", "field_230708_k_", "field_230709_l_", "field_230712_o_", "field_230706_i_", "field_230705_e_", "field_230710_m_",
        "field_146294_l", "field_146295_m", "field_146289_q", "field_146297_k",
        "field_146292_n", "field_22789", "field_22790", "field_22793", "field_22787", "field_22786",
        "field_33816", "field_33817")) {
      // Walks from the base class up to Object; the "field:" key lets only the first matching
      // declaration per name produce a getter.
      for (Class<?> type = base; type != null; type = type.getSuperclass()) {
        for (Field field : type.getDeclaredFields()) {
          int modifiers = field.getModifiers();
          if (Modifier.isStatic(modifiers) || Modifier.isPrivate(modifiers) || !(Modifier.isPublic(modifiers) || Modifier.isProtected(modifiers))
              || !field.getName().equals(fieldName) || !overridden.add("field:" + fieldName)) continue;
          MethodVisitor mv = cw.visitMethod(
              ACC_PUBLIC, "ralvelia$get$" + fieldName, "()Ljava/lang/Object;", null, null);
          mv.visitCode(); mv.visitVarInsn(ALOAD, 0);
          mv.visitFieldInsn(GETFIELD, Type.getInternalName(type), field.getName(), Type.getDescriptor(field.getType()));
          // int fields are boxed so the getter can return Object.
          if (field.getType() == int.class)
            mv.visitMethodInsn(INVOKESTATIC, "java/lang/Integer", "valueOf", "(I)Ljava/lang/Integer;", false);
          mv.visitInsn(ARETURN); mv.visitMaxs(0, 0); mv.visitEnd();
        }
      }
    }
    // Checked after all members are emitted, so a base class without a recognized init method
    // never produces a class.
    if (!hasInit) throw new NoSuchMethodException("Native Screen.init");
    cw.visitEnd(); return cw.toByteArray();
  }

  /**
   * Loads this, then each parameter with its typed load; long and double take two slots, so (int,
   * double, Object) loads from slots 1, 2 and 4.
   */
  static void superCall(MethodVisitor mv, String owner, String name, String desc, Class<?>[] args) {
    mv.visitVarInsn(ALOAD, 0); int slot = 1;
    for (Class<?> type : args) {
      Type t = Type.getType(type); mv.visitVarInsn(t.getOpcode(ILOAD), slot); slot += t.getSize();
    }
    mv.visitMethodInsn(INVOKESPECIAL, owner, name, desc, false);
  }

  /**
   * Packs the parameters into a new Object[] of the same length, boxing primitives; each element
   * duplicates the array reference, pushes the index, loads and boxes the value, then stores it.
   */
  static void arguments(MethodVisitor mv, Class<?>[] args) {
    mv.visitLdcInsn(args.length); mv.visitTypeInsn(ANEWARRAY, "java/lang/Object"); int slot = 1;
    for (int i = 0; i < args.length; i++) {
      Type type = Type.getType(args[i]);
      mv.visitInsn(DUP); mv.visitLdcInsn(i); mv.visitVarInsn(type.getOpcode(ILOAD), slot); slot += type.getSize();
      if (args[i].isPrimitive()) {
        String wrapper = args[i] == int.class ? "java/lang/Integer" : args[i] == char.class ? "java/lang/Character"
            : args[i] == float.class ? "java/lang/Float" : args[i] == double.class ? "java/lang/Double"
            : args[i] == boolean.class ? "java/lang/Boolean" : args[i] == long.class ? "java/lang/Long" : null;
        // byte, short and other unlisted primitives stop generation with this exception.
        if (wrapper == null) throw new IllegalArgumentException("Unsupported native parameter " + args[i]);
        mv.visitMethodInsn(INVOKESTATIC, wrapper, "valueOf", "(" + type.getDescriptor() + ")L" + wrapper + ";", false);
      }
      mv.visitInsn(AASTORE);
    }
  }
}
