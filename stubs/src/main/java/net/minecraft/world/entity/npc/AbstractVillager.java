// Stand-in for the host: the base of villagers and wandering traders.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.Entity;

public class AbstractVillager extends Entity {
}
