/*
 * Starts and stops the plugin. On enable it stores itself, its config and a LOBBY game status in
 * static fields, then runs event registration, config loading and timer setup. It then reports
 * whether PlaceholderAPI is present and turns off world saving for the server. On disable it
 * unloads the voted map world without saving its changes.
 */
package nl.velvoria.oorlogsimulatie_LITE;

import java.io.File;

import nl.velvoria.oorlogsimulatie_LITE.checkers.MapChecker;
import nl.velvoria.oorlogsimulatie_LITE.config.Config;
import nl.velvoria.oorlogsimulatie_LITE.config.Register;
import nl.velvoria.oorlogsimulatie_LITE.gamestate.GameState;
import nl.velvoria.oorlogsimulatie_LITE.gamestate.Stopwatch;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class OorlogSimulatie extends JavaPlugin {

    /**
     * These static handles are read by other classes; onEnable sets them first, before any of the
     * calls that follow it.
     */
    public static OorlogSimulatie enable;
    public static FileConfiguration c;
    public static GameState.GameStatus state;

    @Override
        public void onEnable() {
            enable = this;
            c = getConfig();
            Register.ReloadEvents();
            Config.ReloadConfigYML();
            // Every server start begins in the lobby state, which both forcestart subcommands
            // require.
            state = GameState.GameStatus.LOBBY;
            Stopwatch.reloadstimer();



            System.out.println("\u001B[33m" + "[OorlogSimulatie] " + "\u001b[32m" + "De plugin is succesvol aangezet!" + "\033[0m");

            // A missing PlaceholderAPI only prints a warning; enabling carries on either way.
            if (getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
                System.out.println("\u001B[33m" + "[OorlogSimulatie] " + "\u001b[32m" + "PlaceholderAPI is succesvol ingeladen!" + "\033[0m");
            } else {
                System.out.println("\u001B[33m" + "[OorlogSimulatie] " + "\u001b[31m" + "Je moet de plugin PlaceholderAPI downloaden om het te laten werken!" + "\033[0m");

            }

            // Turns off automatic world saving for the whole server, so changes made during a
            // match are not written by autosaves.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "save-off");
        }

        @Override
        public void onDisable() {
            // The map is only unloaded when the plugin's config.yml exists in its data folder.
            File file = new File("plugins//OorlogSimulatie//", "config.yml");
            if (file.exists()) {
                this.getLogger().info("Unloading the map!");
                // Passing false discards the world's unsaved changes; unloadWorld returns false
                // when the world cannot be unloaded.
                if (Bukkit.unloadWorld(MapChecker.wichvotemap, false)) {
                    this.getLogger().info("Successfully unloaded map.");
                } else {
                    this.getLogger().info("Unable to  unload map.");
                }

            }
        }
}
