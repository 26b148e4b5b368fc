/*
 * Runs the /os staff command. A player without Config.StaffPerm only sees the version text, a
 * staff player with no arguments sees the help list, and otherwise args[0] picks a subcommand.
 * setspawn, savekit and getkit also need Config.AdminPerm and pass the second argument to
 * TeamMethod.setSpawn or to GameVariable's kit save and restore. forcestart and opforcestart start
 * the countdown from the lobby, and stop ends a started match. Game state is read from the static
 * OorlogSimulatie.state, and team sizes from Config.team_rood and Config.team_blauw.
 */
package nl.velvoria.oorlogsimulatie_LITE.commands;

import java.io.IOException;

import nl.velvoria.oorlogsimulatie_LITE.OorlogSimulatie;
import nl.velvoria.oorlogsimulatie_LITE.config.Config;
import nl.velvoria.oorlogsimulatie_LITE.gamestate.GameState;
import nl.velvoria.oorlogsimulatie_LITE.gamestate.GameVariable;
import nl.velvoria.oorlogsimulatie_LITE.methods.TeamMethod;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class OScommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Every subcommand acts on a player, so any other sender only gets this reply.
        if (!(sender instanceof Player)) {
            sender.sendMessage(Config.Prefix + ChatColor.RED + "Dit command kan alleen door een speler gebruikt worden.");
            return false;
        }
        final Player player = (Player) sender;

        // Players without the staff permission fall through to the final else and only get the
        // version text, whatever arguments they pass.
        if(player.hasPermission(Config.StaffPerm)) {
            // With no arguments the help list below is shown; an args[0] that matches no
            // subcommand gets no reply at all.
            if (args.length > 0) {
                // Subcommand names are matched case-insensitively, so SETSPAWN and setspawn do the
                // same thing.
                if(args[0].equalsIgnoreCase("setspawn")) {
                    // With no spawn name the list is shown before any admin check, so staff
                    // without admin rights can still see it.
                    if (args.length > 1) {
                        if(player.hasPermission(Config.AdminPerm)) {
                            // Only these four names are accepted, each passed to setSpawn in lower
                            // case whatever case was typed; any other name gets the list of
                            // spawns.
                            if(args[1].equalsIgnoreCase("rood")) {
                                TeamMethod.setSpawn("rood", player);
                            } else if(args[1].equalsIgnoreCase("blauw")) {
                               TeamMethod.setSpawn("blauw", player);
                            } else if(args[1].equalsIgnoreCase("spectator")) {
                               TeamMethod.setSpawn("spectator", player);
                            } else if(args[1].equalsIgnoreCase("lobby")) {
                               TeamMethod.setSpawn("lobby", player);
                            } else {
                                player.sendMessage(Config.Prefix + ChatColor.RED + "De volgende spawns zijn beschikbaar:");
                                player.sendMessage(ChatColor.GRAY + "- " + ChatColor.RED + "Rood");
                                player.sendMessage(ChatColor.GRAY + "- " + ChatColor.BLUE + "Blauw");
                                player.sendMessage(ChatColor.GRAY + "- " + ChatColor.GRAY + "Spectator");
                                player.sendMessage(ChatColor.GRAY + "- " + ChatColor.GRAY + "Lobby");
                            }
                        } else {
                            player.sendMessage(Config.Prefix + ChatColor.RED + "Hiervoor moet je een admin permissie hebben.");
                        }
                    } else {
                        player.sendMessage(Config.Prefix + ChatColor.RED + "De volgende spawns zijn beschikbaar:");
                        player.sendMessage(ChatColor.GRAY + "- " + ChatColor.RED + "Rood");
                        player.sendMessage(ChatColor.GRAY + "- " + ChatColor.BLUE + "Blauw");
                        player.sendMessage(ChatColor.GRAY + "- " + ChatColor.GRAY + "Spectator");
                        player.sendMessage(ChatColor.GRAY + "- " + ChatColor.GRAY + "Lobby");
                    }
                } else if(args[0].equalsIgnoreCase("savekit")) {
                    if(player.hasPermission(Config.AdminPerm)) {
                        if (args.length > 1) {
                            // An IOException is printed to the console and told to the player.
                            try {
                                String kitname = args[1];
                                // The kit name is passed on as typed; the success message is sent
                                // only when saveInventory returns without an IOException.
                                GameVariable.saveInventory(kitname, player);
                                player.sendMessage(Config.Prefix + "Je hebt de kit §a" + args[1] + " §7succesvol opgeslagen.");
                                System.out.println("\u001B[33m" + "[OorlogSimulatie] " + "\u001b[32m" + "De kit is " + args[1] + " is succesvol opgeslagen." + "\033[0m");

                            } catch (IOException e) {
                                e.printStackTrace();
                                player.sendMessage(Config.Prefix + ChatColor.RED + "De kit " + args[1] + " kon niet worden opgeslagen.");
                            }
                        } else {
                            player.sendMessage(Config.Prefix + ChatColor.RED + "Vul een kit naam in!");
                        }
                    } else {
                        player.sendMessage(Config.Prefix + ChatColor.RED + "Geen permissie.");
                    }
                } else if(args[0].equalsIgnoreCase("getkit")) {
                    if(player.hasPermission(Config.AdminPerm)) {
                        if(args.length > 1) {
                            try {
                                String kitname = args[1];
                                // This reply is sent whenever restoreInventory returns without an
                                // IOException.
                                GameVariable.restoreInventory(kitname, player);
                                player.sendMessage(Config.Prefix + "Als het klopt moet je nu weer de items hebben.");
                            } catch (IOException e) {
                                e.printStackTrace();
                                player.sendMessage(Config.Prefix + ChatColor.RED + "De kit " + args[1] + " kon niet worden ingeladen.");
                            }
                        } else {
                            player.sendMessage(Config.Prefix + ChatColor.RED + "Voer een kit naam in!");
                        }
                    } else {
                        player.sendMessage(Config.Prefix + ChatColor.RED + "Geen permissie.");
                    }
                } else if(args[0].equalsIgnoreCase("forcestart")) {
                    // onEnable sets the state to LOBBY; any other state rejects the forcestart
                    // with the reply at the end of this branch.
                    if(OorlogSimulatie.state.equals(GameState.GameStatus.LOBBY)) {

                        // Blue is checked first, and red is only checked once blue has at least
                        // Config.MinForcestart players.
                        if(Config.team_blauw.size() >= Config.MinForcestart) {

                        if(Config.team_rood.size() >= Config.MinForcestart) {

                        // Team sizes are checked before the permission, so a player without the
                        // forcestart permission still sees how many players are missing.
                        if(player.hasPermission(Config.ForcestartPerm)) {
                            player.sendMessage(Config.Prefix + ChatColor.GREEN + "Je hebt het potje laten forcestarten!");
                            // Both forcestart paths end in this same countdown call.
                            GameVariable.MakeGameCountdown();
                        } else {
                            player.sendMessage(Config.Prefix + ChatColor.RED + "Geen permissie.");
                        }
                    } else {
                        // Reports the shortfall: with MinForcestart 3 and 1 red player, it says 2
                        // more are needed.
                        player.sendMessage(Config.Prefix + "Spelers nodig in team §cRood§7: " + (Config.MinForcestart - Config.team_rood.size()));
                    }
                        } else {
                            // Example: with MinForcestart 2 and no blue players, the reply asks
                            // for 2 more in blue.
                            player.sendMessage(Config.Prefix + "Spelers nodig in team §9Blauw§7: " + (Config.MinForcestart - Config.team_blauw.size()));
                        }
                    } else {
                        player.sendMessage(Config.Prefix + "Het potje is al aan het beginnen of is al begonnen!");
                    }
                } else if(args[0].equalsIgnoreCase("version")) {
                        player.sendMessage("§7");
                        player.sendMessage(Config.Prefix + "§cOorlogSimulatie versie§7: 1.0");
                        player.sendMessage(Config.Prefix + "§cAuthor§7: Voorbeeldmaker");
                        player.sendMessage(Config.Prefix + "§cDiscord§7: Gebruiker#0000");
                        player.sendMessage("§7");
                } else if(args[0].equalsIgnoreCase("ver")) {
                        player.sendMessage("§7");
                        player.sendMessage(Config.Prefix + "§cOorlogSimulatie versie§7: 1.0");
                        player.sendMessage(Config.Prefix + "§cAuthor§7: Voorbeeldmaker");
                        player.sendMessage(Config.Prefix + "§cDiscord§7: Gebruiker#0000");
                        player.sendMessage("§7");

                } else if(args[0].equalsIgnoreCase("opforcestart")) {
                    if(OorlogSimulatie.state.equals(GameState.GameStatus.LOBBY)) {
                        if(player.hasPermission(Config.AdminPerm)) {
                        player.sendMessage(Config.Prefix + ChatColor.GREEN + "Je hebt het potje laten forcestarten!");
                        GameVariable.MakeGameCountdown();
                        } else {
                            player.sendMessage(Config.Prefix + ChatColor.RED + "Hiervoor moet je admin permissies hebben!");
                        }
                    } else {
                        player.sendMessage(Config.Prefix + "Het potje is al aan het beginnen of is al begonnen!");
                    }
                } else if(args[0].equalsIgnoreCase("stop")) {
                    // stop checks the fixed permission os.stop rather than a configured one, and
                    // only acts while the state is STARTED.
                    if (player.hasPermission("os.stop")) {
                        if (OorlogSimulatie.state.equals(GameState.GameStatus.STARTED)) {
                            Bukkit.broadcastMessage(Config.Prefix + ChatColor.RED + "Het potje is gestopt door " + player.getName());
                            // The broadcast goes out before MakeGameStop runs, so every player
                            // sees who stopped the match.
                            GameVariable.MakeGameStop();
                        } else {
                            player.sendMessage(Config.Prefix + ChatColor.RED + "Je kan alleen als het potje gestart is het potje eindigen..");
                        }
                    } else {
                        player.sendMessage(Config.Prefix + ChatColor.RED + "Geen permissie.");
                    }
                }
            }  else {
                // This help list is for staff; it names the subcommands but not the ver alias.
                player.sendMessage(ChatColor.RED + "§8§l§m----§7( OorlogSimulatie §7)§8§l§m----");
                player.sendMessage("§7");
                player.sendMessage(ChatColor.GRAY + "- " + ChatColor.RED + "/os setspawn §7(Team, optie)");
                player.sendMessage(ChatColor.GRAY + "- " + ChatColor.BLUE + "/os forcestart");
                player.sendMessage(ChatColor.GRAY + "- " + ChatColor.BLUE + "/os opforcestart");
                player.sendMessage(ChatColor.GRAY + "- " + ChatColor.RED + "/os savekit §7(Kit)");
                player.sendMessage(ChatColor.GRAY + "- " + ChatColor.RED + "/os getkit §7(Kit)");
                player.sendMessage(ChatColor.GRAY + "- " + ChatColor.RED + "/os stop");
                player.sendMessage(ChatColor.GRAY + "- " + ChatColor.RED + "/os version");
                player.sendMessage("§7");
                player.sendMessage(ChatColor.GRAY + "- " + ChatColor.GRAY + "§8§l§m--------------------");



            }
        } else {
            // This is the same version text as the version and ver subcommands.
            player.sendMessage("§7");
            player.sendMessage(Config.Prefix + "§cOorlogSimulatie versie§7: 1.0");
            player.sendMessage(Config.Prefix + "§cAuthor§7: Voorbeeldmaker");
            player.sendMessage(Config.Prefix + "§cDiscord§7: Gebruiker#0000");
            player.sendMessage("§7");
        }
        // Every path returns false, and Bukkit then also sends the command's usage message to the
        // sender.
        return false;
    }
}
