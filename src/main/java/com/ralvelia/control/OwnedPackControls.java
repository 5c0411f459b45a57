/*
 * Decides whether resource-pack content should be hidden while some mods have translation
 * disabled, but only for packs that contain a marker entry. Each public check first asks
 * TranslationControl whether any mod is disabled and whether the namespace or path is allowed, and
 * only then calls isOwn. isOwn inspects the pack once and caches the answer in a weak map keyed by
 * the pack object.
 */
package com.ralvelia.control;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.zip.ZipFile;

public final class OwnedPackControls {
    /**
     * Entry path searched for in pack directories, archives and open zip files.
     */
    private static final String MARKER="META-INF/ralvelia/database-build-1.9.0.json";
    /**
     * Weak keys let pack objects be collected; the synchronized wrapper only guards single get and
     * put calls, so two threads can both inspect a new pack, which merely repeats work.
     */
    private static final Map<Object,Boolean> OWN=Collections.synchronizedMap(new WeakHashMap<>());
    private OwnedPackControls(){}
    public static boolean blockedNamespace(Object origin,String ns){return TranslationControl.hasDisabledMods()&&!TranslationControl.enabled(ns)&&isOwn(origin);}
    /**
     * Takes the text before the first colon as the namespace; an id with no colon or a leading
     * colon (index below 1) is never blocked. Example: "mymod:lang/x.json" checks namespace
     * "mymod".
     */
    public static boolean blockedResource(Object origin,Object id){if(!TranslationControl.hasDisabledMods()||id==null)return false;String s=id.toString();int i=s.indexOf(':');return i<1?false:blockedNamespace(origin,s.substring(0,i));}
    public static boolean blockedRoot(Object origin,String[] segments){return TranslationControl.hasDisabledMods()&&!TranslationControl.allowResource(String.join("/",segments))&&isOwn(origin);}
    /**
     * Returns the raw set itself unless some namespace is disabled and the pack is marked, in
     * which case it returns an order-preserving copy without the disabled namespaces.
     */
    public static Set<String> namespaces(Object origin,Set<String> raw){if(raw==null||!TranslationControl.hasDisabledMods())return raw;Set<String> enabled=new LinkedHashSet<>(raw);boolean changed=false;for(String ns:raw)if(!TranslationControl.enabled(ns)){enabled.remove(ns);changed=true;}return changed&&isOwn(origin)?enabled:raw;}
    /**
     * A null origin is never treated as marked; the result, false included, is cached per origin,
     * so inspection runs once.
     */
    private static boolean isOwn(Object origin){if(origin==null)return false;Boolean r=OWN.get(origin);if(r!=null)return r;r=inspect(origin,0,Collections.newSetFromMap(new IdentityHashMap<>()));OWN.put(origin,r);return r;}
    // walks pack objects (up to two levels of path/zip fields) looking for the marker entry
    private static boolean inspect(Object value,int depth,Set<Object> seen){if(value==null||depth>2||!seen.add(value))return false;try{if(value instanceof Path p){if(Files.isDirectory(p))return Files.isRegularFile(p.resolve(MARKER))||(p.getRoot()!=null&&!p.getFileSystem().equals(FileSystems.getDefault())&&Files.isRegularFile(p.getRoot().resolve(MARKER)));if(Files.isRegularFile(p)&&p.getFileSystem().equals(FileSystems.getDefault()))return archive(p.toFile());return false;}if(value instanceof File f)return f.isDirectory()?Files.isRegularFile(f.toPath().resolve(MARKER)):f.isFile()&&archive(f);if(value instanceof ZipFile z)return z.getEntry(MARKER)!=null;for(Class<?>cls=value.getClass();cls!=null;cls=cls.getSuperclass())for(Field field:cls.getDeclaredFields()){if(Modifier.isStatic(field.getModifiers()))continue;Class<?>type=field.getType();String name=type.getName();if(Path.class.isAssignableFrom(type)||File.class.isAssignableFrom(type)||ZipFile.class.isAssignableFrom(type)||name.contains("SharedZipFileAccess")||name.contains("ZipFileWrapper")||name.contains("ZipFileAccess"))try{field.setAccessible(true);if(inspect(field.get(value),depth+1,seen))return true;}catch(ReflectiveOperationException|RuntimeException ignored){}}return false;}catch(IOException|RuntimeException ignored){return false;}}
    /**
     * Opens the file as a zip and closes it again; an unreadable file raises IOException, which
     * inspect turns into false.
     */
    private static boolean archive(File file)throws IOException{try(ZipFile zip=new ZipFile(file)){return zip.getEntry(MARKER)!=null;}}
}
