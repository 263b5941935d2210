/*
 * Drives the AlvoVex plug-in end to end through org.bukkit.Server, feeding it console lines and
 * checking its output and the config it saves under plugins/AlvoVex. run gives a fresh Server the
 * test's temporary root, captures standard output while the plug-in is enabled, and runs the
 * lines. replies drops [INFO] log lines. Sessions in one test share the root. The bStats Metrics
 * timer logs on its own thread, so one test also reads output after run has returned.
 */
package com.alvovex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs part 002 in the stand-in server, as its console and players would. */
class PluginTest {
    /**
     * This is the refusal expected for the player steve. Server prints a player's messages after
     * the name in brackets, and its players hold no permission. Here the text has a space after
     * the colour code.
     */
    static final String NO_PERMISSION = "[steve] §c You don't have permission to do this!";
    static final String UNKNOWN = "§cUknown action. Type /pkb help for help.";

    @TempDir
    Path root;

    String run(String... lines) throws Exception {
        // Server and the logger print to whatever System.out is at that moment, so swapping it
        // captures them. The finally block restores it even if the session throws.
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            new Server(root.toFile()).run(new File("target/classes"), new BufferedReader(new StringReader(String.join("\n", lines))));
        } finally {
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** What was printed, less the log lines. */
    static List<String> replies(String out) {
        return out.lines().filter(line -> !line.startsWith("[INFO]")).toList();
    }

    String config() throws Exception {
        return Files.readString(root.resolve("plugins/AlvoVex/config.yml"));
    }

    @Test
    void startWritesBundledConfigAndLogsEnabledThenDisabled() throws Exception {
        assertEquals(List.of("[INFO] [AlvoVex] This plugin has been enabled!", "[INFO] [AlvoVex] This plugin has been disabled!"),
                run("stop").lines().filter(line -> !line.contains("bStats")).toList());
        assertEquals(Files.readString(Path.of("target/classes/config.yml")), config());
    }

    @Test
    void defaultsFillAnExistingConfigWithoutReplacingIt() throws Exception {
        Files.createDirectories(root.resolve("plugins/AlvoVex"));
        Files.writeString(root.resolve("plugins/AlvoVex/config.yml"), "snowball: false\n");
        // The existing snowball: false keeps snowball damage at 1.0. Egg is absent from the file,
        // so it still gets 1.0E-4 from the bundled default.
        assertEquals(List.of("damage: 1.0", "damage: 1.0E-4", "§a Toggled egg knockback off. You can also toggle egg knockback through the config.yml file."),
                replies(run("hit SNOWBALL world", "hit EGG world", "pkb egg")));
        assertTrue(config().startsWith("enabled: true\nsnowball: false\negg: false\n"));
    }

    @Test
    void toggleFlipsEnabledAndSavesIt() throws Exception {
        assertEquals(List.of("§a Toggled this plugin off. You can also toggle the plugin through the config.yml file."), replies(run("pkb toggle")));
        assertTrue(config().contains("enabled: false"));
    }

    @Test
    void projectileSwitchesFlipTheirOwnKey() throws Exception {
        assertEquals(List.of("§a Toggled snowball knockback off. You can also toggle snowball knockback through the config.yml file.",
                "§a Toggled egg knockback off. You can also toggle egg knockback through the config.yml file.",
                "§a Toggled enderpearl knockback off. You can also toggle enderpearl knockback through the config.yml file.",
                "§a Toggled snowball knockback on. You can also toggle snowball knockback through the config.yml file."),
                replies(run("pkb snowball", "pkb egg", "pkb enderpearl", "pkb snowball")));
        assertTrue(config().contains("snowball: true\negg: false\nenderpearl: false\n"));
    }

    @Test
    void helpListsTheActionsAndNamesConfigYml() throws Exception {
        List<String> help = replies(run("pkb help"));
        // The help lists nine lines, the last naming config.yml. Only the count and the last line
        // are pinned.
        assertEquals(9, help.size());
        assertEquals("§bAll of this can also be toggled through the config.yml file.", help.get(8));
    }

    @Test
    void noActionGetsTheVersionLines() throws Exception {
        // Bare pkb replies with the version and update lines, then a green help hint.
        assertEquals(List.of("§6You are running AlvoVex version 1.8.",
                "§6It is a good idea to check if there is a new update here: §ndev.bukkit.org/projects/projectile-knockback", "§aType /pkb help for help."),
                replies(run("pkb")));
    }

    @Test
    void wrongActionGetsUnknownAction() throws Exception {
        // cross-world add World gets UNKNOWN here, since world names are now added under the
        // worlds action. That action in turn rejects the sub-action flip.
        assertEquals(List.of(UNKNOWN, UNKNOWN, UNKNOWN, UNKNOWN), replies(run("pkb nonsense", "pkb a b", "pkb cross-world add World", "pkb worlds flip World")));
    }

    @Test
    void senderWithoutPermissionIsRefusedAndNothingChanges() throws Exception {
        assertEquals(List.of(NO_PERMISSION, NO_PERMISSION, NO_PERMISSION, NO_PERMISSION),
                replies(run("as steve pkb toggle", "as steve pkb egg", "as steve pkb cross-world toggle", "as steve pkb")));
        assertEquals(Files.readString(Path.of("target/classes/config.yml")), config());
    }

    @Test
    void knockbackOnlyForSwitchedOnProjectilesHittingPlayers() throws Exception {
        // Trace: snowball, egg and ender pearl hitting a player drop damage from 1.0 to 1.0E-4. An
        // arrow, a snowball hitting a zombie, a pearl after pkb enderpearl, and a snowball after
        // pkb toggle keep 1.0.
        String out = run("hit SNOWBALL world", "hit EGG world", "hit ENDER_PEARL world", "hit ARROW world", "hit SNOWBALL world ZOMBIE",
                "pkb enderpearl", "hit ENDER_PEARL world", "pkb toggle", "hit SNOWBALL world");
        assertEquals(List.of("1.0E-4", "1.0E-4", "1.0E-4", "1.0", "1.0", "1.0", "1.0"),
                out.lines().filter(line -> line.startsWith("damage: ")).map(line -> line.substring(8)).toList());
    }

    @Test
    void crossWorldOffAllowsKnockbackOnlyInListedWorlds() throws Exception {
        // Trace: with cross-world off and no world listed, a snowball in world stays at 1.0. Once
        // World is listed, an egg in world gets 1.0E-4 while one in world_nether keeps 1.0.
        String out = run("pkb cross-world toggle", "hit SNOWBALL world", "pkb worlds add World", "hit EGG world", "hit EGG world_nether");
        assertEquals(List.of("§aToggled cross world support off. You can also toggle cross world support through the config.yml file.",
                "damage: 1.0", "§aYour world has been added from the enabled worlds list. You can also edit this in the config.yml file.",
                "damage: 1.0E-4", "damage: 1.0"), replies(out));
        assertTrue(config().contains("cross-world: false"));
    }

    @Test
    void worldListAddsAndRemovesNamesWithRefusals() throws Exception {
        String added = "§aYour world has been added from the enabled worlds list. You can also edit this in the config.yml file.";
        // Trace: adding World succeeds, then a second add is refused as a duplicate, and removing
        // unlisted Nether is refused. A missing name or an extra word gets UNKNOWN. Then Nether is
        // added and World removed.
        assertEquals(List.of(added, "§cThat world is already listed in the enabled worlds.",
                "§cThis world has not been enabled, thus it couldn't be removed from the worlds list.", UNKNOWN, UNKNOWN, added,
                "§aYour world has been removed from the enabled worlds list. You can also edit this in the config.yml file."),
                replies(run("pkb worlds add World", "pkb worlds add World", "pkb worlds remove Nether", "pkb worlds add",
                        "pkb worlds remove World extra", "pkb worlds add Nether", "pkb worlds remove World")));
        assertTrue(config().contains("worlds-enabled:\n- Nether\n"));
    }

    @Test
    void serverIpChartIsSentOnlyWhenTurnedOnAndIsNullWhenNothingAnswersAtApiIpify() throws Exception {
        // Output is captured outside run as well. The Metrics timer logs after the session
        // returns, and at that point the restored System.out is this buffer.
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            // This first session uses the bundled defaults. The two-second wait outlasts the
            // timer's first round, which comes one second after start.
            String off = run("stop");
            Thread.sleep(2000);
            // Neither the session's own output nor anything logged afterwards may mention
            // server_ip.
            assertFalse((off + out.toString(StandardCharsets.UTF_8)).contains("server_ip"));
            // Replaces the config with only send-server-ip: true, so every other setting falls
            // back to the defaults.
            Files.writeString(root.resolve("plugins/AlvoVex/config.yml"), "send-server-ip: true\n");
            run("stop");
            // Polls every 100 ms, up to 100 times (about ten seconds), until the chart line
            // appears.
            for (int wait = 0; wait < 100 && !out.toString(StandardCharsets.UTF_8).contains("bStats chart server_ip"); wait++) {
                Thread.sleep(100);
            }
        } finally {
            System.setOut(console);
        }
        // The chart value is expected to be logged as the text null.
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("[INFO] bStats chart server_ip: null"));
    }

    @Test
    void settingsSurviveARestart() throws Exception {
        // The first session saves enabled: false, so the second session, on the same root, reports
        // toggling on.
        run("pkb toggle", "stop");
        assertEquals(List.of("§a Toggled this plugin on. You can also toggle the plugin through the config.yml file."), replies(run("pkb toggle")));
    }
}
