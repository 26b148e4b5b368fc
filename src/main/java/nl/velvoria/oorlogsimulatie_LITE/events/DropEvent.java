/*
 * Cancels item drops and item pickups whenever OorlogSimulatie.state is not STARTED, so players
 * can only move items into or out of their inventory during a running match.
 */
package nl.velvoria.oorlogsimulatie_LITE.events;

import nl.velvoria.oorlogsimulatie_LITE.OorlogSimulatie;
import nl.velvoria.oorlogsimulatie_LITE.gamestate.GameState;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

public class DropEvent implements Listener {

    @EventHandler
    public void onPlayerDrop(PlayerDropItemEvent e) {
        if(!OorlogSimulatie.state.equals(GameState.GameStatus.STARTED)) {
            e.setCancelled(true);
        }
    }
    /**
     * This listens for any entity picking up an item, not only players, so mobs are also stopped
     * from picking up items outside a match.
     */
    @EventHandler
    public void onItemPickUp(EntityPickupItemEvent e) {
        if(!OorlogSimulatie.state.equals(GameState.GameStatus.STARTED)) {
            e.setCancelled(true);
        }
    }
}
