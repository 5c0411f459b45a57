// Stand-in for another mod (Villager Retaliation): the outcome of a pacification.
package com.jvn.villagerretaliation.combat;

public enum VillagerPacificationResult {
    ACCEPTED, REFUSED
}
