/*
 * Drives three puzzle rooms of the Tube's first layer with scripted play lines, then checks the
 * blocks they change and the messages the player receives. Each test joins the Tube in creative
 * and enters a room through standInRoomAt, which clears the room's mobs first. It then acts, reads
 * block states through at, and leaves the Tube and returns to survival before any assertion, so a
 * failing assertion never strands the player in the dungeon. told records only the messages that
 * arrive during its own run.
 */
package net.dalsavik.dungeonmaster;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.dalsavik.Game;
import net.minecraft.class_1308;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2453;
import net.minecraft.class_2680;
import org.junit.jupiter.api.Test;

/** The catalog's puzzle rooms on the Tube's first layer: (0, 2) pedestals, (2, 2) runes, (2, 1) the eye; floor 64. */
class DungeonPuzzleRoomsTest {
    /** Stands the player, still, at (x, 66, z) on both sides. */
    private static void standAt(double x, double z) {
        DungeonMasterTest.standAt(x, 66, z);
    }

    /** Plays the lines and gives what the player was told meanwhile. */
    private static String told(String... lines) {
        // The message list's size before the run marks where new messages start, which relies on
        // the list only growing; the new part is returned as one string like "[a, b]" that the
        // tests search with contains.
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        int before = messages.size();
        Game.play(lines);
        return messages.subList(before, messages.size()).stream().map(m -> m.getString()).toList().toString();
    }

    /**
     * Stands the player at (x, 66, z) in the room centred at (cx, cz), once the room's mobs are gone: they wander onto
     * pedestals and jostle the player. The player waits a tick outside the room's cell first, so that its mobs are made.
     */
    private static void standInRoomAt(double x, double z, int cx, int cz) {
        // Standing 40.5 blocks north of the room's centre keeps the player outside its cell for
        // the tick that makes its mobs; only then can removeMobsNear clear them, within 32 blocks
        // along each axis of the centre.
        standAt(cx + 0.5, cz - 40.5);
        Game.play("tick");
        removeMobsNear(cx, cz, 32);
        standAt(x, z);
    }

    /** Removes the mobs of the player's world within a distance (along x and z) of (x, z). */
    static void removeMobsNear(double x, double z, double distance) {
        // Distances are checked per axis with a strict less-than, so the cleared region is a
        // square, not a circle.
        Game.LAUNCHER.player.method_37908().entityList().stream()
                .filter(e -> e instanceof class_1308 && Math.abs(e.method_23317() - x) < distance && Math.abs(e.method_23321() - z) < distance)
                .forEach(e -> e.method_31472());
    }

    private static class_2680 at(int x, int y, int z) {
        return Game.LAUNCHER.player.method_37908().method_8320(new class_2338(x, y, z));
    }

    @Test
    void oneWeightedPedestalKeepsTheCageShutBothOpenIt() {
        Game.play("/gamemode creative", "/dungeon tube join", "tick", "select 0", "give minecraft:cobblestone 1");
        standInRoomAt(4.5, 125.5, 0, 128);
        // A single weighted pedestal must light its block at (4, 65, 128) yet leave the cage at
        // (-1, 66, 128) in place, with no Engaged message.
        String one = told("look 4.5 66 128.5", "move 1 0 15", "tick 5"); // onto the east pedestal
        boolean lit = at(4, 65, 128).method_11654(class_2453.field_11413);
        boolean caged = at(-1, 66, 128).method_27852(class_2246.field_10576);
        // Looking down and dropping the one cobblestone leaves weight on the east pedestal after
        // the player walks away to (-3.5, 128.5), so two pedestals are held at once.
        Game.play("look 4.5 60 128.5", "drop", "tick 10"); // the stone weighs the east pedestal down
        standAt(-3.5, 128.5);
        String both = told("tick 5");
        // The cage counts as open only when both checked positions, (-1, 66, 128) and (0, 67,
        // 128), have cleared.
        boolean open = at(-1, 66, 128).method_26215() && at(0, 67, 128).method_26215();
        Game.play("/dungeon tube leave", "/gamemode survival");
        assertTrue(lit && caged && !one.contains("Engaged"), one);
        assertTrue(both.contains("Counterweight Pedestals Engaged!"), both);
        assertTrue(open);
    }

    @Test
    void theRunesSteppedInTheCluesOrderOpenTheVaultAndAWrongStepStartsOver() {
        Game.play("/gamemode creative", "/dungeon tube join", "tick");
        standInRoomAt(128.5, 126.5, 128, 128);
        // Each clue block on the north wall at y 67 is matched by exact block state against the
        // runes under the plates at y 64; steps[i] becomes the plate x for clue i, or stays 0 if
        // no rune matches.
        int[] plateXs = {125, 127, 129, 131};
        int[] steps = new int[4];
        for (int i = 0; i < 4; i++) { // each clue on the north wall shows the rune under the plate of that step
            class_2680 clue = at(new int[] {125, 126, 130, 131}[i], 67, 117);
            for (int x : plateXs) if (at(x, 64, 128).equals(clue)) steps[i] = x;
        }
        // Starting with the second step's plate breaks the order, so exactly one Disrupted message
        // must come before the correct run of all four.
        int wrong = steps[1];
        StringBuilder said = new StringBuilder();
        for (int x : new int[] {wrong, steps[0], steps[1], steps[2], steps[3]}) {
            // Twelve ticks off the plates at z 126.5 outlast the tracker's ten-tick gap, and only
            // then does the player step onto the plate row at z 128.5 for two ticks.
            standAt(x + 0.5, 126.5); // off the plates, for the tracker's ten ticks between steps
            Game.play("tick 12");
            standAt(x + 0.5, 128.5);
            said.append(told("tick 2"));
        }
        boolean open = at(120, 66, 117).method_26215() && at(120, 68, 117).method_26215();
        Game.play("/dungeon tube leave", "/gamemode survival");
        String s = said.toString();
        // split with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // counts every occurrence, even one at the very end.
        assertEquals(1, s.split("Resonance Sequence Disrupted!", -1).length - 1, s);
        assertTrue(s.indexOf("Disrupted") < s.indexOf("Resonance Rune Sequence Aligned!"), s);
        assertTrue(open);
    }

    @Test
    void anArrowInTheEyeOpensTheGrateAndOneInTheBarsDoesNot() {
        var inv = Game.LAUNCHER.player.method_31548();
        Game.play("/gamemode creative", "/dungeon tube join", "tick", "select 0", "give minecraft:bow", "give minecraft:arrow 2");
        standInRoomAt(120.5, 60.5, 128, 64);
        // The first arrow is aimed two blocks west of the eye, at x 118.5; the grate at (120, 66,
        // 54) must stay shut and no Pierced message may appear.
        String miss = told("look 118.5 68.5 54.5", "use 25", "tick 20");
        boolean shut = at(120, 66, 54).method_27852(class_2246.field_10576);
        String hit = told("look 120.5 68.5 54.2", "use 25", "tick 5");
        boolean open = at(120, 66, 54).method_26215();
        Game.play("/dungeon tube leave", "/gamemode survival");
        // Clearing the inventory after leaving keeps the bow and any leftover arrow out of later
        // tests.
        inv.method_5448();
        assertTrue(shut && !miss.contains("Pierced"), miss);
        assertTrue(hit.contains("Eye of Alethios Pierced!"), hit);
        assertTrue(open);
    }
}
