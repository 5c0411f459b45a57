// Stand-in for the host: an item type.
package net.minecraft.world.item;

public class Item {
}
