/*
 * Plays whole matches: the countdown after a forced start, the start with kits, spawns and world
 * border, then friendly fire, deaths, leaves, /os stop and the timer, each ending the match and
 * sending players back. ServerTest.playMatch puts Alice and Carl in Rood and Bob in Blauw,
 * force-starts and runs the 595 countdown ticks, so most tests begin in STARTED. Winners and draws
 * are read from the messages, and the return to LOBBY from OorlogSimulatie.state. Console ticks
 * advance the scheduler, and later steps such as the BungeeCord send and the restart are checked
 * against tick counts.
 */
package nl.velvoria.oorlogsimulatie_LITE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import nl.velvoria.oorlogsimulatie_LITE.config.Config;
import nl.velvoria.oorlogsimulatie_LITE.gamestate.GameState;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class MatchTest extends ServerTest {

    @Test
    void theCountdownEndsInAMatchWithKitsSpawnsAndAShrinkingBorder() {
        prepareMatch();
        run("Alice join", "Alice hold 5", "Alice click right_click_air", "Bob join", "Bob hold 3", "Bob click right_click_air",
                "Admin /os opforcestart", "tick 100");
        // 100 ticks after the forced start, the title and the chat show 25 seconds left.
        assertEquals("§e§l25", player("Alice").getTitle());
        assertTrue(lastMessage("Alice").endsWith("Het potje begint in §e25 §7seconden!"));
        // 100 + 494 ticks still leave the countdown running; tick 595 starts the match.
        run("tick 494");
        assertEquals(GameState.GameStatus.COUNTDOWN, OorlogSimulatie.state);
        run("tick 1");

        assertEquals(GameState.GameStatus.STARTED, OorlogSimulatie.state);
        assertTrue(said("Bob", "De game is nu van start gegaan!"));
        // No kit was chosen, so the tie message is sent and the saved standaard kit is given.
        assertTrue(said("Bob", "Gelijkstand, de standaard kit is gekozen!"));
        Player alice = player("Alice");
        assertEquals(GameMode.SURVIVAL, alice.getGameMode());
        // Rood players go to the rood spawn at X 20 and Blauw to X -20; the admin, in no team,
        // becomes a spectator at the spectator spawn, X 100.
        assertEquals(20.0, alice.getLocation().getX());
        // The sword is expected in slot 1 of the kit, not slot 0.
        assertEquals(Material.IRON_SWORD, alice.getInventory().getContents()[1].getType());
        assertEquals(-20.0, player("Bob").getLocation().getX());
        assertEquals(GameMode.SPECTATOR, player("Admin").getGameMode());
        assertEquals(100.0, player("Admin").getLocation().getX());

        run("tick 6000", "world world");
        // 6000 ticks into the match the border is 275 and shrinks to 50 over 300 seconds around
        // the spectator spawn.
        assertTrue(output().contains("border 275.0 (shrinking to 50.0 in 300 s) centred on 100.0, -50.0"));
    }

    @Test
    void joiningDuringAMatchMakesASpectator() {
        playMatch();
        run("Eve join");
        assertEquals(GameMode.SPECTATOR, player("Eve").getGameMode());
        assertEquals(100.0, player("Eve").getLocation().getX());
        // No join broadcast is made while a match runs.
        assertFalse(output().contains("Eve is de server gejoined!"));
        player("Eve").setGameMode(GameMode.ADVENTURE);
        // Within 50 ticks a late joiner is put back into spectator mode.
        run("tick 50");
        assertEquals(GameMode.SPECTATOR, player("Eve").getGameMode());
    }

    @Test
    void friendlyFireIsCancelledForEveryKindOfHit() {
        playMatch();
        // Alice and Carl are both in Rood, so melee, each arrow kind and fire damage between them
        // are all cancelled.
        for (String hit : List.of("hit Carl", "hit Carl arrow", "hit Carl spectral", "hit Carl tipped", "burn Carl")) {
            assertTrue(cancelled("Alice " + hit), hit);
        }
        // Hits across teams and hits involving the admin, who has no team, go through.
        for (String hit : List.of("Alice hit Bob", "Bob hit Alice arrow", "Bob hit Alice tipped", "Bob burn Alice", "Admin hit Alice", "Alice hit Admin")) {
            assertFalse(cancelled(hit), hit);
        }
    }

    @Test
    void aKillByTheOtherTeamIsNamedAndTheLastBlueDeathEndsTheMatch() {
        playMatch();
        run("Carl die Alice");
        // A kill by a teammate gives the plain death line without "verwond door", and Carl leaves
        // team_rood.
        assertTrue(lastMessage("Bob").equals("§f[§cRood§f] Carl is doodgegaan!"));
        assertEquals(GameMode.SPECTATOR, player("Carl").getGameMode());
        assertEquals(List.of(player("Alice")), Config.team_rood);
        assertEquals(GameState.GameStatus.STARTED, OorlogSimulatie.state);
        run("Admin die Alice");
        // The admin has no team, so his death message is left as it is.
        assertEquals("Admin died", lastMessage("Bob"));

        run("Bob die Alice");
        // Bob was the last of Blauw: the killer is named, Bob goes to the spectator spawn and Rood
        // wins.
        assertEquals(100.0, player("Bob").getLocation().getX());
        assertEquals("§f[§9Blauw§f] Bob is verwond door §f[§cRood§f] Alice!", lastMessage("Bob"));
        assertTrue(said("Bob", "Team §cRood§7 heeft gewonnen!"));
        assertEquals(GameState.GameStatus.LOBBY, OorlogSimulatie.state);
        // 60 ticks after the end, players are sent to the lobby server; the restart comes only
        // after 150 more.
        run("tick 60");
        assertTrue(output().contains("[BungeeCord] Bob is sent to server lobby"));
        assertFalse(output().contains("server command: restart"));
        run("tick 150");
        assertTrue(output().contains("server command: restart"));
    }

    @Test
    void aLeaveThatLeavesBothTeamsGoesOnAndADeathWithoutKillerCanEndIt() {
        playMatch();
        // Rood keeps Alice, so the match goes on, and no leave message is broadcast.
        run("Carl quit");
        assertEquals(GameState.GameStatus.STARTED, OorlogSimulatie.state);
        assertFalse(output().contains("Carl heeft de server verlaten!"));
        // A death with no killer also ends the match when it empties Rood.
        run("Alice die");
        assertTrue(said("Bob", "Team §9Blauw§7 heeft gewonnen!"));
    }

    @Test
    void leavingEndsTheMatchWhenTheLastOfATeamGoes() {
        playMatch();
        run("Bob quit");
        assertTrue(said("Alice", "Team §cRood§7 heeft gewonnen!"));
    }

    @Test
    void stopNeedsItsPermissionAndEqualTeamsDraw() {
        playMatch();
        // prepareMatch gives os.staff and os.admin but not os.stop.
        run("Admin /os stop");
        assertTrue(lastMessage("Admin").contains("Geen permissie."));
        // After Carl's death each team has one player, so the stop ends in a draw.
        run("Carl die Bob", "Admin perm os.stop", "Admin /os stop");
        assertTrue(said("Alice", "Het potje is gestopt door Admin"));
        assertTrue(said("Alice", "Het is §e§lgelijk spel geworden!"));
        run("Admin /os stop");
        assertTrue(lastMessage("Admin").contains("Je kan alleen als het potje gestart is het potje eindigen.."));
    }

    @Test
    void theTimerEndsTheMatchAfterDuratieSteps() throws Exception {
        // Four timer steps and no BungeeCord, so only the timer can end this match.
        restartWithConfig("Duratie: 4\nUse_Bungee_Server: false\n");
        playMatch();
        run("tick 120");
        assertEquals(GameState.GameStatus.STARTED, OorlogSimulatie.state);
        run("tick 1");
        assertTrue(said("Alice", "De tijd is op, het potje is afgelopen!"));
        // When time runs out, Rood, with two players to Blauw's one, is named the winner.
        assertTrue(said("Alice", "Team §cRood§7 heeft gewonnen!"));
        run("tick 210");
        // With Use_Bungee_Server false nothing is sent even 210 ticks after the end.
        assertFalse(output().contains("[BungeeCord]"));

        // A second match on the same server runs only its own timer.
        run("Admin /os opforcestart", "tick 595", "tick 120");
        // After the 595 countdown ticks and 120 more the match is still on, as in the first; one
        // more tick ends it.
        assertEquals(GameState.GameStatus.STARTED, OorlogSimulatie.state);
        run("tick 1");
        assertEquals(GameState.GameStatus.LOBBY, OorlogSimulatie.state);
    }
}
