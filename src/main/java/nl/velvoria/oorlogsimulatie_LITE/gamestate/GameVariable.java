/*
 * Runs a match through its lifecycle on top of the shared OorlogSimulatie.state and the team lists
 * in Config. MakeForceStart checks the team sizes and the permission, then calls
 * MakeGameCountdown. That sets COUNTDOWN and schedules tick-delayed reminders, ending in one task
 * that calls MakeGameStart. MakeGameStart sets STARTED, runs the kit, spawn and world checks,
 * starts the Stopwatch and places each online player by team. MakeGameStop announces the result,
 * can move players to a BungeeCord server and schedules a console restart. Kits are YAML files in
 * the plugin data folder, written by saveInventory and read by restoreInventory.
 */
package nl.velvoria.oorlogsimulatie_LITE.gamestate;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import nl.velvoria.oorlogsimulatie_LITE.OorlogSimulatie;
import nl.velvoria.oorlogsimulatie_LITE.checkers.KitChecker;
import nl.velvoria.oorlogsimulatie_LITE.checkers.MapChecker;
import nl.velvoria.oorlogsimulatie_LITE.checkers.WorldChecker;
import nl.velvoria.oorlogsimulatie_LITE.config.Config;
import nl.velvoria.oorlogsimulatie_LITE.methods.TeamMethod;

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
	
	//Sounds.
	public static Sound levelup = Sound.ENTITY_PLAYER_LEVELUP;
	public static Sound enderdragongrowl = Sound.ENTITY_ENDER_DRAGON_GROWL;
	
	/**
	 * The state must be STARTED before Stopwatch.StartTimer runs, because the timer's first run,
	 * at delay 0, cancels itself if the state is anything else. MakeKitCheck runs before the
	 * player loop, which reads KitChecker.wichvotekit for each team member.
	 */
	public static void MakeGameStart() {
		OorlogSimulatie.state = GameState.GameStatus.STARTED;
		Bukkit.broadcastMessage(Config.Prefix + "De game is nu van start gegaan!");
		KitChecker.MakeKitCheck();
		TeamMethod.ReloadAllSpawns(MapChecker.wichvotemap);
		WorldChecker.WorldReset();
		Stopwatch.StartTimer();
		
		// Blue is checked before red, so a player in both lists is treated as blue. A player in
		// neither list goes to the spectator spawn in spectator mode and gets no kit.
		for(Player people: Bukkit.getOnlinePlayers()) {
			people.playSound(Config.roodspawn, enderdragongrowl, 5, 1);
			people.playSound(Config.blauwspawn, enderdragongrowl, 5, 1);
			people.sendTitle("§e§lBegonnen!", "§7Het potje is begonnen!");
			if(Config.team_blauw.contains(people)) {
				people.teleport(Config.blauwspawn);
				people.setGameMode(GameMode.SURVIVAL);
				// If loading the kit fails, the stack trace is printed and the player keeps the
				// teleport and survival mode but their inventory is left unchanged.
				try {
					restoreInventory(KitChecker.wichvotekit, people);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else if (Config.team_rood.contains(people)) {
				people.teleport(Config.roodspawn);
				people.setGameMode(GameMode.SURVIVAL);
				try {
					restoreInventory(KitChecker.wichvotekit, people);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else {
				people.teleport(Config.spectatorspawn);
				people.setGameMode(GameMode.SPECTATOR);
			}
		}
	}
	
	/**
	 * The state is assigned inside the loop, so it changes to COUNTDOWN only when at least one
	 * player is online.
	 */
	public static void MakeGameCountdown() {
		for(Player people: Bukkit.getOnlinePlayers()) {
			OorlogSimulatie.state = GameState.GameStatus.COUNTDOWN;
			people.sendTitle("§e§lOpgelet!", "§7Het potje gaat bijna starten!!");
			people.playSound(Config.lobbyspawn, Sound.ENTITY_BAT_DEATH, 5, 1);
		}
		MakeGameCountdownL();
		Bukkit.broadcastMessage(Config.Prefix + "De game gaat nu beginnen!");
		Bukkit.broadcastMessage(Config.Prefix + "Het potje begint in §e30 §7seconden!");
	}
	
	/**
	 * Delays are in ticks, at 20 ticks per second. For example, 100 ticks is 5 seconds into the
	 * 30-second countdown announced by the caller, which is why that message says 25. The
	 * reminders are 5 seconds apart until 500 ticks and then 1 second (20 ticks) apart. The tasks
	 * are captured per player, so anyone who joins after this call gets no reminders.
	 */
	public static void MakeGameCountdownL() {
		for(Player people: Bukkit.getOnlinePlayers()) {
		new BukkitRunnable() {
			@Override
			public void run() {
				people.sendMessage(Config.Prefix + "Het potje begint in §e25 §7seconden!");
				people.playSound(Config.lobbyspawn, levelup, 5, 1);
				people.sendTitle("§e§l25", null);
			}
		}.runTaskLater(OorlogSimulatie.enable, 100);
		new BukkitRunnable() {
			@Override
			public void run() {
				people.sendMessage(Config.Prefix + "Het potje begint in §e20 §7seconden!");
				people.playSound(Config.lobbyspawn, levelup, 5, 1);
				people.sendTitle("§e§l20", null);
			}
		}.runTaskLater(OorlogSimulatie.enable, 200);
		new BukkitRunnable() {
			@Override
			public void run() {
				people.sendMessage(Config.Prefix + "Het potje begint in §e15 §7seconden!");
				people.playSound(Config.lobbyspawn, levelup, 5, 1);
				people.sendTitle("§e§l15", null);
			}
		}.runTaskLater(OorlogSimulatie.enable, 300);
		new BukkitRunnable() {
			@Override
			public void run() {
				people.sendMessage(Config.Prefix + "Het potje begint in §e10 §7seconden!");
				people.playSound(Config.lobbyspawn, levelup, 5, 1);
				people.sendTitle("§e§l10", null);
			}
		}.runTaskLater(OorlogSimulatie.enable, 400);
		new BukkitRunnable() {
			@Override
			public void run() {
				people.sendMessage(Config.Prefix + "Het potje begint in §e5 §7seconden!");
				people.playSound(Config.lobbyspawn, levelup, 5, 1);
				people.sendTitle("§e§l5", null);
			}
		}.runTaskLater(OorlogSimulatie.enable, 500);
		new BukkitRunnable() {
			@Override
			public void run() {
				people.sendMessage(Config.Prefix + "Het potje begint in §e4 §7seconden!");
				people.playSound(Config.lobbyspawn, levelup, 5, 1);
				people.sendTitle("§e§l4", null);
			}
		}.runTaskLater(OorlogSimulatie.enable, 520);
		new BukkitRunnable() {
			@Override
			public void run() {
				people.sendMessage(Config.Prefix + "Het potje begint in §e3 §7seconden!");
				people.playSound(Config.lobbyspawn, levelup, 5, 1);
				people.sendTitle("§e§l3", null);
			}
		}.runTaskLater(OorlogSimulatie.enable, 540);
		new BukkitRunnable() {
			@Override
			public void run() {
				people.sendMessage(Config.Prefix + "Het potje begint in §e2 §7seconden!");
				people.playSound(Config.lobbyspawn, levelup, 5, 1);
				people.sendTitle("§e§l2", null);
			}
		}.runTaskLater(OorlogSimulatie.enable, 560);
		new BukkitRunnable() {
			@Override
			public void run() {
				people.sendMessage(Config.Prefix + "Het potje begint in §e1 §7seconden!");
				people.playSound(Config.lobbyspawn, levelup, 5, 1);
				people.sendTitle("§e§l1", null);
			}
		}.runTaskLater(OorlogSimulatie.enable, 580);
		}
		// This task is scheduled outside the player loop, so the game starts once, after 595 ticks
		// (about 29.75 seconds), whether or not any players are online.
		new BukkitRunnable() {
			@Override
			public void run() {
				MakeGameStart();
			}
		}.runTaskLater(OorlogSimulatie.enable, 595);
	}
	
	/**
	 * The checks run in a fixed order: blue short of players, then red short of players, then
	 * permission. Only the first failing check is reported. For example, with MinForcestart 3 and
	 * 1 blue player, the reply shows 2 players needed. Outside LOBBY nothing is started.
	 */
	public static void MakeForceStart(Player player) {
		if(OorlogSimulatie.state.equals(GameState.GameStatus.LOBBY)) {
			if(!(Config.team_blauw.size() >= Config.MinForcestart)) {
				player.sendMessage(Config.Prefix + "Spelers nodig in team " + Config.Display_Blauw + "§7: " + (Config.MinForcestart - Config.team_blauw.size()));
			}else if(!(Config.team_rood.size() >= Config.MinForcestart)) {
				player.sendMessage(Config.Prefix + "Spelers nodig in team " + Config.Display_Rood + "§7: " + (Config.MinForcestart - Config.team_rood.size()));
			}else if(player.hasPermission(Config.ForcestartPerm)) {
				Bukkit.broadcastMessage(Config.Prefix + "§aHet potje is geforcestart door: §2" + player.getName() + "§a!");
				player.sendMessage(Config.Prefix + ChatColor.GREEN + "Je hebt het potje laten forcestarten!");
				MakeGameCountdown();
			}else {
				player.sendMessage(Config.Prefix + ChatColor.RED + "Geen permissie.");
			}
		}else {
			player.sendMessage(Config.Prefix + "Het potje is al aan het beginnen of is al begonnen!");
		}
	}
	
	/**
	 * This only acts while STARTED. Switching to LOBBY first makes the Stopwatch task cancel
	 * itself on its next run, and it keeps a repeated call from announcing twice. The team with
	 * the larger list wins. Equal sizes, including two empty teams, are announced as a draw.
	 */
	public static void MakeGameStop() {
		if(OorlogSimulatie.state.equals(GameState.GameStatus.STARTED)) {
			OorlogSimulatie.state = GameState.GameStatus.LOBBY;
			if(Config.team_blauw.size() < Config.team_rood.size()) {
				Bukkit.broadcastMessage("§7");
				Bukkit.broadcastMessage(Config.Prefix + "Het potje is afgelopen!");
				Bukkit.broadcastMessage(Config.Prefix + "Team " + Config.Display_Rood + ChatColor.GRAY + " heeft gewonnen!");
				Bukkit.broadcastMessage("§7");
			}else if(Config.team_rood.size() < Config.team_blauw.size()) {
				Bukkit.broadcastMessage("§7");
				Bukkit.broadcastMessage(Config.Prefix + "Het potje is afgelopen!");
				Bukkit.broadcastMessage(Config.Prefix + "Team " + Config.Display_Blauw + ChatColor.GRAY + " heeft gewonnen!");
				Bukkit.broadcastMessage("§7");
			}else {
				Bukkit.broadcastMessage("§7");
				Bukkit.broadcastMessage(Config.Prefix + "Het potje is afgelopen!");
				Bukkit.broadcastMessage(Config.Prefix + "Het is §e§lgelijk spel geworden!");
				Bukkit.broadcastMessage("§7");
			}
			// Transfers are scheduled after 60 ticks (3 seconds) and the restart after 210 ticks
			// (10.5 seconds), so the transfer messages go out before the server restarts.
			if(Config.Use_Bungee_Server) {
				for(Player lpeople: Bukkit.getOnlinePlayers()) {
				new BukkitRunnable() {	
					@Override
					public void run() {
						sendPlayerToServer(lpeople, Config.Bungee_Server);
					}
				}.runTaskLater(OorlogSimulatie.enable, 60);
				}
			}
			new BukkitRunnable() {
				@Override
				public void run() {
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "restart");
					
				}
			}.runTaskLater(OorlogSimulatie.enable, 210);
		}
	}
	
	/**
	 * Builds a BungeeCord plugin message: the "Connect" subcommand followed by the target server
	 * name, each written with writeUTF, and sends it through the player on the "BungeeCord"
	 * channel. Any exception is caught and shown to that player as a red chat message.
	 */
	public static void sendPlayerToServer(Player player, String server) {
	    try {
	        ByteArrayOutputStream b = new ByteArrayOutputStream();
	        DataOutputStream out = new DataOutputStream(b);
	        out.writeUTF("Connect");
	        out.writeUTF(server);
	        player.sendPluginMessage(OorlogSimulatie.enable, "BungeeCord", b.toByteArray());
	        b.close();
	        out.close();
	    } catch (Exception e) {
	    	player.sendMessage(ChatColor.RED + "Error when trying to connect to " + server);
	    }
	}
	
	/**
	 * Stores the armor and full contents arrays under the keys inventory.armor and
	 * inventory.content in <kitname>.yml. If the file does not exist, loadConfiguration yields an
	 * empty configuration and save creates the file. Other keys already in the file are kept.
	 */
	public static void saveInventory(String kitname, Player player) throws IOException {
		File f = new File(OorlogSimulatie.enable.getDataFolder().getAbsolutePath(), kitname + ".yml");
		FileConfiguration c = YamlConfiguration.loadConfiguration(f);
		
		c.set("inventory.armor", player.getInventory().getArmorContents());
		c.set("inventory.content", player.getInventory().getContents());
		c.save(f);
	}
	
	/**
	 * Reads back the two lists written by saveInventory, because Bukkit YAML loads the saved
	 * arrays as lists of ItemStack. Both keys must be present in <kitname>.yml. The armor is
	 * applied before the general contents.
	 */
	@SuppressWarnings("unchecked")
	public static void restoreInventory(String kitname, Player player) throws IOException {
		File f = new File(OorlogSimulatie.enable.getDataFolder().getAbsolutePath(), kitname + ".yml");
		FileConfiguration c = YamlConfiguration.loadConfiguration(f);
		
		ItemStack[] content = ((List<ItemStack>) c.get("inventory.armor")).toArray(new ItemStack[0]);
		player.getInventory().setArmorContents(content);
		
		content = ((List<ItemStack>) c.get("inventory.content")).toArray(new ItemStack[0]);
		player.getInventory().setContents(content);
	}
}
