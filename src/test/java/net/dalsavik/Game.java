/*
 * Starts one launcher for the whole test run in its static initializer. The initializer deletes
 * the previous run folder, points the game and config directories at it, and writes the realm
 * config. It then starts the launcher with everything it prints captured in one byte buffer, and
 * turns off elite mobs. Tests drive the game through play, which empties the buffer, plays each
 * line and returns only what those lines printed. Since play is synchronized and all calls share
 * the one buffer, output from different calls does not mix.
 */
package net.dalsavik;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.dalsavik.customattributes.CustomAttributesConfig;
import net.fabricmc.loader.launch.Launcher;

/** One started program for all tests of a run: entry points, server, player and client, as the launcher joins them. */
public final class Game {
    public static final Path RUN = Path.of("target", "test-run");
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    public static final Launcher LAUNCHER;

    static {
        // Reverse order deletes files and inner folders before the folders that hold them; on a
        // first run, with no folder, nothing is walked.
        try (Stream<Path> old = Files.exists(RUN) ? Files.walk(RUN) : Stream.empty()) {
            old.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            // The properties are set before the launcher is built, so it starts with these
            // directories.
            System.setProperty("fabric.gameDir", RUN.toString());
            System.setProperty("fabric.configDir", RUN.resolve("config").toString());
            // The player starts in the overworld, where the tests play, not on the building dimension's first-join arrival.
            Files.createDirectories(RUN.resolve("config"));
            Files.writeString(RUN.resolve("config").resolve("dalsavik_realm.json"), "{\"spawnInBuildingDimension\": false}");
            LAUNCHER = new Launcher(new PrintStream(OUTPUT, true, StandardCharsets.UTF_8));
            LAUNCHER.start();
            // customattributes' mixin makes one hostile mob in five an elite that may dodge or block a hit at random:
            // none here, so that a test's hit lands (a test of the elite roll sets its own chance)
            CustomAttributesConfig.get().mobEliteSpawnChance = 0f;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Game() {
    }

    /** Plays the lines and returns what the launcher printed for them. */
    public static synchronized String play(String... lines) {
        OUTPUT.reset();
        for (String line : lines) LAUNCHER.play(line);
        return OUTPUT.toString(StandardCharsets.UTF_8);
    }

    /** What the launcher printed while starting (kept from the first call on). */
    public static final String STARTUP = OUTPUT.toString(StandardCharsets.UTF_8);
}
