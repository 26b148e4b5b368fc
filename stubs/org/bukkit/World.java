// Part of the stand-in for the Minecraft server's API (see README): not a server, only what this plugin calls.
package org.bukkit;

import java.util.Map;
import java.util.TreeMap;

/** A loaded world: only its settings are kept, there is no terrain. */
public class World {
    private final String name;
    private final Map<String, String> gameRules = new TreeMap<>();
    private final WorldBorder worldBorder = new WorldBorder();
    private boolean autoSave = true, pvp = true;
    private long time;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setAutoSave(boolean value) {
        autoSave = value;
    }

    public void setPVP(boolean value) {
        pvp = value;
    }

    public void setTime(long value) {
        time = value;
    }

    public boolean setGameRuleValue(String rule, String value) {
        gameRules.put(rule, value);
        return true;
    }

    public WorldBorder getWorldBorder() {
        return worldBorder;
    }

    @Override
    public String toString() {
        return "world " + name + ": autosave " + autoSave + ", pvp " + pvp + ", time " + time
                + ", gamerules " + gameRules + ", " + worldBorder;
    }
}
