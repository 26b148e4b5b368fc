/*
 * Applies fixed game settings and the configured border size to the world named in Config.Wereld.
 * If spawns.yml exists for that world, it also centers the border. Nothing happens unless
 * config.yml exists at this relative path, and Bukkit.getWorld returns null if the world is not
 * loaded.
 */
package nl.velvoria.oorlogsimulatie_lite.system;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

public class WorldSetting {
    public static void reloadWorldSetting() {
        File file = new File("plugins//OorlogSimulatie_Lite//", "config.yml");

        if(file.exists()) {

            Bukkit.getWorld(Config.Wereld).setAutoSave(false);
            Bukkit.getWorld(Config.Wereld).setPVP(true);
            // 6000 ticks is midday. With doDaylightCycle off, the time stays there.
            Bukkit.getWorld(Config.Wereld).setTime(6000);
            Bukkit.getWorld(Config.Wereld).setGameRuleValue("doDaylightCycle", "false");
            Bukkit.getWorld(Config.Wereld).setGameRuleValue("doWeatherChange", "false");
            Bukkit.getWorld(Config.Wereld).setGameRuleValue("announceAdvancements", "false");

            Bukkit.getWorld(Config.Wereld).getWorldBorder().setSize(Config.WorldborderSize);

            // The spawns file lives in a folder named after the world, so each world has its own
            // spawn set. A missing X or Z key reads as 0.
            File fileworld = new File("plugins//OorlogSimulatie_Lite//" + Config.Wereld + "//spawns.yml");

            if (fileworld.exists()) {
                YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins//OorlogSimulatie_Lite//" + Config.Wereld + "//", "spawns.yml"));
                // Center the border on the spectator spawn
                Bukkit.getWorld(Config.Wereld).getWorldBorder().setCenter(cfg.getDouble("Spawns.spectator.X"), cfg.getDouble("Spawns.spectator.Z"));
            }

        }
    }
}
