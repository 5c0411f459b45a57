// Stand-in for the host: an entity, as far as its id and custom name.
package net.minecraft.world.entity;

public class Entity {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Always false in this stub; Minecraft reports whether a custom name is set.
     */
    public boolean hasCustomName() {
        return false;
    }
}
