// Stand-in for another mod (Villager Retaliation): a villager's disposition in a dialogue.
package com.jvn.villagerretaliation.dialogue.normal;

public enum DialogueDisposition {
    FRIENDLY, NEUTRAL, HOSTILE
}
