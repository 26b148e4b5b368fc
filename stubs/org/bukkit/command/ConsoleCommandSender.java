// Part of the stand-in for the Minecraft server's API (see README): not a server, only what this plugin calls.
package org.bukkit.command;

/** The server console: it holds every permission and prints what it is sent. */
public class ConsoleCommandSender implements CommandSender {
    @Override
    public void sendMessage(String message) {
        System.out.println("[Console] " + message.replaceAll("\u00a7.", ""));
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}
