// Part of the stand-in for the Minecraft server's API (see README): not a server, only what this plugin calls.
package org.bukkit.entity;

public class TippedArrow extends Arrow {
    public TippedArrow(Player shooter) {
        super(shooter);
    }
}
