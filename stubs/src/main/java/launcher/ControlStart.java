// Stand-in launcher: a Forge 1.20.1 client opening the translation settings from its Options screen.
package launcher;

import com.ralvelia.control.TranslationControl;
import com.ralvelia.control.mixin.OptionsEntryMixin;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.fml.ModList;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * {@code control [mod id...]}: shows the Options screen, runs OptionsEntryMixin's handler as the
 * woven {@code init} does at its return, presses the entry button, lists the rows of the screen it
 * opens, presses ON/OFF of each given id (else of the first row) and 保存, and prints the settings
 * file. The game directory is {@code -Dstandin.gamedir} (see FMLPaths).
 */
public final class ControlStart {
    private ControlStart() {}

    public static void run(String[] args) throws Exception {
        ModList.get().loadedIds().addAll(List.of("minecraft", "forge", "ralvelia", "kubejs", "xenotech"));
        Screen options = options();
        System.out.println("Options screen: " + messages(options.children()));
        press(options, "All Japanese Translate");

        Screen settings = Minecraft.getInstance().screen;
        System.out.println("Opened " + settings.getClass().getName());
        rows(settings).forEach(row -> System.out.println("  " + row));
        List<String> ids = args.length > 0 ? List.of(args) : List.of(rows(settings).get(0).replaceAll(".*\\[(.+)\\].*", "$1"));
        for (String id : ids) pressState(settings, id);
        System.out.println("After ON/OFF of " + ids + ":");
        rows(settings).forEach(row -> System.out.println("  " + row));
        press(settings, "保存");
        GuiGraphics graphics = new GuiGraphics();
        settings.render(graphics, 0, 0, 0f);
        System.out.println("Drawn: " + graphics.drawn);
        System.out.println(TranslationControl.settingsFile() + ":\n" + Files.readString(TranslationControl.settingsFile()));
    }

    /** The Options screen, shown, after the handler OptionsEntryMixin weaves into its init has run. */
    public static Screen options() throws Exception {
        Screen options = (Screen) Woven.of(OptionsEntryMixin.class, OptionsScreen.class)
                .getConstructor(Screen.class).newInstance((Object) null);
        Minecraft.getInstance().setScreen(options);
        Woven.call(options, "ralvelia$optionsEntry", new CallbackInfo("init", false));
        return options;
    }

    /** Each row of the settings screen: its "name [id]" button, then its state button. */
    public static List<String> rows(Screen screen) {
        List<String> rows = new ArrayList<>();
        List<AbstractWidget> children = screen.children();
        for (int i = 0; i < children.size() - 1; i++) {
            if (text(children.get(i)).matches(".+ \\[[^\\]]+\\]")) rows.add(text(children.get(i)) + "  " + text(children.get(i + 1)));
        }
        return rows;
    }

    /** Presses the ON/OFF button of the row of the given id. */
    public static void pressState(Screen screen, String id) {
        List<AbstractWidget> children = screen.children();
        for (int i = 0; i < children.size() - 1; i++) {
            if (text(children.get(i)).endsWith("[" + id + "]")) {
                ((Button) children.get(i + 1)).onPress();
                return;
            }
        }
        throw new IllegalStateException("No row " + id);
    }

    public static void press(Screen screen, String message) {
        for (AbstractWidget widget : new ArrayList<>(screen.children())) {
            if (text(widget).equals(message)) {
                ((Button) widget).onPress();
                return;
            }
        }
        throw new IllegalStateException("No button " + message + " on " + messages(screen.children()));
    }

    static String text(AbstractWidget widget) {
        return widget.getMessage().getString();
    }

    private static List<String> messages(List<AbstractWidget> widgets) {
        List<String> messages = new ArrayList<>();
        for (AbstractWidget widget : widgets) messages.add(text(widget));
        return messages;
    }
}
