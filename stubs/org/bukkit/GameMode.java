// Part of the stand-in for the Minecraft server's API (see README): not a server, only what this plugin calls.
package org.bukkit;

public enum GameMode {
    SURVIVAL, ADVENTURE, SPECTATOR
}
