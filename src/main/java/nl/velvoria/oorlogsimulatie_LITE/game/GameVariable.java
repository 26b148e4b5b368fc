/*
 * Drives a match through its phases on a Bukkit server: a forced start checks the lobby state,
 * team sizes and permission, then a 30-second countdown of scheduled per-player messages ends by
 * starting the match. Starting sets the shared state to STARTED, shrinks the world border, starts
 * Stopwatch and places each online player by team, giving team players the default kit read from a
 * YAML file. Stopping returns the state to LOBBY, names the winner by team list size, sends
 * players to the lobby server through the BungeeCord channel and then restarts the server. The
 * phase lives in the static OorlogSimulatie.state, which each step reads or sets.
 */
package nl.velvoria.oorlogsimulatie_lite.game;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import nl.velvoria.oorlogsimulatie_lite.OorlogSimulatie;
import nl.velvoria.oorlogsimulatie_lite.system.Config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class GameVariable {

    public static void MakeGameStart() {
        // STARTED must be set before Stopwatch.StartTimer below, because the timer's task cancels
        // itself on any run that finds another state.
        OorlogSimulatie.state = GameState.GameStatus.STARTED;
        Bukkit.broadcastMessage(Config.Prefix + "De game is nu van start gegaan!");
        // setSize with a time moves the border from its current size to WorldborderShrinkSize over
        // WorldborderShrinkseconds seconds; Bukkit.getWorld returns null for an unknown name, so
        // Config.Wereld must name a loaded world.
        Bukkit.getWorld(Config.Wereld).getWorldBorder().setSize(Config.WorldborderShrinkSize, Config.WorldborderShrinkseconds);

        Stopwatch.StartTimer();
        for (Player people : Bukkit.getOnlinePlayers()) {
            people.playSound(Config.roodspawn, Sound.ENTITY_ENDERDRAGON_GROWL, 5, 1);
            people.playSound(Config.blauwspawn, Sound.ENTITY_ENDERDRAGON_GROWL, 5, 1);
            // Title times are in ticks: 10 fade-in, 50 shown and 20 fade-out, about 4 seconds in
            // all.
            people.sendTitle("§e§lBegonnen!", "§7Het potje is begonnen!", 10, 50, 20);

            // Blue is checked first, so a player listed in both teams is handled as blue; a player
            // in neither list becomes a spectator at the spectator spawn.
            if (Config.team_blauw.contains(people)) {
                people.teleport(Config.blauwspawn);
                people.setGameMode(GameMode.SURVIVAL);
                try {
                    restoreInventory(Config.DefaultKit, people);
                } catch (IOException e) {
                    // A failed kit load only prints the trace; the player is already teleported
                    // and in survival, and the loop goes on with the next player.
                    e.printStackTrace();
                }
            } else if (Config.team_rood.contains(people)) {
                people.teleport(Config.roodspawn);
                people.setGameMode(GameMode.SURVIVAL);
                try {
                    restoreInventory(Config.DefaultKit, people);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                people.teleport(Config.spectatorspawn);
                people.setGameMode(GameMode.SPECTATOR);
            }
        }
    }

    /**
     * Announces the countdown to everyone online, then hands off to MakeGameCountdownL, which
     * schedules the numbered messages and the actual start.
     */
    public static void MakeGameCountdown() {
        for (Player people : Bukkit.getOnlinePlayers()) {
            // COUNTDOWN makes MakeForceStart refuse another start while the scheduled tasks are
            // pending.
            OorlogSimulatie.state = GameState.GameStatus.COUNTDOWN;
            people.sendTitle("§e§lOpgelet!", "§7Het potje gaat bijna starten!!", 10, 50, 20);
            people.playSound(Config.lobbyspawn, Sound.ENTITY_BAT_DEATH, 5, 1);
        }
        MakeGameCountdownL();
        Bukkit.broadcastMessage(Config.Prefix + "De game gaat nu beginnen!");
        Bukkit.broadcastMessage(Config.Prefix + "Het potje begint in §e30 §7seconden!");
    }

    /**
     * For each player online at this moment, schedules nine delayed tasks counting down from 25 to
     * 1; players who join later get none of these.
     */
    public static void MakeGameCountdownL(){
        for(Player people : Bukkit.getOnlinePlayers()) {
            new BukkitRunnable() {
                @Override
                public void run() {
                    people.sendMessage(Config.Prefix + "Het potje begint in §e25 §7seconden!");
                    people.playSound(Config.lobbyspawn, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 5, 1);
                    people.sendTitle("§e§l25", null, 10, 30, 20);
                }
            }.runTaskLater(OorlogSimulatie.enable, 20 * 5);
            new BukkitRunnable() {
                @Override
                public void run() {
                    people.sendMessage(Config.Prefix + "Het potje begint in §e20 §7seconden!");
                    people.playSound(Config.lobbyspawn, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 5, 1);
                    people.sendTitle("§e§l20", null, 10, 30, 20);
                }
            }.runTaskLater(OorlogSimulatie.enable, 20 * 10);
            new BukkitRunnable() {
                @Override
                public void run() {
                    people.sendMessage(Config.Prefix + "Het potje begint in §e15 §7seconden!");
                    people.playSound(Config.lobbyspawn, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 5, 1);
                    people.sendTitle("§e§l15", null, 10, 30, 20);
                }
            }.runTaskLater(OorlogSimulatie.enable,20 * 15);
            new BukkitRunnable() {
                @Override
                public void run() {
                    people.sendMessage(Config.Prefix + "Het potje begint in §e10 §7seconden!");
                    people.playSound(Config.lobbyspawn, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 5, 1);
                    people.sendTitle("§e§l10", null, 10, 30, 20);
                }
            }.runTaskLater(OorlogSimulatie.enable,20 * 20);
            new BukkitRunnable() {
                @Override
                public void run() {
                    people.sendMessage(Config.Prefix + "Het potje begint in §e5 §7seconden!");
                    people.playSound(Config.lobbyspawn, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 5, 1);
                    people.sendTitle("§e§l5", null, 10, 30, 20);
                }
            }.runTaskLater(OorlogSimulatie.enable,20 * 25);
            // From here the steps are 20 ticks (one second) apart, at 26 s through 29 s, for the
            // titles 4 down to 1.
            new BukkitRunnable() {
                @Override
                public void run() {
                    people.sendMessage(Config.Prefix + "Het potje begint in §e4 §7seconden!");
                    people.playSound(Config.lobbyspawn, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 5, 1);
                    people.sendTitle("§e§l4", null, 10, 30, 20);
                }
            }.runTaskLater(OorlogSimulatie.enable,20 * 26);
            new BukkitRunnable() {
                @Override
                public void run() {
                    people.sendMessage(Config.Prefix + "Het potje begint in §e3 §7seconden!");
                    people.playSound(Config.lobbyspawn, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 5, 1);
                    people.sendTitle("§e§l3", null, 10, 30, 20);
                }
            }.runTaskLater(OorlogSimulatie.enable,20 * 27);
            new BukkitRunnable() {
                @Override
                public void run() {
                    people.sendMessage(Config.Prefix + "Het potje begint in §e2 §7seconden!");
                    people.playSound(Config.lobbyspawn, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 5, 1);
                    people.sendTitle("§e§l2", null, 10, 30, 20);
                }
            }.runTaskLater(OorlogSimulatie.enable,20 * 28);
            new BukkitRunnable() {
                @Override
                public void run() {
                    people.sendMessage(Config.Prefix + "Het potje begint in §e1 §7seconden!");
                    people.playSound(Config.lobbyspawn, Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 5, 1);
                    people.sendTitle("§e§l1", null, 10, 30, 20);
                }
            }.runTaskLater(OorlogSimulatie.enable,20 * 29);
        }
        // Scheduled once, outside the player loop, at 20 * 30 - 5 = 595 ticks: 5 ticks before the
        // 30 s mark and 15 ticks after the last per-player task at 580 ticks.
        new BukkitRunnable() {
            @Override
            public void run() {
                GameVariable.MakeGameStart();
            }
        }.runTaskLater(OorlogSimulatie.enable, 20 * 30 - 5);
    }

    /**
     * Checks run in a fixed order: lobby state, blue size, red size, then permission; each failure
     * sends its own message and stops, so a player without the permission still learns how many
     * players a team lacks.
     */
    public static void MakeForceStart(Player player) {
        if ((OorlogSimulatie.state.equals(GameState.GameStatus.LOBBY))) {
                if (Config.team_blauw.size() >= Config.MinForcestart) {
                    if(Config.team_rood.size() >= Config.MinForcestart){
                        if(player.hasPermission(Config.ForcestartPerm)) {
                            Bukkit.broadcastMessage(Config.Prefix + "§aHet potje is geforcestart door: §2" + player.getName() + "§a!");
                            player.sendMessage(Config.Prefix + ChatColor.GREEN + "Je hebt het potje laten forcestarten!");
                            MakeGameCountdown();
                        } else {
                            player.sendMessage(Config.Prefix + ChatColor.RED + "Geen permissie.");
                        }
                    } else {
                        // The shortfall is MinForcestart minus the team size, e.g. a minimum of 3
                        // with 1 red player shows 2.
                        player.sendMessage(Config.Prefix + "Spelers nodig in team §cRood§7: " + (Config.MinForcestart - Config.team_rood.size()));
                    }
                } else {
                player.sendMessage(Config.Prefix + "Spelers nodig in team §9Blauw§7: " + (Config.MinForcestart - Config.team_blauw.size()));
            }
        } else {
            player.sendMessage(Config.Prefix + "Het potje is al aan het beginnen of is al begonnen!");
        }
    }

    public static void MakeGameStop() {
        // LOBBY is set first, so the Stopwatch task cancels itself on its next run and
        // MakeForceStart accepts a new start.
        OorlogSimulatie.state = GameState.GameStatus.LOBBY;
        // The team with fewer players in its list loses: 2 blue against 3 red declares red the
        // winner; equal sizes, including both zero, give a draw.
        if (Config.team_blauw.size() < Config.team_rood.size()) {
            Bukkit.broadcastMessage("§7");
            Bukkit.broadcastMessage(Config.Prefix + "Het potje is afgelopen!");
            Bukkit.broadcastMessage(Config.Prefix + "Team " + ChatColor.RED + "§c§lRood" + ChatColor.GRAY + " heeft gewonnen!");
            Bukkit.broadcastMessage("§7");
        } else if (Config.team_rood.size() < Config.team_blauw.size()) {
            Bukkit.broadcastMessage("§7");
            Bukkit.broadcastMessage(Config.Prefix + "Het potje is afgelopen!");
            Bukkit.broadcastMessage(Config.Prefix + "Team " + ChatColor.BLUE + "§9§lBlauw" + ChatColor.GRAY + " heeft gewonnen!");
            Bukkit.broadcastMessage("§7");
        } else {
            Bukkit.broadcastMessage("§7");
            Bukkit.broadcastMessage(Config.Prefix + "Het potje is afgelopen!");
            Bukkit.broadcastMessage(Config.Prefix + "Het is §e§lgelijk spel geworden!");
            Bukkit.broadcastMessage("§7");
        }
        // Each player is sent to the lobby after 9 * 20 = 180 ticks (9 s). The restart command is
        // dispatched after 210 ticks (10.5 s), after those transfers.
        for(Player lpeople : Bukkit.getOnlinePlayers()) {
            new BukkitRunnable(){
                public void run(){
                    GameVariable.sendPlayerToServer(lpeople, "lobby");
                }
            }.runTaskLater(OorlogSimulatie.enable, 9 * 20);
        }
        // Runs once after the loop, not per player, so the console restart is issued a single
        // time.
        new BukkitRunnable() {
            public void run() {
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "restart");
            }
        }.runTaskLater(OorlogSimulatie.enable, 210);
    }

    /**
     * Writes the BungeeCord "Connect" request as two UTF strings, the subchannel then the server
     * name, and sends it over the player's connection so the proxy moves that player to the named
     * server.
     */
    public static void sendPlayerToServer(Player player, String server) {
        try {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(b);
            out.writeUTF("Connect");
            out.writeUTF(server);
            player.sendPluginMessage(OorlogSimulatie.enable, "BungeeCord", b.toByteArray());
            // Both streams are only in memory, so closing them after the bytes are sent frees
            // nothing external.
            b.close();
            out.close();
        } catch (Exception e) {
            player.sendMessage(ChatColor.RED + "Error when trying to connect to " + server);
        }
    }

    /**
     * Stores the player's armor and full contents in kitname plus ".yml" in the plugin data
     * folder, under the inventory.armor and inventory.content keys that restoreInventory reads.
     * Loading the file first keeps any other keys already in it; a missing file starts as an empty
     * configuration, and only save can throw the IOException.
     */
    @SuppressWarnings("unchecked")
    public static void saveInventory(String kitname, Player player) throws IOException {
        File f = new File(OorlogSimulatie.enable.getDataFolder().getAbsolutePath(), kitname + ".yml");
        FileConfiguration c = YamlConfiguration.loadConfiguration(f);
        // Save our inventory into that configfile
        c.set("inventory.armor", player.getInventory().getArmorContents());
        c.set("inventory.content", player.getInventory().getContents());
        c.save(f);
    }


    /**
     * Reads the two lists written by saveInventory and applies armor before the main contents. If
     * a key is absent, get returns null and the cast list throws NullPointerException, which is
     * not the IOException that MakeGameStart catches.
     */
    @SuppressWarnings("unchecked")
    public static void restoreInventory(String kitname, Player player) throws IOException {
        File f = new File(OorlogSimulatie.enable.getDataFolder().getAbsolutePath(), kitname + ".yml");
        FileConfiguration c = YamlConfiguration.loadConfiguration(f);
        // Load the saved inventory from that configfile
        ItemStack[] content = ((List<?>) c.get("inventory.armor")).toArray(new ItemStack[0]);
        player.getInventory().setArmorContents(content);
        content = ((List<?>) c.get("inventory.content")).toArray(new ItemStack[0]);
        player.getInventory().setContents(content);
    }
}
