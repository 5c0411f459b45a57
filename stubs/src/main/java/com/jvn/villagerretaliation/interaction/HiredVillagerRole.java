// Stand-in for another mod (Villager Retaliation): a hired villager's role and its label.
package com.jvn.villagerretaliation.interaction;

public enum HiredVillagerRole {
    GUARD("Guard"), BUILDER("Builder");

    private final String label;

    HiredVillagerRole(String label) {
        this.label = label;
    }

    public String label() {
        return label;
    }
}
