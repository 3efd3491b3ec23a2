/*
 * Dresses a generated room with random props: an optional three-block corpse group, an optional
 * lectern holding a written book, blocks at the inner corners, blocks just under the ceiling and
 * floor debris near the middle. applyAtmosphere drives everything from one Random, calling
 * placeFallenExplorer, then placeLoreLectern, which in turn calls createProceduralLoreBook, before
 * running its own corner and scatter passes. Every write goes through
 * LabyrinthWorldgenUtil.setBlockSafe with the chunk position cpos, and each placement's anchor
 * column is first screened with isInsideChunk. The room is given by center cx/cz, half extents
 * hx/hz, floor height floorY and height sy; no theme is passed in, so the blocks chosen here are
 * the same whatever the room's style.
 */
package net.dalsavik.dungeonmaster.world;

import java.util.Random;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_3715;
import net.minecraft.class_3722;
import net.minecraft.class_3922;
import net.minecraft.class_5281;

public final class DungeonAtmosphereEngine {

    private DungeonAtmosphereEngine() {}

    /**
     * Rolls each feature in a fixed order on rng: corpse at 45%, lectern at 30%, then one 40% roll
     * per inner corner, three ceiling blocks and two debris tries. The corpse, lectern-position,
     * corner, ceiling and debris draws happen whether or not the target column passes
     * isInsideChunk. The book's nextInt(10) is drawn only when the lectern's block entity is
     * found, which shifts every later draw in that chunk, so the sequence of calls and draws must
     * stay as is for a seed to repeat.
     */
    public static void applyAtmosphere(class_5281 world, int cx, int cz, int floorY, int hx, int hz, int sy, class_1923 cpos, Random rng, int layer) {
        // One position object is reused for the corner and scatter steps and moved with
        // method_10103 before each write.
        class_2338.class_2339 p = new class_2338.class_2339();

        // 1. Fallen Explorer Corpse (45% Chance)
        if (rng.nextFloat() < 0.45f) {
            placeFallenExplorer(world, cx, cz, floorY, hx, hz, cpos, rng);
        }

        // 2. Lore Lectern with Procedural Journal book properties (30% Chance)
        if (rng.nextFloat() < 0.30f) {
            placeLoreLectern(world, cx, cz, floorY, hx, hz, cpos, rng, layer);
        }

        // 3. Corner decorations at ceiling and floor height
        int[][] corners = {
                {cx - hx + 1, cz - hz + 1},
                {cx + hx - 1, cz - hz + 1},
                {cx - hx + 1, cz + hz - 1},
                {cx + hx - 1, cz + hz - 1}
        };
        // Each corner entry is one block in from the room edge, e.g. cx=8, hx=5 gives x=4 and
        // x=12. Corner blocks are written without looking at what is there, so with hx=5 the
        // low-x, low-z corner at floorY+1 is the same spot as the corpse's first block when
        // placeFallenExplorer picks cx-4, and replaces it.
        for (int[] corner : corners) {
            if (rng.nextFloat() < 0.40f) {
                int wx = corner[0];
                int wz = corner[1];
                if (LabyrinthWorldgenUtil.isInsideChunk(wx, wz, cpos)) {
                    // The upper block goes two below floorY+sy, the height the ceiling scatter
                    // also uses; e.g. floorY=64, sy=6 gives y=68, and the lower block at floorY+1
                    // is y=65.
                    p.method_10103(wx, floorY + sy - 2, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10343.method_9564(), cpos);
                    p.method_10103(wx, floorY + 1, wz);
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10343.method_9564(), cpos);
                }
            }
        }

        // 4. Randomly scatter blocks just below the ceiling
        for (int i = 0; i < 3; i++) {
            // The offset spans -(hx-1) to hx-2: with hx=5, nextInt(8) yields 0..7, minus 4 gives
            // cx-4..cx+3, matching the low corner inset but stopping one short of the high one.
            // nextInt throws IllegalArgumentException when hx*2-2 is zero or less, so hx and hz
            // must be at least 2 here.
            int rx = cx + rng.nextInt(hx * 2 - 2) - (hx - 1);
            int rz = cz + rng.nextInt(hz * 2 - 2) - (hz - 1);
            if (LabyrinthWorldgenUtil.isInsideChunk(rx, rz, cpos)) {
                p.method_10103(rx, floorY + sy - 2, rz);
                // Written without checking the current block, and two tries can hit the same
                // column, so fewer than three distinct blocks may appear.
                LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_28048.method_9564(), cpos);
            }
        }

        // 5. Randomly scatter floor debris on empty spots near the center
        for (int i = 0; i < 2; i++) {
            // The offset covers about the middle half of the room: hx=5 gives nextInt(5) of 0..4
            // minus 2, so cx-2..cx+2; hx=6 gives 0..5 minus 3, so cx-3..cx+2. hx and hz must be at
            // least 1 for nextInt.
            int rx = cx + rng.nextInt(hx) - hx / 2;
            int rz = cz + rng.nextInt(hz) - hz / 2;
            if (LabyrinthWorldgenUtil.isInsideChunk(rx, rz, cpos)) {
                p.method_10103(rx, floorY + 1, rz);
                // This test runs after the corner, corpse and lectern steps, so blocks those steps
                // put at floorY+1 keep their place instead of being replaced by debris.
                if (world.method_8320(p).method_26215()) {
                    LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10091.method_9564(), cpos);
                }
            }
        }
    }

    /**
     * Builds the group against the low-z side, one block in (ez = cz-hz+1), four blocks left or
     * right of center by a coin flip drawn before the chunk test. Only the anchor column (ex, ez)
     * is checked against cpos; the neighbours at ex+1 and ez+1 go straight to setBlockSafe, which
     * also receives cpos.
     */
    private static void placeFallenExplorer(class_5281 world, int cx, int cz, int floorY, int hx, int hz, class_1923 cpos, Random rng) {
        class_2338.class_2339 p = new class_2338.class_2339();
        int ex = cx + (rng.nextBoolean() ? 4 : -4);
        int ez = cz - hz + 1;

        if (!LabyrinthWorldgenUtil.isInsideChunk(ex, ez, cpos)) return;

        // Corpse layout of three blocks around [ex, floorY+1, ez]
        p.method_10103(ex, floorY + 1, ez);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_10481.method_9564(), cpos);

        p.method_10103(ex + 1, floorY + 1, ez);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_16328.method_9564(), cpos);

        // Unlit campfire
        p.method_10103(ex, floorY + 1, ez + 1);
        LabyrinthWorldgenUtil.setBlockSafe(world, p, class_2246.field_17350.method_9564()
                .method_11657((class_2769) class_3922.field_17352, Boolean.valueOf(false)), cpos);
    }

    /**
     * Picks one of four diagonal spots three blocks from center, e.g. cx=8, cz=8 gives x and z
     * each 5 or 11; both coin flips are drawn before the isInsideChunk test, so a rejected spot
     * still uses two draws.
     */
    private static void placeLoreLectern(class_5281 world, int cx, int cz, int floorY, int hx, int hz, class_1923 cpos, Random rng, int layer) {
        int lx = cx + (rng.nextBoolean() ? 3 : -3);
        int lz = cz + (rng.nextBoolean() ? 3 : -3);

        if (!LabyrinthWorldgenUtil.isInsideChunk(lx, lz, cpos)) return;

        // Kept as its own position because the base block, the lectern and the block-entity lookup
        // all derive from it.
        class_2338 pos = new class_2338(lx, floorY + 1, lz);

        // Base block below the lectern
        LabyrinthWorldgenUtil.setBlockSafe(world, pos.method_10074(), class_2246.field_10552.method_9564(), cpos);

        // Place Lectern
        LabyrinthWorldgenUtil.setBlockSafe(world, pos, class_2246.field_16330.method_9564()
                .method_11657((class_2769) class_3715.field_17366, Boolean.valueOf(true)), cpos);

        // Fill lectern with Lore Book from Procedural Story Generator
        try {
            // The block entity is read back only after the lectern state is placed; if it is not a
            // class_3722 no book is built and no story draw is taken from rng. Any Throwable in
            // this block is swallowed, so a failed lookup or load leaves the lectern empty while
            // generation goes on.
            class_2586 be = world.method_8321(pos);
            if (be instanceof class_3722 lectern) {
                class_1799 book = createProceduralLoreBook(rng, layer);
                class_2487 nbt = new class_2487();
                // The book goes under "Book" as the tag method_7953 writes into a fresh
                // class_2487, next to "Page" 0; method_11014 then loads that tag into the block
                // entity before method_5431 is called on it.
                nbt.method_10566("Book", book.method_7953(new class_2487()));
                nbt.method_10569("Page", 0);
                lectern.method_11014(nbt);
                lectern.method_5431();
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Generate a lore book with one of several fixed stories, chosen by the RNG.
     */
    public static class_1799 createProceduralLoreBook(Random rng, int layer) {
        class_1799 book = new class_1799(class_1802.field_8360); // Written book
        class_2487 tag = new class_2487();

        // Select a lore story variant
        int storyIndex = rng.nextInt(10);
        String title;
        String author;
        String[] pages;

        // nextInt(10) yields 0..9; cases 0 to 8 are explicit and default takes 9, so each of the
        // ten stories has a 1 in 10 chance and every story has exactly three pages.
        switch (storyIndex) {
            case 0 -> {
                title = "The Iron Vanguard";
                author = "Commander Vaelin";
                pages = new String[] {
                        "Day 14 in the Black Labyrinth.\n\nWe breached the outer bastion at Y=64. The masonry here is ancient, older than the sun itself.\n\nHalf my squad was pulped by a descending stone ceiling at the crossroads.",
                        "We learned the hard way:\n\nDo NOT trust the chiseled floor tiles. The pressure plates are carved to match the stone bricks.\n\nLook for the tiny seams before you step, or your blood will join the gutters.",
                        "Our torches are dying.\n\nNo fire stays lit down here for long. The cold stone breathes. It hungers.\n\nIf you find this journal, turn back before you reach the descent shafts."
                };
            }
            case 1 -> {
                title = "The Blind Cartographer";
                author = "Scout Karen";
                pages = new String[] {
                        "The corridors move.\n\nI swear upon my mother's grave, the passage behind me was an arched doorway three hours ago. Now it is unbroken blackstone.",
                        "Listen closely:\n\nSome walls are not real stone. The ancient texts call them Ghost Blocks. If you find crying obsidian or mossy bricks that feel strangely cold... WALK THROUGH THEM.",
                        "Behind the phantom doors lie the sanctums of the old gods. High relics, enchanting fonts, and golden chests.\n\nMay fortune guide your steps through the darkness."
                };
            }
            case 2 -> {
                title = "Confessions of Alethios";
                author = "The Architect";
                pages = new String[] {
                        "Mortals call this place a tomb.\n\nA tomb is built to keep the dead sleeping. I built this labyrinth to wake the slumbering will of humanity through agony.",
                        "Five strata of trial:\n\n1. The Bastion of Stone\n2. The Sunken Mire\n3. The Crucible of Flame\n4. The Abyssal Silence\n5. The Bedrock Sanctum.",
                        "Survive the five descents, and you shall stand before me at Y=-52.\n\nPerish, and your bones shall pave the floors for the next wanderer."
                };
            }
            case 3 -> {
                title = "The Alchemist's Warning";
                author = "Master Dylan";
                pages = new String[] {
                        "Beware the purple tears.\n\nIn the lower vaults, dimensional rifts have torn open the veil. I have seen nether basalt erupting through the floor tiles.",
                        "Do not touch the green mud pools. The quicksand pulls you down in seconds, while the concealed gas vents choke the breath from your lungs.",
                        "If you hear the sculk shriekers echoing from the darkness below, FREEZE.\n\nSilence is your only armor in the deep strata."
                };
            }
            case 4 -> {
                title = "Tears in the Dark";
                author = "An Unknown Crawler";
                pages = new String[] {
                        "My last torch just went out.\n\nPitch black. Absolute, suffocating darkness. I can hear the clicking of iron floor spikes in the next chamber.",
                        "There is a shrine nearby. I smelled the copper of blood. The runes promised salvation in exchange for lifeforce.\n\nI am too weak to run anymore.",
                        "To whoever finds my skull:\n\nKeep your blade drawn. Never walk in the center of the hall. The Labyrinth is watching."
                };
            }
            case 5 -> {
                title = "The Sunken Vaults";
                author = "Deep Diver Thorne";
                pages = new String[] {
                        "Layer 2 is drowning.\n\nThe aqueducts cracked centuries ago. Whole chambers are submerged beneath black, freezing water.",
                        "Watch the glowing prisms. If you can reach the heart of the submerged vault, activate the Atlantean Conduit.\n\nIt bestows the blessing of the deep—endless air and night vision.",
                        "Without the conduit aura, you will drown in the winding flooded staircases. Keep your eyes on the air bubble columns."
                };
            }
            case 6 -> {
                title = "Pyromancer's Lament";
                author = "Scholar Kenneth";
                pages = new String[] {
                        "Layer 3: The Crucible of Flame.\n\nThe floor is not stone—it is a network of pressure grates over raging magma runways.",
                        "Count the clicks:\n\nThe flame jets pulse in a three-beat rhythm. Step on the second beat, leap on the third, roll onto the basalt ledge.",
                        "Do not wear heavy iron boots across the runways. The heat will weld the greaves to your flesh before you reach the portcullis."
                };
            }
            case 7 -> {
                title = "Whispers of the Deep";
                author = "Brother Joshua";
                pages = new String[] {
                        "Layer 4 has no eyes. It has only ears.\n\nThe walls are overgrown with black sculk tendrils that tremble at the lightest footstep.",
                        "Crouch.\n\nNever sprint. Never mine stone. If you trigger a shrieker, darkness will blind your eyes and the Warden will rise from the cavern floor.",
                        "Use wool blocks. Muffle your boots. If you must run, throw an arrow into the far corner to draw the beast away."
                };
            }
            case 8 -> {
                title = "The Gambler's Ruin";
                author = "Rogue Jax";
                pages = new String[] {
                        "I found the Dice of Fate in a hidden alcove behind a cracked cracked brick wall.\n\nThree emeralds for a roll of the carved obsidian dice.",
                        "My first roll gave me an enchanted golden blade. My second roll dropped a sack of shimmering diamonds.\n\nGreed took me. My third roll summoned three armored brutes.",
                        "I escaped with my life, but barely. If you roll the dice, know when to walk away... the Labyrinth always collects its debts."
                };
            }
            // Reached only for index 9, the one value left after cases 0 to 8.
            default -> {
                title = "Testament of the King";
                author = "King Alden IV";
                pages = new String[] {
                        "I brought an army of three thousand men into the descent at Y=64. Banners of silk, armor of gold, siege engines of iron.",
                        "None of it mattered.\n\nThe labyrinth swallowed my vanguard in the flood. It consumed my knights in the flame runway. It took my soul in the silence.",
                        "Now I sit upon this cold chiseled throne alone, waiting for the true champion who can conquer Alethios.\n\nProve your worth, or die like all kings before you."
                };
            }
        }

        // Apply tags
        tag.method_10582("title", title);
        tag.method_10582("author", author);
        // generation 0 is stored beside title and author; with pages these four keys make up the
        // tag given to method_7980.
        tag.method_10569("generation", 0);

        class_2499 pageList = new class_2499();
        for (String page : pages) {
            // Each page becomes a JSON text component string: real newlines turn into the
            // two-character escape backslash-n and double quotes into backslash-quote, so
            // "Crouch." plus two newlines is stored as {"text":"Crouch.\n\n..."} and the JSON
            // reader turns the escapes back into line breaks.
            pageList.add(class_2519.method_23256("{\"text\":\"" + page.replace("\n", "\\n").replace("\"", "\\\"") + "\"}"));
        }
        tag.method_10566("pages", pageList);

        // The tag is finished before it is attached, so the stack gets title, author, generation
        // and all three pages in one call.
        book.method_7980(tag);
        return book;
    }
}
