// Part of the stand-in for the Minecraft server's API (see README): not a server, only what this plugin calls.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * The server: its worlds (the first is "world"), the online players, the plugins with their
 * commands, the plugin channels and the scheduler. Its files lie under the working directory.
 */
public class Server {
    private final List<World> worlds = new ArrayList<>();
    private final List<Player> onlinePlayers = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Messenger messenger = new Messenger();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender consoleSender = new ConsoleCommandSender();

    public Server() {
        Bukkit.setServer(this);
        loadWorld("world");
    }

    /** Loads the stand-in of PlaceholderAPI, then the plugin that plugin.yml names, and enables both. */
    @SuppressWarnings("unchecked")
    public void start() throws ReflectiveOperationException {
        JavaPlugin placeholderApi = new JavaPlugin();
        placeholderApi.init("PlaceholderAPI", new File("plugins", "PlaceholderAPI"));
        pluginManager.addPlugin(placeholderApi);

        InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml");
        Map<String, Object> description = new Yaml().load(in);
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File("plugins", name));
        Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
            Object aliases = command.getValue() == null ? null : command.getValue().get("aliases");
            plugin.addCommand(new PluginCommand(command.getKey(), aliases == null ? List.of() : (List<String>) aliases));
        }
        pluginManager.addPlugin(plugin);
        System.out.println("[Server] Enabling " + name + " v" + description.get("version"));
        try {
            plugin.onEnable();
        } catch (RuntimeException | Error e) {
            System.out.println("[Server] Error occurred while enabling " + name);
            e.printStackTrace(System.out);
        }
    }

    public void stop() {
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            System.out.println("[Server] Disabling " + plugin.getName());
            try {
                plugin.onDisable();
            } catch (RuntimeException | Error e) {
                e.printStackTrace(System.out);
            }
        }
    }

    public List<World> getWorlds() {
        return worlds;
    }

    /** The loaded world of that name, or null; a name is required, as on a real server. */
    public World getWorld(String name) {
        if (name == null) {
            throw new IllegalArgumentException("Name cannot be null");
        }
        for (World world : worlds) {
            if (world.getName().equalsIgnoreCase(name)) {
                return world;
            }
        }
        return null;
    }

    /** Gives the world of that name, loading it first when needed. */
    public World loadWorld(String name) {
        World world = getWorld(name);
        if (world == null) {
            world = new World(name);
            worlds.add(world);
        }
        return world;
    }

    public boolean unloadWorld(String name, boolean save) {
        return worlds.remove(getWorld(name));
    }

    public Collection<Player> getOnlinePlayers() {
        return Collections.unmodifiableList(onlinePlayers);
    }

    /** Puts a player on or off the online list. */
    public void setOnline(Player player, boolean online) {
        onlinePlayers.remove(player);
        if (online) {
            onlinePlayers.add(player);
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return consoleSender;
    }

    public void broadcastMessage(String message) {
        for (Player player : onlinePlayers) {
            player.sendMessage(message);
        }
        consoleSender.sendMessage(message);
    }

    /** Runs a plugin's command through its executor, or one of the server's own commands. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (command != null) {
                return command.execute(sender, words[0], args);
            }
        }
        if (words[0].equals("save-off") || words[0].equals("restart")) {
            System.out.println("[Server] server command: " + commandLine);
            return true;
        }
        sender.sendMessage("Unknown command: " + words[0]);
        return false;
    }
}
