/*
 * Sends a player to the hub server when Config.Hub_options is on, and otherwise tells them the
 * command is disabled. GameVariable.sendPlayerToServer does the transfer to the server named by
 * Config.Hub.
 */
package nl.velvoria.oorlogsimulatie_LITE.commands;

import nl.velvoria.oorlogsimulatie_LITE.config.Config;
import nl.velvoria.oorlogsimulatie_LITE.gamestate.GameVariable;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Hub implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only a player can be sent to another server, so any other sender only gets this reply.
        if (!(sender instanceof Player)) {
            sender.sendMessage(Config.Prefix + ChatColor.RED + "Dit command kan alleen door een speler gebruikt worden.");
            return false;
        }
        Player player = (Player) sender;

        // The switch comes from the config; when it is off, the player stays on this server and
        // gets the message below.
        if(Config.Hub_options) {
            player.sendMessage(Config.Prefix + "Je word verzonden naar de lobby!");
            GameVariable.sendPlayerToServer(player, Config.Hub);
            return false;
        }

        player.sendMessage(Config.Prefix + ChatColor.translateAlternateColorCodes('&', "&cDit command staat niet aan in de config."));

        // Every path returns false, and Bukkit then also sends the command's usage message to the
        // sender.
        return false;
    }
}
