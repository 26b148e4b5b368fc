// Part of the stand-in for the Minecraft server's API (see README): not a server, only what this plugin calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class ItemFrame extends Entity {
    public ItemFrame(Location location) {
        super(location);
    }
}
