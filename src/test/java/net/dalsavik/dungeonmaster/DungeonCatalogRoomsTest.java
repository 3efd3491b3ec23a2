/*
 * Walks the player into catalog rooms of the Tube and checks what each room does: chat lines from
 * its hazard or lockdown, the text on its sign, a flooded floor and a ladder shaft leading to a
 * lower vault. Every test joins through joinTubeAt, which starts from one fixed overworld spot in
 * creative and then places the player at y 66. Every test leaves through playAndLeave, which
 * gathers only the messages received during its lines and then leaves and returns to survival.
 * Values are read before leaving and asserted afterwards, so a failed assertion never strands the
 * player in the Tube or in creative.
 */
package net.dalsavik.dungeonmaster;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2625;
import org.junit.jupiter.api.Test;

/**
 * The Tube's catalog rooms (rooms_1000.json) that a crawler meets north of the hub: the Crushing Gear Hall at cell
 * (0, -1), the Blood Shrine Crypt at (0, -3) and the Frostbound Colosseum at (1, -2), east of the tower at (0, -2).
 */
class DungeonCatalogRoomsTest {
    /** Joins the Tube in creative (the rooms' mobs leave the crawler be) and stands the player at (x, 66, z). */
    private static void joinTubeAt(double x, double z) {
        // Joining always starts from this one overworld spot, so the arrival and the setup after
        // it are the same in every test.
        DungeonMasterTest.standAt(4400.5, -60, 4400.5);
        Game.play("/gamemode creative", "/dungeon tube join", "tick");
        DungeonMasterTest.standAt(x, 66, z);
    }

    /** What the player was told while the lines played, then back out of the Tube. */
    private static String playAndLeave(String... lines) {
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        // Messages from before this index belong to earlier steps and are left out of the result.
        int before = messages.size();
        Game.play(lines);
        String said = messages.subList(before, messages.size()).stream().map(m -> m.getString()).toList().toString();
        // Leaving is part of every call, so a caller that has nothing more to play passes no lines
        // just to get out.
        Game.play("/dungeon tube leave", "/gamemode survival");
        return said;
    }

    private static class_2248 blockAt(int x, int y, int z) {
        return Game.LAUNCHER.player.method_37908().method_8320(new class_2338(x, y, z)).method_26204();
    }

    @Test
    void walkingIntoTheHallNorthOfTheHubSetsOffItsCatalogHazard() {
        joinTubeAt(1.5, -40.5);
        // Facing toward z -200 and walking forward 60 goes north from z -40.5 into the hall at
        // cell (0, -1).
        String said = playAndLeave("look 1.5 66 -200", "move 1 0 60");
        assertTrue(said.contains("Heavy gears engage above your head!"), said);
    }

    @Test
    void theCryptThreeRoomsNorthHoldsTheShrineOfBlood() {
        joinTubeAt(1.5, -170.5);
        Game.play("tick"); // as in the colosseum's walk: a mob of the cells around in the way would stop it short
        DungeonPuzzleRoomsTest.removeMobsNear(1, -180, 48);
        Game.play("look 1.5 66 -300", "move 1 0 40");
        // The sign's first line is read while still in the Tube. A missing sign yields "no sign",
        // which the assertion then shows.
        String title = Game.LAUNCHER.player.method_37908().method_8321(new class_2338(0, 65, -190)) instanceof class_2625 sign
                ? sign.method_49853().method_49859(0, false).getString() : "no sign";
        playAndLeave();
        assertEquals("Shrine of Blood", title);
    }

    @Test
    void theColosseumsTrapSynergyAloneSealsItForAnAmbush() {
        joinTubeAt(40.5, -127.5);
        Game.play("tick"); // the cells around are made with their mobs, which go: one in the way would stop the walk
        DungeonPuzzleRoomsTest.removeMobsNear(64, -128, 48);
        // Facing toward x 100 and walking 80 goes east into the colosseum at cell (1, -2), where
        // the lockdown must fire.
        String said = playAndLeave("look 100 66 -127.5", "move 1 0 80");
        assertTrue(said.contains("[LOCKDOWN] §7Chamber sealed!"), said);
    }

    @Test
    void theColosseumsChainedSubDungeonIsClimbedDownItsLadderAndBackUp() {
        var player = Game.LAUNCHER.player;
        joinTubeAt(71.5, -142.5); // the first vault, through the ghost door north of the colosseum; its ladder is at z -145
        // Back to survival so that falls hurt and the ladder behaves as it does for an ordinary
        // player.
        Game.play("/gamemode survival", "tick");
        DungeonPuzzleRoomsTest.removeMobsNear(71, -150, 48);
        player.method_6012(); // no protective effect from joining: a fall would hurt
        float health = player.method_6032();
        Game.play("look 71.5 66 -300", "move 1 0 10", "tick 20", "sneak", "tick 2"); // into the shaft's top, down it a way
        double held = player.method_23318();
        Game.play("tick 20");
        // Twenty more ticks while sneaking must leave the height unchanged.
        double stillHeld = player.method_23318();
        // The second sneak line ends the sneak, so the player slides on down to the shaft's foot.
        Game.play("sneak", "tick 60"); // and on down
        double bottom = player.method_23318();
        float afterDescent = player.method_6032();
        // north off the ladder, up the step and into the second vault, short of the geyser in its middle (z -154..-150)
        Game.play("move 1 0 8", "move 1 0 jump 10", "move 1 0 8");
        double vaultY = player.method_23318(), vaultZ = player.method_23321();
        Game.play("look 71.5 60 0", "move 1 0 120"); // back south against the ladder, up it and into the first vault
        double y = player.method_23318(), z = player.method_23321();
        playAndLeave();
        // Expected values: the player is held below 65 partway down, reaches the shaft's foot at
        // 59, takes no fall damage, stands at 60 in the second vault short of the geyser, and
        // climbs back out to 66 south of z -144.
        assertTrue(held < 65.0, "y " + held);
        assertEquals(held, stillHeld, 1e-6); // sneaking on a ladder
        assertEquals(59.0, bottom, 1e-6);
        assertEquals(health, afterDescent); // no fall on a ladder
        assertEquals(60.0, vaultY, 1e-6);
        assertTrue(vaultZ < -147.3 && vaultZ > -149.0, "z " + vaultZ);
        assertEquals(66.0, y, 1e-6);
        assertTrue(z > -144.0, "z " + z);
    }

    @Test
    void theColosseumsFloodedMutatorPutsWaterOnItsFloor() {
        joinTubeAt(40.5, -127.5);
        Game.play("tick");
        // The floor block is read one tick after joining, before leaving. It must be
        // class_2246.field_10382 at (60, 65, -135).
        class_2248 floor = blockAt(60, 65, -135);
        playAndLeave();
        assertEquals(class_2246.field_10382, floor);
    }
}
