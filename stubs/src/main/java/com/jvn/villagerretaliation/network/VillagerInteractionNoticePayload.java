// Stand-in for another mod (Villager Retaliation): the notice a villager interaction sends to the client.
package com.jvn.villagerretaliation.network;

import java.util.List;

public record VillagerInteractionNoticePayload(int entityId, String text, String speakerLabel, List<?> textSegments) {
}
