/*
 * Holds the plugin's settings and both team rosters as static state that the rest of the plugin
 * reads, and enforces balanced team joins. ReloadPlugin empties the rosters, re-reads config.yml
 * into the static fields, then hands the world name to TeamMethod and WorldSetting and puts the
 * game back in the lobby state. joinTeamRood and joinTeamBlauw mirror each other. Each refuses a
 * join to the player's current team, or any join that would leave the chosen team two or more
 * players ahead. Otherwise it moves the player off the other roster and onto the chosen one, then
 * updates their nametag.
 */
package nl.velvoria.oorlogsimulatie_lite.system;

import com.nametagedit.plugin.NametagEdit;

import java.util.ArrayList;

import nl.velvoria.oorlogsimulatie_lite.OorlogSimulatie;
import nl.velvoria.oorlogsimulatie_lite.game.GameState;
import nl.velvoria.oorlogsimulatie_lite.methods.TeamMethod;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class Config {
    /**
     * ReloadPlugin fills these fields. Those passed through translateAlternateColorCodes already
     * have their '&' codes turned into chat colors.
     */
    public static String Prefix;
    public static String StaffPerm, AdminPerm, ForcestartPerm, DefaultKit;
    public static String Wereld;
    public static String Chat_Staff, Chat_Rood, Chat_Blauw, Chat_Spectator;
    public static String TAB_Rood, TAB_Blauw, TAB_Lobby;
    public static String BLOCK_DISPLAY_ROOD, BLOCK_DISPLAY_BLAUW;
    public static Material BLOCK_ROOD, BLOCK_BLAUW;
    public static String Join_Message, Leave_Message;


    public static int AmountStart, MinForcestart;
    public static int WorldborderSize, WorldborderShrinkSize, WorldborderShrinkseconds;
    public static int Duratie;

    /**
     * These locations are built when the class first loads, so at least one world must already be
     * loaded by then. ReloadPlugin does not change them.
     */
    public static Location roodspawn = new Location(Bukkit.getServer().getWorlds().get(0), 0 ,5,0);
    public static Location blauwspawn = new Location(Bukkit.getServer().getWorlds().get(0), 0 ,5,0);
    public static Location spectatorspawn = new Location(Bukkit.getServer().getWorlds().get(0), 5 ,5,5);
    public static Location lobbyspawn = new Location(Bukkit.getServer().getWorlds().get(0), 5 ,5,5);

    /**
     * Each roster holds Player objects. The join methods remove a player from the other list
     * before adding them, which keeps each player in at most one team.
     */
    public static ArrayList<Player> team_blauw = new ArrayList<>();
    public static ArrayList<Player> team_rood = new ArrayList<>();

    public static void ReloadPlugin() {
        // The rosters are emptied first, so a reload in mid-game drops every team assignment.
        team_rood.clear();
        team_blauw.clear();
        OorlogSimulatie.enable.reloadConfig();
        // c is reassigned so that the reads below see the values just reloaded from disk.
        OorlogSimulatie.c = OorlogSimulatie.enable.getConfig();

            Prefix = ChatColor.translateAlternateColorCodes('&', OorlogSimulatie.c.getString("Prefix") );
            StaffPerm = OorlogSimulatie.c.getString("StaffPerm");
            AdminPerm = OorlogSimulatie.c.getString("AdminPerm");
            ForcestartPerm = OorlogSimulatie.c.getString("Forcestart_Perm");
            DefaultKit = OorlogSimulatie.c.getString("DefaultKit");

            Wereld = OorlogSimulatie.c.getString("DefaultWereld");

            Chat_Staff = ChatColor.translateAlternateColorCodes('&', OorlogSimulatie.c.getString("Chat_Staff"));
            Chat_Rood = ChatColor.translateAlternateColorCodes('&', OorlogSimulatie.c.getString("Chat_Rood"));
            Chat_Blauw = ChatColor.translateAlternateColorCodes('&', OorlogSimulatie.c.getString("Chat_Blauw"));
            Chat_Spectator = ChatColor.translateAlternateColorCodes('&', OorlogSimulatie.c.getString("Chat_Spectator"));

            TAB_Rood = ChatColor.translateAlternateColorCodes('&', OorlogSimulatie.c.getString("TAB_Rood"));
            TAB_Blauw = ChatColor.translateAlternateColorCodes('&', OorlogSimulatie.c.getString("TAB_Blauw"));
            TAB_Lobby = ChatColor.translateAlternateColorCodes('&', OorlogSimulatie.c.getString("TAB_Lobby"));

            BLOCK_DISPLAY_BLAUW = ChatColor.translateAlternateColorCodes('&', OorlogSimulatie.c.getString("BLOCK_DISPLAY_BLAUW"));
            BLOCK_DISPLAY_ROOD = ChatColor.translateAlternateColorCodes('&', OorlogSimulatie.c.getString("BLOCK_DISPLAY_ROOD"));

            // Material.valueOf needs the config value to match a Material constant name exactly,
            // or the reload throws IllegalArgumentException.
            BLOCK_ROOD = Material.valueOf(OorlogSimulatie.c.getString("BLOCK_ROOD"));
            BLOCK_BLAUW = Material.valueOf(OorlogSimulatie.c.getString("BLOCK_BLAUW"));

            Join_Message = ChatColor.translateAlternateColorCodes('&', OorlogSimulatie.c.getString("Join_Message"));
            Leave_Message = ChatColor.translateAlternateColorCodes('&', OorlogSimulatie.c.getString("Leave_Message"));

            // getInt yields 0 for a missing key, so an absent entry quietly becomes zero instead
            // of failing.
            WorldborderSize = OorlogSimulatie.c.getInt("Worldborder_default_size");
            WorldborderShrinkSize = OorlogSimulatie.c.getInt("Worldborder_shrink_size");
            WorldborderShrinkseconds   = OorlogSimulatie.c.getInt("Worldborder_shrink_seconds");
            AmountStart   = OorlogSimulatie.c.getInt("PlayersToStart");
            MinForcestart   = OorlogSimulatie.c.getInt("MinForcestart");
            Duratie = OorlogSimulatie.c.getInt("Duratie");


          // This runs only after every field is set. WorldSetting reads Wereld and
          // WorldborderSize, so calling it earlier would apply the previous values.
          TeamMethod.onEnableRLSP(Wereld);
          WorldSetting.reloadWorldSetting();
          OorlogSimulatie.state = GameState.GameStatus.LOBBY;

        // saveDefaultConfig writes the bundled config.yml only when no file exists yet, so an
        // edited file on disk is kept.
        OorlogSimulatie.enable.getConfig().options().copyDefaults(true);
        OorlogSimulatie.enable.saveDefaultConfig();
    }
    /**
     * Worked example starting from red 2 and blue 2. An unassigned player joins and the teams
     * become 3 vs 2. A second unassigned player is then refused by the blue < red check. A blue
     * player would be refused by the equal-size check, because the move would give 3 vs 1. From
     * red 1 and blue 2, a blue player moves and the teams end at 2 vs 1.
     */
    public static void joinTeamRood(Player player) {
        if (Config.team_rood.contains(player)) {
            player.sendMessage(Config.Prefix + ChatColor.RED + "Je zit al in dit team.");
            player.playSound(player.getEyeLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);
            return;
        }
        // Moving from blue while the teams are equal would put red two players ahead.
        if (Config.team_blauw.contains(player) && Config.team_blauw.size() == Config.team_rood.size()) {
            player.sendMessage(Config.Prefix + ChatColor.RED + "Er moet eerst een speler jouw team joinen.");
            player.playSound(player.getEyeLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);
            return;
        }
        // Red already leads, so any further join to red would put it two or more ahead.
        if (Config.team_blauw.size() < Config.team_rood.size()) {
            player.sendMessage(Config.Prefix + ChatColor.RED + "Er moet eerst een speler het andere team joinen.");
            player.playSound(player.getEyeLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);
            return;
        }
        // The open inventory view is closed before the rosters change.
        player.closeInventory();
        Config.team_blauw.remove(player);
        Config.team_rood.add(player);

        player.sendMessage(Config.Prefix + "Je bent succesvol team " + ChatColor.RED + "Rood" + ChatColor.GRAY + " gejoined!");
        // The nametag gets TAB_Rood as its prefix and a null suffix.
        NametagEdit.getApi().setNametag(player, Config.TAB_Rood, null);

        player.playSound(player.getEyeLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
    }

    /**
     * Mirror of joinTeamRood with the teams swapped. Any change to the balance checks must be made
     * in both methods.
     */
    public static void joinTeamBlauw(Player player) {
        if (Config.team_blauw.contains(player)) {
            player.sendMessage(Config.Prefix + ChatColor.RED + "Je zit al in dit team.");
            player.playSound(player.getEyeLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);
            return;
        }
        if (Config.team_rood.contains(player) && Config.team_rood.size() == Config.team_blauw.size()) {
            player.sendMessage(Config.Prefix + ChatColor.RED + "Er moet eerst een speler jouw team joinen.");
            player.playSound(player.getEyeLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);
            return;
        }
        if (Config.team_rood.size() < Config.team_blauw.size()) {
            player.sendMessage(Config.Prefix + ChatColor.RED + "Er moet eerst een speler het andere team joinen.");
            player.playSound(player.getEyeLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);
            return;
        }
        player.closeInventory();
        Config.team_rood.remove(player);
        Config.team_blauw.add(player);

        player.sendMessage(Config.Prefix + "Je bent succesvol team " + ChatColor.BLUE + "Blauw" + ChatColor.GRAY + " gejoined!");
        NametagEdit.getApi().setNametag(player, Config.TAB_Blauw, null);

        player.playSound(player.getEyeLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
    }
}
