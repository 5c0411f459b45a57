// Stand-in launcher: a Forge 1.20.1 client opening the translation settings from its Options screen.
package launcher;

import com.ralvelia.control.TranslationControl;
import com.ralvelia.control.mixin.OptionsEntryMixin;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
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
        switchAndSave(settings, () -> messages(settings.children()), index -> press(settings, index), List.of(args));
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

    /** Presses the button at an index of a screen's buttons. */
    interface Press {
        void button(int index) throws Exception;
    }

    /**
     * The player's part on the settings screen whose button captions these are, read again after
     * each press: lists its rows, presses ON/OFF of each given id (else of the first row), then 保存.
     */
    static void switchAndSave(Object settings, Callable<List<String>> captions, Press press, List<String> ids) throws Exception {
        System.out.println("Opened " + settings.getClass().getName());
        rows(captions.call()).forEach(row -> System.out.println("  " + row));
        if (ids.isEmpty()) ids = List.of(rows(captions.call()).get(0).replaceAll(".*\\[(.+)\\].*", "$1"));
        for (String id : ids) press.button(state(captions.call(), id));
        System.out.println("After ON/OFF of " + ids + ":");
        rows(captions.call()).forEach(row -> System.out.println("  " + row));
        press.button(index(captions.call(), "保存"));
    }

    /** Each row of the settings screen: its "name [id]" button, then its state button. */
    public static List<String> rows(Screen screen) {
        return rows(messages(screen.children()));
    }

    static List<String> rows(List<String> captions) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < captions.size() - 1; i++) {
            if (captions.get(i).matches(".+ \\[[^\\]]+\\]")) rows.add(captions.get(i) + "  " + captions.get(i + 1));
        }
        return rows;
    }

    /** Presses the ON/OFF button of the row of the given id. */
    public static void pressState(Screen screen, String id) {
        press(screen, state(messages(screen.children()), id));
    }

    /** Where the ON/OFF button of the row of the given id is among the captions. */
    static int state(List<String> captions, String id) {
        for (int i = 0; i < captions.size() - 1; i++) {
            if (captions.get(i).endsWith("[" + id + "]")) return i + 1;
        }
        throw new IllegalStateException("No row " + id);
    }

    public static void press(Screen screen, String message) {
        press(screen, index(messages(screen.children()), message));
    }

    static int index(List<String> captions, String message) {
        if (!captions.contains(message)) throw new IllegalStateException("No button " + message + " on " + captions);
        return captions.indexOf(message);
    }

    private static void press(Screen screen, int index) {
        ((Button) screen.children().get(index)).onPress();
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
