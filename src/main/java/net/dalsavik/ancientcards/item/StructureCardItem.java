/*
 * Implements a structure card whose state lives in its stack's NBT, in one of three states. An
 * empty card captures a tier-bounded box of blocks when used on a block. A filled card holds a
 * CardStructureData under KEY_STRUCTURE_DATA and deploys it back into the world. An in-pocket card
 * keeps only a marker, a revision and a display summary. The static helpers keep the filled and
 * in-pocket states apart, because each writer removes the other state's key. Block use and
 * sneaking air use both call CardDimensionManager.syncCardStackWithServer before reading the
 * card's state, and the name and tooltip check the in-pocket state before the filled one.
 */
package net.dalsavik.ancientcards.item;

import java.util.List;

import net.dalsavik.ancientcards.structure.CardBoundsHelper;
import net.dalsavik.ancientcards.structure.CardCaptureEngine;
import net.dalsavik.ancientcards.structure.CardDeployEngine;
import net.dalsavik.ancientcards.structure.CardDimensionManager;
import net.dalsavik.ancientcards.structure.CardStructureData;
import net.dalsavik.ancientcards.structure.CardStructureTier;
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
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

public class StructureCardItem extends class_1792 {
    /**
     * Only the presence of this key decides isFilled; its value is the compound produced by
     * CardStructureData.writeNbt and read back by readNbt.
     */
    public static final String KEY_STRUCTURE_DATA = "CardStructureData";
    public static final String KEY_IN_POCKET = "InPocketDimension"; // Has it been materialized in the pocket dim?
    /**
     * Written as an int from the caller's revision argument by both markInPocket and
     * restoreFromPocket.
     */
    public static final String KEY_STRUCTURE_REVISION = "StructureRevision";
    public static final class_5321<class_1937> POCKET_DIMENSION_KEY = class_5321.method_29179(
            class_7924.field_41223,
            new class_2960("dalsavik_cards", "pocket_dimension")
    );

    /**
     * Fixed per item; it feeds the capture bounds, the capture label and the tooltip's size limit.
     */
    private final CardStructureTier tier;

    public StructureCardItem(CardStructureTier tier, class_1792.class_1793 settings) {
        super(settings.method_7889(1));
        this.tier = tier;
    }

    public CardStructureTier getTier() {
        return tier;
    }

    // Check if stack holds stored structure data outside the pocket
    public static boolean isFilled(class_1799 stack) {
        // Only key presence is tested, so an empty compound stored here would still count as
        // filled; setStructureData and restoreFromPocket avoid that by removing the key for empty
        // data.
        return stack != null && stack.method_7985() && stack.method_7969().method_10545(KEY_STRUCTURE_DATA);
    }

    public static boolean isInPocket(class_1799 stack) {
        return stack != null && stack.method_7985() && stack.method_7969().method_10577(KEY_IN_POCKET);
    }

    public static CardStructureData getStructureData(class_1799 stack) {
        // Returns null for a null or empty card, so every caller below null-checks the result.
        if (!isFilled(stack)) return null;
        class_2487 nbt = stack.method_7969().method_10562(KEY_STRUCTURE_DATA);
        return CardStructureData.readNbt(nbt);
    }

    public static void setStructureData(class_1799 stack, CardStructureData data) {
        class_2487 nbt = stack.method_7948();
        // Data with a non-air block count of zero or less is not stored; the key is removed
        // instead, so capturing only air leaves the card reading as empty rather than filled with
        // nothing.
        if (data == null || data.getNonAirBlockCount() <= 0) {
            nbt.method_10551(KEY_STRUCTURE_DATA);
        } else {
            nbt.method_10566(KEY_STRUCTURE_DATA, data.writeNbt());
        }
        // Dropping the in-pocket marker keeps the states exclusive, so a card that has just
        // captured a structure never reads as in pocket.
        nbt.method_10551(KEY_IN_POCKET);
    }

    public static void markInPocket(class_1799 stack, CardStructureData data, int revision) {
        // Writes nothing to a null or empty stack, so no tag is created for it.
        if (stack == null || stack.method_7960()) return;
        class_2487 nbt = stack.method_7948();
        nbt.method_10556(KEY_IN_POCKET, true);
        nbt.method_10569(KEY_STRUCTURE_REVISION, revision);
        // The label and size summary are copied so the name and tooltip still have text once the
        // full data is removed below; with null data only the marker and revision are written.
        if (data != null) {
            nbt.method_10582("PocketLabel", data.getLabel());
            nbt.method_10569("PocketBlocks", data.getNonAirBlockCount());
            nbt.method_10569("PocketSizeX", data.getSizeX());
            nbt.method_10569("PocketSizeY", data.getSizeY());
            nbt.method_10569("PocketSizeZ", data.getSizeZ());
        }
        // Removing the full data makes isFilled false, so an in-pocket card can never also be
        // deployed as a filled card.
        nbt.method_10551(KEY_STRUCTURE_DATA);
    }

    public static void restoreFromPocket(class_1799 stack, @Nullable CardStructureData data, int revision) {
        if (stack == null || stack.method_7960()) return;
        class_2487 nbt = stack.method_7948();
        // Removes the marker and each of the five summary keys that markInPocket may have written,
        // undoing it fully.
        nbt.method_10551(KEY_IN_POCKET);
        nbt.method_10551("PocketLabel");
        nbt.method_10551("PocketBlocks");
        nbt.method_10551("PocketSizeX");
        nbt.method_10551("PocketSizeY");
        nbt.method_10551("PocketSizeZ");
        // The revision is recorded even when the returned data is empty.
        nbt.method_10569(KEY_STRUCTURE_REVISION, revision);

        // Uses the same emptiness rule as setStructureData, so a pocket that comes back with no
        // blocks leaves the card empty.
        if (data == null || data.getNonAirBlockCount() <= 0) {
            nbt.method_10551(KEY_STRUCTURE_DATA);
        } else {
            nbt.method_10566(KEY_STRUCTURE_DATA, data.writeNbt());
        }
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // Returns true for either stored state and otherwise defers to the parent item.
        return isFilled(stack) || isInPocket(stack) || super.method_7886(stack);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // The in-pocket state is checked first; the default label applies when PocketLabel is
        // missing, as after markInPocket with null data.
        if (isInPocket(stack)) {
            String label = "Active Pocket Sanctuary";
            if (stack.method_7985() && stack.method_7969().method_10545("PocketLabel")) {
                label = stack.method_7969().method_10558("PocketLabel");
            }
            return class_2561.method_43470("🎴 " + label + " [Active Sanctuary]")
                    .method_27692(class_124.field_1076);
        }
        if (isFilled(stack)) {
            CardStructureData data = getStructureData(stack);
            // The getStructureData call parses the stored compound again just to read its label.
            String label = data != null ? data.getLabel() : "Inscribed Construct";
            return class_2561.method_43470("🎴 " + label + " [" + tier.tierName + " Card]")
                    .method_27692(class_124.field_1075);
        }
        return super.method_7864(stack);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        class_1937 world = context.method_8045();
        class_1799 stack = context.method_8041();
        class_2338 hitPos = context.method_8037();

        // Without a player nothing happens and field_5811 is returned.
        if (player == null) return class_1269.field_5811;

        // Disallow capturing/deploying *inside* the Pocket Dimension manually
        if (world.method_27983().equals(CardDimensionManager.POCKET_DIMENSION_KEY)) {
            if (!world.method_8608()) {
                player.method_7353(class_2561.method_43470("§cCannot manually capture or deploy Structure Cards inside the Pocket Sanctuary! Use the Gateway Monolith to sync & exit.")
                        .method_27692(class_124.field_1061), true);
            }
            return class_1269.field_5814;
        }

        // Sync the card stack with the server snapshot before handling actions
        if (!world.method_8608() && world instanceof class_3218 sw) {
            CardDimensionManager.syncCardStackWithServer(sw.method_8503(), stack);
        }

        // Check if card is currently active in the sanctuary
        if (isInPocket(stack)) {
            if (!world.method_8608()) {
                player.method_7353(class_2561.method_43470("§dThis card's sanctuary is currently active in the Pocket Dimension! Shift + Right-Click in air to enter it.")
                        .method_27692(class_124.field_1076), true);
            }
            return class_1269.field_5814;
        }

        class_2680 hitState = world.method_8320(hitPos);
        // Only the clicked block is tested here, not the whole capture box.
        if (CardCaptureEngine.isPortalOrIndestructible(world, hitPos, hitState)) {
            if (!world.method_8608()) {
                player.method_7353(class_2561.method_43470("§cCannot capture indestructible portal blocks in a card!")
                        .method_27692(class_124.field_1061), true);
            }
            return class_1269.field_5814;
        }

        if (!isFilled(stack)) {
            // EMPTY CARD: Trigger Capture
            class_2338 minPos = CardBoundsHelper.getCaptureMin(player, hitPos, context.method_8038(), tier);
            class_2338 maxPos = CardBoundsHelper.getCaptureMax(player, hitPos, context.method_8038(), tier);
            class_3341 box = new class_3341(minPos.method_10263(), minPos.method_10264(), minPos.method_10260(), maxPos.method_10263(), maxPos.method_10264(), maxPos.method_10260());

            CardStructureData data = CardCaptureEngine.capture(world, box, player);
            // A null capture aborts with field_5814 and leaves the stack untouched.
            if (data == null) return class_1269.field_5814;
            // For a tier with maximum dimensions 16, 8 and 16 the label becomes "Card Sanctuary
            // (16x8x16)", whatever the captured size.
            data.setLabel("Card Sanctuary (" + tier.maxDimensionX + "x" + tier.maxDimensionY + "x" + tier.maxDimensionZ + ")");

            // The stack and the snapshot are written only when method_8608 is false; the other
            // side just returns field_5812.
            if (!world.method_8608()) {
                setStructureData(stack, data);

                // Immediately save card data to the server snapshot
                if (world instanceof class_3218 sw) {
                    // This runs after setStructureData, so the snapshot receives the already
                    // labelled data.
                    CardDimensionManager.updateServerSnapshotFromCapture(sw.method_8503(), stack, data);
                }

                player.method_7353(class_2561.method_43470("✨ Captured " + data.getNonAirBlockCount() + " blocks into " + tier.tierName + " Structure Card!")
                        .method_27692(class_124.field_1060), true);
            }
            return class_1269.field_5812;
        } else {
            // FILLED CARD: Trigger Deployment
            CardStructureData data = getStructureData(stack);
            // A filled key that yields no data returns field_5811 without deploying.
            if (data == null) return class_1269.field_5811;

            // Calculate deployment box from the clicked block and side
            class_2338 minPos = CardBoundsHelper.getDeployMin(player, hitPos, context.method_8038(), data.getSizeX(), data.getSizeY(), data.getSizeZ());
            class_2338 maxPos = CardBoundsHelper.getDeployMax(minPos, data.getSizeX(), data.getSizeY(), data.getSizeZ());
            class_3341 box = new class_3341(minPos.method_10263(), minPos.method_10264(), minPos.method_10260(), maxPos.method_10263(), maxPos.method_10264(), maxPos.method_10260());

            if (!world.method_8608()) {
                // Try to blueprint-deploy
                boolean success = CardDeployEngine.deploy(world, box, data);
                // A failed deploy returns before the data is removed, so the card stays filled and
                // can be tried elsewhere.
                if (!success) {
                    player.method_7353(class_2561.method_43470("§cCannot deploy here: solid terrain obstructs containers in this structure! Clear the area first.")
                            .method_27692(class_124.field_1061), true);
                    return class_1269.field_5814;
                }

                player.method_7353(class_2561.method_43470("⚡ Manifested " + data.getLabel() + "!")
                        .method_27692(class_124.field_1065), true);

                // Deploying consumes the structure data from the card (leaves it empty)
                if (stack.method_7985()) {
                    stack.method_7969().method_10551(KEY_STRUCTURE_DATA);
                }

                // Wipe snapshot from the server since the structure is now deployed in the world
                if (world instanceof class_3218 sw) {
                    // The snapshot is cleared after the card's data is removed, so both the card
                    // and the snapshot read as empty.
                    CardDimensionManager.clearServerSnapshotOnDeploy(sw.method_8503(), stack);
                }
            }
            return class_1269.field_5812;
        }
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Shift + Right-Click in air to enter this specific card's pocket world
        if (user.method_5715()) {
            if (!world.method_8608() && user instanceof class_3222 sp) {
                // 1. If player is already in the Pocket Dimension, exit via card!
                if (world.method_27983().equals(CardDimensionManager.POCKET_DIMENSION_KEY)) {
                    CardDimensionManager.exitPocketDimension(sp);
                    return class_1271.method_29237(stack, world.method_8608());
                }

                // 2. Otherwise, enter Pocket Dimension!
                // Sync the card stack with the server snapshot first
                if (world instanceof class_3218 fsw) {
                    // The sync runs before the state check so that a card emptied or filled by the
                    // snapshot is judged on its synced state.
                    CardDimensionManager.syncCardStackWithServer(fsw.method_8503(), stack);
                }

                // Need either stored DATA (un-deployed) or PocketDim marker (already materialized)
                if (isFilled(stack) || isInPocket(stack)) {
                    CardDimensionManager.enterPocketDimension(sp, stack, hand);
                    return class_1271.method_29237(stack, world.method_8608());
                }
            }
            return class_1271.method_29237(stack, world.method_8608());
        }

        // Without sneaking, the parent item's default use applies.
        return super.method_7836(world, user, hand);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // The tier line is always the first tooltip line, whatever the card's state.
        tooltip.add(class_2561.method_43470("Tier: " + tier.tierName + " (Max " + tier.maxDimensionX + "x" + tier.maxDimensionY + "x" + tier.maxDimensionZ + ")").method_27692(class_124.field_1064));

        // The in-pocket state takes precedence here as it does in the name, and it falls back to
        // the same default label.
        if (isInPocket(stack)) {
            String label = "Active Pocket Sanctuary";
            if (stack.method_7985() && stack.method_7969().method_10545("PocketLabel")) {
                label = stack.method_7969().method_10558("PocketLabel");
            }
            tooltip.add(class_2561.method_43470("📦 Status: Materialized in Pocket Dimension (" + label + ")").method_27692(class_124.field_1076));
            tooltip.add(class_2561.method_43470("✨ Shift + Right-Click in Air: Enter/Sync Card Pocket Sanctuary!").method_27692(class_124.field_1075));
        } else if (isFilled(stack)) {
            CardStructureData data = getStructureData(stack);
            // If the stored compound cannot be read into data, only the tier line is shown for a
            // filled card.
            if (data != null) {
                tooltip.add(class_2561.method_43470("📦 Stored: " + data.getLabel()).method_27692(class_124.field_1075));
                tooltip.add(class_2561.method_43470("📐 Dimensions: " + data.getSizeX() + "x" + data.getSizeY() + "x" + data.getSizeZ()).method_27692(class_124.field_1054));
                tooltip.add(class_2561.method_43470("🧱 Non-Air Blocks: " + data.getNonAirBlockCount()).method_27692(class_124.field_1060));
                tooltip.add(class_2561.method_43470("📦 Tile Entities: " + data.getBlockEntities().size()).method_27692(class_124.field_1065));
                tooltip.add(class_2561.method_43470("✨ Shift + Right-Click in Air: Enter Card Pocket Sanctuary!").method_27692(class_124.field_1076));
            }
        } else {
            // Only empty cards show the capture hint.
            tooltip.add(class_2561.method_43470("⚡ Right-Click Block: Capture Structure into Card").method_27692(class_124.field_1054));
        }
        // The parent's tooltip lines are appended after this card's lines.
        super.method_7851(stack, world, tooltip, context);
    }
}
