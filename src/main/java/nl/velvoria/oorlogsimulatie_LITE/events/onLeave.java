/*
 * Handles players quitting: one handler removes the leaving player from both teams and may end the
 * match, and the other sets the quit announcement according to the match state.
 */
package nl.velvoria.oorlogsimulatie_LITE.events;

import nl.velvoria.oorlogsimulatie_LITE.OorlogSimulatie;
import nl.velvoria.oorlogsimulatie_LITE.config.Config;
import nl.velvoria.oorlogsimulatie_LITE.gamestate.GameState;
import nl.velvoria.oorlogsimulatie_LITE.gamestate.GameVariable;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class onLeave implements Listener {

    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent e) {
        Player player = e.getPlayer();
        Config.team_blauw.remove(player);
        Config.team_rood.remove(player);
        if (OorlogSimulatie.state.equals(GameState.GameStatus.STARTED)) {
            // The match stops only when the leaving player empties one team while the other still
            // has players; if both lists are empty after the quit, neither check passes.
            if (Config.team_blauw.size() == 0 && Config.team_rood.size() > 0) {
                GameVariable.MakeGameStop();
            }
            if (Config.team_rood.size() == 0 && Config.team_blauw.size() > 0) {
                GameVariable.MakeGameStop();
            }
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        if(OorlogSimulatie.state.equals(GameState.GameStatus.STARTED)) {
            e.setQuitMessage("");
        } else {
            // Uses Leave_Message from the config with {player} replaced by the name and '&' colour
            // codes translated.
            e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', OorlogSimulatie.c.getString("Leave_Message").replace("{player}", e.getPlayer().getName())));
        }
    }
}
