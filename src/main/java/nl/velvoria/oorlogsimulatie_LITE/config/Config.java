/*
 * Keeps the plugin's settings, spawn locations, team lists and kill counts as shared static fields
 * that other classes read directly. ReloadConfigYML empties both teams, zeroes the kill counts,
 * rereads config.yml into the fields, and only then calls the kit, world and spawn reload methods
 * that read those fields, before putting the game back in the lobby state. joinTeamRood and
 * joinTeamBlauw mirror each other: they move a player out of one list into the other, and refuse
 * any join that would leave the joined team more than one player ahead.
 */
package nl.velvoria.oorlogsimulatie_LITE.config;

import static nl.velvoria.oorlogsimulatie_LITE.OorlogSimulatie.c;
import static nl.velvoria.oorlogsimulatie_LITE.OorlogSimulatie.enable;
import static nl.velvoria.oorlogsimulatie_LITE.OorlogSimulatie.state;

import java.util.ArrayList;
import java.util.List;

import nl.velvoria.oorlogsimulatie_LITE.checkers.KitChecker;
import nl.velvoria.oorlogsimulatie_LITE.gamestate.GameState;
import nl.velvoria.oorlogsimulatie_LITE.methods.TeamMethod;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class Config {

	public static String Prefix, StaffPerm, AdminPerm, ForcestartPerm,DefaultKit,Wereld, Chat_Staff, Chat_Rood, Chat_Blauw ,Chat_Spectator,
	TAB_Rood, TAB_Blauw, TAB_Lobby,Lobby_Scoreboard_Title,Ingame_Scoreboard_Title,Join_Message, Leave_Message, BLOCK_DISPLAY_ROOD, BLOCK_DISPLAY_BLAUW,
	Hub,Bungee_Server, Display_Rood,Display_Blauw, DeathMessage_PvP, DeathMessage_Other;
 	public static boolean Hub_options, Use_Bungee_Server;
	public static Material BLOCK_ROOD, BLOCK_BLAUW;
	public static int AmountStart, MinForcestart,WorldborderSize,WorldborderShrinkSize,WorldborderShrinkseconds, Duratie;
	/**
	 * These spawns are built when the class is first loaded, and get(0) throws if the server has
	 * no world yet, so the class must not be touched before a world exists.
	 */
	public static Location roodspawn = new Location(Bukkit.getServer().getWorlds().get(0), 0, 5, 0);
	public static Location blauwspawn = new Location(Bukkit.getServer().getWorlds().get(0), 0, 5, 0);
	public static Location spectatorspawn = new Location(Bukkit.getServer().getWorlds().get(0), 5, 5, 5);
	public static Location lobbyspawn = new Location(Bukkit.getServer().getWorlds().get(0), 5, 5, 5);
	
	/**
	 * Team membership lists; contains and remove match players by equality, and both lists are
	 * emptied on every reload.
	 */
	public static ArrayList<Player> team_blauw = new ArrayList<Player>();
	public static ArrayList<Player> team_rood = new ArrayList<Player>();

	public static List<String> Ingame_Scoreboard_Lines = new ArrayList<String>();
	public static List<String> Lobby_Scoreboard_Lines = new ArrayList<String>();

	/**
	 * Kill tallies per team, reset to zero by ReloadConfigYML.
	 */
	public static int rood_kills, blauw_kills;
	
	/**
	 * levelup plays on a successful team join and anvilsound on every refused one.
	 */
	public static Sound
	levelup = Sound.ENTITY_PLAYER_LEVELUP,
	anvilsound = Sound.BLOCK_ANVIL_LAND;

	/**
	 * Reload de config.yml
	 */
	@SuppressWarnings("deprecation")
	public static void ReloadConfigYML(){
		
		/*
		 * Reset teams.
		 */
		team_rood.clear();
		// The teams are cleared before the config is read, so players must pick a team again after
		// each reload.
		team_blauw.clear();
		
		rood_kills = 0;
		blauw_kills = 0;
		
		/*
		 * Reload informatie uit config.YML
		 */
		enable.reloadConfig();
		// reloadConfig rereads config.yml from disk, and the new object is stored in the shared c
		// so other classes see the new values too.
		c = enable.getConfig();
		Prefix = ChatColor.translateAlternateColorCodes('&', c.getString("Prefix"));
		StaffPerm = c.getString("StaffPerm");
		AdminPerm = c.getString("AdminPerm");
		ForcestartPerm = c.getString("Forcestart_Perm");
		DefaultKit = c.getString("DefaultKit");
		Wereld = c.getString("DefaultWereld");
		Chat_Staff = ChatColor.translateAlternateColorCodes('&', c.getString("Chat_Staff"));
		Chat_Rood = ChatColor.translateAlternateColorCodes('&', c.getString("Chat_Rood"));
		Chat_Blauw = ChatColor.translateAlternateColorCodes('&', c.getString("Chat_Blauw"));
		Chat_Spectator = ChatColor.translateAlternateColorCodes('&', c.getString("Chat_Spectator"));
		TAB_Rood = ChatColor.translateAlternateColorCodes('&', c.getString("TAB_Rood"));
		TAB_Blauw = ChatColor.translateAlternateColorCodes('&', c.getString("TAB_Blauw"));
		TAB_Lobby = ChatColor.translateAlternateColorCodes('&', c.getString("TAB_Lobby"));
		BLOCK_DISPLAY_BLAUW = ChatColor.translateAlternateColorCodes('&', c.getString("BLOCK_DISPLAY_BLAUW"));
		BLOCK_DISPLAY_ROOD = ChatColor.translateAlternateColorCodes('&', c.getString("BLOCK_DISPLAY_ROOD"));
		Display_Rood = ChatColor.translateAlternateColorCodes('&', c.getString("Display_Rood"));
		Display_Blauw = ChatColor.translateAlternateColorCodes('&', c.getString("Display_Blauw"));
		// Material.valueOf needs the exact enum constant name, such as STONE rather than stone,
		// and throws IllegalArgumentException for any other text, which stops the rest of the
		// reload.
		BLOCK_ROOD = Material.valueOf(c.getString("BLOCK_ROOD"));
		BLOCK_BLAUW = Material.valueOf(c.getString("BLOCK_BLAUW"));
		Hub = c.getString("Hub_Server");
		Hub_options = c.getBoolean("Hub_Command");
		Join_Message = ChatColor.translateAlternateColorCodes('&', c.getString("Join_Message"));
		Leave_Message = ChatColor.translateAlternateColorCodes('&', c.getString("Leave_Message"));
		Lobby_Scoreboard_Title = ChatColor.translateAlternateColorCodes('&', c.getString("Lobby_Scoreboard_Title"));
		Ingame_Scoreboard_Title = ChatColor.translateAlternateColorCodes('&', c.getString("Ingame_Scoreboard_Title"));
		WorldborderSize = c.getInt("Worldborder_default_size");
		WorldborderShrinkSize = c.getInt("Worldborder_shrink_size");
		WorldborderShrinkseconds = c.getInt("Worldborder_shrink_seconds");
		AmountStart = c.getInt("PlayersToStart");
		MinForcestart = c.getInt("MinForcestart");
		Duratie = c.getInt("Duratie");
		Use_Bungee_Server = c.getBoolean("Use_Bungee_Server");
		Bungee_Server = c.getString("Bungee_Server");
		DeathMessage_PvP = ChatColor.translateAlternateColorCodes('&', c.getString("DeathMessage_PvP"));
		DeathMessage_Other = ChatColor.translateAlternateColorCodes('&', c.getString("DeathMessage_Other"));
		// getStringList gives an empty list rather than null when the key is missing.
		Ingame_Scoreboard_Lines = c.getStringList("Ingame_Scoreboard_Lines");
		Lobby_Scoreboard_Lines = c.getStringList("Lobby_Scoreboard_Lines");
		
		/*
		 * Methoden worden aangeriepen.
		 */
		KitChecker.ReloadVoteAndKits();
		// Order matters here: reloadWorldSetting reads Wereld and WorldborderSize and onEnableRLSP
		// is given Wereld, so both must run after the fields above are filled.
		WorldSetting.reloadWorldSetting();
		TeamMethod.onEnableRLSP(Wereld);
		
		state = GameState.GameStatus.LOBBY;
		
		// saveDefaultConfig writes the bundled config.yml only when no file exists yet, so an
		// existing file is never overwritten.
		enable.getConfig().options().copyDefaults(true);
		enable.saveDefaultConfig();
	}
	
	/*
	 * Join Team ROOD & BLAUW methoden
	 */
	@SuppressWarnings("deprecation")
	public static void joinTeamRood(Player player) {
		// The checks run in this order and each refusal sends a message and returns before any
		// list is changed.
		if(team_rood.contains(player)){
			player.sendMessage(Prefix + ChatColor.RED + "Je zit al in dit team.");
			player.playSound(player.getEyeLocation(), anvilsound, 1.0f, 1.0f);
			return;
		}
		// A blauw member switching while the sizes are equal would put rood two ahead, for example
		// 2-2 becoming rood 3 and blauw 1.
		if(team_blauw.contains(player) && team_blauw.size() == team_rood.size()){
			player.sendMessage(Prefix + ChatColor.RED + "Er moet eerst een speler jouw team joinen.");
			player.playSound(player.getEyeLocation(), anvilsound, 1.0f, 1.0f);
			return;
		}
		// Joining while rood is already larger would widen the gap: with rood 3 and blauw 2 a
		// newcomer is refused, but with 2-2 they become the third rood member.
		if(team_blauw.size() < team_rood.size()){
			player.sendMessage(Prefix + ChatColor.RED + "Er moet eerst een speler het andere team joinen.");
			player.playSound(player.getEyeLocation(), anvilsound, 1.0f, 1.0f);
			return;
		}
		player.closeInventory();
		// remove does nothing for a player in neither team, so newcomers and switchers share this
		// path.
		team_blauw.remove(player);
		team_rood.add(player);
		player.sendMessage(Prefix + "Je bent succesvol team "+ Display_Rood +ChatColor.GRAY+" gejoined!");
		player.playSound(player.getEyeLocation(), levelup, 1.0f, 1.0f);
	}
	@SuppressWarnings("deprecation")
	public static void joinTeamBlauw(Player player) {
		// Mirror of joinTeamRood with the two lists swapped; the same three refusals apply in the
		// same order.
		if(team_blauw.contains(player)){
			player.sendMessage(Prefix + ChatColor.RED + "Je zit al in dit team.");
			player.playSound(player.getEyeLocation(), anvilsound, 1.0f, 1.0f);
			return;
		}
		if(team_rood.contains(player) && team_rood.size() == team_blauw.size()){
			player.sendMessage(Prefix + ChatColor.RED + "Er moet eerst een speler jouw team joinen.");
			player.playSound(player.getEyeLocation(), anvilsound, 1.0f, 1.0f);
			return;
		}
		if(team_rood.size() < team_blauw.size()){
			player.sendMessage(Prefix + ChatColor.RED + "Er moet eerst een speler het andere team joinen.");
			player.playSound(player.getEyeLocation(), anvilsound, 1.0f, 1.0f);
			return;
		}
		player.closeInventory();
		team_rood.remove(player);
		team_blauw.add(player);
		player.sendMessage(Prefix + "Je bent succesvol team "+Display_Blauw+ChatColor.GRAY+" gejoined!");
		player.playSound(player.getEyeLocation(), levelup, 1.0f, 1.0f);
	}
}
