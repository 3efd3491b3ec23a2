/*
 * Checks wall jumping end to end. Each wall case builds a stone column at x 2 from y -60 to -40,
 * sets the client player just west of it facing it, and runs scripted moves and a jump press. The
 * cases then inspect the client's velocity, the server's record of a recent wall action, fall
 * distance and health after landing. The last case checks the default config file.
 */
package net.dalsavik.walljump;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.dalsavik.Game;
import net.dalsavik.walljump.client.WallJumpClientNetwork;
import net.dalsavik.walljump.network.WallJumpNetwork;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;

class WallJumpTest {
    @Test
    void jumpAgainstAWallKicksAwayAndTheServerRemembersIt() {
        for (int y = -60; y <= -40; y++) Game.play("place minecraft:stone 2 " + y + " 0");
        class_746 player = Game.LAUNCHER.client.field_1724;
        Game.LAUNCHER.player.method_6012(); // no slow falling from earlier play reaches the client
        player.method_5814(1.65, -45, 0.5);
        player.method_18800(0, 0, 0);
        // Yaw -90 faces +x: in the rotation vector the x part is sin 90° = 1, so the player looks
        // straight at the column.
        player.method_36456(-90f);
        Game.play("move 1 0 11", "move 1 0 jump 1");

        // The kick is 0.54 up, matching the config's default wallJumpHeight, and 0.38 along -x,
        // away from the wall; the same action also clears the server player's fall distance.
        assertEquals(0.54, player.method_18798().field_1351, 1e-9);
        assertEquals(-0.38, player.method_18798().field_1352, 1e-9);
        assertTrue(WallJumpNetwork.hasRecentWallAction(Game.LAUNCHER.player.method_5667()));
        assertEquals(0.0f, Game.LAUNCHER.player.field_6017);
    }

    @Test
    void aLandingAfterAWallJumpDoesNoFallDamage() {
        for (int y = -60; y <= -40; y++) Game.play("place minecraft:stone 2 " + y + " 0");
        class_746 player = Game.LAUNCHER.client.field_1724;
        Game.LAUNCHER.player.method_6012();
        Game.LAUNCHER.player.method_6033(20.0f);
        player.method_5814(1.65, -45, 0.5);
        player.method_18800(0, 0, 0);
        player.method_36456(-90f);
        // the wall jump's fall of some fifteen blocks would hurt (handleFall on the server, as the movement reports land)
        Game.play("move 1 0 11", "move 1 0 jump 1", "tick 60");

        assertTrue(Game.LAUNCHER.player.method_24828());
        assertEquals(-60.0, Game.LAUNCHER.player.method_23318(), 1e-9);
        // Full health after landing at -60 shows the fall was forgiven.
        assertEquals(20.0f, Game.LAUNCHER.player.method_6032());
    }

    @Test
    void aWallActionAwayFromAnyWallLeavesTheLandingItsFallDamage() {
        Game.LAUNCHER.restart(); // no wall action of an earlier case is still recent
        class_746 player = Game.LAUNCHER.client.field_1724;
        Game.LAUNCHER.player.method_6012();
        Game.LAUNCHER.player.method_6033(20.0f);
        player.method_5814(7040.5, -45, 7040.5); // open air over flat ground, where no other case builds
        player.method_18800(0, 0, 0);
        Game.play("tick 10");
        // A wall-jump packet sent with no wall nearby must not spare the player: the 15-block drop
        // from -45 to the ground at -60 still hurts.
        WallJumpClientNetwork.sendWallJumpPacket(false);
        Game.play("tick 60");

        assertTrue(Game.LAUNCHER.player.method_24828());
        assertTrue(Game.LAUNCHER.player.method_6032() < 20.0f);
    }

    @Test
    void startWritesTheDefaultConfigFile() throws Exception {
        String json = Files.readString(Game.RUN.resolve("config/dalsavik_walljump.json"));
        assertTrue(json.contains("\"wallJumpHeight\": 0.54"), json);
    }
}
