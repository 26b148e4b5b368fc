// Part of the stand-in for the Minecraft server's API (see README): not a server, only what this plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
    private Location location;

    public Entity(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location destination) {
        location = destination;
        return true;
    }
}
