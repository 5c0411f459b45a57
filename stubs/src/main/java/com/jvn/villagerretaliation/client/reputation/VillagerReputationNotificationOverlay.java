// Stand-in for another mod (Villager Retaliation): the reputation HUD, as far as its pending notification.
package com.jvn.villagerretaliation.client.reputation;

import com.jvn.villagerretaliation.network.VillagerReputationNoticeKind;

public class VillagerReputationNotificationOverlay {
    public record PendingNotification(String text, VillagerReputationNoticeKind kind, int amount, int ticks) {
    }
}
