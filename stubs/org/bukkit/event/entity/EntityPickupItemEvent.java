// Part of the stand-in for the Minecraft server's API (see README): not a server, only what this plugin calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityPickupItemEvent extends EntityEvent {
    public EntityPickupItemEvent(Entity entity) {
        super(entity);
    }
}
