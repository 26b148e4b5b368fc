// Part of the stand-in for the Minecraft server's API (see README): not a server, only what this plugin calls.
package org.bukkit;

/** The blocks and items that the plugin, its config.yml and the console's examples name. */
public enum Material {
    AIR, CHEST, CLOCK, RED_WOOL, BLUE_WOOL, IRON_SWORD, BOW, ARROW, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS
}
