// Stand-in for another mod (Villager Retaliation): the kind of gift advice.
package com.jvn.villagerretaliation.dialogue.normal;

public enum GiftAdviceKind {
    LIKED, DISLIKED
}
