// Part of the stand-in for the Minecraft server's API (see README): not a server, only what this plugin calls.
package org.bukkit.event.hanging;

import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityEvent;

public class HangingPlaceEvent extends EntityEvent {
    public HangingPlaceEvent(Entity hanging) {
        super(hanging);
    }
}
