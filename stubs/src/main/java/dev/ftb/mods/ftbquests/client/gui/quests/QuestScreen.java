// Stand-in for the other mod (FTB Quests): the quest book screen; refreshWidgets rebuilds it with the current texts.
package dev.ftb.mods.ftbquests.client.gui.quests;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class QuestScreen extends Screen {
    private int refreshes;

    public QuestScreen() {
        super(Component.literal("Quests"));
    }

    public void refreshWidgets() {
        // This stub only counts calls, while FTB Quests rebuilds the widgets.
        refreshes++;
    }

    public int refreshes() {
        return refreshes;
    }
}
