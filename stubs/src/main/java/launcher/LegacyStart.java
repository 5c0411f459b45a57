// Stand-in launcher: does FML's and LaunchWrapper's part of starting the Forge 1.12.2 coremod, and no more.
package launcher;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.jar.Manifest;
import net.minecraft.launchwrapper.IClassTransformer;
import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

/**
 * {@code legacy [minecraft version] [mod id...]}: the class loader of a 1.12.2 client, as LaunchWrapper's
 * LaunchClassLoader is. {@link #launch()} reads FMLCorePlugin from the manifests on the classpath,
 * constructs that plugin in this loader and registers each transformer it names; from then on
 * every class this loader defines passes through them. The game it loads is the 1.12.2 stand-ins:
 * the later games' stand-ins beside them on the classpath are not part of it. {@link #run} then
 * clicks the options screen's entry and does on the settings screen what ControlStart does.
 */
public class LegacyStart extends ClassLoader {
    /** Left to the parent loader, as LaunchWrapper and FML leave them. */
    private static final List<String> PARENT = List.of("java.", "javax.", "jdk.", "sun.", "org.objectweb.asm.",
            "net.minecraft.launchwrapper.", "net.minecraftforge.fml.relauncher.", "launcher.");
    private static final List<String> GAME = List.of("net.minecraft.client.Minecraft", "net.minecraft.client.gui.FontRenderer",
            "net.minecraft.client.gui.GuiButton", "net.minecraft.client.gui.GuiOptions", "net.minecraft.client.gui.GuiScreen",
            "net.minecraft.client.gui.GuiTextField", "net.minecraft.client.resources.FileResourcePack",
            "net.minecraft.util.text.ITextComponent", "net.minecraft.util.text.TextComponentString",
            "net.minecraftforge.common.ForgeVersion", "net.minecraftforge.fml.client.FMLFileResourcePack",
            "net.minecraftforge.fml.common.Loader", "net.minecraftforge.fml.common.ModContainer");
    /** The 1.12.2 client's stand-in: the later games' client holds its name, so it is kept under mc1122 and renamed as it loads. */
    private static final String CLIENT = "net/minecraft/client/Minecraft", MOVED = "mc1122/" + CLIENT;
    private static final List<String> LATER = List.of("net.minecraft.", "net.minecraftforge.", "net.neoforged.", "net.fabricmc.", "com.mojang.");

    public final List<IClassTransformer> transformers = new ArrayList<>();

    public LegacyStart() {
        super(LegacyStart.class.getClassLoader());
    }

    public LegacyStart launch() throws Exception {
        for (URL url : Collections.list(getParent().getResources("META-INF/MANIFEST.MF"))) {
            String plugin;
            try (InputStream in = url.openStream()) {
                plugin = new Manifest(in).getMainAttributes().getValue("FMLCorePlugin");
            }
            if (plugin == null) continue;
            IFMLLoadingPlugin loading = (IFMLLoadingPlugin) loadClass(plugin).getConstructor().newInstance();
            // FML skips a plugin whose getASMTransformerClass gives null, and also calls its
            // injectData and setup class; here null throws and only the transformers are taken.
            for (String transformer : loading.getASMTransformerClass()) {
                transformers.add((IClassTransformer) loadClass(transformer).getConstructor().newInstance());
            }
        }
        return this;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (PARENT.stream().anyMatch(name::startsWith)) return super.loadClass(name, resolve);
        if (!GAME.contains(name) && LATER.stream().anyMatch(name::startsWith)) {
            throw new ClassNotFoundException(name + " is not part of the 1.12.2 game");
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            byte[] bytes;
            String path = name.equals(CLIENT.replace('/', '.')) ? MOVED : name.replace('.', '/');
            try (InputStream in = getParent().getResourceAsStream(path + ".class")) {
                // LaunchClassLoader hands a class with no bytes to the transformers as null, so
                // they can make it; this stub throws before they see it.
                if (in == null) throw new ClassNotFoundException(name);
                bytes = in.readAllBytes();
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
            if (GAME.contains(name)) {
                ClassWriter writer = new ClassWriter(0);
                new ClassReader(bytes).accept(new ClassRemapper(writer, new SimpleRemapper(MOVED, CLIENT)), 0);
                bytes = writer.toByteArray();
            }
            for (IClassTransformer transformer : transformers) bytes = transformer.transform(name, name, bytes);
            return defineClass(name, bytes, 0, bytes.length);
        }
    }

    public static void run(String[] args) throws Exception {
        if (args.length > 0) System.setProperty("standin.mcversion", args[0]);
        LegacyStart loader = new LegacyStart().launch();
        for (IClassTransformer transformer : loader.transformers) System.out.println("Transformer: " + transformer.getClass().getName());

        String battle = "com.pixelmonmod.pixelmon.client.gui.battles.GuiBattle";
        System.out.println("Pixelmon before: " + String.join(", ", (String[]) call(Class.forName(battle), "menu")));
        System.out.println("Pixelmon after:  " + String.join(", ", (String[]) call(loader.loadClass(battle), "menu")));
        System.out.println("Card type STAGE1: " + call(loader.loadClass("com.pixelmonmod.tcg.item.ItemCard"), "cardTypeName", "STAGE1"));

        ((Set<String>) call(loader.loadClass("net.minecraftforge.fml.common.Loader").getMethod("instance").invoke(null), "loadedIds"))
                .addAll(List.of("minecraft", "forge", "ralvelia", "pixelmon"));
        // The client shows the options screen (displayGuiScreen: its size, then initGui).
        Object client = loader.loadClass("net.minecraft.client.Minecraft").getMethod("getMinecraft").invoke(null);
        Object options = loader.loadClass("net.minecraft.client.gui.GuiOptions").getConstructor().newInstance();
        client.getClass().getMethod("displayGuiScreen", options.getClass().getSuperclass()).invoke(client, options);
        for (Object button : buttons(options)) {
            System.out.println("Options button " + button.getClass().getField("id").get(button) + ": "
                    + button.getClass().getField("displayString").get(button)
                    + " at y " + button.getClass().getField("y").get(button));
        }
        click(options, ControlStart.index(captions(options), "All Japanese Translate"));

        Object settings = client.getClass().getField("currentScreen").get(client);
        ControlStart.switchAndSave(settings, () -> captions(settings), index -> click(settings, index),
                List.of(args).subList(Math.min(1, args.length), args.length));
        Path file = (Path) loader.loadClass("com.ralvelia.control.TranslationControl").getMethod("settingsFile").invoke(null);
        System.out.println(file + ":\n" + Files.readString(file));
    }

    /** The captions of a 1.12.2 screen's buttons as drawn, without their formatting codes. */
    static List<String> captions(Object screen) throws ReflectiveOperationException {
        List<String> captions = new ArrayList<>();
        for (Object button : buttons(screen)) captions.add(((String) button.getClass().getField("displayString").get(button)).replaceAll("§.", ""));
        return captions;
    }

    /** A click on the screen's button at that index, as the game hands it on: to the screen's actionPerformed. */
    static void click(Object screen, int index) throws ReflectiveOperationException {
        Object button = buttons(screen).get(index);
        Method action = screen.getClass().getDeclaredMethod("actionPerformed", button.getClass());
        action.setAccessible(true);
        action.invoke(screen, button);
    }

    /** The buttons of a 1.12.2 screen (GuiScreen.buttonList). */
    public static List<?> buttons(Object screen) throws ReflectiveOperationException {
        Field field = screen.getClass().getSuperclass().getDeclaredField("buttonList");
        field.setAccessible(true);
        return (List<?>) field.get(screen);
    }

    /** Calls a no-argument or one-String method of a new instance of the class (or of the object). */
    public static Object call(Object target, String method, String... args) throws ReflectiveOperationException {
        Object receiver = target instanceof Class<?> type ? type.getConstructor().newInstance() : target;
        Method found = receiver.getClass().getMethod(method, args.length == 0 ? new Class<?>[0] : new Class<?>[] {String.class});
        return found.invoke(receiver, (Object[]) args);
    }
}
