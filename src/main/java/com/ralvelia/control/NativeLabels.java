/*
 * Draws centered text, optionally wrapped to a width, by finding reflective methods at runtime. It
 * looks for a centered-text method on the render context or on the screen object, and for a
 * String-to-int width method on the screen's font. Each match is cached per class in a concurrent
 * map, so each context, owner or font type is searched once. `wrapped` measures the text and
 * splits it per code point into lines that fit. It ends the last allowed line with an ellipsis and
 * passes each line to `centered`, 10 pixels below the previous one.
 */
package com.ralvelia.control;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Draws centered text through the running game's own Screen text API, found by reflection. */
public final class NativeLabels {
  private NativeLabels() {}

  /**
   * Keyed by the context class when one exists, otherwise by the owner class, so every owner drawn
   * with the same context class shares one cached Draw.
   */
  private static final Map<Class<?>, Draw> DRAWS = new ConcurrentHashMap<>();
  private static final Map<Class<?>, Method> WIDTHS = new ConcurrentHashMap<>();
  /**
   * Order sets priority: for each receiver type, the first name here with a matching signature
   * wins.
   */
  private static final String[] CENTER = {
    "drawCenteredString",
    "drawCenteredTextWithShadow",
    "centeredText",
    "drawCenteredText",
    "m_280137_",
    "method_25300",
    "m_93208_",
    "func_238471_a_",
    "func_73732_a"
  };

  /**
   * Records how a matched method must be called: which object receives it, whether the context
   * goes first as an extra argument, and whether text must be converted through NativeWidgets.text
   * first.
   */
  private static final class Draw {
    final Method method;
    final boolean onContext;
    final boolean pose;
    final boolean component;

    Draw(Method method, boolean onContext, boolean pose, boolean component) {
      this.method = method;
      this.onContext = onContext;
      this.pose = pose;
      this.component = component;
      // Done once here so non-public matches can be invoked on every later draw.
      method.setAccessible(true);
    }

    void draw(
        Object owner, Object context, Object font, String text, int x, int y, int color)
        throws Exception {
      Object value = component ? NativeWidgets.text(text) : text;
      Object[] args;
      if (pose) {
        args = new Object[] {context, font, value, x, y, color};
      } else {
        args = new Object[] {font, value, x, y, color};
      }
      // Static methods get a null receiver; otherwise the context or the owner, depending on how
      // the method was found.
      Object target = Modifier.isStatic(method.getModifiers()) ? null : onContext ? context : owner;
      method.invoke(target, args);
    }
  }

  public static void centered(
      Object target, Object[] renderArgs, String text, int x, int y, int color) throws Exception {
    // Only a non-null, non-Number first render argument counts as a context; otherwise only owner
    // methods can match.
    Object context = renderArgs.length > 0 && renderArgs[0] != null && !(renderArgs[0] instanceof Number)
        ? renderArgs[0] : null;
    Object font = NativeWidgets.font(target);
    Class<?> cacheKey = context == null ? target.getClass() : context.getClass();
    Draw draw = DRAWS.get(cacheKey);
    if (draw == null) {
      draw = find(target, context, font);
      DRAWS.put(cacheKey, draw);
    }
    draw.draw(target, context, font, text, x, y, color);
  }

  private static Draw find(Object owner, Object context, Object font) throws Exception {
    // Built only to test whether a text parameter type accepts component values.
    Object component = NativeWidgets.text("");
    // Context methods are tried before owner methods, so a context match shadows any owner match.
    for (boolean useContext : new boolean[] {true, false}) {
      if (useContext && context == null) continue;
      Class<?> type = useContext ? context.getClass() : owner.getClass();
      for (String name : CENTER) {
        for (Method method : NativeWidgets.methods(type)) {
          if (!method.getName().equals(name)) continue;
          Class<?>[] args = method.getParameterTypes();
          // An owner method with six parameters takes the context first, for example (context,
          // font, text, int, int, int), which gives offset 1 and an expected length of 6.
          boolean pose = !useContext && args.length == 6;
          int offset = pose ? 1 : 0;
          if (args.length != 5 + offset) continue;
          if (pose && (context == null || !args[0].isInstance(context))) continue;
          if (!args[offset].isInstance(font)
              || args[offset + 2] != int.class
              || args[offset + 3] != int.class
              || args[offset + 4] != int.class) continue;
          // A String parameter is used directly; otherwise the method is accepted only if its
          // parameter type takes a component.
          if (args[offset + 1] == String.class)
            return new Draw(method, useContext, pose, false);
          if (args[offset + 1].isInstance(component))
            return new Draw(method, useContext, pose, true);
        }
      }
    }
    // Nothing is cached on failure, so the next call searches again.
    throw new NoSuchMethodException("Native centered text API");
  }

  private static int width(Object owner, String text) throws Exception {
    Object font = NativeWidgets.font(owner);
    Method widthMethod = WIDTHS.get(font.getClass());
    if (widthMethod == null) {
      // The first name in this order whose method takes exactly one String and returns int is
      // cached for the font class.
      for (String name : new String[] {"width", "getWidth", "getStringWidth", "m_92895_", "method_1727", "func_78256_a"}) {
        for (Method method : NativeWidgets.methods(font.getClass())) {
          if (method.getName().equals(name)
              && Arrays.equals(method.getParameterTypes(), new Class<?>[] {String.class})
              && method.getReturnType() == int.class) {
            widthMethod = method; widthMethod.setAccessible(true); break;
          }
        }
        if (widthMethod != null) break;
      }
      if (widthMethod == null) throw new NoSuchMethodException("Native font String width");
      WIDTHS.put(font.getClass(), widthMethod);
    }
    return ((Number) widthMethod.invoke(font, text)).intValue();
  }

  public static void wrapped(
      Object owner, Object[] args, String text, int x, int y, int width, int maxLines, int color)
      throws Exception {
    // Text that already fits is drawn as a single line.
    if (width(owner, text) <= width) { centered(owner, args, text, x, y, color); return; }
    List<String> lines = new ArrayList<>(); StringBuilder line = new StringBuilder();
    // Breaks are greedy per code point with no word boundaries; a glyph wider than the limit still
    // forms its own line because an empty line always accepts one glyph.
    for (int i = 0; i < text.length(); ) {
      int cp = text.codePointAt(i); String glyph = new String(Character.toChars(cp));
      i += Character.charCount(cp);
      // With width 20 and 6-pixel glyphs, "abc" measures 18 and fits; adding "d" gives 24, so
      // "abc" is stored and "d" starts the next line.
      if (line.length() > 0 && width(owner, line + glyph) > width) { lines.add(line.toString()); line.setLength(0); }
      line.append(glyph);
    }
    if (line.length() > 0) lines.add(line.toString());
    // A maxLines of zero or less draws nothing.
    for (int i = 0; i < Math.min(maxLines, lines.size()); i++) {
      String visible = lines.get(i);
      // With 5 lines and maxLines 3, line index 2 loses trailing code points until it fits with
      // the ellipsis; it may shrink to the ellipsis alone.
      if (i == maxLines - 1 && lines.size() > maxLines) {
        while (!visible.isEmpty() && width(owner, visible + "\u2026") > width)
          visible = visible.substring(0, visible.offsetByCodePoints(visible.length(), -1));
        visible += "\u2026";
      }
      centered(owner, args, visible, x, y + i * 10, color);
    }
  }

}
