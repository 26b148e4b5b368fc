// Part of the stand-in for the Minecraft server's API (see README): not a server, only what this plugin calls.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** A player's state on the server; each change to it is printed with the player's name. */
public class Player extends Entity implements CommandSender {
    private final String name;
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final List<String> messages = new ArrayList<>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private int foodLevel = 20;
    private String title;
    private Player killer;

    public Player(String name, Location location) {
        super(location);
        this.name = name;
        this.inventory = new PlayerInventory(name);
    }

    @Override
    public String getName() {
        return name;
    }

    public Player getPlayer() {
        return this;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        show(message);
    }

    /** Every message this player was sent, oldest first. */
    public List<String> getMessages() {
        return messages;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only permissions given through addPermission count in this stub; in Bukkit, operator
        // status and permission defaults such as those in plugin.yml can also grant a permission.
        return permissions.contains(permission);
    }

    public void addPermission(String permission) {
        permissions.add(permission);
        show("permission " + permission);
    }

    @Override
    public boolean teleport(Location destination) {
        show("teleported to " + destination);
        return super.teleport(destination);
    }

    public Location getEyeLocation() {
        Location at = getLocation();
        return new Location(at.getWorld(), at.getX(), at.getY() + 1.62, at.getZ(), at.getYaw(), at.getPitch());
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
        show("game mode " + mode);
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double value) {
        // Any value is stored here, unlike Bukkit, which throws IllegalArgumentException for
        // health below zero or above the player's maximum health.
        health = value;
        show("health " + value);
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int value) {
        foodLevel = value;
        show("food level " + value);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        show("effect " + effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        if (effects.remove(type) != null) {
            show("effect " + type + " removed");
        }
    }

    /** Sounds are not played: the stand-in has no sound output. */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    /** There is no open inventory view in the stand-in. */
    public void closeInventory() {
    }

    public String getTitle() {
        return title;
    }

    public void sendTitle(String titleText, String subtitle) {
        title = titleText;
        show("title " + titleText + (subtitle == null ? "" : " / " + subtitle));
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player player) {
        killer = player;
    }

    /**
     * Sends a plugin message to the proxy. The channel must be registered first. The proxy is not
     * rebuilt: a BungeeCord Connect request is printed.
     */
    public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) {
        if (!Bukkit.getServer().getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Plugin " + source.getName() + " has not registered outgoing channel " + channel);
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
        try {
            if (channel.equals("BungeeCord") && in.readUTF().equals("Connect")) {
                System.out.println("[BungeeCord] " + name + " is sent to server " + in.readUTF());
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Malformed plugin message", e);
        }
    }

    private void show(String change) {
        System.out.println("[" + name + "] " + change.replaceAll("\u00a7.", ""));
    }

    @Override
    public String toString() {
        return name;
    }
}
