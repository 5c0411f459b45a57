// Stand-in for another mod (Villager Retaliation): the kind of a reputation notice.
package com.jvn.villagerretaliation.network;

public enum VillagerReputationNoticeKind {
    GAIN, LOSS
}
