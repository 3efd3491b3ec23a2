/*
 * Builds eight world-generation features and registers each under the dalsavik_realm namespace.
 * Each feature is an anonymous subclass whose placement method takes the world, origin and random
 * source from its context and writes block states straight from nested loops over offsets. All
 * eight are created and registered in static field initializers through register, in declaration
 * order, so they are registered when the class is first initialized; calling initialize forces
 * that. No placement method reads existing blocks, and every one returns true.
 */
package net.dalsavik.realm.world.feature;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WyrdFeatures {
    /**
     * Paired with each feature name in register to form its registry identifier, so needle_island
     * is registered as dalsavik_realm:needle_island.
     */
    public static final String MOD_ID = "dalsavik_realm";
    private static final Logger LOGGER = LoggerFactory.getLogger("dalsavik_wyrd_features");

    // 1. The Needle Island: floating tapered island high in the sky
    public static final class_3031<class_3111> NEEDLE_ISLAND = register("needle_island", new class_3031<class_3111>(class_3111.field_24893) {
        public boolean method_13151(class_5821<class_3111> context) {
            class_5281 world = context.method_33652();
            class_2338 origin = context.method_33655();
            class_5819 rand = context.method_33654();

            // The island height ignores the origin's own y and is taken from 120 upward; a draw of
            // 25 gives 145.
            int islandY = 120 + rand.method_43048(40);
            class_2338 center = new class_2338(origin.method_10263(), islandY, origin.method_10260());
            
            int radius = 5 + rand.method_43048(4);
            int depth = 8 + rand.method_43048(6);

            // Builds the island from its top layer (dy 0) downward, one filled disc per layer.
            for (int dy = 0; dy <= depth; dy++) {
                float progress = (float) dy / depth;
                // The radius shrinks linearly to 15% of its start at the bottom layer, and
                // Math.max keeps it at least 1. With radius 6 and depth 10, dy 0 gives 6, dy 5
                // gives (int) 3.45 = 3, and dy 10 gives (int) 0.9 = 0, raised to 1.
                int currentRadius = Math.max(1, (int) (radius * (1.0f - progress * 0.85f)));
                int y = center.method_10264() - dy;

                for (int dx = -currentRadius; dx <= currentRadius; dx++) {
                    for (int dz = -currentRadius; dz <= currentRadius; dz++) {
                        // Circle test that includes the rim: at radius 3, (3,0) passes with 9 <=
                        // 9, while (3,2) fails with 13 > 9.
                        if (dx * dx + dz * dz <= currentRadius * currentRadius) {
                            class_2338 p = new class_2338(center.method_10263() + dx, y, center.method_10260() + dz);
                            // The top layer mixes two block types at 30/70, the next two layers
                            // mix two others at 40/60, and every deeper layer uses one block type.
                            if (dy == 0) {
                                world.method_8652(p, rand.method_43057() < 0.3f ? class_2246.field_10205.method_9564() : class_2246.field_10143.method_9564(), 2);
                            } else if (dy < 3) {
                                world.method_8652(p, rand.method_43057() < 0.4f ? class_2246.field_33510.method_9564() : class_2246.field_10143.method_9564(), 2);
                            } else {
                                world.method_8652(p, class_2246.field_29032.method_9564(), 2);
                            }
                        }
                    }
                }
            }
            // Small spires at the top
            int spires = 1 + rand.method_43048(3);
            for(int s=0; s<spires; s++) {
                // Each spire's column is offset from the center by a draw minus radius; with
                // radius 6, a draw of 0 gives -6 and a draw of 11 gives +5.
                int sx = center.method_10263() + rand.method_43048(radius*2) - radius;
                int sz = center.method_10260() + rand.method_43048(radius*2) - radius;
                int spireHeight = 6 + rand.method_43048(10);
                // h starts at 1, so spires begin one above the top layer and never replace it;
                // only the last block of each spire differs.
                for(int h=1; h<=spireHeight; h++) {
                    class_2338 sp = new class_2338(sx, center.method_10264()+h, sz);
                    world.method_8652(sp, h==spireHeight ? class_2246.field_27171.method_9564() : class_2246.field_10576.method_9564(), 2);
                }
            }
            return true;
        }
    });

    // 2. Volcano: tapered cone with a crater at the top
    public static final class_3031<class_3111> VOLCANO = register("volcano", new class_3031<class_3111>(class_3111.field_24893) {
        public boolean method_13151(class_5821<class_3111> context) {
            class_5281 world = context.method_33652();
            class_2338 origin = context.method_33655();
            class_5819 rand = context.method_33654();

            int height = 16 + rand.method_43048(10);
            int baseRadius = 14 + rand.method_43048(6);
            int craterRadius = 5 + rand.method_43048(3);

            for (int dy = 0; dy <= height; dy++) {
                float factor = (float) dy / height;
                // The cone's radius shrinks to 40% of the base at the top, with no minimum. With
                // base 14 and height 16, the top layer has radius (int) 5.6 = 5.
                int r = (int) (baseRadius * (1.0f - factor * 0.6f));
                int y = origin.method_10264() + dy;

                for (int dx = -r; dx <= r; dx++) {
                    for (int dz = -r; dz <= r; dz++) {
                        int distSq = dx * dx + dz * dz;
                        if (distSq <= r * r) {
                            class_2338 p = new class_2338(origin.method_10263() + dx, y, origin.method_10260() + dz);
                            // Only the top six layers (height-5 through height) are cut by the
                            // crater. The layer at height-5 gets one block type as the crater
                            // floor, and the five layers above it get a second type inside
                            // craterRadius. With height 16, these are layers 11 to 16.
                            if (dy >= height - 5 && distSq <= craterRadius * craterRadius) {
                                if (dy == height - 5) world.method_8652(p, class_2246.field_10164.method_9564(), 2);
                                else world.method_8652(p, class_2246.field_10124.method_9564(), 2);
                            } else {
                                // Random mix of three blocks for the cone's body
                                class_2680 state = rand.method_43057() < 0.35f ? class_2246.field_10092.method_9564() : (rand.method_43057() < 0.5f ? class_2246.field_22091.method_9564() : class_2246.field_23869.method_9564());
                                world.method_8652(p, state, 2);
                            }
                        }
                    }
                }
            }
            return true;
        }
    });

    // 3. Redstone Rig: pillar on a platform with side supports
    public static final class_3031<class_3111> REDSTONE_RIG = register("redstone_rig", new class_3031<class_3111>(class_3111.field_24893) {
        public boolean method_13151(class_5821<class_3111> context) {
            class_5281 world = context.method_33652();
            class_2338 origin = context.method_33655();
            class_5819 rand = context.method_33654();

            int height = 12 + rand.method_43048(8);
            // Lays a 5×5 platform at the origin's level, with the four corners, where both |dx|
            // and |dz| are 2, in a different block.
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    class_2338 fp = origin.method_10069(dx, 0, dz);
                    world.method_8652(fp, (Math.abs(dx) == 2 && Math.abs(dz) == 2) ? class_2246.field_10085.method_9564() : class_2246.field_10289.method_9564(), 2);
                }
            }

            // The column starts at y 1, so the platform's center block is left as written.
            for (int y = 1; y <= height; y++) {
                class_2338 p = origin.method_10086(y);
                world.method_8652(p, class_2246.field_10002.method_9564(), 2);
                // The four diagonal supports stop three levels below the top. With height 12 they
                // run from y 1 to 9, leaving y 10 to 12 bare.
                if (y < height - 2) {
                    world.method_8652(p.method_10069(1, 0, 1), class_2246.field_10576.method_9564(), 2);
                    world.method_8652(p.method_10069(-1, 0, 1), class_2246.field_10576.method_9564(), 2);
                    world.method_8652(p.method_10069(1, 0, -1), class_2246.field_10576.method_9564(), 2);
                    world.method_8652(p.method_10069(-1, 0, -1), class_2246.field_10576.method_9564(), 2);
                }
                // On every fourth level (y 4, 8, 12, …), a block is also written to each of four
                // positions beside the column.
                if (y % 4 == 0) {
                    world.method_8652(p.method_10095(), class_2246.field_10524.method_9564(), 2);
                    world.method_8652(p.method_10072(), class_2246.field_10524.method_9564(), 2);
                    world.method_8652(p.method_10078(), class_2246.field_10524.method_9564(), 2);
                    world.method_8652(p.method_10067(), class_2246.field_10524.method_9564(), 2);
                }
            }
            // Two blocks of the same type are stacked directly above the top of the column.
            world.method_8652(origin.method_10086(height + 1), class_2246.field_27171.method_9564(), 2);
            world.method_8652(origin.method_10086(height + 2), class_2246.field_27171.method_9564(), 2);
            return true;
        }
    });

    // 4. Abandoned City: ruined tower with broken floors and walls
    public static final class_3031<class_3111> ABANDONED_CITY = register("abandoned_city", new class_3031<class_3111>(class_3111.field_24893) {
        public boolean method_13151(class_5821<class_3111> context) {
            class_5281 world = context.method_33652();
            class_2338 origin = context.method_33655();
            class_5819 rand = context.method_33654();

            // size 7 gives half 3, so the tower covers offsets -3 to 3, a 7×7 footprint.
            int size = 7, height = 14 + rand.method_43048(8), half = size/2;
            for(int y=0; y<=height; y++) {
                // A floor slab on every fourth level (y 0, 4, 8, …), so the ground layer is always
                // a floor.
                boolean isFloor = y % 4 == 0;
                for(int dx=-half; dx<=half; dx++) {
                    for(int dz=-half; dz<=half; dz++) {
                        boolean isEdge = Math.abs(dx)==half || Math.abs(dz)==half;
                        boolean isCorner = Math.abs(dx)==half && Math.abs(dz)==half;
                        class_2338 p = origin.method_10069(dx, y, dz);
                        // Corners are tested first, so the corner pillars run unbroken through the
                        // floor levels.
                        if(isCorner) {
                            world.method_8652(p, class_2246.field_10552.method_9564(), 2);
                        } else if (isFloor) {
                            // Each floor block is placed with 85% chance, leaving gaps where the
                            // existing block stays.
                            if(rand.method_43057() > 0.15f) world.method_8652(p, class_2246.field_10360.method_9564(), 2);
                        } else if (isEdge) {
                            // Wall blocks get the first type 40% of the time. Otherwise a fresh
                            // draw gives the second type 25% of the time, which is 0.6 × 0.25 =
                            // 15% overall, and the remaining 45% is left as it was. Interior cells
                            // on non-floor levels are never written.
                            if(rand.method_43057() < 0.4f) world.method_8652(p, class_2246.field_10576.method_9564(), 2);
                            else if(rand.method_43057() < 0.25f) world.method_8652(p, class_2246.field_10056.method_9564(), 2);
                        }
                    }
                }
            }
            return true;
        }
    });

    // 5. Gigantic Skeleton: spine with arched ribs
    public static final class_3031<class_3111> GIGANTIC_SKELETON = register("gigantic_skeleton", new class_3031<class_3111>(class_3111.field_24893) {
        public boolean method_13151(class_5821<class_3111> context) {
            class_5281 world = context.method_33652();
            class_2338 origin = context.method_33655();
            class_5819 rand = context.method_33654();

            int ribs = 4 + rand.method_43048(3), ribSpan = 6 + rand.method_43048(4), ribHeight = 7 + rand.method_43048(5);
            for (int r = 0; r < ribs; r++) {
                // Ribs are spaced three blocks apart along z, all starting from the origin's x.
                int zOffset = r * 3;
                // Each rib gets a spine block one above the origin level, with a second block type
                // written relative to it.
                class_2338 spinePos = origin.method_10069(0, 1, zOffset);
                world.method_8652(spinePos, class_2246.field_10166.method_9564(), 2);
                world.method_8652(spinePos.method_10084(), class_2246.field_10085.method_9564(), 2);

                for (int x = 1; x <= ribSpan; x++) {
                    // The rib follows a half sine arch from ribSpan. With ribSpan 8 and ribHeight
                    // 10, x 2 gives (int) 7.07 = 7, x 4 peaks at 10, and x 8 gives (int) of a
                    // value near zero = 0. The same height is mirrored at -x.
                    int y = (int) (ribHeight * Math.sin((double) x / ribSpan * Math.PI));
                    class_2338 p1 = origin.method_10069(x, y, zOffset);
                    class_2338 p2 = origin.method_10069(-x, y, zOffset);
                    world.method_8652(p1, class_2246.field_10166.method_9564(), 2);
                    world.method_8652(p2, class_2246.field_10166.method_9564(), 2);
                }
            }
            return true;
        }
    });

    // 6. Obsidian Vault: hollow underground box
    public static final class_3031<class_3111> OBSIDIAN_VAULT = register("obsidian_vault", new class_3031<class_3111>(class_3111.field_24893) {
        public boolean method_13151(class_5821<class_3111> context) {
            class_5281 world = context.method_33652();
            class_2338 origin = context.method_33655();
            class_5819 rand = context.method_33654();

            // The vault sits 15 or more blocks below the origin, clamped to no lower than y 5.
            // With origin y 30 and a draw of 20, 30 - 15 - 20 = -5 becomes 5.
            int vaultY = Math.max(5, origin.method_10264() - 15 - rand.method_43048(25));
            class_2338 center = new class_2338(origin.method_10263(), vaultY, origin.method_10260());
            int radius = 3, height = 5;
            // A 7×7×6 box in which the outer columns, the bottom layer (dy 0) and the top layer
            // (dy 5) form the shell, and every inner cell is written with one fill block.
            for (int dx = -radius; dx <= radius; dx++) for (int dy = 0; dy <= height; dy++) for (int dz = -radius; dz <= radius; dz++) {
                    boolean isWall = Math.abs(dx) == radius || Math.abs(dz) == radius || dy == 0 || dy == height;
                    class_2338 p = center.method_10069(dx, dy, dz);
                    if (isWall) {
                         // Shell blocks take the first type 20% of the time. Otherwise a second
                         // draw takes the next type 30% of the time (24% overall), and the last
                         // type fills the remaining 56%.
                         class_2680 s = rand.method_43057() < 0.2f ? class_2246.field_22423.method_9564() : (rand.method_43057() < 0.3f ? class_2246.field_23880.method_9564() : class_2246.field_10540.method_9564());
                         world.method_8652(p, s, 2);
                    } else world.method_8652(p, class_2246.field_10124.method_9564(), 2);
                }
            // These two writes come after the box loop, so the loop's interior fill does not
            // overwrite them.
            world.method_8652(center.method_10084(), class_2246.field_10085.method_9564(), 2);
            world.method_8652(center.method_10086(2), class_2246.field_22423.method_9564(), 2);
            return true;
        }
    });

    // 7. Deepsilver Vent: central vent column with surrounding obelisks
    public static final class_3031<class_3111> DEEPSILVER_VENT = register("deepsilver_vent", new class_3031<class_3111>(class_3111.field_24893) {
        public boolean method_13151(class_5821<class_3111> context) {
            class_5281 world = context.method_33652();
            class_2338 origin = context.method_33655();
            class_5819 rand = context.method_33654();

            int ventHeight = 3 + rand.method_43048(4);
            // The vault column includes both ends, so it is ventHeight + 1 blocks tall.
            for (int h = 0; h <= ventHeight; h++) world.method_8652(origin.method_10086(h), class_2246.field_10092.method_9564(), 2);
            int obelisks = 2 + rand.method_43048(3);
            for (int o = 0; o < obelisks; o++) {
                // Each obelisk is offset from the origin by a draw minus 3; a draw of 0 gives -3
                // and a draw of 6 gives +3. Obelisks can land on the vent or on each other, and
                // later writes replace earlier ones.
                int ox = origin.method_10263() + rand.method_43048(7) - 3, oz = origin.method_10260() + rand.method_43048(7) - 3, oHeight = 5 + rand.method_43048(6);
                for (int h = 0; h <= oHeight; h++) {
                    class_2338 op = new class_2338(ox, origin.method_10264() + h, oz);
                    // Alternating layers of two blocks
                    class_2680 s = (h % 2 == 0) ? class_2246.field_10006.method_9564() : class_2246.field_10174.method_9564();
                    world.method_8652(op, s, 2);
                }
            }
            return true;
        }
    });

    // 8. Gilded Needle: thin column with a capped tip
    public static final class_3031<class_3111> GILDED_NEEDLE = register("gilded_needle", new class_3031<class_3111>(class_3111.field_24893) {
        public boolean method_13151(class_5821<class_3111> context) {
            class_5281 world = context.method_33652();
            class_2338 origin = context.method_33655();
            class_5819 rand = context.method_33654();

            int height = 10 + rand.method_43048(10);
            for (int h = 0; h <= height; h++) {
                class_2338 p = origin.method_10086(h);
                // The top block is a third type. With height 14, layers 12 and 13 are solid, and
                // layers 0 to 11 mix two types at 40/60.
                if (h == height) world.method_8652(p, class_2246.field_27171.method_9564(), 2);
                else if (h > height - 3) world.method_8652(p, class_2246.field_10205.method_9564(), 2);
                else world.method_8652(p, rand.method_43057() < 0.4f ? class_2246.field_33510.method_9564() : class_2246.field_10205.method_9564(), 2);
            }
            return true;
        }
    });

    /**
     * The generic return keeps each field's concrete feature type. The value stored in each field
     * is whatever the registry call returns, under the identifier MOD_ID:name.
     */
    private static <C extends class_3037, F extends class_3031<C>> F register(String name, F feature) {
        return class_2378.method_10230(class_7923.field_41144, new class_2960(MOD_ID, name), feature);
    }

    public static void initialize() {
        // By the time this body runs, the class's static initializers have finished, so the
        // message is logged after all eight registrations.
        LOGGER.info("[The Wyrd] World generation features registered successfully.");
    }
}
