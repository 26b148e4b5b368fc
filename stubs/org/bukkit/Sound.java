// Part of the stand-in for the Minecraft server's API (see README): not a server, only what this plugin calls.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP, BLOCK_ANVIL_LAND, ENTITY_ENDER_DRAGON_GROWL, ENTITY_BAT_DEATH
}
