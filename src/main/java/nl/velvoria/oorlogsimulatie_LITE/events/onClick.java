/*
 * Locks down the world outside a running match and turns the lobby hotbar items into actions.
 * Every handler except onInteract first checks OorlogSimulatie.state and acts only when it is not
 * STARTED, so once the match starts, inventories, blocks and hanging entities behave normally. In
 * the lobby, clicking with the red or blue team block calls Config.joinTeamRood or
 * Config.joinTeamBlauw, and clicking with a clock calls GameVariable.MakeForceStart. The click
 * that triggers one of these actions is itself cancelled.
 */
package nl.velvoria.oorlogsimulatie_LITE.events;

import nl.velvoria.oorlogsimulatie_LITE.OorlogSimulatie;
import nl.velvoria.oorlogsimulatie_LITE.config.Config;
import nl.velvoria.oorlogsimulatie_LITE.gamestate.GameState;
import nl.velvoria.oorlogsimulatie_LITE.gamestate.GameVariable;

import org.bukkit.Material;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.hanging.HangingPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class onClick implements Listener {

    @EventHandler
    public void OnInventoryClick(InventoryClickEvent e) {
        // Players holding Config.AdminPerm can still move items in the lobby; for everyone else
        // every inventory click is cancelled, which keeps the lobby hotbar items in their slots.
        if(!OorlogSimulatie.state.equals(GameState.GameStatus.STARTED)) {
            Player player = (Player) e.getWhoClicked();

            if(!player.hasPermission(Config.AdminPerm)) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void OnBlockClick(PlayerInteractEvent e) {
        Player player = e.getPlayer();
        // The team blocks and the clock are handled the same way for all four click actions, so
        // either mouse button, on air or on a block, triggers them; PHYSICAL interactions such as
        // stepping on a pressure plate fall through to the final else and are cancelled.
        if(!OorlogSimulatie.state.equals(GameState.GameStatus.STARTED)) {
            if(e.getAction().equals(Action.RIGHT_CLICK_AIR)) {
                if(player.getInventory().getItemInMainHand().getType() == Config.BLOCK_ROOD) {
                    Config.joinTeamRood(player);
                    e.setCancelled(true);
                } else if(player.getInventory().getItemInMainHand().getType() == Config.BLOCK_BLAUW) {
                    Config.joinTeamBlauw(player);
                    e.setCancelled(true);
                } else if(player.getInventory().getItemInMainHand().getType() == Material.CLOCK) {
                    GameVariable.MakeForceStart(player);
                    e.setCancelled(true);
                } else if(player.getInventory().getItemInMainHand().getType() == Material.CHEST) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                }
            } else if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
                if(player.getInventory().getItemInMainHand().getType() == Config.BLOCK_ROOD) {
                    Config.joinTeamRood(player);
                    e.setCancelled(true);
                } else if(player.getInventory().getItemInMainHand().getType() == Config.BLOCK_BLAUW) {
                    Config.joinTeamBlauw(player);
                    e.setCancelled(true);
                } else if(player.getInventory().getItemInMainHand().getType() == Material.CLOCK) {
                    GameVariable.MakeForceStart(player);
                    e.setCancelled(true);
                } else if(player.getInventory().getItemInMainHand().getType() != Material.CHEST) {
                    e.setCancelled(true);
                }
            } else if(e.getAction().equals(Action.LEFT_CLICK_AIR)) {
                if(player.getInventory().getItemInMainHand().getType() == Config.BLOCK_ROOD) {
                    Config.joinTeamRood(player);
                    e.setCancelled(true);
                } else if(player.getInventory().getItemInMainHand().getType() == Config.BLOCK_BLAUW) {
                    Config.joinTeamBlauw(player);
                    e.setCancelled(true);
                } else if(player.getInventory().getItemInMainHand().getType() == Material.CLOCK) {
                    GameVariable.MakeForceStart(player);
                    e.setCancelled(true);
                } else if(player.getInventory().getItemInMainHand().getType() == Material.CHEST) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                }
            } else if(e.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
                if(player.getInventory().getItemInMainHand().getType() == Config.BLOCK_ROOD) {
                    Config.joinTeamRood(player);
                    e.setCancelled(true);
                } else if(player.getInventory().getItemInMainHand().getType() == Config.BLOCK_BLAUW) {
                    Config.joinTeamBlauw(player);
                    e.setCancelled(true);
                } else if(player.getInventory().getItemInMainHand().getType() == Material.CLOCK) {
                    GameVariable.MakeForceStart(player);
                    e.setCancelled(true);
                } else if(player.getInventory().getItemInMainHand().getType() == Material.CHEST) {
                    e.setCancelled(true);
                } else {
                    e.setCancelled(true);
                }
            } else {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        // Block breaking and placing are refused for everyone while the state is not STARTED, with
        // no permission exception as there is for inventory clicks.
        if(!OorlogSimulatie.state.equals(GameState.GameStatus.STARTED)) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        if(!OorlogSimulatie.state.equals(GameState.GameStatus.STARTED)) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onFrameBreak(HangingBreakByEntityEvent event) {
        // Only item frames broken directly by a player are protected; removals by other entities
        // are not handled here.
        if(event.getRemover() instanceof Player) {
            if(event.getEntity() instanceof ItemFrame) {
                if(!OorlogSimulatie.state.equals(GameState.GameStatus.STARTED)) {
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void onFramePlace(HangingPlaceEvent event) {
        // This covers every hanging entity, so neither paintings nor item frames can be placed
        // outside a match.
        if(!OorlogSimulatie.state.equals(GameState.GameStatus.STARTED)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEntityEvent event) {
        if(event.getRightClicked() instanceof ItemFrame) {
            event.setCancelled(true);
        }
    }
}
