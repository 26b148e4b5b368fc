/*
 * Covers the lobby phase: what joining does to a player, how the hotbar wool blocks assign teams,
 * the clock item's forcestart checks, chat formats and which events are cancelled before and
 * during a match. Team membership is read straight from the static lists Config.team_rood and
 * Config.team_blauw, and the phase from OorlogSimulatie.state. Several tests set that state by
 * hand to reach the in-match rules without playing a match. Slots 3, 5 and 8 of the hotbar are the
 * blue wool, the red wool and the clock, which is why "hold" lines use those numbers.
 */
package nl.velvoria.oorlogsimulatie_LITE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import nl.velvoria.oorlogsimulatie_LITE.config.Config;
import nl.velvoria.oorlogsimulatie_LITE.gamestate.GameState;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class LobbyTest extends ServerTest {

    @Test
    void joinInTheLobbyResetsThePlayerAndGivesTheHotbar() {
        // prepareMatch puts the lobby spawn at X 10, which the location checks below rely on.
        prepareMatch();
        Player alice = player("Alice");
        // A potion effect, a helmet and an item in slot 20 are given first, so the join must clear
        // each of them.
        alice.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 1));
        alice.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET, 1));
        alice.getInventory().setItem(20, new ItemStack(Material.BOW, 1));
        run("Alice join");

        assertTrue(alice.getActivePotionEffects().isEmpty());
        assertNull(alice.getInventory().getArmorContents()[3]);
        assertEquals(20, alice.getHealth());
        assertEquals(20, alice.getFoodLevel());
        assertEquals(GameMode.ADVENTURE, alice.getGameMode());
        ItemStack[] hotbar = alice.getInventory().getContents();
        assertEquals(List.of(Material.CHEST, Material.BLUE_WOOL, Material.RED_WOOL, Material.CLOCK),
                List.of(hotbar[0].getType(), hotbar[3].getType(), hotbar[5].getType(), hotbar[8].getType()));
        assertEquals("§9§lTeam Blauw", hotbar[3].getItemMeta().getDisplayName());
        assertEquals("§c§lTeam Rood", hotbar[5].getItemMeta().getDisplayName());
        assertNull(hotbar[20]);
        assertEquals(10.0, alice.getLocation().getX());
        assertTrue(output().contains("[Console] Alice is de server gejoined!"));
        assertTrue(said("Alice", "Players nodig: 8"));

        // Within 25 ticks a player who left the lobby spawn is back at its X of 10.
        run("Alice tp world 0 64 0", "tick 25");
        assertEquals(10.0, alice.getLocation().getX());
    }

    @Test
    void theCountdownStartsWhenPlayersToStartAreOnline() throws Exception {
        // With PlayersToStart at 2, the first join leaves the lobby waiting and the second starts
        // the countdown.
        restartWithConfig("PlayersToStart: 2\n");
        run("Alice join");
        assertEquals(GameState.GameStatus.LOBBY, OorlogSimulatie.state);
        run("Bob join");
        assertEquals(GameState.GameStatus.COUNTDOWN, OorlogSimulatie.state);
    }

    @Test
    void teamBlocksKeepTheTeamsWithinOnePlayer() {
        run("Alice join", "Bob join", "Carl join", "Alice hold 5", "Bob hold 5", "Carl hold 5");
        // The click on the red wool is cancelled and still puts Alice in Rood.
        assertTrue(cancelled("Alice click right_click_air"));
        assertEquals(List.of(player("Alice")), Config.team_rood);
        // A left click also selects a team, so it reports that Alice is already in Rood.
        run("Alice click left_click_block");
        assertTrue(lastMessage("Alice").contains("Je zit al in dit team."));
        // Rood has 1 and Blauw 0; Bob joining Rood would make 2 to 0, so he is refused.
        run("Bob click right_click_block");
        assertTrue(lastMessage("Bob").contains("Er moet eerst een speler het andere team joinen."));
        run("Bob hold 3", "Bob click right_click_air");
        assertEquals(List.of(player("Bob")), Config.team_blauw);

        // With 1 to 1, Alice moving to Blauw would leave Rood empty, so she must wait for another
        // Rood player.
        run("Alice hold 3", "Alice click right_click_air");
        assertTrue(lastMessage("Alice").contains("Er moet eerst een speler jouw team joinen."));
        // Carl makes Rood 2 to 1, so Alice may switch: she leaves team_rood and is appended after
        // Bob in team_blauw.
        run("Carl click right_click_air", "Alice click left_click_air");
        assertEquals(List.of(player("Carl")), Config.team_rood);
        assertEquals(List.of(player("Bob"), player("Alice")), Config.team_blauw);
    }

    @Test
    void theClockChecksBlueThenRedThenThePermission() throws Exception {
        // MinForcestart 2 means each team needs two players before the clock may force a start.
        restartWithConfig("MinForcestart: 2\n");
        run("Alice join", "Bob join", "Carl join", "Dave join", "Alice hold 8", "Alice click right_click_air");
        // No one is in a team yet, and Blauw is checked first: two players needed there.
        assertTrue(lastMessage("Alice").endsWith("Spelers nodig in team §9Blauw§7: 2"));
        run("Bob hold 3", "Bob click right_click_air", "Carl hold 5", "Carl click right_click_air",
                "Dave hold 3", "Dave click right_click_air", "Alice click right_click_air");
        // Blauw now has Bob and Dave, Rood only Carl, so Rood needs one more.
        assertTrue(lastMessage("Alice").endsWith("Spelers nodig in team §cRood§7: 1"));
        // Alice makes it 2 to 2, so only the os.forcestart permission is missing.
        run("Alice hold 5", "Alice click right_click_air", "Alice hold 8", "Alice click right_click_air");
        assertTrue(lastMessage("Alice").contains("Geen permissie."));
        assertEquals(GameState.GameStatus.LOBBY, OorlogSimulatie.state);

        run("Alice perm os.forcestart", "Alice click right_click_air");
        // The forced start is announced to every player with the starter's name.
        assertTrue(said("Bob", "Het potje is geforcestart door: §2Alice"));
        assertEquals(GameState.GameStatus.COUNTDOWN, OorlogSimulatie.state);
        run("Alice click right_click_air");
        assertTrue(lastMessage("Alice").endsWith("Het potje is al aan het beginnen of is al begonnen!"));
    }

    @Test
    void leavingTheLobbyGivesUpTheTeam() {
        run("Alice join", "Bob join", "Alice hold 5", "Alice click right_click_air", "Alice quit");
        assertTrue(Config.team_rood.isEmpty());
        assertTrue(lastMessage("Bob").contains("Alice §7heeft de server verlaten!"));
    }

    @Test
    void chatFormatsFollowStateTeamAndStaff() {
        // Carl has os.staff but no team; Alice joins Rood and Bob joins Blauw before anyone chats.
        run("Alice join", "Bob join", "Carl join", "Carl perm os.staff", "Alice hold 5", "Alice click right_click_air",
                "Bob hold 3", "Bob click right_click_air", "Alice chat 100% zeker");
        // In the lobby the name is grey with no team tag, and the percent sign in the text comes
        // through unchanged.
        assertEquals("§7Alice§7: 100% zeker", lastMessage("Bob"));
        run("Carl chat hoi");
        assertEquals("§4§lStaff §cCarl: hoi", lastMessage("Bob"));

        // The state is set by hand to check the in-match chat formats without playing a match.
        OorlogSimulatie.state = GameState.GameStatus.STARTED;
        run("Alice chat a", "Bob chat b", "Carl chat c", "Dave join", "Dave chat d");
        List<String> seen = player("Bob").getMessages();
        // Team members get a tag in their team colour; Carl and the late joiner Dave are in no
        // team and get the Spectator tag, and Carl keeps his staff prefix after it.
        assertEquals(List.of("§c[Rood] Alice§7: a", "§9[Blauw] Bob§7: b", "§7[Spectator] §4§lStaff §cCarl: c", "§7[Spectator] Dave§7: d"),
                seen.subList(seen.size() - 4, seen.size()));
    }

    @Test
    void theLobbyIsProtected() {
        run("Alice join", "Admin join", "Admin perm os.admin");
        // The action is passed as the failure message, so a failing case names itself.
        for (String action : List.of("drop", "pickup", "hunger", "break", "place", "invclick", "frame place", "frame break", "frame use", "hit Admin")) {
            assertTrue(cancelled("Alice " + action), action);
        }
        // Because the hunger event is cancelled, the food level stays at 20.
        assertEquals(20, player("Alice").getFoodLevel());
        // Only the admin permission lets inventory clicks through in the lobby.
        assertFalse(cancelled("Admin invclick"));

        OorlogSimulatie.state = GameState.GameStatus.STARTED;
        assertFalse(cancelled("Alice drop"));
        assertFalse(cancelled("Alice frame break"));
        // Once a match runs, dropping items and breaking frames are allowed, but using a frame
        // stays cancelled.
        assertTrue(cancelled("Alice frame use"));
    }
}
