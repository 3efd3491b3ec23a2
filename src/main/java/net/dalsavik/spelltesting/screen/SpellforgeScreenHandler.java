/*
 * Screen handler for a forge with a square input grid sized by tier, one output slot, one dye slot
 * and the 36 player slots. Every change to the grid, the dye, the custom name or the forced
 * resource type re-runs SpellSynthesizer.analyzeGrid into currentSynthesis and puts a support gem
 * in the output when the result names one. Taking the output removes one item from each filled
 * grid slot and fires quest hooks. The grid is either a block entity's inventory or a temporary
 * one, and only a temporary grid's contents go back to the player on close. Slots are added in a
 * fixed order (grid, result, dye, player) that method_7601 depends on.
 */
package net.dalsavik.spelltesting.screen;

import net.dalsavik.ancientmagic.item.ModItems;
import net.dalsavik.ancientmagic.supportgem.SupportGemItem;
import net.dalsavik.quests.api.QuestHooks;
import net.dalsavik.spelltesting.block.SpellforgeTier;
import net.dalsavik.spelltesting.mastery.SpellMasteryManager;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult;
import net.dalsavik.spelltesting.synthesis.SpellSynthesizer;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1731;
import net.minecraft.class_1735;
import net.minecraft.class_1769;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3917;

public class SpellforgeScreenHandler extends class_1703 {

    /**
     * Must be assigned before any handler is built, because the main constructor passes it to
     * super.
     */
    public static class_3917<SpellforgeScreenHandler> TYPE;

    public final SpellforgeTier tier;

    private final class_1263 gridInventory;
    private final class_1731 resultInventory = new class_1731();
    private final class_1263 dyeInventory = new class_1277(1);
    /**
     * Decides on close whether grid contents stay with the block or go back to the player.
     */
    private final boolean isBlockEntity;

    private final class_1937 world;
    private final class_2338 pos;
    private final class_1657 player;

    private SpellSynthesisResult currentSynthesis;

    /**
     * Without a block inventory the handler uses the player's world and block position and a
     * temporary grid.
     */
    public SpellforgeScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, SpellforgeTier.APPRENTICE, null,
                playerInventory.field_7546.method_37908(), playerInventory.field_7546.method_24515());
    }

    public SpellforgeScreenHandler(int syncId, class_1661 playerInventory, SpellforgeTier tier) {
        this(syncId, playerInventory, tier, null,
                playerInventory.field_7546.method_37908(), playerInventory.field_7546.method_24515());
    }

    public SpellforgeScreenHandler(int syncId, class_1661 playerInventory, SpellforgeTier tier,
                                    class_1263 blockEntityInv, class_1937 world, class_2338 pos) {
        super(TYPE, syncId);
        // A null tier becomes APPRENTICE; everything below reads this.tier, not the parameter.
        this.tier = tier != null ? tier : SpellforgeTier.APPRENTICE;
        this.world = world;
        this.pos = pos;
        this.player = playerInventory.field_7546;
        this.isBlockEntity = blockEntityInv != null;

        this.gridInventory = (blockEntityInv != null) ? blockEntityInv : new class_1277(this.tier.totalSlots);

        int gridSize = this.tier.gridSize;
        // Centres the grid in a 90-pixel box: gridSize 3 spans 54, so startX = 12 + 18 = 30 and
        // startY = 20 + 18 = 38; gridSize 5 spans 90 and adds no offset.
        int matrixSpan = gridSize * 18;
        int startX = 12 + (90 - matrixSpan) / 2;
        int startY = 20 + (90 - matrixSpan) / 2;

        for (int row = 0; row < gridSize; row++) {
            for (int col = 0; col < gridSize; col++) {
                // Row-major index, which assumes tier.totalSlots equals gridSize squared so the
                // slot indices later in this class line up.
                int index = col + row * gridSize;
                int slotX = startX + 1 + col * 18;
                int slotY = startY + 1 + row * 18;
                // The override re-runs synthesis after the base slot logic whenever this grid slot
                // changes.
                this.method_7621(new class_1735(gridInventory, index, slotX, slotY) {
                    @Override
                    public void method_7668() {
                        super.method_7668();
                        SpellforgeScreenHandler.this.updateSynthesis();
                    }
                });
            }
        }

        // Rejects every insertion, so only the computed result can occupy it.
        this.method_7621(new class_1735(this.resultInventory, 0, 166, 78) {
            @Override
            public boolean method_7680(class_1799 stack) { return false; }

            @Override
            public void method_7667(class_1657 player, class_1799 stack) {
                // Consumes one item from every filled grid slot, whichever slots the synthesis
                // used, then recomputes before the base take logic runs.
                for (int i = 0; i < gridInventory.method_5439(); i++) {
                    class_1799 gridStack = gridInventory.method_5438(i);
                    if (!gridStack.method_7960()) {
                        gridStack.method_7934(1);
                        if (gridStack.method_7960()) {
                            gridInventory.method_5447(i, class_1799.field_8037);
                        }
                    }
                }
                SpellforgeScreenHandler.this.updateSynthesis();
                super.method_7667(player, stack);

                // Quest hooks fire only for server player objects, and any Throwable they throw is
                // swallowed so the take still completes.
                if (player instanceof class_3222 serverPlayer) {
                    try {
                        QuestHooks.triggerSpellSynthesize(serverPlayer, "arcane");
                        QuestHooks.triggerSpellSynthesize(serverPlayer, "*");
                    } catch (Throwable ignored) {}
                }
            }
        });

        boolean hasDyeSlot = true;
        int dyeSlotX = 156 - 32;
        int dyeSlotY = 78;
        this.method_7621(new class_1735(this.dyeInventory, 0, dyeSlotX, dyeSlotY) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Accepts class_1769 items or any stack that SpellMasteryManager maps to an
                // aesthetic.
                return stack.method_7909() instanceof class_1769 ||
                       SpellMasteryManager.getAestheticForDye(stack) != null;
            }

            @Override
            public void method_7668() {
                super.method_7668();
                SpellforgeScreenHandler.this.updateSynthesis();
            }
        });

        // Main player inventory indices 9 to 35 in three rows, then hotbar 0 to 8 below; together
        // these are the 36 slots after the dye slot.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9,
                        30 + col * 18, 125 + row * 18));
            }
        }

        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(playerInventory, col, 30 + col * 18, 187));
        }

        // Computes the first result so items already in a block entity grid show immediately.
        updateSynthesis();
    }

    /**
     * Instance initialisers run right after super(), so these hold their defaults before the
     * constructor's own updateSynthesis call despite appearing later.
     */
    private String customSpellName = "";
    /**
     * Null means no resource type is forced; the value is passed straight to analyzeGrid.
     */
    private SpellSynthesisResult.SpellResourceType forcedResourceType = null;

    public void setCustomSpellName(String name) {
        // Null is stored as an empty string so the name copied onto each synthesis is never null.
        this.customSpellName = name != null ? name : "";
        updateSynthesis();
    }

    public String getCustomSpellName() {
        return this.customSpellName;
    }

    public void setForcedResourceType(SpellSynthesisResult.SpellResourceType type) {
        this.forcedResourceType = type;
        updateSynthesis();
    }

    public SpellSynthesisResult.SpellResourceType getForcedResourceType() {
        return this.forcedResourceType;
    }

    public void updateSynthesis() {
        currentSynthesis = SpellSynthesizer.analyzeGrid(gridInventory, tier,
                dyeInventory.method_5438(0), world, pos, player, forcedResourceType);
        if (currentSynthesis != null) {
            currentSynthesis.customSpellName = this.customSpellName;
        }

        // The output is a new single gem only when the synthesis names a target gem and ModItems
        // resolves it; every other case clears the slot.
        if (currentSynthesis != null && currentSynthesis.targetSupportGem != null) {
            SupportGemItem gemItem = ModItems.getSupportGem(currentSynthesis.targetSupportGem);
            if (gemItem != null) {
                class_1799 resultStack = new class_1799(gemItem);
                resultInventory.method_5447(0, resultStack);
            } else {
                resultInventory.method_5447(0, class_1799.field_8037);
            }
        } else {
            resultInventory.method_5447(0, class_1799.field_8037);
        }

        this.method_7623();
    }

    public SpellSynthesisResult getCurrentSynthesis() {
        // Computed lazily only when nothing is cached; if analyzeGrid returns null, each later
        // call runs it again.
        if (currentSynthesis == null) {
            currentSynthesis = SpellSynthesizer.analyzeGrid(gridInventory, tier,
                    dyeInventory.method_5438(0), world, pos, player, forcedResourceType);
            if (currentSynthesis != null) {
                currentSynthesis.customSpellName = this.customSpellName;
            }
        }
        return currentSynthesis;
    }

    public int getMatrixSlotCount() {
        return tier.totalSlots;
    }

    public class_1263 getGridInventory() {
        return gridInventory;
    }

    public void clearMatrix(class_3222 sender) {
        for (int i = 0; i < gridInventory.method_5439(); i++) {
            class_1799 stack = gridInventory.method_5438(i);
            if (!stack.method_7960()) {
                // Each stack goes to the sender's inventory, and whatever method_7394 leaves in it
                // is handed to method_7328 instead; the slot is cleared either way.
                sender.method_31548().method_7394(stack);
                if (!stack.method_7960()) {
                    sender.method_7328(stack, false);
                }
                gridInventory.method_5447(i, class_1799.field_8037);
            }
        }
        // Re-runs synthesis so the output slot is cleared along with the grid.
        updateSynthesis();
    }

    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);

        // With totalSlots 9 the result is slot 9, the dye slot is 10, and the player range is 11
        // to 46 (end 47 exclusive).
        int resultSlotIdx = tier.totalSlots;
        int dyeSlotIdx = resultSlotIdx + 1;
        int playerInvStart = dyeSlotIdx + 1;
        int playerInvEnd = playerInvStart + 36;

        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();

            // Output moves only into the player range, and method_7670 gets the stacks from before
            // and after the move.
            if (invSlot == resultSlotIdx) {
                if (!this.method_7616(originalStack, playerInvStart, playerInvEnd, true)) {
                    return class_1799.field_8037;
                }
                slot.method_7670(originalStack, newStack);
            } else if (invSlot >= playerInvStart) {
                if (!this.method_7616(originalStack, 0, resultSlotIdx, false)) {
                    if (!this.method_7616(originalStack, dyeSlotIdx, dyeSlotIdx + 1, false)) {
                        return class_1799.field_8037;
                    }
                }
            } else {
                // Grid and dye stacks move back into the player range.
                if (!this.method_7616(originalStack, playerInvStart, playerInvEnd, false)) {
                    return class_1799.field_8037;
                }
            }

            if (originalStack.method_7960()) {
                slot.method_48931(class_1799.field_8037);
            } else {
                slot.method_7668();
            }

            // An unchanged count means nothing moved, so the shift-click reports no transfer.
            if (originalStack.method_7947() == newStack.method_7947()) {
                return class_1799.field_8037;
            }

            // On the result slot this runs the override above, consuming grid items and firing
            // quest hooks.
            slot.method_7667(player, originalStack);
        }

        return newStack;
    }

    @Override
    public void method_7609(class_1263 inventory) {
        super.method_7609(inventory);
        updateSynthesis();
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // A block entity grid keeps its items in the block, but the local dye inventory is always
        // returned.
        if (!isBlockEntity) {
            this.method_7607(player, gridInventory);
        }
        this.method_7607(player, dyeInventory);
    }
}
