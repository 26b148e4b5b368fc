/*
 * Applies fixed match settings to the world named by Config.Wereld, so Config must have loaded
 * Wereld and WorldborderSize before this runs.
 */
package nl.velvoria.oorlogsimulatie_LITE.config;

import static nl.velvoria.oorlogsimulatie_LITE.config.Config.Wereld;
import static nl.velvoria.oorlogsimulatie_LITE.config.Config.WorldborderSize;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

public class WorldSetting {

	/**
	 * Methode die de wereld reload bij Reload of het opstarten
	 */
	@SuppressWarnings("deprecation")
	public static void reloadWorldSetting(){
		// Nothing changes unless config.yml exists; Bukkit.getWorld returns null when no world of
		// that name is loaded, and each call below would then throw.
		File file = new File("plugins//OorlogSimulatie//", "config.yml");
		if(file.exists()){
			
			Bukkit.getWorld(Wereld).setAutoSave(false);
			Bukkit.getWorld(Wereld).setPVP(true);
			// Time 6000 is midday, and with doDaylightCycle off it stays there.
			Bukkit.getWorld(Wereld).setTime(6000);
			Bukkit.getWorld(Wereld).setGameRuleValue("doDaylightCycle", "false");
			Bukkit.getWorld(Wereld).setGameRuleValue("doWeatherChange", "false");
			Bukkit.getWorld(Wereld).setGameRuleValue("announceAdvancements", "false");
			Bukkit.getWorld(Wereld).getWorldBorder().setSize(WorldborderSize);
			
			File fileworld = new File("plugins//OorlogSimulatie//"+Wereld+"//spawns.yml");
			// spawns.yml sits in a folder named after the world; without it the border keeps its
			// current centre.
			if(fileworld.exists()){
				YamlConfiguration cfg = YamlConfiguration.loadConfiguration(
						new File("plugins//OorlogSimulatie//"+Wereld+"//", "spawns.yml"));
				
				// The border is centred on the spectator spawn; getDouble gives 0 for a missing
				// key, so the centre then falls to 0, 0.
				Bukkit.getWorld(Wereld).getWorldBorder().setCenter(cfg.getDouble("Spawns.spectator.X"), cfg.getDouble("Spawns.spectator.Z"));
				
			}
		}
	}
}
