// Part of the stand-in for the Minecraft server's API (see README): not a server, only what this plugin calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class InventoryClickEvent extends Event {
    private final Player whoClicked;

    public InventoryClickEvent(Player whoClicked) {
        this.whoClicked = whoClicked;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }
}
