/*
 * Wires the plugin into the server: seven event listeners, the outgoing BungeeCord plugin-message
 * channel and the executor for the OorlogSimulatie command. Each call registers new listener
 * instances on top of any already registered, so it should run once per plugin enable.
 */
package nl.velvoria.oorlogsimulatie_lite.system;

import nl.velvoria.oorlogsimulatie_lite.OorlogSimulatie;
import nl.velvoria.oorlogsimulatie_lite.commands.OScommand;
import nl.velvoria.oorlogsimulatie_lite.events.DropEvent;
import nl.velvoria.oorlogsimulatie_lite.events.onChat;
import nl.velvoria.oorlogsimulatie_lite.events.onClick;
import nl.velvoria.oorlogsimulatie_lite.events.onDamage;
import nl.velvoria.oorlogsimulatie_lite.events.onHungerChange;
import nl.velvoria.oorlogsimulatie_lite.events.onJoin;
import nl.velvoria.oorlogsimulatie_lite.events.onLeave;

public class Register {
    public static void ReloadEvents() {
        OorlogSimulatie.enable.getServer().getPluginManager().registerEvents(new onJoin(), OorlogSimulatie.enable);
        OorlogSimulatie.enable.getServer().getPluginManager().registerEvents(new DropEvent(), OorlogSimulatie.enable);
        OorlogSimulatie.enable.getServer().getPluginManager().registerEvents(new onHungerChange(), OorlogSimulatie.enable);
        OorlogSimulatie.enable.getServer().getPluginManager().registerEvents(new onDamage(), OorlogSimulatie.enable);
        OorlogSimulatie.enable.getServer().getPluginManager().registerEvents(new onClick(), OorlogSimulatie.enable);
        OorlogSimulatie.enable.getServer().getPluginManager().registerEvents(new onLeave(), OorlogSimulatie.enable);
        OorlogSimulatie.enable.getServer().getPluginManager().registerEvents(new onChat(), OorlogSimulatie.enable);

        // The plugin must register this channel before it can send plugin messages on it.
        OorlogSimulatie.enable.getServer().getMessenger().registerOutgoingPluginChannel(OorlogSimulatie.enable, "BungeeCord");

        // getCommand returns null unless plugin.yml declares this command, so the executor can
        // only be set when that entry exists.
        OorlogSimulatie.enable.getCommand("OorlogSimulatie").setExecutor(new OScommand());
    }
}
