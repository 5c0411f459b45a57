// Stand-in for the host: NeoForge's tooltip rendering events; GatherComponents holds the lines about to be drawn.
package net.neoforged.neoforge.client.event;

import com.mojang.datafixers.util.Either;
import java.util.List;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public abstract class RenderTooltipEvent extends Event {
    private final ItemStack itemStack;

    protected RenderTooltipEvent(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public static class GatherComponents extends RenderTooltipEvent {
        /**
         * Right side is Object here, where NeoForge uses TooltipComponent; width and screen-size
         * fields are absent.
         */
        private final List<Either<FormattedText, Object>> tooltipElements;

        public GatherComponents(ItemStack itemStack, List<Either<FormattedText, Object>> tooltipElements) {
            super(itemStack);
            this.tooltipElements = tooltipElements;
        }

        public List<Either<FormattedText, Object>> getTooltipElements() {
            return tooltipElements;
        }
    }
}
