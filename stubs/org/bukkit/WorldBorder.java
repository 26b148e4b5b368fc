// Part of the stand-in for the Minecraft server's API (see README): not a server, only what this plugin calls.
package org.bukkit;

/** A square border; a new size given with seconds is reached gradually as the server ticks. */
public class WorldBorder {
    private double centerX, centerZ, fromSize = 60000000, toSize = 60000000;
    private long fromTick, ticks;

    public void setSize(double size) {
        setSize(size, 0);
    }

    public void setSize(double size, long seconds) {
        fromSize = getSize();
        toSize = size;
        fromTick = now();
        ticks = seconds * 20;
    }

    public double getSize() {
        long passed = now() - fromTick;
        return passed >= ticks ? toSize : fromSize + (toSize - fromSize) * passed / ticks;
    }

    public void setCenter(double x, double z) {
        centerX = x;
        centerZ = z;
    }

    private static long now() {
        return Bukkit.getServer().getScheduler().getCurrentTick();
    }

    @Override
    public String toString() {
        return "border " + getSize() + " (shrinking to " + toSize + " in " + Math.max(0, fromTick + ticks - now()) / 20
                + " s) centred on " + centerX + ", " + centerZ;
    }
}
