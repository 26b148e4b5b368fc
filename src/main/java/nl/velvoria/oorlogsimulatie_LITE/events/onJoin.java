/*
 * Prepares each joining player according to the match state. Outside a STARTED match, the player
 * is removed from both teams, stripped of effects and items, healed, fed and put in adventure
 * mode. They then get a hotbar with the team blocks and clock that onClick acts on, plus a chest,
 * and are sent to the lobby spawn; their join may also start the countdown. During a match, the
 * joining player becomes a spectator at the spectator spawn.
 */
package nl.velvoria.oorlogsimulatie_LITE.events;

import nl.velvoria.oorlogsimulatie_LITE.OorlogSimulatie;
import nl.velvoria.oorlogsimulatie_LITE.config.Config;
import nl.velvoria.oorlogsimulatie_LITE.gamestate.GameState;
import nl.velvoria.oorlogsimulatie_LITE.gamestate.GameVariable;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;

public class onJoin implements Listener {

    @EventHandler
    public void PlayerJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        player.sendMessage(Config.Prefix + "Server: §c§lOorlogSimulatie§7!");
        player.sendMessage(Config.Prefix + "Gamestatus: " + OorlogSimulatie.state);
        if(!OorlogSimulatie.state.equals(GameState.GameStatus.STARTED)) {
            Config.team_blauw.remove(player);
            Config.team_rood.remove(player);
            clearInventory(player);
            player.setHealth(20);
            player.setFoodLevel(20);
            player.setGameMode(GameMode.ADVENTURE);
            // The configured Join_Message has {player} replaced with the player's name and '&'
            // colour codes translated to section-sign codes.
            e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', OorlogSimulatie.c.getString("Join_Message").replace("{player}", player.getName())));
            ItemStack is2 = new ItemStack(Config.BLOCK_ROOD, 1);
            ItemMeta meta2 = is2.getItemMeta();
            meta2.setDisplayName(Config.BLOCK_DISPLAY_ROOD);
            is2.setItemMeta(meta2);
            // Slot indexes are hotbar positions 0 to 8: the chest goes in 0, blue in 3, red in 5
            // and the clock in 8.
            player.getInventory().setItem(5, is2);
            ItemStack is = new ItemStack(Config.BLOCK_BLAUW, 1);
            ItemMeta meta = is.getItemMeta();
            meta.setDisplayName(Config.BLOCK_DISPLAY_BLAUW);
            is.setItemMeta(meta);
            player.getInventory().setItem(3, is);
            ItemStack is3 = new ItemStack(Material.CLOCK, 1);
            ItemMeta meta3 = is.getItemMeta();
            meta3.setDisplayName("§c§lForcestart");
            is3.setItemMeta(meta3);
            player.getInventory().setItem(8, is3);
            ItemStack is4 = new ItemStack(Material.CHEST, 1);
            ItemMeta meta4 = is.getItemMeta();
            meta4.setDisplayName("§e§lVote");
            is4.setItemMeta(meta4);
            player.getInventory().setItem(0, is4);
            player.teleport(Config.lobbyspawn);
            // Shows how many more players are needed; e.g. with AmountStart 10 and 7 players
            // online, including the one joining, it prints 3.
            player.sendMessage(Config.Prefix + "Players nodig: " + (Config.AmountStart - Bukkit.getOnlinePlayers().size()));
            // The countdown starts only on the join that makes the online count exactly equal to
            // AmountStart, and only from the LOBBY state.
            if (Bukkit.getOnlinePlayers().size() == Config.AmountStart && OorlogSimulatie.state.equals(GameState.GameStatus.LOBBY)) {
                GameVariable.MakeGameCountdown();
            }
            // Teleports again 25 ticks later (about 1.25 seconds at 20 ticks per second), so the
            // player ends at the lobby spawn even if their position is changed after this handler
            // runs.
            new BukkitRunnable() {
                public void run() {
                    player.teleport(Config.lobbyspawn);
                }
            }.runTaskLater(OorlogSimulatie.enable, 25);
        } else {
            player.teleport(Config.spectatorspawn);
            player.setGameMode(GameMode.SPECTATOR);
            // Spectator mode is set again 50 ticks later, so a game mode change applied after the
            // join still ends in spectator.
            new BukkitRunnable() {
                public void run() {
                    player.setGameMode(GameMode.SPECTATOR);
                }
            }.runTaskLater(OorlogSimulatie.enable, 50);
            e.setJoinMessage("");
        }
    }

    /**
     * Removes every active potion effect, then empties the inventory and each of the four armour
     * slots.
     */
    public void clearInventory(Player player) {
        for (PotionEffect effect : player.getActivePotionEffects()) {
            player.removePotionEffect(effect.getType());
        }
        player.getInventory().clear();
        player.getInventory().setHelmet(null);
        player.getInventory().setChestplate(null);
        player.getInventory().setLeggings(null);
        player.getInventory().setBoots(null);
    }
}
