/*
 * Checks what enabling the plugin does on a first start in an empty plugins folder and on a second
 * start that finds the saved spawns: console messages, config.yml on disk, the lobby state and the
 * default world's settings.
 */
package nl.velvoria.oorlogsimulatie_LITE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import nl.velvoria.oorlogsimulatie_LITE.gamestate.GameState;

import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

    @Test
    void firstStartRegistersCommandsAndListenersAndWritesConfig() {
        // ServerTest empties the plugins folder before each test, so this is always a first start
        // with no spawns.
        assertTrue(output().contains("De plugin is succesvol aangezet!"));
        assertTrue(output().contains("PlaceholderAPI is succesvol ingeladen!"));
        assertTrue(output().contains("Let op je moet nog de spawns instellen voor de world: world"));
        assertTrue(output().contains("server command: save-off"));
        assertTrue(Files.exists(CONFIG));
        assertEquals(GameState.GameStatus.LOBBY, OorlogSimulatie.state);

        // The upper-case command name still runs /os, and Bob, without rights, gets the version
        // lines.
        run("Bob /OS");
        assertTrue(lastMessage("Bob").endsWith("§7"));
        assertTrue(player("Bob").getMessages().get(1).contains("OorlogSimulatie versie§7: 1.0"));
        run("Bob /hub");
        assertTrue(lastMessage("Bob").contains("Je word verzonden naar de lobby!"));
        // Lobby protection is active before any spawn is set.
        assertTrue(cancelled("Bob drop"));

        server.stop();
        assertTrue(output().contains("Successfully unloaded map."));
    }

    @Test
    void secondStartSetsUpTheWorldWithTheBorderOnTheSpectatorSpawn() throws Exception {
        // Only the spectator spawn is set; after the restart the world border is centred on it.
        run("Admin perm os.staff", "Admin perm os.admin", "Admin tp world 100 64 -50", "Admin /os setspawn spectator");
        restart();
        run("world world");
        // The border is 500 wide and does not shrink until a match runs.
        assertTrue(output().contains("world world: autosave false, pvp true, time 6000, gamerules {announceAdvancements=false, "
                + "doDaylightCycle=false, doWeatherChange=false}, border 500.0 (shrinking to 500.0 in 0 s) centred on 100.0, -50.0"));
        assertTrue(output().contains("De spawns zijn succesvol ingeladen op de default world. World: world"));
    }
}
