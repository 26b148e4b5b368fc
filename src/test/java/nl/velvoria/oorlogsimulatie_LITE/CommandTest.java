/*
 * Exercises the /os and /hub commands by feeding console lines to a freshly started server and
 * checking the player's messages, the files written under plugins/OorlogSimulatie, the static
 * spawn fields in Config and OorlogSimulatie.state. Each test gets permissions first with "perm"
 * lines, because the commands branch on os.staff, os.admin and os.forcestart. Players without
 * rights get the author and version lines instead of the staff help.
 */
package nl.velvoria.oorlogsimulatie_LITE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import nl.velvoria.oorlogsimulatie_LITE.config.Config;
import nl.velvoria.oorlogsimulatie_LITE.gamestate.GameState;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class CommandTest extends ServerTest {

    @Test
    void osGivesStaffTheHelpAndOthersTheVersion() {
        run("Staff perm os.staff", "Staff /os");
        assertTrue(said("Staff", "/os setspawn"));
        run("Staff /os version");
        // The version reply ends with a bare "§7" line, and the version text comes earlier in the
        // same reply.
        assertTrue(lastMessage("Staff").equals("§7") && said("Staff", "OorlogSimulatie versie§7: 1.0"));
        int before = player("Staff").getMessages().size();
        // "/os ver" is measured by count: it must add exactly five messages, so before is taken
        // just ahead of it.
        run("Staff /os ver");
        assertEquals(before + 5, player("Staff").getMessages().size());

        // Guest holds no permission, so even a full setspawn line only shows the author text and
        // stores nothing.
        run("Guest /oorlogsimulatie setspawn rood");
        assertTrue(said("Guest", "§cAuthor§7: Voorbeeldmaker"));
        assertFalse(said("Guest", "Je hebt succesvol de spawn"));
    }

    @Test
    void setspawnStoresTheSpawnForAdminsInTheDefaultWorld() {
        // The tp line gives world, X, Y, Z, yaw and pitch, so rood is expected at 1.5, 70, -3 with
        // yaw 90 and pitch 10; the upper-case ROOD is stored under the key "rood".
        run("Admin perm os.staff", "Admin perm os.admin", "Admin tp world 1.5 70 -3 90 10", "Admin /os setspawn ROOD");
        // Spawns are kept per world, in a folder named after the world.
        YamlConfiguration spawns = YamlConfiguration.loadConfiguration(new File("plugins/OorlogSimulatie/world/spawns.yml"));
        assertEquals(1.5, spawns.getDouble("Spawns.rood.X"));
        assertEquals(70, spawns.getDouble("Spawns.rood.Y"));
        assertEquals(90, spawns.getDouble("Spawns.rood.Yaw"));
        assertEquals("world", spawns.getString("Spawns.rood.Wereldnaam"));
        // Z and pitch are read from the in-memory Config.roodspawn rather than the file, so both
        // copies are checked.
        assertEquals(-3, Config.roodspawn.getZ());
        assertEquals(10, Config.roodspawn.getPitch());

        // A missing or an unknown team name both end in a reply whose last word is "Lobby".
        run("Admin /os setspawn");
        assertTrue(lastMessage("Admin").endsWith("Lobby"));
        run("Admin /os setspawn kelder");
        assertTrue(lastMessage("Admin").endsWith("Lobby"));
        // A lobby spawn set from the nether is refused, because spawns must lie in the default
        // world.
        run("Admin tp nether 0 64 0", "Admin /os setspawn lobby");
        assertTrue(lastMessage("Admin").contains("ERROR, deze wereld komt niet overeen"));
        run("Staff perm os.staff", "Staff /os setspawn blauw");
        assertTrue(lastMessage("Staff").contains("Hiervoor moet je een admin permissie hebben."));
    }

    @Test
    void savekitAndGetkitKeepArmourAndContents() {
        Player admin = player("Admin");
        // The sword is expected in slot 0 and the 16 arrows in slot 1; the helmet is set through
        // the API.
        run("Admin perm os.staff", "Admin perm os.admin", "Admin give iron_sword", "Admin give arrow 16");
        admin.getInventory().setHelmet(new ItemStack(Material.IRON_HELMET, 1));
        run("Admin /os savekit standaard");
        // Kits are saved at the top of the plugin folder, not under a world folder as spawns are.
        assertTrue(new File("plugins/OorlogSimulatie/standaard.yml").exists());
        admin.getInventory().clear();
        admin.getInventory().setHelmet(null);

        run("Admin /os getkit standaard");
        ItemStack[] contents = admin.getInventory().getContents();
        assertEquals(Material.IRON_SWORD, contents[0].getType());
        assertEquals(16, contents[1].getAmount());
        // Slot 2 stays empty, so getkit restores only what savekit stored.
        assertNull(contents[2]);
        // Armour index 3 is the helmet slot.
        assertEquals(Material.IRON_HELMET, admin.getInventory().getArmorContents()[3].getType());

        run("Admin /os savekit");
        assertTrue(lastMessage("Admin").contains("Vul een kit naam in!"));
        run("Admin /os getkit");
        assertTrue(lastMessage("Admin").contains("Voer een kit naam in!"));
        run("Staff perm os.staff", "Staff /os savekit x", "Staff /os getkit x");
        // Staff has os.staff but not os.admin, so both kit commands are refused: two messages.
        assertEquals(2, player("Staff").getMessages().stream().filter(m -> m.contains("Geen permissie.")).count());
    }

    @Test
    void forcestartAndOpforcestartStartTheCountdownInTheLobbyOnly() {
        // Staff is alone and in no team, so the check for Blauw fails first and asks for one
        // player there.
        run("Staff perm os.staff", "Staff join", "Staff /os forcestart");
        assertTrue(lastMessage("Staff").endsWith("Spelers nodig in team §9Blauw§7: 1"));
        // Slot 3 holds the blue wool, so Bob joins Blauw and the missing team becomes Rood.
        run("Bob join", "Bob hold 3", "Bob click right_click_air", "Staff /os forcestart");
        assertTrue(lastMessage("Staff").endsWith("Spelers nodig in team §cRood§7: 1"));
        // With both teams filled, forcestart still needs os.forcestart and opforcestart needs
        // os.admin.
        run("Staff hold 5", "Staff click right_click_air", "Staff /os forcestart", "Staff /os opforcestart");
        assertTrue(said("Staff", "Geen permissie."));
        assertTrue(lastMessage("Staff").contains("Hiervoor moet je admin permissies hebben!"));
        assertEquals(GameState.GameStatus.LOBBY, OorlogSimulatie.state);

        run("Staff perm os.forcestart", "Staff /os forcestart");
        assertEquals(GameState.GameStatus.COUNTDOWN, OorlogSimulatie.state);
        run("Staff perm os.admin", "Staff /os opforcestart");
        assertTrue(lastMessage("Staff").endsWith("Het potje is al aan het beginnen of is al begonnen!"));
    }

    @Test
    void opforcestartLetsAnAdminStartWithoutTeams() {
        // opforcestart skips the team checks, so one admin in the lobby is enough.
        run("Admin perm os.staff", "Admin perm os.admin", "Admin join", "Admin /os opforcestart");
        assertEquals(GameState.GameStatus.COUNTDOWN, OorlogSimulatie.state);
    }

    @Test
    void hubSendsThePlayerToTheHubServerWhenTurnedOn() throws Exception {
        run("Alice /hub");
        assertTrue(lastMessage("Alice").endsWith("Je word verzonden naar de lobby!"));
        // The default config turns /hub on, which sends the player to the server "lobby" through
        // BungeeCord.
        assertTrue(output().contains("[BungeeCord] Alice is sent to server lobby"));

        // Only Hub_Command is overridden; the bundled config gives the other keys.
        restartWithConfig("Hub_Command: false\n");
        run("Bob /hub");
        assertTrue(lastMessage("Bob").contains("Dit command staat niet aan in de config."));
    }
}
