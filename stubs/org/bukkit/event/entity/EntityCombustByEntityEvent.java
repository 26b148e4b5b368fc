// Part of the stand-in for the Minecraft server's API (see README): not a server, only what this plugin calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityCombustByEntityEvent extends EntityEvent {
    private final Entity combuster;

    public EntityCombustByEntityEvent(Entity combuster, Entity combusted) {
        super(combusted);
        this.combuster = combuster;
    }

    public Entity getCombuster() {
        return combuster;
    }
}
