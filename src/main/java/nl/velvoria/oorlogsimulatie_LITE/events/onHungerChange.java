/*
 * Freezes hunger outside a running match by cancelling every food level change while
 * OorlogSimulatie.state is not STARTED, so lobby players neither starve nor gain food.
 */
package nl.velvoria.oorlogsimulatie_LITE.events;

import nl.velvoria.oorlogsimulatie_LITE.OorlogSimulatie;
import nl.velvoria.oorlogsimulatie_LITE.gamestate.GameState;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class onHungerChange implements Listener {

    @EventHandler
    public void PlayerHungerChange(FoodLevelChangeEvent e) {
        if(!OorlogSimulatie.state.equals(GameState.GameStatus.STARTED)) {
            e.setCancelled(true);
        }
    }
}
