/*
 * Holds the chosen map name, set from Config.Wereld once, when the class loads.
 */
package nl.velvoria.oorlogsimulatie_LITE.checkers;

import nl.velvoria.oorlogsimulatie_LITE.config.Config;

public class MapChecker {

    public static String wichvotemap = Config.Wereld;

}
