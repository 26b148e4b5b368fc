package nl.velvoria.oorlogsimulatie_lite.game;

import nl.velvoria.oorlogsimulatie_lite.OorlogSimulatie;
import nl.velvoria.oorlogsimulatie_lite.system.Config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Match clock in steps of 30 ticks, shared through the static stimer.
 */
public class Stopwatch {

    public static int stimer;

    public static void reloadstimer() {
        stimer = 0;
    }

    public static void StartTimer() {
        // Each start resets the clock to Config.Duratie.
        stimer = Config.Duratie;
        new BukkitRunnable() {

            @Override
            public void run() {
                if (OorlogSimulatie.state.equals(GameState.GameStatus.STARTED)) {
                    // At zero the game stops. MakeGameStop sets LOBBY, so the next run cancels the
                    // timer and a later match runs only its own.
                    if (Stopwatch.stimer != 0) {
                        Stopwatch.stimer--;
                    } else {
                        Bukkit.broadcastMessage(Config.Prefix + ChatColor.YELLOW + ChatColor.BOLD + "De tijd is op het potje is afgelopen!");
                        GameVariable.MakeGameStop();
                    }

                } else {
                    cancel();
                }
            }
        }.runTaskTimer(OorlogSimulatie.enable, 0, 30);
    }

}
