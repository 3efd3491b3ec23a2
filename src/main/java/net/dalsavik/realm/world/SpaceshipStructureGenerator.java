/*
 * Builds a fixed ship-shaped structure in a server world around the origin by placing block states
 * at hard-coded coordinates. generate is the single entry point and runs in a set order: it
 * empties a box, lays the deck, walls, bulkheads and roof, then furnishes three rooms, so later
 * steps overwrite earlier ones wherever positions coincide. getWidthAtZ gives the hull half-width
 * for each Z slice and is shared by the deck, wall and roof passes, so their outlines line up. No
 * state is kept between calls; each placement goes straight to the world.
 */
package net.dalsavik.realm.world;

import net.dalsavik.realm.block.BuilderPortalBlock;
import net.dalsavik.realm.block.ModBlocks;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3715;
import net.minecraft.class_3722;

public class SpaceshipStructureGenerator {

    /**
     * The clearing box spans X -16..16, Z -22..24 and Y 45..85, which is wider than the hull's
     * largest half-width of 6 and its Z span of -16..18. Every later write therefore lands inside
     * the emptied region, and running generate again rebuilds the same shape.
     */
    public static void generate(class_3218 world) {
        // 1. Clear the area around the hub (Y = 45 to 85)
        for (int x = -16; x <= 16; x++) {
            for (int z = -22; z <= 24; z++) {
                for (int y = 45; y <= 85; y++) {
                    class_2338 p = new class_2338(x, y, z);
                    // Only positions for which method_26215 returns false are rewritten. The box
                    // holds 33 × 47 × 41 = 63,591 positions, so this check runs that many times
                    // per call.
                    if (!world.method_8320(p).method_26215()) {
                        world.method_8652(p, class_2246.field_10124.method_9564(), 2);
                    }
                }
            }
        }

        // 2. Build the floor layers for the hull spanning Z from -16 to 18
        for (int z = -16; z <= 18; z++) {
            // The row spans x from -width to width. For example, z = 0 gives width 6, which is 13
            // columns, and z = 18 gives width 4, which is 9 columns.
            int width = getWidthAtZ(z);
            
            // The edge test comes first, so x = ±width always gets the wall block even inside the
            // cargo range. The spine test at x = 0 comes before the cargo test, so the
            // checkerboard only ever covers |x| of 1 or 2 for z 10..16.
            for (int x = -width; x <= width; x++) {
                // Floor hull at Y = 63
                world.method_8652(new class_2338(x, 63, z), class_2246.field_28892.method_9564(), 2);
                
                // Layer at Y = 64
                if (Math.abs(x) == width) {
                    // Starboard / Port walls
                    world.method_8652(new class_2338(x, 64, z), class_2246.field_23873.method_9564(), 2);
                } else if (x == 0) {
                    // Center spine
                    if (z % 2 == 0) {
                        // Java's % keeps the sign of z, so an odd negative z such as -3 yields -1
                        // and falls to the else branch. Every even z, including -16, lands here,
                        // which alternates the spine block along the whole length.
                        world.method_8652(new class_2338(x, 64, z), class_2246.field_10174.method_9564(), 2);
                    } else {
                        world.method_8652(new class_2338(x, 64, z), class_2246.field_23873.method_9564(), 2);
                    }
                } else {
                    // Interior floor / hull details
                    if (z >= 10 && z <= 16 && (Math.abs(x) == 1 || Math.abs(x) == 2)) {
                        // Checkered cargo area
                        if ((x + z) % 2 == 0) {
                            // (x + z) % 2 alternates the two states in a checkerboard. For
                            // example, x = 2, z = 10 gives 12 and lands here, while x = 1, z = 10
                            // gives 11 and x = -1, z = 10 gives 9. Both of those fall to the else
                            // branch, because the remainder is nonzero even when it is negative.
                            world.method_8652(new class_2338(x, 64, z), class_2246.field_10542.method_9564(), 2);
                        } else {
                            world.method_8652(new class_2338(x, 64, z), class_2246.field_10458.method_9564(), 2);
                        }
                    } else {
                        // Open corridor
                        world.method_8652(new class_2338(x, 64, z), class_2246.field_9978.method_9564(), 2);
                    }
                }
            }
        }

        // 3. Construct walls and windows
        for (int z = -16; z <= 18; z++) {
            // Only the end faces and the two edge columns are written at y 65..68. The interior at
            // these heights keeps what the clearing pass left until the bulkheads and furnishing
            // steps add to it.
            int width = getWidthAtZ(z);
            for (int y = 65; y <= 68; y++) {
                // Front Window at Z = -16 (Bridge Prow)
                if (z == -16) {
                    // At z = -16 the width is 4, so this row covers x -4..4. Only |x| ≤ 3 on y
                    // 65..67 gets the window state. The side-wall loop below runs afterwards for
                    // the same z and y, so it rewrites x = ±4 again.
                    for (int x = -width; x <= width; x++) {
                        if (Math.abs(x) <= 3 && (y == 65 || y == 66 || y == 67)) {
                            world.method_8652(new class_2338(x, y, z), class_2246.field_10248.method_9564(), 2);
                        } else {
                            world.method_8652(new class_2338(x, y, z), class_2246.field_9978.method_9564(), 2);
                        }
                    }
                }
                
                // Back Wall at Z = 18 (Transporter Stern)
                if (z == 18) {
                    // At z = 18 the width is 4. The window state covers |x| ≤ 2 on y 66..67 only,
                    // a 5 × 2 opening, and the side-wall loop then rewrites x = ±4.
                    for (int x = -width; x <= width; x++) {
                        if (Math.abs(x) <= 2 && (y == 66 || y == 67)) {
                            world.method_8652(new class_2338(x, y, z), class_2246.field_10248.method_9564(), 2);
                        } else {
                            world.method_8652(new class_2338(x, y, z), class_2246.field_9978.method_9564(), 2);
                        }
                    }
                }

                // Side walls & ports
                for (int sign : new int[]{-1, 1}) {
                    // x = ±width picks the two hull edges. The three window ranges (z -14..-11,
                    // 0..4 and 12..15) never overlap, so at most one of them sets isWindow. y = 68
                    // is never in a window range, so that row always gets the roof-edge state.
                    int x = sign * width;
                    class_2338 wallPos = new class_2338(x, y, z);
                    
                    boolean isWindow = false;
                    // Bridge Windows
                    if (z >= -14 && z <= -11 && (y == 65 || y == 66)) {
                        isWindow = true;
                    }
                    // Mid-ship Portholes
                    if (z >= 0 && z <= 4 && (y == 66 || y == 67)) {
                        isWindow = true;
                    }
                    // Transporter Bay Windows
                    if (z >= 12 && z <= 15 && (y == 66 || y == 67)) {
                        isWindow = true;
                    }
                    
                    if (isWindow) {
                        world.method_8652(wallPos, class_2246.field_10248.method_9564(), 2);
                    } else {
                        if (y == 68) {
                            // Roof edge line
                            world.method_8652(wallPos, class_2246.field_28892.method_9564(), 2);
                        } else {
                            world.method_8652(wallPos, class_2246.field_9978.method_9564(), 2);
                        }
                    }
                }
            }
        }

        // 4. Build transverse bulkheads
        // Bulkhead at Z = -3
        buildDivider(world, -3, 6);
        // Bulkhead at Z = 7
        buildDivider(world, 7, 6);

        // 5. Roof hull
        for (int z = -16; z <= 18; z++) {
            int width = getWidthAtZ(z);
            // The y = 69 row checks the spine first. With z % 4 == 0 this marks z = -16, -12, …,
            // 16. Because width is never 0, the edge branch cannot catch x = 0. The y = 70 deck is
            // written over the full row regardless.
            for (int x = -width; x <= width; x++) {
                // Markers along the roof spine
                if (Math.abs(x) == 0 && z % 4 == 0) {
                    world.method_8652(new class_2338(x, 69, z), class_2246.field_10174.method_9564(), 2);
                } else if (Math.abs(x) == width) {
                    world.method_8652(new class_2338(x, 69, z), class_2246.field_28892.method_9564(), 2);
                } else {
                    world.method_8652(new class_2338(x, 69, z), class_2246.field_9978.method_9564(), 2);
                }
                
                // Roof deck
                world.method_8652(new class_2338(x, 70, z), class_2246.field_28892.method_9564(), 2);
            }
        }

        // 6. Furnish the Bridge section
        furnishBridge(world);

        // 7. Furnish Crew Quarters
        furnishCrewQuarters(world);

        // 8. Furnish the Transporter Bay with the Builder Portal and its frame
        furnishTransporterBay(world);
    }

    /**
     * Bounds are checked from the top down and the first match wins: -14 returns 4, -13 returns 5,
     * -8 returns 6, and 16 returns 4. A z outside -16..18 is not rejected; it falls into the
     * nearest range.
     */
    private static int getWidthAtZ(int z) {
        // Aerodynamic profile:
        // Narrow prow at the bridge (Z=-16 to -14): width = 4
        // Expands to crew quarter size (Z=-13 to -9): width = 5
        // Spacious main body (Z=-8 to 15): width = 6
        // Narrows at the stern for the transporter bay (Z=16 to 18): width = 4
        if (z < -13) return 4;
        if (z < -8)  return 5;
        if (z <= 15) return 6;
        return 4;
    }

    /**
     * Fills x from -width + 1 to width - 1, so with width 6 it covers -5..5 and leaves the side
     * walls at ±6 alone. Both callers pass 6, which matches getWidthAtZ at z = -3 and z = 7. |x| ≤
     * 1 on y 65..67 forms a 3-wide, 3-high doorway, and |x| = 2 gets a second state. Everything
     * else, including all of y = 68, gets a third. The last call then replaces (0, 68, z), which
     * the loop had already written.
     */
    private static void buildDivider(class_3218 world, int z, int width) {
        for (int y = 65; y <= 68; y++) {
            for (int x = -width + 1; x <= width - 1; x++) {
                if (Math.abs(x) <= 1 && y <= 67) {
                    // Central doorway access
                    world.method_8652(new class_2338(x, y, z), class_2246.field_10124.method_9564(), 2);
                } else if (Math.abs(x) == 2 && y <= 67) {
                    // Panels beside the doorway
                    world.method_8652(new class_2338(x, y, z), class_2246.field_10437.method_9564(), 2);
                } else {
                    world.method_8652(new class_2338(x, y, z), class_2246.field_9978.method_9564(), 2);
                }
            }
        }
        // Overhead pillar
        world.method_8652(new class_2338(0, 68, z), class_2246.field_10174.method_9564(), 2);
    }

    /**
     * Places fixed blocks in the prow between z = -15 and z = -7. This runs after the walls and
     * bulkheads, so the furniture wins wherever positions overlap.
     */
    private static void furnishBridge(class_3218 world) {
        // Front row dashboard at Z = -15
        for (int x = -3; x <= 3; x++) {
            world.method_8652(new class_2338(x, 65, -15), class_2246.field_23862.method_9564(), 2);
        }
        // Side-engineering panels
        world.method_8652(new class_2338(-2, 65, -13), class_2246.field_10282.method_9564(), 2);
        world.method_8652(new class_2338(2, 65, -13), class_2246.field_10282.method_9564(), 2);
        
        // Helmsman seats / Comms interfaces
        world.method_8652(new class_2338(-2, 65, -12), class_2246.field_23861.method_9564().method_11657(class_2741.field_12481, class_2350.field_11043), 2);
        // Each seat chains method_11657 on the default state to set the same facing property
        // before placement.
        world.method_8652(new class_2338(2, 65, -12), class_2246.field_23861.method_9564().method_11657(class_2741.field_12481, class_2350.field_11043), 2);
        // Central Command chair
        world.method_8652(new class_2338(0, 65, -9), class_2246.field_23861.method_9564().method_11657(class_2741.field_12481, class_2350.field_11043), 2);
        
        // The Captain's Lectern holding the guide book
        class_2338 lecternPos = new class_2338(0, 65, -7);
        // The lectern, like the placements in furnishTransporterBay, passes flag 3 where the rest
        // of the file passes 2. It also sets two properties on its state.
        world.method_8652(lecternPos, class_2246.field_16330.method_9564()
            .method_11657(class_3715.field_16404, class_2350.field_11035)
            .method_11657(class_3715.field_17366, true), 3);
            
        // The block entity is looked up only after the block is placed. If the lookup yields null
        // or another type, the pattern match fails and no book is created.
        class_2586 be = world.method_8321(lecternPos);
        if (be instanceof class_3722 lectern) {
            class_1799 book = new class_1799(class_1802.field_8360);
            // title and author are plain strings. Each page is a JSON text component in string
            // form, which is why the quotes and \n sequences are escaped.
            class_2487 tag = book.method_7948();
            tag.method_10582("title", "Starship Log & Guide");
            tag.method_10582("author", "Space Command");
            
            class_2499 pages = new class_2499();
            pages.add(class_2519.method_23256("{\"text\":\"✦ WELCOME EXPLORER ✦\\n\\nYou are aboard the orbital Starship Hub in deep space.\\n\\nHere you are safe in Adventure Mode.\\n\\nProceed aft through the corridor to the Transporter Bay to beam down to the Overworld!\"}"));
            pages.add(class_2519.method_23256("{\"text\":\"✦ PROGRESSION ✦\\n\\n1. The Overworld below is peaceful and vanilla. Gather wood, iron, and resources safely!\\n\\n2. When prepared, craft an RPG Realm Gateway (Iron + Redstone + Obsidian/Pearl) to enter the dangerous RPG World!\"}"));
            tag.method_10566("pages", pages);
            // The book is handed over only after the pages list is attached, so the lectern
            // receives the finished stack.
            lectern.method_17513(book);
        }

        // Wall-side fixtures in the bridge
        world.method_8652(new class_2338(-4, 66, -10), class_2246.field_10455.method_9564(), 2);
        world.method_8652(new class_2338(4, 66, -10), class_2246.field_10455.method_9564(), 2);
    }

    /**
     * Furnishes the section between the bulkheads at z = -3 and z = 7. Port items sit at x = -4
     * and starboard items at x = 4, both for z 0..3, beside the portholes cut at z 0..4.
     */
    private static void furnishCrewQuarters(class_3218 world) {
        // Beds
        world.method_8652(new class_2338(-4, 65, 0), class_2246.field_10109.method_9564().method_11657(class_2741.field_12481, class_2350.field_11039), 2);
        world.method_8652(new class_2338(-4, 65, 3), class_2246.field_10109.method_9564().method_11657(class_2741.field_12481, class_2350.field_11039), 2);
        
        // Crew Locker storage
        world.method_8652(new class_2338(-4, 65, 1), class_2246.field_10504.method_9564(), 2);
        world.method_8652(new class_2338(-4, 65, 2), class_2246.field_10504.method_9564(), 2);
        
        // Wardrobe & Desk
        world.method_8652(new class_2338(4, 65, 0), class_2246.field_9980.method_9564(), 2);
        world.method_8652(new class_2338(4, 65, 1), class_2246.field_16336.method_9564(), 2);
        world.method_8652(new class_2338(4, 65, 2), class_2246.field_10535.method_9564(), 2);
        world.method_8652(new class_2338(4, 65, 3), class_2246.field_16328.method_9564(), 2);
        
        // Ceiling fixtures facing down
        world.method_8652(new class_2338(-3, 68, 2), class_2246.field_10455.method_9564().method_11657(class_2741.field_12525, class_2350.field_11033), 2);
        // Both ceiling fixtures sit at y = 68, just under the roof row at y = 69, with their
        // facing property set.
        world.method_8652(new class_2338(3, 68, 2), class_2246.field_10455.method_9564().method_11657(class_2741.field_12525, class_2350.field_11033), 2);
    }

    /**
     * Builds a 4-wide, 5-high frame at z = 14 over x -1..2 and y 64..68, then fills its 2 × 3
     * inside (x 0..1, y 65..67) with the portal state. The frame's bottom row replaces the deck
     * blocks at y = 64.
     */
    private static void furnishTransporterBay(class_3218 world) {
        // Portal frame at Z = 14 (stern)
        class_2680 frame = ModBlocks.BUILDER_PORTAL_FRAME.method_9564();
        for (int dx = -1; dx <= 2; dx++) {
            // This loop places the corners, so the vertical loop that follows only needs y 65..67
            // on the two sides.
            world.method_8652(new class_2338(dx, 64, 14), frame, 3);
            world.method_8652(new class_2338(dx, 68, 14), frame, 3);
        }
        for (int dy = 65; dy <= 67; dy++) {
            world.method_8652(new class_2338(-1, dy, 14), frame, 3);
            world.method_8652(new class_2338(2, dy, 14), frame, 3);
        }

        // Activated transporter portal inside the frame
        class_2680 portal = ModBlocks.BUILDER_PORTAL.method_9564().method_11657(BuilderPortalBlock.AXIS, class_2350.class_2351.field_11048);
        // The portal state carries BuilderPortalBlock.AXIS and is placed after the whole frame
        // already stands.
        for (int dx = 0; dx <= 1; dx++) {
            for (int dy = 65; dy <= 67; dy++) {
                world.method_8652(new class_2338(dx, dy, 14), portal, 3);
            }
        }

        // Launch pad markers in the transporter room
        world.method_8652(new class_2338(-3, 65, 14), class_2246.field_10174.method_9564(), 2);
        // The markers at x = ±3 are not symmetric about the frame: -3 is two columns beyond its
        // left edge at -1, while 3 is one column beyond its right edge at 2.
        world.method_8652(new class_2338(3, 65, 14), class_2246.field_10174.method_9564(), 2);
        world.method_8652(new class_2338(-3, 66, 14), class_2246.field_10455.method_9564(), 2);
        world.method_8652(new class_2338(3, 66, 14), class_2246.field_10455.method_9564(), 2);
    }
}
