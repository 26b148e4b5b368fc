/*
 * Resets the voted kit and map to the configured defaults; MakeKitCheck also announces that a tied
 * vote fell back to the default kit.
 */
package nl.velvoria.oorlogsimulatie_LITE.checkers;

import nl.velvoria.oorlogsimulatie_LITE.config.Config;

import org.bukkit.Bukkit;

public class KitChecker {

    public static String wichvotekit;

    /**
     * On a tie, the default kit wins.
     */
    public static void MakeKitCheck() {
        wichvotekit = Config.DefaultKit;
        Bukkit.broadcastMessage(Config.Prefix + "§aGelijkstand, de standaard kit is gekozen!");
    }

    public static void ReloadVoteAndKits() {
        wichvotekit = Config.DefaultKit;
        MapChecker.wichvotemap = Config.Wereld;
    }
}
