// Stand-in for another mod (Villager Retaliation): the context of a dialogue line, as far as its locale.
package com.jvn.villagerretaliation.dialogue;

public record DialogueContext(String locale) {
}
