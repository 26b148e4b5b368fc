// Part of the stand-in for the Minecraft server's API (see README): not a server, only what this plugin calls.
package org.bukkit.entity;

/** An arrow, shot from where its shooter stands. */
public class Arrow extends Entity {
    private final Player shooter;

    public Arrow(Player shooter) {
        super(shooter.getLocation());
        this.shooter = shooter;
    }

    public Player getShooter() {
        return shooter;
    }
}
