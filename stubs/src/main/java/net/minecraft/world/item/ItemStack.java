// Stand-in for the host: a stack of one item; its hover name is the name set on it, else the item's translated name.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class ItemStack {
    private final Item item;
    private Component hoverName;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    public ItemStack setHoverName(Component hoverName) {
        this.hoverName = hoverName;
        return this;
    }

    public Component getHoverName() {
        return hoverName != null ? hoverName : Component.translatable(item.getDescriptionId());
    }
}
