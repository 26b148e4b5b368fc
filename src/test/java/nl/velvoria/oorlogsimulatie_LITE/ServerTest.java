package nl.velvoria.oorlogsimulatie_LITE;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.Console;

/**
 * Starts the stand-in server with the plugin from plugin.yml, in an empty plugins folder, and
 * drives it by console lines as its users do.
 */
abstract class ServerTest {
    static final Path CONFIG = Path.of("plugins", "OorlogSimulatie", "config.yml");
    private final PrintStream realOut = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;
    Console console;

    @BeforeEach
    void startServer() throws Exception {
        if (new File("plugins").exists()) {
            try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        start();
    }

    @AfterEach
    void stopServer() {
        server.stop();
        System.setOut(realOut);
    }

    void start() throws ReflectiveOperationException {
        server = new Server();
        server.start();
        console = new Console(server);
    }

    /** Stops the server and starts it again: the second start finds config.yml on disk. */
    void restart() throws ReflectiveOperationException {
        server.stop();
        start();
    }

    /** Starts again with these lines as config.yml; the bundled file gives the other keys. */
    void restartWithConfig(String yaml) throws ReflectiveOperationException, IOException {
        server.stop();
        Files.writeString(CONFIG, yaml);
        start();
    }

    void run(String... lines) {
        for (String line : lines) {
            console.run(line);
        }
    }

    /** Runs the line and tells whether the event it fired ended cancelled. */
    boolean cancelled(String line) {
        run(line);
        List<String> printed = output().lines().toList();
        return printed.get(printed.size() - 1).endsWith(": cancelled");
    }

    Player player(String name) {
        return console.player(name);
    }

    String lastMessage(String name) {
        List<String> messages = player(name).getMessages();
        return messages.get(messages.size() - 1);
    }

    boolean said(String name, String text) {
        return player(name).getMessages().stream().anyMatch(message -> message.contains(text));
    }

    String output() {
        return out.toString(StandardCharsets.UTF_8);
    }

    /** An admin in "world" sets the four spawns and saves the default kit with a sword. */
    void prepareMatch() {
        run("Admin perm os.staff", "Admin perm os.admin", "Admin join",
                "Admin tp world 100 64 -50", "Admin /os setspawn spectator", "Admin tp world 10 64 10", "Admin /os setspawn lobby",
                "Admin tp world 20 64 20", "Admin /os setspawn rood", "Admin tp world -20 64 -20", "Admin /os setspawn blauw",
                "Admin give iron_sword", "Admin /os savekit standaard");
    }

    /** Alice and Carl join Rood, Bob joins Blauw, the admin force-starts and the match begins. */
    void playMatch() {
        prepareMatch();
        run("Alice join", "Alice hold 5", "Alice click right_click_air", "Bob join", "Bob hold 3", "Bob click right_click_air",
                "Carl join", "Carl hold 5", "Carl click right_click_air", "Admin /os opforcestart", "tick 595");
    }
}
