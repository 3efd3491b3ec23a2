/*
 * Scenario tests for the dungeon mod, run through the Game harness. They cover joining and leaving
 * the Tube, walking its hub, rooms and corridors, chest contents kept over a restart, the Tube's
 * extra mob health, vaults behind ghost doors in a studio chamber, the acoustic lattice struck
 * with the tuning fork, the hydraulic chain from reservoir to organ, the catalog and death-comment
 * commands, and telemetry files. standAt resets both the server player and the client player
 * before scripted walks, so the two start out alike. Tests that join the Tube read their values,
 * then leave and return to survival before asserting. Tests that give an item clear its slot at
 * the end, so the shared game is left as they found it.
 */
package net.dalsavik.dungeonmaster;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.stream.Stream;

import net.dalsavik.Game;
import net.dalsavik.dungeonmaster.gating.acoustic.AcousticLatticeBlock;
import net.dalsavik.dungeonmaster.gating.acoustic.LatticeState;
import net.dalsavik.dungeonmaster.gating.hydraulic.HydraulicChannelBlock;
import net.dalsavik.dungeonmaster.gating.hydraulic.HydraulicFluidType;
import net.dalsavik.dungeonmaster.gating.hydraulic.MetabolicOrganReceptorBlock;
import net.dalsavik.dungeonmaster.registry.ModGatingItems;
import net.dalsavik.dungeonmaster.world.DungeonDimensions;
import net.dalsavik.extrablocks.block.GhostBlock;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class DungeonMasterTest {
    /**
     * lattice() reads its state from this position, where the fork test places the acoustic
     * lattice.
     */
    private static final class_2338 LATTICE = new class_2338(4200, -60, 4205);

    /** Stands the player, off any mount, still and looking along +z, at (x, -60, z) on both sides. */
    private static void standAt(double x, double z) {
        // y -60 is the ground height that all the overworld tests here stand at.
        standAt(x, -60, z);
    }

    /** The same at (x, y, z), in the world the player is in. */
    static void standAt(double x, double y, double z) {
        // Each step is applied to both players, so neither keeps a mount, motion or facing the
        // other lacks. Facing +z gives the scripted moves a known direction.
        for (class_1657 p : new class_1657[] {Game.LAUNCHER.player, Game.LAUNCHER.client.field_1724}) {
            p.method_5848();
            p.method_18800(0, 0, 0);
            p.method_5814(x, y, z);
            p.method_36456(0f);
            p.method_36457(0f);
        }
    }

    private static class_2680 lattice() {
        // Read from whichever world the player is currently in, so this is only meaningful while
        // the player is in the overworld, where the lattice stands.
        return Game.LAUNCHER.player.method_37908().method_8320(LATTICE);
    }

    private static void strike() {
        // Twelve ticks after each use let back-to-back strikes all register instead of being lost
        // to the cooldown.
        Game.play("use", "tick 12"); // the fork's cooldown passes
    }

    @Test
    void tubeJoinPutsThePlayerOnTheTubesHubAndLeaveBringsThemBack() {
        var player = Game.LAUNCHER.player;
        standAt(4300.5, 4300.5);
        // Ten ticks give the change of world time to finish before the dimension and height are
        // checked.
        Game.play("/dungeon tube join", "tick 10");
        assertEquals(DungeonDimensions.DUNGEON_TUBE_WORLD, player.method_37908().method_27983());
        // Standing at y 66 with a non-air block at (0, 65, 0) means the player arrived on top of
        // the hub.
        assertEquals(66.0, player.method_23318(), 1e-6);
        assertFalse(player.method_37908().method_8320(new class_2338(0, 65, 0)).method_26215());
        Game.play("/dungeon tube leave");
        assertEquals(class_1937.field_25179, player.method_37908().method_27983());
    }

    @Test
    void walkingOffTheTubesHubTheCrawlerStandsOnTheSanctumsFloor() {
        var player = Game.LAUNCHER.player;
        standAt(4300.5, 4300.5);
        // creative: a tube mob that came near the hub (a ghoul) leaves the crawler be: no hit knocks it up
        Game.play("/gamemode creative", "/dungeon tube join", "tick", "look 0.5 66 200", "move 1 0 40");
        double y = player.method_23318(), z = player.method_23321();
        Game.play("/dungeon tube leave", "/gamemode survival");
        assertEquals(66.0, y, 1e-6); // the hub's platform is z -1..1; the sanctum's floor is at 65
        assertTrue(z > 3, "z " + z);
    }

    @Test
    void walkingIntoTheTubesHazardRoomAndAmbushArenaSetsThemOff() {
        var player = Game.LAUNCHER.player;
        standAt(4300.5, 4300.5);
        // creative: the rooms' mobs leave the crawler be; east along the corridor into the hazard's room, then south
        // along the corridor into the ambush's arena
        var messages = player.getReceivedMessages();
        int before = messages.size();
        Game.play("/gamemode creative", "/dungeon tube join", "tick");
        // After joining, the player is placed straight onto the corridor west of the hazard's room
        // instead of being walked from the hub.
        standAt(50.5, 66, 64.5);
        Game.play("look 200 66 64.5", "move 1 0 60");
        standAt(64.5, 66, 100.5);
        // A second placement north of the arena, then a 150-tick walk south into it. Both rooms'
        // messages fall within the one index range.
        Game.play("look 64.5 66 300", "move 1 0 150");
        // Read before leaving; 66 shows that the walk through both rooms stayed on the floor
        // level.
        double y = player.method_23318();
        String said = messages.subList(before, messages.size()).stream().map(m -> m.getString()).toList().toString();
        Game.play("/dungeon tube leave", "/gamemode survival");
        assertTrue(said.contains("Heavy gears engage above your head!"), said);
        assertTrue(said.contains("[LOCKDOWN] §7Chamber sealed!"), said);
        assertEquals(66.0, y, 1e-6);
    }

    @Test
    void walkingIntoATubeCorridorsWallTheCrawlerSlidesAlongItAtTheOpenSpeed() {
        var player = Game.LAUNCHER.player;
        standAt(4300.5, 4300.5);
        Game.play("/gamemode creative", "/dungeon tube join", "tick");
        // Mobs within 32 blocks of (40, 64) are removed, so none stops the walk short of the wall.
        DungeonPuzzleRoomsTest.removeMobsNear(40, 64, 32);
        standAt(30.5, 66, 64.5);
        // east and to the left along the corridor (z 63..65, west of the room at x 55), into its north wall
        Game.play("look 200 66 64.5", "move 1 1 40");
        double x = player.method_23317(), z = player.method_23321();
        Game.play("/dungeon tube leave", "/gamemode survival");
        // The player's side rests against the north wall's face, so the centre stops at exactly
        // 63.3.
        assertEquals(63.3, z, 1e-6);
        assertTrue(x > 36.0, "x " + x); // 0.156 a tick east, as in the open (stopped at each touch of the wall, 0.07)
    }

    @Test
    void whatIsPutInATubeChestIsStillInItInTheNextSession() {
        var inv = Game.LAUNCHER.player.method_31548();
        inv.method_5448();
        standAt(4300.5, 4300.5);
        // the chest that the catalog places in its room south of the hub
        Game.play("/dungeon tube join", "tick", "select 0", "give minecraft:diamond 3", "useon 9 66 73", "slot 54 shift", "press escape",
                "/dungeon tube leave");
        // After the restart, the second session's chest can only hold the diamonds if they were
        // kept across it.
        Game.LAUNCHER.restart();
        // The "screen" line dumps the reopened chest; it must list three diamonds.
        String out = Game.play("/dungeon tube join", "tick", "useon 9 66 73", "screen", "press escape", "/dungeon tube leave");
        // Emptied so later tests do not start holding anything.
        Game.LAUNCHER.player.method_31548().method_5448();
        assertTrue(out.contains(": 3 item.minecraft.diamond"), out);
    }

    @Test
    void aMobSpawnedInTheTubeGetsTheTubesTenthMoreHealth() {
        var player = Game.LAUNCHER.player;
        standAt(4300.5, 4300.5);
        Game.play("spawn minecraft:zombie 4303.5 -60 4300.5");
        // taken before it ticks: a zombie wanders off its spawn point
        class_1309 outside = (class_1309) player.method_37908().entityList().stream().filter(e -> e.method_23317() == 4303.5).findFirst().orElseThrow();
        Game.play("/dungeon tube join", "tick 10");
        // The Tube zombie is spawned three blocks east of where the player lands, at y 66, so it
        // can be found by its exact x.
        double x = player.method_23317() + 3;
        Game.play("spawn minecraft:zombie " + x + " 66 " + player.method_23321());
        class_1309 inTube = (class_1309) player.method_37908().entityList().stream().filter(e -> e.method_23317() == x).findFirst().orElseThrow();
        Game.play("/dungeon tube leave");
        // Both zombies are discarded before asserting, so a failure leaves neither behind.
        inTube.method_31472();
        outside.method_31472();
        // The id of the health modifier that the Tube adds. It must be on the Tube zombie with
        // amount 0.1, and absent from the overworld one.
        UUID tubeHealth = UUID.fromString("b87a0002-0000-0000-0000-000000000001");
        assertEquals(0.1, inTube.method_5996(class_5134.field_23716).method_6199(tubeHealth).method_6186(), 1e-9);
        assertNull(outside.method_5996(class_5134.field_23716).method_6199(tubeHealth));
    }

    @Test
    void theSecretVaultOfAStudioChamberOpensBehindItsGhostDoor() {
        standAt(4400.5, 4400.5);
        Game.play("/studio generate modular"); // 25 x 25 chamber centred 10 blocks south, floor at 64
        var studio = Game.LAUNCHER.server.method_3847(DungeonDimensions.DUNGEON_STUDIO_WORLD);
        int found = 0;
        // d walks each wall's 25 positions, from -12 to 12 about the chamber's centre line.
        for (int d = -12; d <= 12; d++) {
            // the north wall, its vault to the north; the east and west walls, theirs to the east and west
            int[][] doorAndBehind = {{4400 + d, 4398, 4400 + d, 4397}, {4412, 4410 + d, 4413, 4410 + d}, {4388, 4410 + d, 4387, 4410 + d}};
            for (int[] c : doorAndBehind) {
                if (studio.method_8320(new class_2338(c[0], 66, c[1])).method_26204() instanceof GhostBlock) {
                    found++;
                    // Every ghost block found must have air directly behind it; the failure
                    // message names that spot.
                    assertTrue(studio.method_8320(new class_2338(c[2], 66, c[3])).method_26215(), c[2] + " " + c[3]);
                }
            }
        }
        // Exactly two ghost doors must exist across the three walls.
        assertEquals(2, found);
    }

    @Test
    void forkStrikesOfTheLatticesFrequencyShatterItAndAMistunedForkUndoesResonance() {
        var player = Game.LAUNCHER.player;
        var inv = player.method_31548();
        standAt(4200.5, 4200.5);
        Game.play("place dalsavik_dungeonmaster:acoustic_lattice 4200 -60 4205");
        // The fork replaces whatever is in the selected hotbar slot.
        inv.method_5447(inv.field_7545, new class_1799(ModGatingItems.HARMONIC_TUNING_FORK));

        strike();
        // One strike at the lattice's frequency starts it resonating, at progress 4.
        assertEquals(LatticeState.RESONATING, lattice().method_11654(AcousticLatticeBlock.LATTICE_STATE));
        assertEquals(4, lattice().method_11654(AcousticLatticeBlock.RESONANCE_PROGRESS));
        // The use between the two sneak lines retunes the fork. The five ticks let the client
        // report the new tuning.
        Game.play("sneak", "use", "sneak", "tick 5");
        var messages = Game.LAUNCHER.client.field_1724.getReceivedMessages(); // the client says the new tuning
        assertTrue(messages.get(messages.size() - 1).getString().startsWith("§d[Harmonic Fork] Tuned to: "), messages.toString());
        strike();
        // The retuned fork is now out of tune: one strike drops progress from 4 to 2, and the next
        // seals the lattice.
        assertEquals(2, lattice().method_11654(AcousticLatticeBlock.RESONANCE_PROGRESS));
        strike();
        assertEquals(LatticeState.SEALED, lattice().method_11654(AcousticLatticeBlock.LATTICE_STATE));

        // A fresh fork replaces the mistuned one. Two strikes bring the sealed lattice back to
        // RESONATING, and a third shatters it.
        inv.method_5447(inv.field_7545, new class_1799(ModGatingItems.HARMONIC_TUNING_FORK));
        strike();
        strike();
        assertEquals(LatticeState.RESONATING, lattice().method_11654(AcousticLatticeBlock.LATTICE_STATE));
        strike();
        assertEquals(LatticeState.SHATTERED, lattice().method_11654(AcousticLatticeBlock.LATTICE_STATE));
        // Once shattered, the shape from method_26220 at the lattice must satisfy method_1110.
        assertTrue(lattice().method_26220(player.method_37908(), LATTICE).method_1110());
        // The fresh fork must read 3 by method_7919, matching the three strikes it made.
        assertEquals(3, inv.method_5438(inv.field_7545).method_7919());
        // The slot is emptied so no fork is left in hand for later tests.
        inv.method_5447(inv.field_7545, class_1799.field_8037);
    }

    @Test
    void aForkCoolingDownIsNotRetunedAgainOnTheClient() {
        var inv = Game.LAUNCHER.player.method_31548();
        // Placed at its own x, away from the lattice, so the uses strike nothing.
        standAt(4230.5, 4200.5);
        inv.method_5447(inv.field_7545, new class_1799(ModGatingItems.HARMONIC_TUNING_FORK));
        var messages = Game.LAUNCHER.client.field_1724.getReceivedMessages();
        int before = messages.size();
        // Two uses in a row while sneaking: the second falls inside the cooldown, so only one
        // tuning message may reach the client.
        Game.play("sneak", "use", "use", "sneak", "tick 5");
        assertEquals(1, messages.size() - before, messages.toString());
        inv.method_5447(inv.field_7545, class_1799.field_8037);
    }

    @Test
    void aReservoirFeedsThroughTheOpenValveAndAPlacedChannelIntoTheOrganUntilItIsSaturated() {
        var player = Game.LAUNCHER.player;
        var world = player.method_37908();
        var inv = player.method_31548();
        // The channel fills the gap between the valve at z 4199 and the organ at z 4197; the
        // reservoir sits at z 4200.
        var channel = new class_2338(4220, -60, 4198);
        var organ = new class_2338(4220, -60, 4197);
        Game.play("place dalsavik_dungeonmaster:memory_reservoir 4220 -60 4200", "place dalsavik_dungeonmaster:rotary_valve 4220 -60 4199",
                "place dalsavik_dungeonmaster:metabolic_organ_receptor 4220 -60 4197");
        inv.method_5447(inv.field_7545, new class_1799(class_7923.field_41178.method_10223(new class_2960(DungeonMasterMod.MOD_ID, "hydraulic_channel"))));
        // Using the channel item on the block below the gap places the channel at y -60. Eight
        // ticks let fluid reach it.
        Game.play("useon 4220 -61 4198", "tick 8");
        // The open valve must pass LIQUID_MEMORY into the channel at pressure 30.
        assertEquals(30, world.method_8320(channel).method_11654(HydraulicChannelBlock.PRESSURE));
        assertEquals(HydraulicFluidType.LIQUID_MEMORY, world.method_8320(channel).method_11654(HydraulicChannelBlock.FLUID_TYPE));

        player.setSneaking(true);
        // While sneaking, the valve is used twice. After the first use, pressure falls to 0 and
        // the organ is still unsaturated. After the second use and 30 more ticks, the organ must
        // be saturated and powered.
        Game.play("useon 4220 -60 4199", "tick 30");
        assertEquals(0, world.method_8320(channel).method_11654(HydraulicChannelBlock.PRESSURE));
        assertFalse(world.method_8320(organ).method_11654(MetabolicOrganReceptorBlock.SATURATED));
        Game.play("useon 4220 -60 4199", "tick 30");
        // Sneaking is turned off before the assertions so a failure cannot leave it on.
        player.setSneaking(false);
        assertTrue(world.method_8320(organ).method_11654(MetabolicOrganReceptorBlock.SATURATED));
        assertTrue(world.method_8320(organ).method_11654(MetabolicOrganReceptorBlock.POWERED));
        inv.method_5447(inv.field_7545, class_1799.field_8037);
    }

    @Test
    void theCatalogCommandCountsTheRoomsAndTheDeathCommentIsBroadcastInTheAisName() {
        var messages = Game.LAUNCHER.player.getReceivedMessages();
        int before = messages.size();
        Game.play("/dungeon catalog");
        String text = String.join("\n", messages.subList(before, messages.size()).stream().map(m -> m.getString()).toList());
        // (?s) lets .* cross line breaks. The catalog must report at least one room and give a
        // count for Layer 5.
        assertTrue(text.matches("(?s).*Total Unique Rooms: [1-9].*Layer 5: [0-9]+ rooms.*"), text);

        Game.play("/dungeon test_death_comment Player Baby Zombie");
        // The AI's line is the second to last message, and the death message itself is the last.
        String roast = messages.get(messages.size() - 2).getString();
        assertTrue(roast.startsWith("[THE DUNGEON AI]: ") && roast.contains("Player") && roast.contains("Baby Zombie"), roast);
        assertTrue(messages.get(messages.size() - 1).getString().contains("killed by Baby Zombie"));
    }

    @Test
    void aSimulatedKillAndAChatLineAreWrittenToTheTelemetryFile() throws Exception {
        Game.play("/dungeon simulate_kill Player", "say the floor is lava");
        Path dir = Game.RUN.resolve("config/dungeon_telemetry");
        String lines = "";
        // Polls at most 80 times, 100 ms apart (about eight seconds), until both the kill's weapon
        // and a chat record are seen, because the files need not be complete when the commands
        // return.
        for (int waited = 0; waited < 80 && !(lines.contains("\"weapon_id\":\"minecraft:iron_sword\"") && lines.contains("\"type\":\"chat\"")); waited++) {
            Thread.sleep(100);
            if (Files.isDirectory(dir)) {
                try (Stream<Path> files = Files.list(dir)) {
                    // Every file in the directory is read again on each pass and joined, so
                    // records spread over several files are still found.
                    lines = String.join("\n", files.map(p -> {
                        try {
                            return Files.readString(p);
                        } catch (Exception e) {
                            // A file that cannot be read counts as empty for this pass and is
                            // tried again on the next.
                            return "";
                        }
                    }).toList());
                }
            }
        }
        // The simulated kill must record a zombie as the target and an iron sword as the weapon.
        // The chat line must appear with its text on the GLOBAL channel.
        assertTrue(lines.contains("\"target_id\":\"minecraft:zombie\"") && lines.contains("\"weapon_id\":\"minecraft:iron_sword\""), lines);
        assertTrue(lines.contains("\"message\":\"the floor is lava\",\"channel\":\"GLOBAL\""), lines);
    }
}
