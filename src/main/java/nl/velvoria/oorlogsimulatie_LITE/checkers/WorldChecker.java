/*
 * Prepares the world named by MapChecker.wichvotemap for a match. It disables saving, enables PvP,
 * fixes the time with no daylight or weather change, hides advancement messages and sizes the
 * world border. When the map has a spawns.yml, the border is then centred on the spectator spawn
 * and shrinks over time.
 */
package nl.velvoria.oorlogsimulatie_LITE.checkers;

import java.io.File;

import nl.velvoria.oorlogsimulatie_LITE.config.Config;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

public class WorldChecker {

    public static void WorldReset() {

        // Each call looks the world up by name again, and the world must already be loaded,
        // because getWorld returns null otherwise.
        Bukkit.getWorld(MapChecker.wichvotemap).setAutoSave(false);
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "save-off");
        Bukkit.getWorld(MapChecker.wichvotemap).setPVP(true);
        Bukkit.getWorld(MapChecker.wichvotemap).setTime(6000); // Day time.
        Bukkit.getWorld(MapChecker.wichvotemap).setGameRuleValue("doDaylightCycle", "false");
        Bukkit.getWorld(MapChecker.wichvotemap).setGameRuleValue("doWeatherChange", "false");
        Bukkit.getWorld(MapChecker.wichvotemap).setGameRuleValue("announceAdvancements", "false");
        Bukkit.getWorld(MapChecker.wichvotemap).getWorldBorder().setSize(Config.WorldborderSize);
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins//" + "OorlogSimulatie//" + MapChecker.wichvotemap + "//", "spawns.yml"));
        File file = new File("plugins//" + "OorlogSimulatie//" + MapChecker.wichvotemap + "//", "spawns.yml");
        // loadConfiguration gives an empty configuration for a missing file, so this check keeps
        // the border from being centred at 0,0.
        if(file.exists()) {
            Bukkit.getWorld(MapChecker.wichvotemap).getWorldBorder().setCenter(cfg.getDouble("Spawns.spectator.X"), cfg.getDouble("Spawns.spectator.Z"));
            // The two-argument setSize moves the border from WorldborderSize to
            // WorldborderShrinkSize over WorldborderShrinkseconds seconds, e.g. from 500 to 50
            // over 600 seconds.
            Bukkit.getWorld(MapChecker.wichvotemap).getWorldBorder().setSize(Config.WorldborderShrinkSize, Config.WorldborderShrinkseconds);
        }
    }
}
