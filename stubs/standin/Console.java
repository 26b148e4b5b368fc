// Part of the stand-in for the Minecraft server (see README): its console. One typed line stands
// for one action of a game client, or for a server command, and fires what a real server fires.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.entity.SpectralArrow;
import org.bukkit.entity.TippedArrow;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityCombustByEntityEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.hanging.HangingPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class Console {
    private static final String USAGE = "Lines: stop | tick <n> | world <name> | <player> join|quit|inv|drop|pickup|hunger|break|place|invclick"
            + " | <player> perm <node> | chat <text> | hold <slot> | give <MATERIAL> [amount] | tp <world> <x> <y> <z> [yaw pitch]"
            + " | <player> click right_click_air|right_click_block|left_click_air|left_click_block | frame break|place|use"
            + " | <player> /<command> [args] | hit <other> [arrow|spectral|tipped] | burn <other> | die [killer]";

    private final Server server;
    private final Map<String, Player> players = new HashMap<>();

    public Console(Server server) {
        this.server = server;
    }

    /** Starts the server with the plugin and reads lines until "stop" or the end of the input. */
    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Server server = new Server();
        server.start();
        Console console = new Console(server);
        System.out.println(USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            console.run(line);
        }
        server.stop();
    }

    /** The player of that name, made when first named; the same one on every join. */
    public Player player(String name) {
        // Unlike a real server, which makes a new Player object at each login, this keeps one
        // object per name, so a plugin that holds that object finds it again after a quit and
        // rejoin.
        return players.computeIfAbsent(name, key -> new Player(key, new Location(server.getWorlds().get(0), 0, 64, 0)));
    }

    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].equals("tick")) {
                // Time stands still between lines: scheduled tasks run only here, whereas a real
                // server moves on 20 ticks a second by itself.
                server.getScheduler().tick(Long.parseLong(words[1]));
            } else if (words[0].equals("world")) {
                System.out.println(server.loadWorld(words[1]));
            } else if (words.length > 1 && words[1].startsWith("/")) {
                // Commands and the actions below are taken from any named player, online or not,
                // whereas a real server gets them only from connected players.
                server.dispatchCommand(player(words[0]), line.substring(line.indexOf('/') + 1));
            } else if (words.length > 1) {
                act(player(words[0]), words, line.trim().split("\\s+", 3));
            } else if (!words[0].isEmpty()) {
                System.out.println(USAGE);
            }
        } catch (RuntimeException e) {
            System.out.println("Not understood: " + line + " (" + e + ")");
        }
    }

    private void act(Player player, String[] words, String[] rest) {
        switch (words[1]) {
            case "join" -> join(player);
            case "quit" -> quit(player);
            case "perm" -> player.addPermission(words[2]);
            case "chat" -> chat(player, rest[2]);
            case "hold" -> player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
            case "give" -> player.getInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase()),
                    words.length > 3 ? Integer.parseInt(words[3]) : 1));
            case "inv" -> System.out.println("[" + player.getName() + "] " + player.getInventory());
            case "tp" -> player.teleport(new Location(server.loadWorld(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]), Double.parseDouble(words[5]),
                    words.length > 7 ? Float.parseFloat(words[6]) : 0, words.length > 7 ? Float.parseFloat(words[7]) : 0));
            case "click" -> fire(new PlayerInteractEvent(player, Action.valueOf(words[2].toUpperCase())));
            case "drop" -> fire(new PlayerDropItemEvent(player));
            case "pickup" -> fire(new EntityPickupItemEvent(player));
            case "hunger" -> {
                FoodLevelChangeEvent event = new FoodLevelChangeEvent(player, player.getFoodLevel() - 1);
                if (!fire(event)) {
                    player.setFoodLevel(event.getFoodLevel());
                }
            }
            case "break" -> fire(new BlockBreakEvent());
            case "place" -> fire(new BlockPlaceEvent());
            case "invclick" -> fire(new InventoryClickEvent(player));
            case "frame" -> {
                ItemFrame frame = new ItemFrame(player.getLocation());
                fire(switch (words[2]) {
                    case "break" -> new HangingBreakByEntityEvent(frame, player);
                    case "place" -> new HangingPlaceEvent(frame);
                    case "use" -> new PlayerInteractEntityEvent(player, frame);
                    default -> throw new IllegalArgumentException("frame break|place|use");
                });
            }
            case "hit" -> fire(new EntityDamageByEntityEvent(words.length > 3 ? arrow(words[3], player) : player, player(words[2])));
            case "burn" -> fire(new EntityCombustByEntityEvent(new Arrow(player), player(words[2])));
            case "die" -> die(player, words.length > 2 ? player(words[2]) : null);
            default -> System.out.println(USAGE);
        }
    }

    private static Entity arrow(String kind, Player shooter) {
        return switch (kind) {
            case "arrow" -> new Arrow(shooter);
            case "spectral" -> new SpectralArrow(shooter);
            case "tipped" -> new TippedArrow(shooter);
            default -> throw new IllegalArgumentException("arrow|spectral|tipped");
        };
    }

    /** Hands the event to the plugins and prints whether it ended cancelled. */
    private boolean fire(Event event) {
        server.getPluginManager().callEvent(event);
        System.out.println(event.getClass().getSimpleName() + (event.isCancelled() ? ": cancelled" : ": not cancelled"));
        return event.isCancelled();
    }

    private void join(Player player) {
        if (server.getOnlinePlayers().contains(player)) {
            System.out.println(player.getName() + " is already online");
            return;
        }
        server.setOnline(player, true);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "\u00a7e" + player.getName() + " joined the game");
        server.getPluginManager().callEvent(event);
        announce(event.getJoinMessage());
    }

    private void quit(Player player) {
        if (!server.getOnlinePlayers().contains(player)) {
            System.out.println(player.getName() + " is not online");
            return;
        }
        PlayerQuitEvent event = new PlayerQuitEvent(player, "\u00a7e" + player.getName() + " left the game");
        server.getPluginManager().callEvent(event);
        server.setOnline(player, false);
        announce(event.getQuitMessage());
    }

    /** The line that everyone sees is built from the event's format, with the name and the message. */
    private void chat(Player player, String message) {
        // The handlers run on the console's thread, not off the main thread as a real server runs
        // this event for player chat, and the broadcast line uses the message as typed rather than
        // the event's message after the handlers.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        if (!fire(event)) {
            server.broadcastMessage(String.format(event.getFormat(), player.getName(), message));
        }
    }

    private void die(Player player, Player killer) {
        player.setKiller(killer);
        PlayerDeathEvent event = new PlayerDeathEvent(player, player.getName() + " died");
        server.getPluginManager().callEvent(event);
        announce(event.getDeathMessage());
    }

    private void announce(String message) {
        if (message != null && !message.isEmpty()) {
            server.broadcastMessage(message);
        }
    }
}
