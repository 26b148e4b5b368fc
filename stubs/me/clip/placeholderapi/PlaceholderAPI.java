// Part of the stand-in for PlaceholderAPI (see README): only what this plugin calls.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public final class PlaceholderAPI {
    private PlaceholderAPI() {
    }

    /** The text with %player_name% replaced by the player's name. */
    public static String setPlaceholders(Player player, String text) {
        return text.replace("%player_name%", player.getName());
    }
}
