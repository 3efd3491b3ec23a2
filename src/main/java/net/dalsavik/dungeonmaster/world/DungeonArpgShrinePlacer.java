/*
 * Builds one shrine per call out of blocks, and every block write goes through one helper that
 * passes the chunk filter on to LabyrinthWorldgenUtil. placeShrine lays the pedestal and corner
 * lanterns first. The shrine type then adds its centrepiece, which may overwrite pedestal cells.
 * The sign comes last, with its text taken from the ShrineType constants. The dice pips and the
 * loot seeds come from the caller's Random, so the order of rng calls fixes the result for a given
 * seed.
 */
package net.dalsavik.dungeonmaster.world;

import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1767;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_39;
import net.minecraft.class_5281;
import net.minecraft.class_8242;

/**
 * Places ARPG lore shrines in dungeon rooms: a raised pedestal in the room's border palette with
 * the shrine's own altar on it, lanterns at its corners and a glowing sign with the shrine's lore
 * in front. The smuggler cage hangs from chains above the pedestal instead of standing on it.
 */
public final class DungeonArpgShrinePlacer {
    private DungeonArpgShrinePlacer() {}

    /**
     * Each constant holds the sign text and its title colour. The title is shown bold in that
     * colour, both lore lines use one fixed style shared by every type, and placeLoreSign adds the
     * layer as a fourth line.
     */
    public enum ShrineType {
        SHRINE_OF_BLOOD("Shrine of Blood", "Lifeforce for", "power.", class_124.field_1061),
        SHRINE_OF_THE_WIND("Shrine of Wind", "Swift are those", "who listen.", class_124.field_1075),
        SHRINE_OF_GREED("Shrine of Greed", "Take what you", "can carry.", class_124.field_1065),
        DICE_OF_FATE("Dice of Fate", "Fortune favours", "the reckless.", class_124.field_1076),
        SUSPENDED_SMUGGLER_CAGE("Smuggler's Cage", "Contraband hangs", "out of reach.", class_124.field_1080);

        public final String title;
        public final String loreLine1;
        public final String loreLine2;
        public final class_124 color;

        ShrineType(String title, String loreLine1, String loreLine2, class_124 color) {
            this.title = title;
            this.loreLine1 = loreLine1;
            this.loreLine2 = loreLine2;
            this.color = color;
        }
    }

    /**
     * Builds the shrine centred at (cx, cz) on the floor at floorY. Blocks outside chunk cpos are
     * skipped (a null cpos places everything). The shrine takes 3x4 blocks with its sign, which
     * every room size the generators use can hold, so hx and hz do not change it.
     */
    public static void placeShrine(class_5281 world, int cx, int cz, int floorY, int hx, int hz, ShrineType type,
                                   DungeonProceduralRoomGenerator.Palette pal, class_1923 cpos, Random rng, int layer) {
        // One mutable position serves every write in this method; each method_10103 call moves it
        // to the next target before it is passed on.
        class_2338.class_2339 p = new class_2338.class_2339();
        // A 3x3 pedestal, one block high, ringed by the border block with the floor block inside.
        int r = 1;
        for (int dx = -r; dx <= r; dx++) {
            for (int dz = -r; dz <= r; dz++) {
                // rim is true when either offset is ±1, so eight of the nine cells take
                // floorBorder and only the centre takes floor; for example (1,0) is rim and (0,0)
                // is not.
                boolean rim = Math.abs(dx) == r || Math.abs(dz) == r;
                set(world, p.method_10103(cx + dx, floorY + 1, cz + dz), rim ? pal.floorBorder() : pal.floor(), cpos);
            }
        }
        // Lanterns on the pedestal corners.
        class_2680 lantern = (type == ShrineType.SHRINE_OF_BLOOD ? class_2246.field_22110 : class_2246.field_16541).method_9564();
        // sx and sz take only -1 and 1, which gives the four corners (cx±1, cz±1) one block above
        // the pedestal. Blood shrines use a different lantern state from every other type.
        for (int sx = -1; sx <= 1; sx += 2) {
            for (int sz = -1; sz <= 1; sz += 2) {
                set(world, p.method_10103(cx + sx * r, floorY + 2, cz + sz * r), lantern, cpos);
            }
        }

        // Every case runs after the pedestal and lanterns, so its blocks win where they overlap.
        // Blood and Dice replace pedestal cells at floorY+1, and the cage starts at floorY+3, just
        // above the lanterns at floorY+2.
        switch (type) {
            // The centre block at floorY+2 uses one state from layer 3 upward and another below
            // that: layer 2 gets the second state, layer 3 the first.
            case SHRINE_OF_BLOOD -> {
                set(world, p.method_10103(cx, floorY + 2, cz),
                        (layer >= 3 ? class_2246.field_22423 : class_2246.field_10540).method_9564(), cpos);
                set(world, p.method_10103(cx, floorY + 3, cz), class_2246.field_10002.method_9564(), cpos);
                // d = -1 and 1 reach the four edge midpoints of the pedestal and replace those rim
                // blocks, so floorBorder stays only on the corners under the lanterns.
                for (int d = -1; d <= 1; d += 2) {
                    set(world, p.method_10103(cx + d, floorY + 1, cz), class_2246.field_9986.method_9564(), cpos);
                    set(world, p.method_10103(cx, floorY + 1, cz + d), class_2246.field_9986.method_9564(), cpos);
                }
            }
            // Two blocks of the same state at floorY+2 and floorY+3, topped at floorY+4 by a
            // different block.
            case SHRINE_OF_THE_WIND -> {
                set(world, p.method_10103(cx, floorY + 2, cz), class_2246.field_10437.method_9564(), cpos);
                set(world, p.method_10103(cx, floorY + 3, cz), class_2246.field_10437.method_9564(), cpos);
                set(world, p.method_10103(cx, floorY + 4, cz), class_2246.field_10455.method_9564(), cpos);
            }
            case SHRINE_OF_GREED -> {
                set(world, p.method_10103(cx, floorY + 2, cz), class_2246.field_10205.method_9564(), cpos);
                // p is positioned before method_10062 is read. That way the chest position and,
                // when cpos is null, the fallback chunk built from p both refer to the block above
                // the centrepiece.
                p.method_10103(cx, floorY + 3, cz);
                // The loot seed is drawn from the caller's rng at this point, so the loot follows
                // that generator's sequence.
                LabyrinthWorldgenUtil.setChestWithLootSafe(world, p.method_10062(), class_2246.field_10380.method_9564(),
                        class_39.field_274, cpos == null ? new class_1923(p) : cpos, rng.nextLong());
            }
            case DICE_OF_FATE -> {
                set(world, p.method_10103(cx, floorY + 2, cz), class_2246.field_22422.method_9564(), cpos);
                // Each of the four pedestal corners, under the lanterns, independently gets one of
                // two states with an even chance, which uses four rng.nextBoolean() draws.
                for (int sx = -1; sx <= 1; sx += 2) {
                    for (int sz = -1; sz <= 1; sz += 2) {
                        // Six faces: a random one of the corner pips is lit.
                        class_2680 pip = rng.nextBoolean() ? class_2246.field_10524.method_9564() : class_2246.field_10153.method_9564();
                        set(world, p.method_10103(cx + sx, floorY + 1, cz + sz), pip, cpos);
                    }
                }
            }
            // The cage is a 3x3 box from floorY+3 to floorY+6. Its bottom and top layers are
            // solid, and the two levels between them fill only the eight outer cells, leaving the
            // centre open for the chest.
            case SUSPENDED_SMUGGLER_CAGE -> {
                int cageBase = floorY + 3;
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        set(world, p.method_10103(cx + dx, cageBase, cz + dz), class_2246.field_10085.method_9564(), cpos);
                        for (int y = 1; y <= 2; y++) {
                            boolean side = dx != 0 || dz != 0;
                            if (side) set(world, p.method_10103(cx + dx, cageBase + y, cz + dz), class_2246.field_10576.method_9564(), cpos);
                        }
                        set(world, p.method_10103(cx + dx, cageBase + 3, cz + dz), class_2246.field_10085.method_9564(), cpos);
                    }
                }
                // The hanging column runs from cageBase+4 to cageBase+6, which is floorY+7 to
                // floorY+9, directly over the top layer's centre.
                for (int y = 4; y <= 6; y++) {
                    set(world, p.method_10103(cx, cageBase + y, cz), class_2246.field_23985.method_9564(), cpos);
                }
                // The chest sits in the open centre on the cage's lower inner level, cageBase+1,
                // with the same null-cpos fallback as the Greed case.
                p.method_10103(cx, cageBase + 1, cz);
                LabyrinthWorldgenUtil.setChestWithLootSafe(world, p.method_10062(), class_2246.field_10034.method_9564(),
                        class_39.field_274, cpos == null ? new class_1923(p) : cpos, rng.nextLong());
            }
        }

        // With r = 1 the sign stands at cz+2, one block past the pedestal's +z edge, at the
        // pedestal's own height of floorY+1.
        placeLoreSign(world, cx, floorY + 1, cz + r + 1, type, layer, cpos);
    }

    /**
     * Every block write in this class passes through here, so the cpos filter of
     * LabyrinthWorldgenUtil.setBlockSafe applies to all of them.
     */
    private static void set(class_5281 world, class_2338 pos, class_2680 state, class_1923 cpos) {
        LabyrinthWorldgenUtil.setBlockSafe(world, pos, state, cpos);
    }

    /** A glowing standing sign in front of the pedestal: title, two lore lines and the layer. */
    private static void placeLoreSign(class_5281 world, int x, int y, int z, ShrineType type, int layer, class_1923 cpos) {
        class_2338 pos = new class_2338(x, y, z);
        // This check runs before the sign is placed, so a position outside the chunk never reaches
        // the block entity lookup below.
        if (!LabyrinthWorldgenUtil.isInsideChunk(x, z, cpos)) return;
        set(world, pos, class_2246.field_10121.method_9564(), cpos);
        try {
            // The sign block must already be set when this lookup runs. If the write was skipped
            // or left a different block, the instanceof test fails and no text is written.
            class_2586 be = world.method_8321(pos);
            if (be instanceof class_2625 sign) {
                // Four lines: the title in bold in the type's colour, the two lore lines, then
                // "Layer N" in another fixed style. The second array holds four empty texts, and
                // the final true is the glowing flag.
                class_8242 text = new class_8242(
                        new class_2561[] {
                                class_2561.method_43470(type.title).method_27695(type.color, class_124.field_1067),
                                class_2561.method_43470(type.loreLine1).method_27692(class_124.field_1080),
                                class_2561.method_43470(type.loreLine2).method_27692(class_124.field_1080),
                                class_2561.method_43470("Layer " + layer).method_27692(class_124.field_1063)
                        },
                        new class_2561[] {
                                class_2561.method_43473(), class_2561.method_43473(),
                                class_2561.method_43473(), class_2561.method_43473()
                        },
                        class_1767.field_7945,
                        true);
                // The text goes through LabyrinthWorldgenUtil.setSignTextSafe rather than onto the
                // sign directly. Anything thrown here or above is swallowed by the catch below.
                LabyrinthWorldgenUtil.setSignTextSafe(sign, text);
            }
        } catch (Throwable ignored) {
            // The shrine stands without its sign.
        }
    }
}
