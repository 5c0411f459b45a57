// Stand-in for the host: Forge's item tooltip event, holding the tooltip lines.
package net.minecraftforge.event.entity.player;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraftforge.eventbus.api.Event;

public class ItemTooltipEvent extends Event {
    private final List<Component> toolTip;

    public ItemTooltipEvent(List<Component> toolTip) {
        this.toolTip = toolTip;
    }

    public List<Component> getToolTip() {
        return toolTip;
    }
}
