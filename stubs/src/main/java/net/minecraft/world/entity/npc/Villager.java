// Stand-in for the host: a villager entity, as far as its custom name.
package net.minecraft.world.entity.npc;

public class Villager extends AbstractVillager {
    private final boolean customName;

    public Villager(boolean customName) {
        this.customName = customName;
    }

    public boolean hasCustomName() {
        return customName;
    }
}
