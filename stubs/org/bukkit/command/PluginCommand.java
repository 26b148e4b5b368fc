// Part of the stand-in for the Minecraft server's API (see README): not a server, only what this plugin calls.
package org.bukkit.command;

import java.util.List;

/** A command declared in plugin.yml, run by the executor that the plugin sets. */
public class PluginCommand extends Command {
    private final List<String> aliases;
    private CommandExecutor executor;

    public PluginCommand(String name, List<String> aliases) {
        super(name);
        this.aliases = aliases;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** True when the label is the name or an alias, whatever the case. */
    public boolean isCalled(String label) {
        return getName().equalsIgnoreCase(label) || aliases.stream().anyMatch(label::equalsIgnoreCase);
    }

    /** Runs the executor; an exception in it is printed, as a server does, and the server goes on. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        try {
            return executor.onCommand(sender, this, label, args);
        } catch (RuntimeException e) {
            System.out.println("[Server] An internal error occurred while performing /" + label);
            e.printStackTrace(System.out);
            return false;
        }
    }
}
