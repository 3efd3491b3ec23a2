/*
 * Builds fixed trap-room layouts around a centre column (cx, cz), with floorY as the floor level,
 * hx and hz as the half-extents on each axis and sy as the room height. Callers pick a layout
 * either as a SynergyType or by name; a name is resolved case-insensitively, and an unknown name
 * writes nothing. The dispatcher hands off to one private builder per constant. Each builder looks
 * up its trap blocks through DungeonProceduralRoomGenerator.getModBlock, choosing some variants by
 * dungeon layer, then writes every block through LabyrinthWorldgenUtil.setBlockSafe with cpos,
 * reusing a single mutable position. Nothing is shared between calls.
 */
package net.dalsavik.dungeonmaster.world;

import java.util.Random;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_5281;

/**
 * Layout helpers for synergy trap rooms.
 */
public final class DungeonTrapSynergyPlacer {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private DungeonTrapSynergyPlacer() {
    }

    /** Synergy trap layouts (combinations of several trap blocks). */
    public enum SynergyType {
        /**
         * Each constant maps to exactly one private builder in the placeSynergy switch, so adding
         * a constant without a matching case makes the switch place nothing for it.
         */
        MAGNETIC_MEAT_GRINDER, PINBALL_LAUNCH_GAUNTLET, DOMINO_CRUMBLING_BRIDGE,
        QUICKSAND_GAS_BOG, MIRAGE_VOID_BRIDGE, PISTON_CRUSHER_CORRIDOR,
        LIGHTNING_ROD_TESLA_COIL, POISON_DART_CROSSFIRE, SPECTRAL_SCYTHE_TRIPWIRE
    }

    /**
     * Main dispatcher. A null type returns before the switch runs. The rng argument is accepted
     * here but no builder receives it, so every layout is fully determined by its coordinates and
     * layer.
     */
    public static void placeSynergy(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy,
                                    SynergyType type, class_1923 cpos, Random rng, int layer) {
        if (type == null) return;
        switch (type) {
            case MAGNETIC_MEAT_GRINDER -> placeMagneticMeatGrinder(world, cx, cz, floorY, hx, hz, cpos, layer);
            case PINBALL_LAUNCH_GAUNTLET -> placePinballGauntlet(world, cx, cz, floorY, hx, hz, sy, cpos, layer);
            case DOMINO_CRUMBLING_BRIDGE -> placeDominoCrumblingBridge(world, cx, cz, floorY, hx, hz, cpos, layer);
            case QUICKSAND_GAS_BOG -> placeQuicksandGasBog(world, cx, cz, floorY, cpos);
            case MIRAGE_VOID_BRIDGE -> placeMirageVoidBridge(world, cx, cz, floorY, hx, hz, cpos);
            case PISTON_CRUSHER_CORRIDOR -> placePistonCrusherCorridor(world, cx, cz, floorY, hx, hz, sy, cpos, layer);
            case LIGHTNING_ROD_TESLA_COIL -> placeLightningTeslaCoil(world, cx, cz, floorY, hx, hz, sy, cpos, layer);
            case POISON_DART_CROSSFIRE -> placePoisonDartCrossfire(world, cx, cz, floorY, hx, hz, cpos);
            case SPECTRAL_SCYTHE_TRIPWIRE -> placeSpectralScytheTripwire(world, cx, cz, floorY, hx, hz, sy, cpos, layer);
        }
    }

    /**
     * Matches enum constant names with equalsIgnoreCase, so "pinball_launch_gauntlet" resolves to
     * PINBALL_LAUNCH_GAUNTLET. A null, empty or unmatched name returns the caller's fallback,
     * which may itself be null.
     */
    public static SynergyType fromString(String name, SynergyType fallback) {
        if (name == null || name.isEmpty()) return fallback;
        for (SynergyType st : SynergyType.values()) {
            if (st.name().equalsIgnoreCase(name)) return st;
        }
        return fallback;
    }

    /**
     * Passes null as the fallback, so a misspelled or unknown name produces no blocks at all
     * rather than some default layout.
     */
    public static void placeSynergy(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy,
                                    String typeName, class_1923 cpos, Random rng, int layer) {
        SynergyType st = fromString(typeName, null);
        if (st != null) {
            placeSynergy(world, cx, cz, floorY, hx, hz, sy, st, cpos, rng, layer);
        }
    }

    /**
     * The attractor goes one block in from the -z edge, followed by a second block just behind it.
     * A strip three blocks wide then alternates blade and flame-jet rows. From layer 3 the
     * deepslate flame jet is used.
     */
    private static void placeMagneticMeatGrinder(class_5281 world, int cx, int cz, int floorY, int hx, int hz, class_1923 cpos, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 attractor = DungeonProceduralRoomGenerator.getModBlock("magnetic_attractor_trap", class_2246.field_23261);
        class_2248 blade = DungeonProceduralRoomGenerator.getModBlock("spinning_blade_trap", class_2246.field_16335);
        class_2248 flameJet = layer >= 3
                ? DungeonProceduralRoomGenerator.getModBlock("deepslate_flame_jet_trap", class_2246.field_10092)
                : DungeonProceduralRoomGenerator.getModBlock("flame_jet_trap", class_2246.field_10092);

        p.method_10103(cx, floorY + 2, cz - hz + 1);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, attractor.method_9564(), cpos);
        p.method_10103(cx, floorY + 2, cz - hz + 2);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10576.method_9564(), cpos);

        // Rows step by two from -hz+3 to hz-3, so when hz is below 3 the loop never runs and only
        // the two head blocks are placed.
        for (int dz = -hz + 3; dz <= hz - 3; dz += 2) {
            for (int dx = -1; dx <= 1; dx++) {
                p.method_10103(cx + dx, floorY + 1, cz + dz);
                // Java division truncates toward zero, which decides the pattern. For hz=7 the
                // rows dz = -4, -2, 0, 2, 4 give dz/2 = -2, -1, 0, 1, 2, and the remainders 0, -1,
                // 0, 1, 0 produce blade, flame, blade, flame, blade. For hz=8 the rows -1 and 1
                // both give dz/2 = 0, so two adjacent rows are both blades.
                boolean isBlade = ((dz / 2) % 2 == 0);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, (isBlade ? blade : flameJet).method_9564(), cpos);
            }
        }
    }

    /**
     * Puts a plate above the floor near the +z end and a launch pad two blocks further toward the
     * centre. It then hangs a 3×3 spike patch at floorY+sy-2, so the patch's height tracks the
     * room height. From layer 4 the patch uses the wither spike variant.
     */
    private static void placePinballGauntlet(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, class_1923 cpos, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 launchPad = DungeonProceduralRoomGenerator.getModBlock("launch_pad_trap", class_2246.field_10030);
        class_2248 plate = DungeonProceduralRoomGenerator.getModBlock("camouflaged_stone_brick_plate", class_2246.field_10158);
        class_2248 wallSpikes = layer >= 4
                ? DungeonProceduralRoomGenerator.getModBlock("wither_floor_spikes", class_2246.field_10540)
                : DungeonProceduralRoomGenerator.getModBlock("wall_spikes", class_2246.field_10576);

        p.method_10103(cx, floorY + 2, cz + hz - 3);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, plate.method_9564(), cpos);

        p.method_10103(cx, floorY + 1, cz + hz - 5);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, launchPad.method_9564(), cpos);

        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -2; dz <= 0; dz++) {
                p.method_10103(cx + dx, floorY + sy - 2, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, wallSpikes.method_9564(), cpos);
            }
        }
    }

    /**
     * Layer 3 and above swaps both the bridge material and the pit hazard. The deeper hazard is a
     * plain block from class_2246 rather than a looked-up mod block.
     */
    private static void placeDominoCrumblingBridge(class_5281 world, int cx, int cz, int floorY, int hx, int hz, class_1923 cpos, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 crumble = layer >= 3
                ? DungeonProceduralRoomGenerator.getModBlock("collapsing_deepslate_tiles", class_2246.field_29223)
                : DungeonProceduralRoomGenerator.getModBlock("collapsing_stone_bricks", class_2246.field_10416);
        class_2248 hazard = layer >= 3
                ? class_2246.field_10164
                : DungeonProceduralRoomGenerator.getModBlock("iron_floor_spikes", class_2246.field_28048);

        // Hollow out a pit with hazards at the bottom, then lay a narrow crumbling bridge across it.
        for (int dz = -hz + 2; dz <= hz - 2; dz++) {
            // The pit is 7 wide (dx -3..3) and spans dz -hz+2..hz-2. With hz=6 that is 9 rows and
            // 63 columns, each with floorY+1 and floorY cleared and the hazard placed at floorY-1.
            for (int dx = -3; dx <= 3; dx++) {
                p.method_10103(cx + dx, floorY + 1, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                p.method_10103(cx + dx, floorY, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                p.method_10103(cx + dx, floorY - 1, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, hazard.method_9564(), cpos);
            }
        }
        // This loop must run after the clearing loop. Both write floorY+1 for dx -1..1, so
        // reversing the order would erase the bridge. The bridge is 3 wide and leaves two open
        // columns of pit on each side.
        for (int dz = -hz + 2; dz <= hz - 2; dz++) {
            for (int dx = -1; dx <= 1; dx++) {
                p.method_10103(cx + dx, floorY + 1, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, crumble.method_9564(), cpos);
            }
        }
    }

    /**
     * Lays a fixed 5×5 quicksand patch at floorY+1 that ignores hx and hz. Gas vents sit one block
     * higher, only on the patch's outer ring: 25 - 9 = 16 cells where |dx| or |dz| equals 2.
     */
    private static void placeQuicksandGasBog(class_5281 world, int cx, int cz, int floorY, class_1923 cpos) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 quicksand = DungeonProceduralRoomGenerator.getModBlock("quicksand", class_2246.field_27879);
        class_2248 gasVent = DungeonProceduralRoomGenerator.getModBlock("poison_gas_vent", class_2246.field_28680);

        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                p.method_10103(cx + dx, floorY + 1, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, quicksand.method_9564(), cpos);
                if (Math.abs(dx) == 2 || Math.abs(dz) == 2) {
                    p.method_10103(cx + dx, floorY + 2, cz + dz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, gasVent.method_9564(), cpos);
                }
            }
        }
    }

    /**
     * Clears the same 7-wide, two-deep channel as the crumbling bridge but leaves no hazard layer
     * beneath it. The space under the bridge is therefore empty apart from whatever already lay
     * below floorY-1.
     */
    private static void placeMirageVoidBridge(class_5281 world, int cx, int cz, int floorY, int hx, int hz, class_1923 cpos) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 mirage = DungeonProceduralRoomGenerator.getModBlock("mirage_floor", class_2246.field_10033);
        class_2248 solid = class_2246.field_10056;

        for (int dz = -hz + 2; dz <= hz - 2; dz++) {
            for (int dx = -3; dx <= 3; dx++) {
                p.method_10103(cx + dx, floorY + 1, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
                p.method_10103(cx + dx, floorY, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10124.method_9564(), cpos);
            }
        }
        // Checkerboard of real and fake floor tiles along the bridge.
        for (int dz = -hz + 2; dz <= hz - 2; dz++) {
            for (int dx = -1; dx <= 1; dx++) {
                // The Java remainder of an odd negative sum is -1, which is still non-zero, so
                // parity alternates correctly on both sides of the centre. For example, dx=-1,
                // dz=-2 gives -3 % 2 = -1 (fake), while dx=0, dz=-2 gives 0 (solid).
                boolean isFake = (dx + dz) % 2 != 0;
                p.method_10103(cx + dx, floorY + 1, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, (isFake ? mirage : solid).method_9564(), cpos);
            }
        }
    }

    /**
     * Rows run from -hz+3 to hz-3. Even rows get a plate across all three centre columns, while
     * odd rows get a single floor spike on the centre line. The centre strip is written only where
     * isInsideChunk accepts the column. The side walls and ceiling spikes skip that check and go
     * straight to setBlockSafe.
     */
    private static void placePistonCrusherCorridor(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, class_1923 cpos, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 plate = DungeonProceduralRoomGenerator.getModBlock("camouflaged_stone_brick_plate", class_2246.field_10158);
        class_2248 wallSpikes = layer >= 4
                ? DungeonProceduralRoomGenerator.getModBlock("wither_floor_spikes", class_2246.field_10540)
                : DungeonProceduralRoomGenerator.getModBlock("wall_spikes", class_2246.field_10576);
        class_2248 floorSpikes = DungeonProceduralRoomGenerator.getModBlock("iron_floor_spikes", class_2246.field_28048);

        for (int dz = -hz + 3; dz <= hz - 3; dz++) {
            for (int dx = -1; dx <= 1; dx++) {
                int wx = cx + dx, wz = cz + dz;
                if (LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) {
                    if (Math.abs(dz) % 2 == 0) {
                        p.method_10103(wx, floorY + 2, wz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, plate.method_9564(), cpos);
                    } else if (dx == 0) {
                        p.method_10103(wx, floorY + 1, wz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, floorSpikes.method_9564(), cpos);
                    }
                }
            }
            // Builds walls three blocks high (floorY+2..floorY+4) at cx-2 and cx+2 on every row,
            // closing the three-wide strip into a corridor.
            for (int py = 2; py <= 4; py++) {
                p.method_10103(cx - 2, floorY + py, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10560.method_9564(), cpos);
                p.method_10103(cx + 2, floorY + py, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10560.method_9564(), cpos);
            }
            // Negative multiples of 3 also leave a remainder of 0, so spikes fall symmetrically.
            // With hz=8, rows -5..5 get ceiling spikes at dz = -3, 0 and 3, each at floorY+sy-2.
            if (dz % 3 == 0) {
                p.method_10103(cx, floorY + sy - 2, cz + dz);
                LabyrinthWorldgenUtil.setBlockSafe(world, p, wallSpikes.method_9564(), cpos);
            }
        }
    }

    /**
     * Stacks a five-block coil on the centre column and surrounds it with floor grates. It then
     * places four dart traps, one inset two blocks from each wall midpoint at floorY+2.
     */
    private static void placeLightningTeslaCoil(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, class_1923 cpos, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 shockGrate = DungeonProceduralRoomGenerator.getModBlock("electric_shock_grate", class_2246.field_10576);
        class_2248 repulsor = DungeonProceduralRoomGenerator.getModBlock("repulsor_shockwave_block", class_2246.field_22423);
        class_2248 dartTrap = DungeonProceduralRoomGenerator.getModBlock("concealed_dart_trap", class_2246.field_10200);

        // Central coil column.
        for (int y = 2; y <= 5; y++) {
            p.method_10103(cx, floorY + y, cz);
            // At y=2 the repulsor goes at the base. At y=4 the block is class_2246.field_10174.
            // Heights 3 and 5 use class_2246.field_27119.
            class_2680 b = (y == 2) ? repulsor.method_9564() : (y == 4 ? class_2246.field_10174.method_9564() : class_2246.field_27119.method_9564());
            LabyrinthWorldgenUtil.setBlockSafe(world, p, b, cpos);
        }
        p.method_10103(cx, floorY + 6, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_27171.method_9564(), cpos);

        // Ring of shock grates around the coil.
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                if (dx == 0 && dz == 0) continue;
                int distSq = dx * dx + dz * dz;
                // A distSq of 2 to 12 leaves out the four direct neighbours (distSq 1), the cells
                // at (±3, ±2) and (±2, ±3) (distSq 13), and the corners (18). Of the 49 cells in
                // the 7×7 square, 49 - 1 - 4 - 8 - 4 = 32 can receive grates, subject to
                // isInsideChunk.
                if (distSq >= 2 && distSq <= 12) {
                    int wx = cx + dx, wz = cz + dz;
                    if (LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) {
                        p.method_10103(wx, floorY + 1, wz);
                        LabyrinthWorldgenUtil.setBlockSafe(world, p, shockGrate.method_9564(), cpos);
                    }
                }
            }
        }
        p.method_10103(cx - hx + 2, floorY + 2, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, dartTrap.method_9564(), cpos);
        p.method_10103(cx + hx - 2, floorY + 2, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, dartTrap.method_9564(), cpos);
        p.method_10103(cx, floorY + 2, cz - hz + 2);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, dartTrap.method_9564(), cpos);
        p.method_10103(cx, floorY + 2, cz + hz - 2);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, dartTrap.method_9564(), cpos);
    }

    /**
     * Places twelve dart traps, three per wall, at offsets -3, 0 and 3 along each wall, one block
     * in from the edge at floorY+2. It also places a 3×3 grid of gas vents spaced three apart at
     * floorY+1.
     */
    private static void placePoisonDartCrossfire(class_5281 world, int cx, int cz, int floorY, int hx, int hz, class_1923 cpos) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 dart = DungeonProceduralRoomGenerator.getModBlock("concealed_dart_trap", class_2246.field_10200);
        class_2248 gasVent = DungeonProceduralRoomGenerator.getModBlock("poison_gas_vent", class_2246.field_28680);

        // The offsets are shared by both loops, so the dart lanes line up with the rows and
        // columns of the vent grid.
        int[] offsets = {-3, 0, 3};
        for (int off : offsets) {
            p.method_10103(cx + off, floorY + 2, cz - hz + 1);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, dart.method_9564(), cpos);
            p.method_10103(cx + off, floorY + 2, cz + hz - 1);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, dart.method_9564(), cpos);
            p.method_10103(cx - hx + 1, floorY + 2, cz + off);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, dart.method_9564(), cpos);
            p.method_10103(cx + hx - 1, floorY + 2, cz + off);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, dart.method_9564(), cpos);
        }

        for (int dx : offsets) {
            for (int dz : offsets) {
                int wx = cx + dx, wz = cz + dz;
                // Only the vents check isInsideChunk; the wall darts above go directly to
                // setBlockSafe.
                if (LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) {
                    p.method_10103(wx, floorY + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, gasVent.method_9564(), cpos);
                }
            }
        }
    }

    /**
     * Uses a fixed footprint independent of hx and hz. Blades sit at dx -2, 0 and 2 on the rows
     * three blocks either side of centre. Between them lies a launch pad flanked by two spikes,
     * plus one spike overhead at floorY+sy-2. Below layer 4 the spike variable holds iron floor
     * spikes despite its name.
     */
    private static void placeSpectralScytheTripwire(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, class_1923 cpos, int layer) {
        class_2338.class_2339 p = new class_2338.class_2339();
        class_2248 blade = DungeonProceduralRoomGenerator.getModBlock("spinning_blade_trap", class_2246.field_16335);
        class_2248 launchPad = DungeonProceduralRoomGenerator.getModBlock("launch_pad_trap", class_2246.field_10030);
        class_2248 witherSpikes = layer >= 4
                ? DungeonProceduralRoomGenerator.getModBlock("wither_floor_spikes", class_2246.field_10540)
                : DungeonProceduralRoomGenerator.getModBlock("iron_floor_spikes", class_2246.field_28048);

        for (int dx = -2; dx <= 2; dx += 2) {
            p.method_10103(cx + dx, floorY + 1, cz - 3);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, blade.method_9564(), cpos);
            p.method_10103(cx + dx, floorY + 1, cz + 3);
            LabyrinthWorldgenUtil.setBlockSafe(world, p, blade.method_9564(), cpos);
        }
        p.method_10103(cx, floorY + 1, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, launchPad.method_9564(), cpos);
        p.method_10103(cx - 2, floorY + 1, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, witherSpikes.method_9564(), cpos);
        p.method_10103(cx + 2, floorY + 1, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, witherSpikes.method_9564(), cpos);
        p.method_10103(cx, floorY + sy - 2, cz);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, witherSpikes.method_9564(), cpos);
    }
}
