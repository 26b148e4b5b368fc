package nl.velvoria.oorlogsimulatie_LITE.gamestate;

import nl.velvoria.oorlogsimulatie_LITE.OorlogSimulatie;
import nl.velvoria.oorlogsimulatie_LITE.config.Config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.scheduler.BukkitRunnable;

public class Stopwatch {
	
	public static int stimer;
	
	public static void reloadstimer() {
		stimer = 0;
	}
	
	/**
	 * Stopwatch to make game BACKEND making sure the game ends.
	 */
	public static void StartTimer() {
		// stimer counts 30-tick steps, 1.5 s each at 20 ticks per second, so a Duratie of 60 lasts
		// about 90 seconds.
		stimer = Config.Duratie;
		new BukkitRunnable() {	
			@Override
			public void run() {
				// At zero, MakeGameStop sets LOBBY, so the end is announced once. Outside STARTED the
				// timer cancels itself, so a later match runs only its own timer.
				if(OorlogSimulatie.state.equals(GameState.GameStatus.STARTED)) {
				if (stimer != 0){
					stimer--;
				}else{
					if(OorlogSimulatie.state.equals(GameState.GameStatus.STARTED)) {
					Bukkit.broadcastMessage(Config.Prefix + ChatColor.YELLOW + ChatColor.BOLD + "De tijd is op, het potje is afgelopen!");
					GameVariable.MakeGameStop();
					}
				}
				} else {
					cancel();
				}
			}
		}.runTaskTimer(OorlogSimulatie.enable, 0 ,  30);
	}
	
}
