// Stand-in for the host: an item type, known by its description (translation) key.
package net.minecraft.world.item;

public class Item {
    private final String descriptionId;

    public Item() {
        this(null);
    }

    public Item(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public String getDescriptionId() {
        return descriptionId;
    }
}
