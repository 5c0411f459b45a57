// Stand-in for another mod (Villager Retaliation): the quest tracker's entries and their steps.
package com.jvn.villagerretaliation.network;

public record QuestTrackerSyncPayload() {
    public record Entry(String display) {
    }

    public record ObjectiveStep(String label) {
    }

    public record Prerequisite(String label) {
    }
}
