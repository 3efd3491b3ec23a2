package net.dalsavik.extrablocks.item;

import java.util.List;

import net.dalsavik.extrablocks.block.CamouflagedPressurePlateBlock;
import net.dalsavik.extrablocks.block.CollapsingFloorBlock;
import net.dalsavik.extrablocks.block.ConcealedDartTrapBlock;
import net.dalsavik.extrablocks.block.FloorSpikesBlock;
import net.dalsavik.extrablocks.block.GhostBlock;
import net.dalsavik.extrablocks.block.GhostBlockRegistry;
import net.dalsavik.extrablocks.block.HiddenSecretButtonBlock;
import net.dalsavik.extrablocks.block.TrappedMimicChestBlock;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/**
 * THE ILLUSION WAND!
 *
 * A multi-modal tool that lets players manipulate the dungeon's reality:
 *
 * MODE 1 - GHOSTIFY: Right-click a solid block to turn it into its ghost variant.
 * MODE 2 - SOLIDIFY: Right-click a ghost block to turn it back to its vanilla form.
 * MODE 3 - REVEAL/INSPECT: Right-click to pulse a scan that highlights hidden traps
 *            within a 12-block radius using particles.
 *
 * Switch modes with Sneak + Right Click - cycles through modes.
 * The current mode is displayed in the action bar.
 *
 * This is the wandering rogue's - or cunning player's - essential utility.
 * With a steady hand and a sharp eye, walls become secret passages,
 * and hidden death awaits... but revealed deception is easily circumvented.
 */
public class IllusionWandItem extends class_1792 {

    // NBT key for storing the current mode
    public static final String NBT_MODE = "WandMode";
    // Scan radius for the Reveal ability
    public static final double REVEAL_RADIUS = 12.0;

    /**
     * The three modes of the Illusion Wand.
     */
    public enum Mode {
        /**
         * Each constant carries a lowercase key, which is what gets written to NBT, plus a display
         * name and colour used by the action-bar message and the tooltip.
         */
        GHOSTIFY("ghostify", "Ghostify", class_124.field_1076),
        SOLIDIFY("solidify", "Solidify", class_124.field_1075),
        REVEAL("reveal", "Reveal / Inspect", class_124.field_1065);

        private final String key;
        private final String displayName;
        private final class_124 color;

        Mode(String key, String displayName, class_124 color) {
            this.key = key;
            this.displayName = displayName;
            this.color = color;
        }

        public String getKey() { return key; }
        public String getDisplayName() { return displayName; }
        public class_124 getColor() { return color; }

        // Get a mode from its key or enum name; falls back to GHOSTIFY
        public static Mode fromKey(String key) {
            // Matching is case-insensitive against both the key and the enum name, so "solidify"
            // and "SOLIDIFY" both resolve; null or any unknown text falls through to GHOSTIFY.
            for (Mode m : values()) {
                if (m.key.equalsIgnoreCase(key) || m.name().equalsIgnoreCase(key)) return m;
            }
            return GHOSTIFY;
        }
    }

    public IllusionWandItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Gets the current mode from the wand's NBT data.
     */
    public static Mode getMode(class_1799 stack) {
        // NBT data giving the current mode of this wand
        class_2487 nbt = stack.method_7969();
        // A stack with no NBT, or without the WandMode entry, reads as GHOSTIFY, the same default
        // fromKey uses for bad values.
        if (nbt != null && nbt.method_10545(NBT_MODE)) {
            return Mode.fromKey(nbt.method_10558(NBT_MODE));
        }
        return Mode.GHOSTIFY;
    }

    /**
     * Sets the current mode in the wand's NBT data.
     */
    public static void setMode(class_1799 stack, Mode mode) {
        // Stores the key rather than the enum name; renaming a key leaves old stacks resolvable
        // only if their stored text still matches an enum name.
        stack.method_7948().method_10582(NBT_MODE, mode.getKey());
    }

    /**
     * Cycles through the wand's modes: Ghostify -> Solidify -> Reveal -> Ghostify
     */
    public static Mode cycleMode(class_1799 stack) {
        Mode current = getMode(stack);

        // Add a condition for each mode, telling it what to cycle to next
        Mode next = switch (current) {
            // This switch expression has no default, so adding a Mode constant will not compile
            // until it gets a case here.
            case GHOSTIFY -> Mode.SOLIDIFY;
            case SOLIDIFY -> Mode.REVEAL;
            case REVEAL -> Mode.GHOSTIFY;
        };

        // Sets the mode of the wand to the new cycle mode
        setMode(stack, next);
        return next;
    }

    /**
     * Sneak + right-click cycles through modes.
     * Right-clicking in REVEAL mode performs a reveal pulse around the player.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // If the player is sneaking (Shift + Use), cycle through modes for the IllusionWand.
        if (user.method_5715()) {
            // The cycle runs on both sides so each side's copy of the stack agrees; only the chat
            // message is limited to the server.
            Mode newMode = cycleMode(stack);

            if (!world.method_8608()) {
                user.method_7353(
                        class_2561.method_43470("Illusion Wand Mode: " + newMode.getDisplayName())
                                .method_27692(newMode.getColor()),
                        true // Action bar, not chat
                );
            }

            // Simple sound effect
            world.method_43128(
                    user,
                    user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_15015.comp_349(),
                    class_3419.field_15248,
                    0.8f, 1.2f // 80% of base volume, 120% of base pitch
            );

            // Success on the client, consume on the server
            return class_1271.method_29237(stack, world.method_8608());
        }

        // If currently in REVEAL mode, using the wand performs a reveal pulse
        Mode mode = getMode(stack);
        // Here the pulse is centred on the user's own block position, unlike block-use, which
        // centres it on the clicked block.
        if (mode == Mode.REVEAL) {
            if (!world.method_8608()) {
                int count = performRevealPulse(world, user.method_24515(), user);
                user.method_7353(
                        class_2561.method_43470("Revealed " + count + " trap / illusion block(s) within " + (int) REVEAL_RADIUS + " blocks.")
                                .method_27692(class_124.field_1065),
                        true
                );

                // Use up durability on server
                if (!user.method_7337()) {
                    // One point of wear per pulse, skipped when user.method_7337() is true.
                    stack.method_7956(1, user, p -> p.method_20236(hand));
                }
            }
            return class_1271.method_29237(stack, world.method_8608());
        }

        // Ghostify/Solidify modes fall back to the default behaviour
        return super.method_7836(world, user, hand);
    }

    /**
     * Right-clicking a BLOCK applies the current mode's effect.
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_1657 player = context.method_8036();
        class_2338 pos = context.method_8037();
        class_2680 state = world.method_8320(pos);
        class_1799 stack = context.method_8041();
        class_1268 hand = context.method_20287();
        Mode mode = getMode(stack);

        // Each mode returns a success result only when it acts; GHOSTIFY and SOLIDIFY break out on
        // blocks they cannot convert and end in field_5811.
        switch (mode) {
            case GHOSTIFY: {
                // Try to ghostify a vanilla block
                GhostBlock ghost = GhostBlockRegistry.getGhostForVanilla(state);

                // Only the ghost block's default state is placed, so properties of the original
                // state are not carried over.
                if (ghost != null) {
                    if (!world.method_8608()) {
                        // On the server, swap the block state
                        class_2680 ghostState = ghost.method_9564();
                        world.method_8652(pos, ghostState, 3); // Flag 3 = update neighbors + notify client

                        // Play the "conjuring" sound and particles
                        world.method_8396(null, pos, class_3417.field_15119, class_3419.field_15245, 1.0f, 1.4f);

                        // Particles are sent only through a class_3218 world; the block swap and
                        // sound do not depend on this check.
                        if (world instanceof class_3218 serverWorld) {
                            serverWorld.method_14199(class_2398.field_11214,
                                    pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                                    20, 0.3, 0.3, 0.3, 0.2);
                            serverWorld.method_14199(class_2398.field_11215,
                                    pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                                    15, 0.3, 0.3, 0.3, 0.5);
                        }

                        // Wear the wand down slightly per use
                        if (player != null && !player.method_7337()) {
                            // Player can be null for this context, in which case no wear is
                            // applied.
                            stack.method_7956(1, player, p -> p.method_20236(hand));
                        }
                    }
                    return class_1269.method_29236(world.method_8608());
                }
                break;
            }

            case SOLIDIFY: {
                // Try to solidify a ghost block back to vanilla
                class_2248 vanilla = GhostBlockRegistry.getVanillaForGhost(state);

                if (vanilla != null) {
                    if (!world.method_8608()) {
                        class_2680 vanillaState = vanilla.method_9564();
                        // Same rule as ghostify: the vanilla block's default state replaces the
                        // ghost, and flag 3 is used again.
                        world.method_8652(pos, vanillaState, 3);

                        world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 1.0f, 1.2f);

                        if (world instanceof class_3218 serverWorld) {
                            serverWorld.method_14199(class_2398.field_11207,
                                    pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                                    15, 0.3, 0.3, 0.3, 0.05);
                            serverWorld.method_14199(class_2398.field_28479,
                                    pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                                    10, 0.3, 0.3, 0.3, 0.05);
                        }

                        if (player != null && !player.method_7337()) {
                            stack.method_7956(1, player, p -> p.method_20236(hand));
                        }
                    }
                    return class_1269.method_29236(world.method_8608());
                }
                break;
            }

            case REVEAL: {
                if (!world.method_8608()) {
                    // Unlike use-in-air, the pulse centres on the clicked block; with a null
                    // player it still runs but no message is sent and no wear is taken.
                    int count = performRevealPulse(world, pos, player);
                    if (player != null) {
                        player.method_7353(
                                class_2561.method_43470("Revealed " + count + " trap / illusion block(s) within " + (int) REVEAL_RADIUS + " blocks.")
                                        .method_27692(class_124.field_1065),
                                true
                        );

                        if (!player.method_7337()) {
                            stack.method_7956(1, player, p -> p.method_20236(hand));
                        }
                    }
                }
                return class_1269.method_29236(world.method_8608());
            }
        }

        return class_1269.field_5811;
    }

    /**
     * Performs a Reveal pulse - scans for hidden / trap blocks within REVEAL_RADIUS
     * and highlights them with a burst of particles.
     *
     * Detected blocks include:
     * - Ghost Blocks (any ghost variant)
     * - Collapsing Floors
     * - Floor Spikes
     * - Camouflaged Pressure Plates
     * - Hidden Secret Buttons
     * - Mimic Chests
     * - Concealed Dart Traps
     *
     * @return The number of trap / hidden blocks detected.
     */
    public static int performRevealPulse(class_1937 world, class_2338 center, @Nullable class_1657 player) {
        // With REVEAL_RADIUS 12.0 this gives 12, so the loops walk a 25 x 25 x 25 cube of 15,625
        // positions.
        int radius = (int) Math.ceil(REVEAL_RADIUS); // Half-size of the cube the scan needs to cover
        int detectedCount = 0;

        // Play the reveal sound at the pulse center
        world.method_8396(null, center, class_3417.field_14703, class_3419.field_15248, 0.8f, 1.6f);

        // One mutable position is reused for every lookup, so it must not be stored past the
        // current iteration.
        class_2338.class_2339 mutablePos = new class_2338.class_2339();

        // Iterate the surrounding cube and keep only positions inside the sphere
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    // Additional check for the sphere - dx² + dy² + dz² <= radius²
                    if (dx * dx + dy * dy + dz * dz > REVEAL_RADIUS * REVEAL_RADIUS) continue;

                    // The sphere test keeps (12, 0, 0) since 144 <= 144, but drops (9, 9, 0) since
                    // 162 > 144.
                    mutablePos.method_10103(center.method_10263() + dx, center.method_10264() + dy, center.method_10260() + dz);
                    class_2680 targetState = world.method_8320(mutablePos);
                    class_2248 block = targetState.method_26204();

                    // Check if this block is "interesting" (a trap or hidden feature)
                    boolean isTarget =
                            GhostBlockRegistry.isGhostBlock(targetState) ||
                                    (block instanceof CollapsingFloorBlock) ||
                                    (block instanceof FloorSpikesBlock) ||
                                    (block instanceof CamouflagedPressurePlateBlock) ||
                                    (block instanceof HiddenSecretButtonBlock) ||
                                    (block instanceof TrappedMimicChestBlock) ||
                                    (block instanceof ConcealedDartTrapBlock);

                    // Ghost variants are found through the registry, the other traps by block
                    // class; the compass uses a different target list.
                    if (isTarget) {
                        // If an "interesting" block was found, count it and mark it with particles
                        detectedCount++;

                        // Outside a class_3218 world nothing is drawn, but matches are still
                        // counted.
                        if (world instanceof class_3218 serverWorld) {
                            double px = mutablePos.method_10263() + 0.5;
                            double py = mutablePos.method_10264() + 0.5;
                            double pz = mutablePos.method_10260() + 0.5;

                            serverWorld.method_14199(
                                    class_2398.field_28479, px, py, pz,
                                    6, 0.25, 0.25, 0.25, 0.02
                            );
                            serverWorld.method_14199(
                                    class_2398.field_11211, px, py, pz,
                                    3, 0.2, 0.2, 0.2, 0.01
                            );
                            serverWorld.method_14199(
                                    class_2398.field_11214, px, py, pz,
                                    4, 0.1, 0.1, 0.1, 0.05
                            );
                        }
                    }
                }
            }
        }

        return detectedCount;
    }

    /**
     * Adds tooltip information explaining the current mode and controls.
     */
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Reads the same NBT mode as use, so a stack without NBT shows Ghostify.
        Mode mode = getMode(stack);
        tooltip.add(class_2561.method_43470("Mode: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(mode.getDisplayName()).method_27692(mode.getColor())));
        tooltip.add(class_2561.method_43470("Sneak + Right Click in air to change mode")
                .method_27692(class_124.field_1063));
        super.method_7851(stack, world, tooltip, context);
    }
}
