/*
 * Drives scripted game sessions through Game.play, then checks what they left in the world and on
 * the player: the console and pilot seat registrations, a failed assembly check, seat flight,
 * strafing, dismounting and a warp into the realm dimension. Each seat case puts the client player
 * at its own spot (x and z near 3300, 3350 or 3400) and spawns a seat two blocks along +z. It then
 * mounts the seat and discards it at the end, so later cases never find it.
 */
package net.dalsavik.spaceship;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.dalsavik.realm.world.dimension.ModDimensions;
import net.dalsavik.spaceship.block.entity.SpaceshipConsoleBlockEntity;
import net.dalsavik.spaceship.entity.PilotSeatEntity;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class SpaceshipTest {
    @Test
    void theConsoleIsRegisteredAndAnIncompleteShipFailsVerification() {
        // The registry must hand back the very objects ModSpaceship holds, not equal copies.
        assertSame(ModSpaceship.SPACESHIP_CONSOLE, class_7923.field_41175.method_10223(new class_2960("dalsavik", "spaceship_console")));
        assertSame(ModSpaceship.PILOT_SEAT, class_7923.field_41177.method_10223(new class_2960("dalsavik", "pilot_seat")));

        // A lone console is an incomplete ship, so using it must send the failure message checked
        // below.
        String out = Game.play("place dalsavik:spaceship_console 40 -60 40", "useon 40 -60 40");
        assertTrue(out.contains("use on"), out);
        assertInstanceOf(SpaceshipConsoleBlockEntity.class, Game.LAUNCHER.player.method_37908().method_8321(new class_2338(40, -60, 40)));
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        assertTrue(messages.stream().anyMatch(m -> m.getString().contains("Assembly verification failed")));
    }

    @Test
    void thePilotSeatFliesWhereThePilotLooksAndSneakingGetsThePilotOff() {
        var player = Game.LAUNCHER.player;
        Game.LAUNCHER.client.field_1724.method_5814(3300.5, -60, 3300.5);
        String out = Game.play("tick", "spawn dalsavik:pilot_seat 3300.5 -60 3302.5");
        // The seat's id is whatever follows the last "as entity " (10 characters) in the spawn
        // output; looking at a point 20 blocks up points the pilot upward.
        Game.play("useentity " + out.substring(out.lastIndexOf("as entity ") + 10).trim(), "look 3300.5 -40 3303.5");
        var seat = player.method_5854();
        assertInstanceOf(PilotSeatEntity.class, seat);
        Game.play("move 1 0 10");
        // Climbing more than two blocks from y -60 shows the seat followed the pilot's look.
        assertTrue(seat.method_23318() > -58, "seat at y " + seat.method_23318());
        Game.play("sneak", "tick");
        assertNull(player.method_5854());
        Game.play("sneak", "sneak");
        seat.method_31472();
    }

    @Test
    void thePilotSeatStrafesSidewaysToTheLeft() {
        var player = Game.LAUNCHER.player;
        Game.LAUNCHER.client.field_1724.method_5814(3350.5, -60, 3350.5);
        String out = Game.play("tick", "spawn dalsavik:pilot_seat 3350.5 -60 3352.5");
        // The target is 1 block up over about 47 blocks along +z, so the pilot faces almost
        // straight along +z.
        Game.play("useentity " + out.substring(out.lastIndexOf("as entity ") + 10).trim(), "look 3350.5 -59 3400");
        var seat = player.method_5854();
        Game.play("move 0 1 20");
        // Dismount and discard come before the assertion so a failure still leaves nothing behind;
        // x above 3355 is over 4.5 blocks of drift from 3350.5, with z held near the spawn.
        player.method_5848();
        seat.method_31472();
        // Facing +z (yaw 0), the pilot's left is +x.
        assertTrue(seat.method_23317() > 3355 && Math.abs(seat.method_23321() - 3352.5) < 1, seat.method_19538().toString());
    }

    @Test
    void aWarpJumpIntoAnotherWorldKeepsThePilotOnTheSeatThere() {
        var player = Game.LAUNCHER.player;
        Game.LAUNCHER.client.field_1724.method_5814(3400.5, -60, 3400.5);
        String out = Game.play("tick", "spawn dalsavik:pilot_seat 3400.5 -60 3402.5");
        Game.play("useentity " + out.substring(out.lastIndexOf("as entity ") + 10).trim());
        var seat = assertInstanceOf(PilotSeatEntity.class, player.method_5854());
        class_3218 realm = Game.LAUNCHER.server.method_3847(ModDimensions.ANCIENT_DIMENSION_KEY);
        if (realm == null) realm = Game.LAUNCHER.server.addWorld(ModDimensions.ANCIENT_DIMENSION_KEY);
        try {
            assertTrue(seat.initiateWarpSequence(realm, 3400.5, -60, 3400.5));
            var ridden = player.method_5854();
            assertInstanceOf(PilotSeatEntity.class, ridden);
            assertFalse(ridden.method_31481());
            // Finding it in the realm under the old seat's UUID shows the ridden seat is the copy
            // made there, carrying the original's identity.
            assertSame(ridden, realm.method_14190(seat.method_5667()));
        } finally {
            var ridden = player.method_5854();
            // Runs even on failure, whichever seat is ridden by then, and returns the player to
            // the overworld for later cases.
            player.method_5848();
            if (ridden != null) ridden.method_31472();
            player.method_14251(Game.LAUNCHER.server.method_30002(), 3400.5, -60, 3400.5, 0f, 0f);
        }
    }
}
