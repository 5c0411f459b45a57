// Stand-in for the host: the client's level, as far as its entities by id.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class ClientLevel {
    private final Map<Integer, Entity> entities = new HashMap<>();

    public void addEntity(Entity entity) {
        entities.put(entity.getId(), entity);
    }

    public Entity getEntity(int id) {
        return entities.get(id);
    }
}
