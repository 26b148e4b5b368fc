// Part of the stand-in for the Minecraft server's API (see README): not a server, only what this plugin calls.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Objects;

import org.bukkit.Material;

/**
 * 36 slots, the first nine the hotbar, and four armour slots: boots, leggings, chestplate,
 * helmet. Each change is printed with the owner's name.
 */
public class PlayerInventory {
    private static final String[] ARMOR = {"boots", "leggings", "chestplate", "helmet"};
    private final String owner;
    private final ItemStack[] contents = new ItemStack[36];
    private final ItemStack[] armor = new ItemStack[4];
    private int heldItemSlot;

    public PlayerInventory(String owner) {
        this.owner = owner;
    }

    public void setItem(int slot, ItemStack item) {
        if (!Objects.equals(contents[slot], item)) {
            contents[slot] = item;
            show("slot " + slot + ": " + item);
        }
    }

    /** The item in the held hotbar slot, an AIR item when that slot is empty. */
    public ItemStack getItemInMainHand() {
        ItemStack item = contents[heldItemSlot];
        return item == null ? new ItemStack(Material.AIR, 0) : item;
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
        show("holds slot " + slot + ": " + getItemInMainHand());
    }

    /** Puts the item in the first empty slot; false when there is none. */
    public boolean addItem(ItemStack item) {
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] == null) {
                setItem(slot, item);
                return true;
            }
        }
        return false;
    }

    public void clear() {
        if (Arrays.stream(contents).anyMatch(Objects::nonNull)) {
            Arrays.fill(contents, null);
            show("inventory cleared");
        }
    }

    public ItemStack[] getContents() {
        return contents.clone();
    }

    public void setContents(ItemStack[] items) {
        Arrays.fill(contents, null);
        System.arraycopy(items, 0, contents, 0, Math.min(items.length, contents.length));
        show("inventory set: " + this);
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public void setArmorContents(ItemStack[] items) {
        for (int i = 0; i < armor.length; i++) {
            setArmor(i, i < items.length ? items[i] : null);
        }
    }

    public void setHelmet(ItemStack item) {
        setArmor(3, item);
    }

    public void setChestplate(ItemStack item) {
        setArmor(2, item);
    }

    public void setLeggings(ItemStack item) {
        setArmor(1, item);
    }

    public void setBoots(ItemStack item) {
        setArmor(0, item);
    }

    private void setArmor(int index, ItemStack item) {
        if (!Objects.equals(armor[index], item)) {
            armor[index] = item;
            show(ARMOR[index] + ": " + item);
        }
    }

    private void show(String change) {
        System.out.println("[" + owner + "] " + change);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("armour " + Arrays.toString(armor) + ", slots");
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] != null) {
                text.append(' ').append(slot).append(": ").append(contents[slot]).append(';');
            }
        }
        return text.toString();
    }
}
