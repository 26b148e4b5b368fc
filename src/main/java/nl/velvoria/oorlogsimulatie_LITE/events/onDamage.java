/*
 * Controls damage to players. Outside a STARTED match every damage event on a player is cancelled.
 * In every state, friendly fire is blocked: a hit from a teammate, direct or by arrow, is
 * cancelled, and so is fire set by a teammate's arrow. When a player dies during a match, they are
 * moved to the spectator spawn in spectator mode and removed from both team lists. A kill credited
 * to a player gets a team-aware death message. The match stops through GameVariable.MakeGameStop
 * once either team list is empty.
 */
package nl.velvoria.oorlogsimulatie_LITE.events;

import nl.velvoria.oorlogsimulatie_LITE.OorlogSimulatie;
import nl.velvoria.oorlogsimulatie_LITE.config.Config;
import nl.velvoria.oorlogsimulatie_LITE.gamestate.GameState;
import nl.velvoria.oorlogsimulatie_LITE.gamestate.GameVariable;

import org.bukkit.GameMode;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.entity.TippedArrow;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCombustByEntityEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

public class onDamage implements Listener {

    @EventHandler
    public void OnPlayerDamage(EntityDamageEvent e) {
        // Handlers for EntityDamageEvent also receive its subtype EntityDamageByEntityEvent, so
        // this lobby rule covers player hits as well as falls, fire and drowning.
        if(e.getEntity() instanceof Player) {
            if (!OorlogSimulatie.state.equals(GameState.GameStatus.STARTED)) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onPPdamage(EntityDamageByEntityEvent e) {
        if(!(e.getEntity() instanceof Player)) return;
        Player damaged = (Player) e.getEntity();
        if(e.getDamager() instanceof Player) {
            Player damager = (Player) e.getDamager();
            // Damage is cancelled only when both players are in the same team list; a red player
            // hitting a blue one, or anyone hitting a player in neither list, still deals damage.
            if(Config.team_rood.contains(damaged) && Config.team_rood.contains(damager)) {
                e.setCancelled(true);
            } else if(Config.team_blauw.contains(damaged) && Config.team_blauw.contains(damager)) {
                e.setCancelled(true);
            }
        } else if(e.getDamager() instanceof Arrow) {
            // For projectiles the shooter stands in for the attacker; arrows from skeletons or
            // dispensers fail the Player check and always deal damage.
            if (((Arrow) e.getDamager()).getShooter() instanceof Player) {
                if (Config.team_rood.contains(damaged) && Config.team_rood.contains(((Arrow) e.getDamager()).getShooter())) {
                    e.setCancelled(true);
                } else if (Config.team_blauw.contains(damaged) && Config.team_blauw.contains(((Arrow) e.getDamager()).getShooter())) {
                    e.setCancelled(true);
                }
            }
        } else if(e.getDamager() instanceof SpectralArrow) {
            if (((SpectralArrow) e.getDamager()).getShooter() instanceof Player) {
                if (Config.team_rood.contains(damaged) && Config.team_rood.contains(((SpectralArrow) e.getDamager()).getShooter())) {
                    e.setCancelled(true);
                } else if (Config.team_blauw.contains(damaged) && Config.team_blauw.contains(((SpectralArrow) e.getDamager()).getShooter())) {
                    e.setCancelled(true);
                }
            }
        } else if(e.getDamager() instanceof TippedArrow) {
            if (((TippedArrow) e.getDamager()).getShooter() instanceof Player) {
                if (Config.team_rood.contains(damaged) && Config.team_rood.contains(((TippedArrow) e.getDamager()).getShooter())) {
                    e.setCancelled(true);
                } else if (Config.team_blauw.contains(damaged) && Config.team_blauw.contains(((TippedArrow) e.getDamager()).getShooter())) {
                    e.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void OnPlayerFlame(EntityCombustByEntityEvent e) {
        if(!(e.getEntity() instanceof Player)) return;
        Player damaged = (Player) e.getEntity();

        // Only arrows are checked here, with the shooter's team compared as in onPPdamage, so a
        // burning arrow from a teammate does not set the player on fire.
        if(e.getCombuster() instanceof Arrow) {
            if(((Arrow) e.getCombuster()).getShooter() instanceof Player) {
                if(Config.team_rood.contains(damaged) && Config.team_rood.contains(((Arrow) e.getCombuster()).getShooter())) {
                    e.setCancelled(true);
                } else if(Config.team_blauw.contains(damaged) && Config.team_blauw.contains(((Arrow) e.getCombuster()).getShooter())) {
                    e.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void OnPlayerDeath(PlayerDeathEvent e) {
        // Deaths outside a STARTED match leave the teams and the game mode unchanged.
        if (OorlogSimulatie.state.equals(GameState.GameStatus.STARTED)) {
            if(e.getEntity() instanceof Player) {
                Player player = e.getEntity().getPlayer();
                Player attacker = e.getEntity().getKiller();
                // The teleport and spectator mode come before any team check, so every player who
                // dies during a match leaves play, including players in neither team.
                player.teleport(Config.spectatorspawn);
                player.setGameMode(GameMode.SPECTATOR);
                // getKiller returns a Player only for a kill credited to a player; deaths from
                // falls, lava or mobs take the else branch and keep the default death message.
                if (e.getEntity().getKiller() instanceof Player) {
                    if(Config.team_blauw.contains(player)) {
                        if(Config.team_rood.contains(attacker)) {
                            e.setDeathMessage("§f[§9Blauw§f] " + player.getName() + " is verwond door §f[§cRood§f] " + attacker.getName() + "!");
                        } else {
                            e.setDeathMessage("§f[§9Blauw§f] " + player.getName() + " is doodgegaan!");
                        }
                    } else if(Config.team_rood.contains(player)) {
                        if(Config.team_blauw.contains(attacker)) {
                            e.setDeathMessage("§f[§cRood§f] " + player.getName() + " is verwond door §f[§9Blauw§f] " + attacker.getName() + "!");
                        } else {
                            e.setDeathMessage("§f[§cRood§f] " + player.getName() + " is doodgegaan!");
                        }
                    }
                    // Removing the player from both lists makes the size checks below count only
                    // survivors; e.g. if red holds one player, that player's death leaves red
                    // empty and stops the match.
                    Config.team_rood.remove(player);
                    Config.team_blauw.remove(player);
                    // An empty team on either side stops the match; the else if only avoids a
                    // second call when both teams are empty.
                    if (Config.team_blauw.size() == 0) {
                        GameVariable.MakeGameStop();
                    } else if (Config.team_rood.size() == 0) {
                        GameVariable.MakeGameStop();
                    }
                } else {
                    Config.team_rood.remove(player);
                    Config.team_blauw.remove(player);
                    if (Config.team_blauw.size() == 0) {
                        GameVariable.MakeGameStop();
                    } else if (Config.team_rood.size() == 0) {
                        GameVariable.MakeGameStop();
                    }
                }
            }
        }
    }
}
