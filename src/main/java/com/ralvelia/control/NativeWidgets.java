/*
 * Builds and changes game GUI widgets purely through reflection, so one code path works across
 * several naming schemes of the same client classes. Each helper tries a list of candidate class,
 * method or field names in order and takes the first that resolves: type finds a class, invoke
 * finds a method by name and argument count, and field reads or writes a field through the class
 * hierarchy. Higher-level helpers such as button, edit, add, caption and setScreen combine these,
 * falling back from a method call to direct field access when no candidate method exists. Most
 * helpers take the screen object first and read the client, font or widget lists from it.
 */
package com.ralvelia.control;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

public final class NativeWidgets {
    static final ClassLoader LOADER = NativeWidgets.class.getClassLoader();
    private NativeWidgets() {}
    /**
     * Loads with initialize set to false, so no static initializer runs just to probe a name; each
     * ClassNotFoundException is swallowed, and one listing every candidate is thrown only when all
     * names fail.
     */
    static Class<?> type(String... names) throws ClassNotFoundException { for (String n : names) try { return Class.forName(n, false, LOADER); } catch (ClassNotFoundException ignored) {} throw new ClassNotFoundException(Arrays.toString(names)); }
    /**
     * Collects the declared methods, private ones included, of the class and each superclass, then
     * appends public methods such as interface defaults that are not already present; a subclass
     * override is listed before the superclass version, so it is found first.
     */
    static List<Method> methods(Class<?> c) { List<Method> b=new ArrayList<>(); for (Class<?> k=c;k!=null;k=k.getSuperclass()) b.addAll(Arrays.asList(k.getDeclaredMethods())); for (Method m:c.getMethods()) if (!b.contains(m)) b.add(m); return b; }
    // generated "ralvelia$get$" accessors take precedence over direct field access
    static Object field(Object o,String... names) throws Exception { for (String name:names) try { return o.getClass().getMethod("ralvelia$get$"+name).invoke(o); } catch (NoSuchMethodException ignored) {} for (String name:names) for (Class<?> c=o.getClass();c!=null;c=c.getSuperclass()) try { Field f=c.getDeclaredField(name); f.setAccessible(true); return f.get(o); } catch (NoSuchFieldException ignored) {} throw new NoSuchFieldException(Arrays.toString(names)); }
    /**
     * Unlike the reader it never tries accessor methods; it writes the first matching declared
     * field, walking up from the runtime class, and throws NoSuchFieldException listing every name
     * if none matches.
     */
    static void field(Object o,Object v,String... names) throws Exception { for(String name:names) for(Class<?> c=o.getClass();c!=null;c=c.getSuperclass()) try { Field f=c.getDeclaredField(name); f.setAccessible(true); f.set(o,v); return; } catch(NoSuchFieldException ignored) {} throw new NoSuchFieldException(Arrays.toString(names)); }
    /**
     * Passing a Class as target restricts the search to static methods and invokes with a null
     * receiver. Matching is only by name and argument count, so when several overloads fit, an
     * IllegalArgumentException from a mismatched parameter type moves on to the next candidate. An
     * exception thrown inside the called method is rewrapped with its cause instead of trying
     * further names. Example: invoke(box,{"setValue","setText"},"x") calls the first one-argument
     * method named setValue, otherwise setText.
     */
    static Object invoke(Object target,String[] names,Object... args) throws Exception { Class<?> c=target instanceof Class<?>t?t:target.getClass();for(String name:names) for(Method m:methods(c)) if(m.getName().equals(name)&&m.getParameterTypes().length==args.length&&(!(target instanceof Class<?>)||Modifier.isStatic(m.getModifiers()))) try{m.setAccessible(true);return m.invoke(target instanceof Class<?>?null:target,args);}catch(IllegalArgumentException ignored){}catch(InvocationTargetException e){throw new Exception(e.getCause());} throw new NoSuchMethodException(c.getName()+" "+Arrays.toString(names)); }
    /**
     * Both read a numeric field by candidate names and narrow it to int through Number, so any
     * boxed numeric type works.
     */
    static int width(Object s) throws Exception { return ((Number)field(s,"width","f_96543_","field_230708_k_","field_146294_l","field_22789")).intValue(); } static int height(Object s) throws Exception { return ((Number)field(s,"height","f_96544_","field_230709_l_","field_146295_m","field_22790")).intValue(); }
    /**
     * client prefers a static singleton accessor on the client class and reads the screen's own
     * field only when no such method is found; a missing client class throws
     * ClassNotFoundException instead of falling back.
     */
    static Object font(Object s) throws Exception { return field(s,"font","textRenderer","fontRenderer","fontRendererObj","f_96547_","field_230712_o_","field_146289_q","field_22793"); } static Object client(Object s) throws Exception { try{return invoke(type("net.minecraft.client.Minecraft","net.minecraft.client.MinecraftClient","net.minecraft.class_310"),new String[]{"getInstance","getMinecraft","m_91087_","method_1551","func_71410_x"});}catch(NoSuchMethodException ignored){return field(s,"minecraft","client","mc","f_96541_","field_230706_i_","field_146297_k","field_22787");} }
    /**
     * Tries a static one-argument factory on the text type first; only when none of those names
     * exists does it construct a literal text class through its String constructor.
     */
    static Object text(String t) throws Exception { Class<?>c=type("net.minecraft.network.chat.Component","net.minecraft.text.Text","net.minecraft.class_2561","net.minecraft.util.text.ITextComponent"); try{return invoke(c,new String[]{"literal","of","m_237113_","method_43470","method_30163"},t);}catch(NoSuchMethodException ignored){return type("net.minecraft.network.chat.TextComponent","net.minecraft.text.LiteralText","net.minecraft.class_2585","net.minecraft.util.text.StringTextComponent","net.minecraft.util.text.TextComponentString").getConstructor(String.class).newInstance(t);} }
    /**
     * The proxy implements any callback interface by running r for every method not declared by
     * Object, ignoring the arguments and returning null. Object methods are answered locally:
     * toString gives a fixed label, hashCode the identity hash, and equals is true only when the
     * argument is the proxy itself.
     */
    static Object callback(Class<?> cb,Runnable r){return Proxy.newProxyInstance(cb.getClassLoader(),new Class<?>[]{cb},(p,m,a)->{if(m.getDeclaringClass()==Object.class)return m.getName().equals("toString")?"RalveLia control callback":m.getName().equals("hashCode")?System.identityHashCode(p):a!=null&&a.length==1&&p==a[0];r.run();return null;});}
    /**
     * Three construction routes are tried in order: a legacy class built from an int id, x, y, w,
     * h and a String label; a static two-argument builder taking the text and a callback
     * interface, then sized and built; and finally any six-argument constructor of four ints, text
     * and callback. Only the legacy route uses id. If the bounds call returns null, build is
     * called on the builder itself.
     */
    static Object button(Object s,int id,int x,int y,int w,int h,String label,Runnable action)throws Exception{Class<?>t=type("net.minecraft.client.gui.components.Button","net.minecraft.client.gui.widget.ButtonWidget","net.minecraft.class_4185","net.minecraft.client.gui.widget.button.Button","net.minecraft.client.gui.GuiButton");if(t.getName().endsWith("GuiButton"))return t.getConstructor(int.class,int.class,int.class,int.class,int.class,String.class).newInstance(id,x,y,w,h,label);Object text=text(label);for(Method m:t.getMethods()){Class<?>[]p=m.getParameterTypes();if(Modifier.isStatic(m.getModifiers())&&p.length==2&&p[0].isInstance(text)&&p[1].isInterface()&&m.getReturnType()!=void.class&&Arrays.asList("builder","m_253074_","method_46430").contains(m.getName())){Object b=m.invoke(null,text,callback(p[1],action));Object n=invoke(b,new String[]{"bounds","dimensions","m_252987_","method_46434"},x,y,w,h);return invoke(n==null?b:n,new String[]{"build","m_253136_","method_46431"});}}for(var c:t.getDeclaredConstructors()){Class<?>[]p=c.getParameterTypes();if(p.length==6&&p[0]==int.class&&p[1]==int.class&&p[2]==int.class&&p[3]==int.class&&p[4].isInstance(text)&&p[5].isInterface()){c.setAccessible(true);return c.newInstance(x,y,w,h,text,callback(p[5],action));}}throw new NoSuchMethodException("Native button factory: "+t.getName());}
    /**
     * When no add method exists, it appends to the screen's legacy button list; the unchecked cast
     * assumes that field holds a mutable List.
     */
    static void add(Object s,Object child)throws Exception{try{invoke(s,new String[]{"addRenderableWidget","addDrawableChild","addButton","m_142416_","method_37063","func_230480_a_"},child);}catch(NoSuchMethodException ignored){((List<Object>)field(s,"buttonList","field_146292_n")).add(child);}}
    /**
     * Both write the boolean straight into the widget's field instead of calling a setter.
     */
    static void active(Object b,boolean v)throws Exception{field(b,v,"active","enabled","f_93623_","field_230693_o_","field_146124_l","field_22763");} static void visible(Object b,boolean v)throws Exception{field(b,v,"visible","f_93624_","field_230694_p_","field_146125_m","field_22764");}
    /**
     * Legacy widgets without a setter get the plain String written to their label field, not a
     * text object.
     */
    static void caption(Object b,String value)throws Exception{try{invoke(b,new String[]{"setMessage","setText","m_93666_","method_25355","func_238482_a_"},text(value));}catch(NoSuchMethodException ignored){field(b,value,new String[]{"displayString","field_146126_j"});}}
    /**
     * Legacy buttons get the value wrapped in a prefix, where GREEN and RED each pick their own
     * code and any other color a third, plus a fixed suffix. Otherwise it looks for a one-argument
     * style method whose parameter is an enum or an enum array, resolves color with Enum.valueOf,
     * and wraps it in a one-element array for varargs. An unknown color name throws
     * IllegalArgumentException, which is skipped so the next method is tried; if none succeeds it
     * throws.
     */
    static void coloredCaption(Object s,String value,String color)throws Exception{if(s.getClass().getName().endsWith("GuiButton")){field(s,(color.equals("GREEN")?"\u00a7a":color.equals("RED")?"\u00a7c":"\u00a76")+value+"\u00a7r",new String[]{"displayString","field_146126_j"});return;}Object component=text(value);boolean styled=false;for(Method method:methods(component.getClass()))if(Arrays.asList("withStyle","formatted","mergeStyle","m_130940_","m_130944_","method_27692","method_27693","func_240699_a_").contains(method.getName())&&method.getParameterTypes().length==1){Class<?>parameter=method.getParameterTypes()[0];Class<?>component_type=parameter.isArray()?parameter.getComponentType():parameter;if(component_type.isEnum())try{Object colorValue=Enum.valueOf((Class)component_type,color);if(parameter.isArray()){Object vararg=Array.newInstance(component_type,1);Array.set(vararg,0,colorValue);colorValue=vararg;}method.setAccessible(true);Object styledText=method.invoke(component,colorValue);if(styledText!=null)component=styledText;styled=true;break;}catch(IllegalArgumentException ignored){}}if(!styled)throw new NoSuchMethodException("Native text color");invoke(s,new String[]{"setMessage","setText","m_93666_","method_25355","func_238482_a_"},component);}
    /**
     * Reads all four bounds before and after the move and throws if x, width or height changed or
     * y does not equal the requested value, which catches a field name that matched the wrong
     * member.
     */
    static void positionY(Object b,int y)throws Exception{int[] before=bounds(b);try{invoke(b,new String[]{"setY","m_253211_","method_46419"},y);}catch(NoSuchMethodException ignored){field(b,y,"y","yPosition","f_93621_","field_146129_i","field_230691_m_","field_22761");}int[] after=bounds(b);if(after[0]!=before[0]||after[1]!=y||after[2]!=before[2]||after[3]!=before[3])throw new IllegalStateException("Native vertical positioning changed unexpected bounds");}
    /**
     * Never throws; it checks in order a legacy id of 200, the translation key of the message or
     * of its contents, then the rendered string against "Done", "完了" and "gui.done". Any lookup
     * failure moves on to the next check, and a widget with no readable message gives false.
     */
    static boolean isDone(Object b){try{if(legacyId(b)==200)return true;}catch(Exception ignored){}Object m;try{m=invoke(b,new String[]{"getMessage","m_6035_","method_25369"});}catch(Exception ignored){try{m=field(b,"message","displayString","field_146126_j","f_93614_","field_22754");}catch(Exception ignored2){return false;}}for(Object o:new Object[]{m,contents(m)})if(o!=null)try{if("gui.done".equals(invoke(o,new String[]{"getKey","m_237508_","method_11022"})))return true;}catch(Exception ignored){}String s=String.valueOf(m);try{s=String.valueOf(invoke(m,new String[]{"getString","m_130312_","method_10851","getUnformattedText","func_150260_c"}));}catch(Exception ignored){}return s.equals("Done")||s.equals("完了")||s.equals("gui.done");}
    /**
     * Returns null on any failure, so the caller just skips that candidate.
     */
    private static Object contents(Object text){try{return invoke(text,new String[]{"getContents","m_214077_","method_10854"});}catch(Exception ignored){return null;}}
    /**
     * When no removal method exists, the child is removed from every list field the screen has
     * among these names, since a widget may be registered in several lists; names absent on this
     * class are skipped.
     */
    static void remove(Object s,Object child)throws Exception{try{invoke(s,new String[]{"removeWidget","remove","m_169411_","method_37066"},child);return;}catch(NoSuchMethodException ignored){}for(String name:new String[]{"children","renderables","narratables","buttons","buttonList","field_146292_n","field_230705_e_","field_230710_m_","field_22786","field_33816","field_33817"})try{((List<Object>)field(s,name)).remove(child);}catch(NoSuchFieldException ignored){}}
    /**
     * Same fallback as remove, but it empties each list found.
     */
    static void clear(Object s)throws Exception{try{invoke(s,new String[]{"clearWidgets","clearChildren","m_169413_","method_37067"});return;}catch(NoSuchMethodException ignored){}for(String name:new String[]{"children","renderables","buttons","buttonList","field_146292_n","field_230705_e_","field_230710_m_","field_22786"})try{((List<?>)field(s,name)).clear();}catch(NoSuchFieldException ignored){}}
    /**
     * Picks a constructor taking either a font, four ints and a text message, or a leading int, a
     * font and four ints. The value is set after the maximum length of 100, so it is cut to fit.
     * The changed consumer is attached through the first one-argument method that takes a
     * Consumer. Legacy text fields are not added to the screen's widget list, and focus calls are
     * skipped when absent.
     */
    static Object edit(Object s,int x,int y,int w,int h,String value,Consumer<String> changed)throws Exception{Class<?>t=type("net.minecraft.client.gui.components.EditBox","net.minecraft.client.gui.widget.TextFieldWidget","net.minecraft.class_342","net.minecraft.client.gui.widget.TextFieldWidget","net.minecraft.client.gui.GuiTextField");Object font=font(s);Object b=null;for(var c:t.getConstructors()){Class<?>[]p=c.getParameterTypes();if(p.length==6&&p[0].isInstance(font)&&p[1]==int.class&&p[2]==int.class&&p[3]==int.class&&p[4]==int.class){b=c.newInstance(font,x,y,w,h,text("MOD名・IDで検索"));break;}if(p.length==6&&p[0]==int.class&&p[1].isInstance(font)&&p[2]==int.class&&p[3]==int.class&&p[4]==int.class&&p[5]==int.class){b=c.newInstance(61193,font,x,y,w,h);break;}}if(b==null)throw new NoSuchMethodException("Native edit box");try{invoke(b,new String[]{"setMaxLength","m_94199_","method_1880","func_146203_f"},100);}catch(NoSuchMethodException ignored){}invoke(b,new String[]{"setValue","setText","m_94144_","method_1852","func_146180_a"},value);try{invoke(b,new String[]{"setHint","setPlaceholder","m_257771_","method_47404"},text("MOD名・IDで検索"));}catch(NoSuchMethodException ignored){}for(Method m:methods(t))if(m.getParameterTypes().length==1&&m.getParameterTypes()[0]==Consumer.class){m.setAccessible(true);m.invoke(b,changed);break;}if(!t.getName().endsWith("GuiTextField"))add(s,b);try{invoke(b,new String[]{"setFocused","m_93692_","method_25365","func_146195_b"},true);}catch(NoSuchMethodException ignored){}try{invoke(s,new String[]{"setInitialFocus","setFocused","m_264313_","m_7522_","method_48265","method_25395","func_231035_a_"},b);}catch(NoSuchMethodException ignored){}return b;}
    /**
     * When the client has no screen-setting method, it goes through its gui field only if that
     * object is exactly the expected class; otherwise the original NoSuchMethodException is
     * rethrown.
     */
    static void setScreen(Object s,Object screen)throws Exception{Object c=client(s);try{invoke(c,new String[]{"setScreen","openScreen","displayGuiScreen","m_91152_","method_1507","func_147108_a"},screen);}catch(NoSuchMethodException e){Object g=field(c,"gui");if(g.getClass().getName().equals("net.minecraft.client.gui.Gui"))invoke(g,new String[]{"setScreen"},screen);else throw e;}}
    /**
     * bounds returns x, y, width and height in that order, reading each through a getter when one
     * exists and through its field otherwise, so getters and fields can be mixed per component.
     */
    static int legacyId(Object b)throws Exception{return ((Number)field(b,"id","field_146127_k")).intValue();} static int[] bounds(Object b)throws Exception{String[][] names={{"getX","m_252754_","method_46426"},{"getY","m_252907_","method_46427"},{"getWidth","m_5711_","method_25368"},{"getHeight","m_93694_","method_25364"}};String[][] fields={{"x","xPosition","f_93620_","field_146128_h","field_230690_l_","field_22760"},{"y","yPosition","f_93621_","field_146129_i","field_230691_m_","field_22761"},{"width","f_93618_","field_146120_f","field_230688_j_","field_22758"},{"height","f_93619_","field_146121_g","field_230689_k_","field_22759"}};int[] out=new int[4];for(int i=0;i<4;i++){try{out[i]=((Number)invoke(b,names[i])).intValue();}catch(NoSuchMethodException ignored){out[i]=((Number)field(b,fields[i])).intValue();}}return out;}}
