/*
 * Wires the plugin into the server: each of the seven listener classes is registered with the
 * plugin manager, the outgoing BungeeCord plugin channel is opened so messages can be sent on it,
 * and the two commands get their executors. Every call adds fresh listener instances, so calling
 * it twice makes each event handled twice.
 */
package nl.velvoria.oorlogsimulatie_LITE.config;

import static nl.velvoria.oorlogsimulatie_LITE.OorlogSimulatie.enable;

import nl.velvoria.oorlogsimulatie_LITE.commands.Hub;
import nl.velvoria.oorlogsimulatie_LITE.commands.OScommand;
import nl.velvoria.oorlogsimulatie_LITE.events.DropEvent;
import nl.velvoria.oorlogsimulatie_LITE.events.onChat;
import nl.velvoria.oorlogsimulatie_LITE.events.onClick;
import nl.velvoria.oorlogsimulatie_LITE.events.onDamage;
import nl.velvoria.oorlogsimulatie_LITE.events.onHungerChange;
import nl.velvoria.oorlogsimulatie_LITE.events.onJoin;
import nl.velvoria.oorlogsimulatie_LITE.events.onLeave;

public class Register {
	public static void ReloadEvents(){
		enable.getServer().getPluginManager().registerEvents(new onJoin(), enable);
		enable.getServer().getPluginManager().registerEvents(new DropEvent(), enable);
		enable.getServer().getPluginManager().registerEvents(new onHungerChange(), enable);
		enable.getServer().getPluginManager().registerEvents(new onDamage(), enable);
		enable.getServer().getPluginManager().registerEvents(new onClick(), enable);
		enable.getServer().getPluginManager().registerEvents(new onLeave(), enable);
		enable.getServer().getPluginManager().registerEvents(new onChat(), enable);
		enable.getServer().getMessenger().registerOutgoingPluginChannel(enable, "BungeeCord");
		
		// getCommand returns null for a name not declared in plugin.yml, which would make
		// setExecutor throw.
		enable.getCommand("oorlogSimulatie").setExecutor(new OScommand());
		enable.getCommand("hub").setExecutor(new Hub());
	}
}
