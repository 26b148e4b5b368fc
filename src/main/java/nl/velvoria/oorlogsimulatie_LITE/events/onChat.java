/*
 * Rewrites the chat format of every message. While a match is STARTED, the colour prefix comes
 * from the sender's team; otherwise every sender gets a plain grey format. Senders with
 * Config.StaffPerm also get Config.Chat_Staff placed before their name, with its PlaceholderAPI
 * placeholders filled in for that player, and their separator after the name has no grey colour
 * code.
 */
package nl.velvoria.oorlogsimulatie_LITE.events;

import me.clip.placeholderapi.PlaceholderAPI;

import nl.velvoria.oorlogsimulatie_LITE.OorlogSimulatie;
import nl.velvoria.oorlogsimulatie_LITE.config.Config;
import nl.velvoria.oorlogsimulatie_LITE.gamestate.GameState;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class onChat implements Listener {

    @EventHandler
    public void OnPlayerChatEvent(AsyncPlayerChatEvent e) {
        Player player = e.getPlayer();
        // The chat text ends up in a format string, so '%' must be escaped
        if (OorlogSimulatie.state.equals(GameState.GameStatus.STARTED)) {
            if (!player.hasPermission(Config.StaffPerm)) {
                    // A player in neither team list, such as someone removed from both teams after
                    // dying, gets Config.Chat_Spectator.
                    if (Config.team_rood.contains(player)) {
                    e.setFormat(Config.Chat_Rood + e.getPlayer().getName() + "§7: " + e.getMessage().replace("%", "%%"));
                } else if (Config.team_blauw.contains(player)) {
                    e.setFormat(Config.Chat_Blauw + e.getPlayer().getName() + "§7: " + e.getMessage().replace("%", "%%"));
                } else {
                    e.setFormat(Config.Chat_Spectator + e.getPlayer().getName() + "§7: " + e.getMessage().replace("%", "%%"));
                }
            } else {
                // For staff the order is team colour, then the resolved staff tag, then the name.
                if (Config.team_rood.contains(player)) {
                    e.setFormat(Config.Chat_Rood + PlaceholderAPI.setPlaceholders(player, Config.Chat_Staff) + e.getPlayer().getName() + ": " + e.getMessage().replace("%", "%%"));
                } else if (Config.team_blauw.contains(player)) {
                    e.setFormat(Config.Chat_Blauw + PlaceholderAPI.setPlaceholders(player, Config.Chat_Staff) + e.getPlayer().getName() + ": " + e.getMessage().replace("%", "%%"));
                } else {
                    e.setFormat(Config.Chat_Spectator + PlaceholderAPI.setPlaceholders(player, Config.Chat_Staff) + e.getPlayer().getName() + ": " + e.getMessage().replace("%", "%%"));
                }
            }
        } else {
            if (!player.hasPermission(Config.StaffPerm)) {
                e.setFormat("§7" + e.getPlayer().getName() + "§7: " + e.getMessage().replace("%", "%%"));
            } else {
                e.setFormat(PlaceholderAPI.setPlaceholders(player, Config.Chat_Staff) + e.getPlayer().getName() + ": " + e.getMessage().replace("%", "%%"));
            }
        }
    }
}
