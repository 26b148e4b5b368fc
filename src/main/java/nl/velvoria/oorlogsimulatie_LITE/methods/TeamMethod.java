/*
 * Saves and loads four named spawn points (lobby, rood, blauw, spectator) in a per-world
 * spawns.yml under plugins/OorlogSimulatie/<world>/. setSpawn checks that the player stands in the
 * configured world. SaveSpawn then writes the player's position, yaw, pitch and the world name
 * under Spawns.<name>, saves the file and reloads that one spawn. Each RLSpawn method rebuilds one
 * static Location in Config from the file, so those Config fields are the state shared with the
 * rest of the plugin. onEnableRLSP loads all four spawns at startup when the file exists.
 */
package nl.velvoria.oorlogsimulatie_LITE.methods;

import java.io.File;
import java.io.IOException;

import nl.velvoria.oorlogsimulatie_LITE.config.Config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class TeamMethod {
    /**
     * Only the names lobby, rood, blauw and spectator are acted on, ignoring case; any other name
     * silently does nothing. SaveSpawn always gets Config.Wereld as the world, not the player's
     * world name.
     */
    public static void setSpawn(String spawnname, Player player) {
        String wereldnaam = player.getLocation().getWorld().getName();

        if (wereldnaam.equalsIgnoreCase(Config.Wereld)){
            if (spawnname.equalsIgnoreCase("lobby")){
                SaveSpawn("lobby", Config.Wereld, player);
            } else if (spawnname.equalsIgnoreCase("rood")){
                SaveSpawn("rood", Config.Wereld, player);
            } else if (spawnname.equalsIgnoreCase("blauw")){
                SaveSpawn("blauw", Config.Wereld, player);
            } else if (spawnname.equalsIgnoreCase("spectator")){
                SaveSpawn("spectator", Config.Wereld, player);
            }
        } else {
            player.sendMessage(ChatColor.RED + "ERROR, deze wereld komt niet overeen met je wereld in de config!");
        }
    }

    /**
     * When spawns.yml is missing, the game rules are left alone and only a warning is printed. The
     * messages name Config.Wereld rather than the worldname argument.
     */
    public static void onEnableRLSP(String worldname) {
        File file = new File("plugins//OorlogSimulatie//" + worldname + "//spawns.yml");
        if (file.exists()) {
            // Older Bukkit game-rule API: the value is passed as a string.
            Bukkit.getWorld(worldname).setGameRuleValue("doWeatherChange", "false");
            Bukkit.getWorld(worldname).setGameRuleValue("announceAdvancements", "false");
            ReloadAllSpawns(worldname);
            System.out.println("\u001b[33m[OorlogSimulatie] \u001b[32mDe spawns zijn succesvol ingeladen op de default world. World: " + Config.Wereld + "\u001b[0m");
        } else {
            System.out.println("!");
            System.out.println("\u001b[33m[OorlogSimulatie] \u001b[31mLet op je moet nog de spawns instellen voor de world: " + Config.Wereld + "\u001b[0m");
            System.out.println("!");
        }
    }

    /**
     * Each RLSpawn call loads spawns.yml again, so the file is read four times. The order doesn't
     * matter because each call writes only its own Config field.
     */
    public static void ReloadAllSpawns(String worldname) {
        RLSpawnBlauw(worldname);
        RLSpawnRood(worldname);
        RLSpawnLobby(worldname);
        RLSpawnSpectator(worldname);
        if (worldname.equalsIgnoreCase(Config.Wereld)){
            System.out.println("\u001b[33m[OorlogSimulatie] \u001b[32mDe spawns zijn succesvol ingeladen op de default world. World: " + Config.Wereld + "\u001b[0m");
        }
    }

    /**
     * Matches the same four names as setSpawn, ignoring case; an unknown name reloads nothing.
     */
    public static void ReloadSpawn(String spawnname, String worldname) {
        if (spawnname.equalsIgnoreCase("rood")){
            RLSpawnRood(worldname);
        } else if (spawnname.equalsIgnoreCase("blauw")){
            RLSpawnBlauw(worldname);
        } else if (spawnname.equalsIgnoreCase("spectator")){
            RLSpawnSpectator(worldname);
        } else if (spawnname.equalsIgnoreCase("lobby")){
            RLSpawnLobby(worldname);
        }
    }

    public static void RLSpawnRood(String worldname) {
        // The world comes from the stored Wereldnaam, or from worldname while this spawn is not
        // set. If the file or a key is missing, the coordinates read as 0.
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins//OorlogSimulatie//" + worldname + "//", "spawns.yml"));

        Config.roodspawn = new Location(Bukkit.getWorld(cfg.getString("Spawns.rood.Wereldnaam", worldname)), cfg.getDouble("Spawns.rood.X"), cfg.getDouble("Spawns.rood.Y"), cfg.getDouble("Spawns.rood.Z"), (float)cfg.getDouble("Spawns.rood.Yaw"), (float)cfg.getDouble("Spawns.rood.Pitch"));
    }

    /**
     * Same pattern as RLSpawnRood, but reads Spawns.blauw and fills Config.blauwspawn.
     */
    public static void RLSpawnBlauw(String worldname) {
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins//OorlogSimulatie//" + worldname + "//", "spawns.yml"));

        Config.blauwspawn = new Location(Bukkit.getWorld(cfg.getString("Spawns.blauw.Wereldnaam", worldname)), cfg.getDouble("Spawns.blauw.X"), cfg.getDouble("Spawns.blauw.Y"), cfg.getDouble("Spawns.blauw.Z"), (float)cfg.getDouble("Spawns.blauw.Yaw"), (float)cfg.getDouble("Spawns.blauw.Pitch"));
    }

    /**
     * Same pattern again, for Spawns.spectator into Config.spectatorspawn.
     */
    public static void RLSpawnSpectator(String worldname) {
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins//OorlogSimulatie//" + worldname + "//", "spawns.yml"));

        Config.spectatorspawn = new Location(Bukkit.getWorld(cfg.getString("Spawns.spectator.Wereldnaam", worldname)), cfg.getDouble("Spawns.spectator.X"), cfg.getDouble("Spawns.spectator.Y"), cfg.getDouble("Spawns.spectator.Z"), (float)cfg.getDouble("Spawns.spectator.Yaw"), (float)cfg.getDouble("Spawns.spectator.Pitch"));
    }
    /**
     * Same pattern again, for Spawns.lobby into Config.lobbyspawn.
     */
    public static void RLSpawnLobby(String worldname) {
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins//OorlogSimulatie//" + worldname + "//", "spawns.yml"));

        Config.lobbyspawn = new Location(Bukkit.getWorld(cfg.getString("Spawns.lobby.Wereldnaam", worldname)), cfg.getDouble("Spawns.lobby.X"), cfg.getDouble("Spawns.lobby.Y"), cfg.getDouble("Spawns.lobby.Z"), (float)cfg.getDouble("Spawns.lobby.Yaw"), (float)cfg.getDouble("Spawns.lobby.Pitch"));
    }

    /**
     * worldname chooses the folder and is the value stored as Wereldnaam; the player's own world
     * name only appears in the chat message. The existing file is loaded first, so the keys of the
     * other spawns survive the save.
     */
    public static void SaveSpawn(String spawn, String worldname, Player player) {
        String wereldnaam = player.getLocation().getWorld().getName(); // Wereldnaam word nu opgehaald.
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins//OorlogSimulatie//" + worldname + "//", "spawns.yml"));
        File file = new File("plugins//OorlogSimulatie//" + worldname + "//spawns.yml");
        // XYZ word nu opgehaald.
        double x = player.getLocation().getX();
        double y = player.getLocation().getY();
        double z = player.getLocation().getZ();
        // getYaw and getPitch return float, which is widened here so both are stored as doubles.
        // The RLSpawn methods cast them back to float.
        double yaw = player.getLocation().getYaw();
        double pitch = player.getLocation().getPitch();
        cfg.set("Spawns." + spawn + ".X", x); // X word nu opgeslagen
        cfg.set("Spawns." + spawn + ".Y", y); // Y word nu opgeslagen.
        cfg.set("Spawns." + spawn + ".Z", z); // Z word nu opgeslagen
        cfg.set("Spawns." + spawn + ".Yaw", yaw); // Yaw word nu opgeslagen
        cfg.set("Spawns." + spawn + ".Pitch", pitch); // Pitch word nu opgeslagen
        cfg.set("Spawns." + spawn + ".Wereldnaam", worldname); // Wereldnaam word nu opgeslagen
        // The message is sent before the save, so the player sees success even if the save then
        // throws.
        player.sendMessage(Config.Prefix +  ChatColor.GREEN + "Je hebt succesvol de spawn van §2" + spawn + "§a verzet! - " + wereldnaam); // Bericht naar player word gestuurd.
        try {
            cfg.save(file); // CFG word nu eindelijk opgeslagen.
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The reload must come after the save, because the RLSpawn methods read from disk. If the
        // save failed, this reloads the values that were stored before.
        ReloadSpawn(spawn, worldname); // Spawn word automatisch ge'reload'
    }
}
