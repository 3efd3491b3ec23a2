/*
 * Runs a two-input repair screen: a piece of gear and a repair material feed one output slot,
 * which shows a one-count copy of the gear with method_7974 set to 0 and the is_broken tag
 * removed. The anonymous input inventory calls back into method_7609 on every change, so the
 * preview is rebuilt whenever either input changes. Taking the output consumes one item from each
 * input, gives salvaging and blacksmithing profession XP to class_3222 players, plays a sound and
 * rebuilds the preview. Handler slots 0 to 2 belong to the station and 3 to 38 to the player, and
 * the quick-move ranges rely on that order.
 */
package net.dalsavik.professions.screen;

import net.dalsavik.professions.block.ModBlocks;
import net.dalsavik.professions.player.PlayerProfessionManager;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1731;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3489;
import net.minecraft.class_3914;
import net.minecraft.class_7923;

public class RepairStationScreenHandler extends class_1703 {
    /**
     * Two-slot inventory owned by this handler. Overriding method_5431 ties each change
     * notification to a recomputation, which keeps slot 2 in step with slots 0 and 1.
     */
    private final class_1263 input = new class_1277(2) {
        @Override
        public void method_5431() {
            super.method_5431();
            RepairStationScreenHandler.this.method_7609(this);
        }
    };

    /**
     * Separate inventory that holds only the computed output. method_7609 rebuilds it, and the
     * player can't write to it because slot 2 rejects every insertion.
     */
    private final class_1731 result = new class_1731();
    private final class_3914 context;
    private final class_1657 player;

    public RepairStationScreenHandler(int syncId, class_1661 playerInventory) {
        // Uses field_17304 as the context. method_7597 later checks the player against that
        // context and the repair station block.
        this(syncId, playerInventory, class_3914.field_17304);
    }

    public RepairStationScreenHandler(int syncId, class_1661 playerInventory, class_3914 context) {
        super(ModScreenHandlers.REPAIR_SCREEN_HANDLER, syncId);
        this.context = context;
        this.player = playerInventory.field_7546;

        // Slot 0: Tool/gear to repair
        this.method_7621(new class_1735(this.input, 0, 52, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return isRepairableGear(stack);
            }
        });
        // Slot 1: Repair material
        this.method_7621(new class_1735(this.input, 1, 78, 35) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return isRepairMaterial(stack);
            }
        });
        // Slot 2: Repaired output
        this.method_7621(new class_1735(this.result, 2, 134, 35) {
            @Override
            public boolean method_7680(class_1799 stack) { return false; }

            @Override
            public void method_7667(class_1657 player, class_1799 stack) {
                // Exactly one of each input is consumed per take, however damaged the gear was.
                RepairStationScreenHandler.this.input.method_5438(0).method_7934(1);
                RepairStationScreenHandler.this.input.method_5438(1).method_7934(1);

                // XP and the sound apply only to class_3222 players. For any other player type the
                // inputs are still consumed.
                if (player instanceof class_3222 sp) {
                    PlayerProfessionManager.addProfessionXp(sp, "salvaging", 30);
                    PlayerProfessionManager.addProfessionXp(sp, "blacksmithing", 15);
                    sp.method_37908().method_8396(null, sp.method_24515(),
                            class_3417.field_14559, class_3419.field_15245, 0.9f, 1.3f);
                }
                // Recomputes explicitly after the decrements so the preview matches what remains.
                // For example, it clears the output once the gear or the last material is used up.
                RepairStationScreenHandler.this.method_7609(RepairStationScreenHandler.this.input);
                super.method_7667(player, stack);
            }
        });

        // Player inventory
        for (int i = 0; i < 3; ++i)
            for (int j = 0; j < 9; ++j)
                this.method_7621(new class_1735(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
        // The rows use player inventory indices 9 to 35 and the hotbar uses 0 to 8. For example,
        // i=1, j=2 gives index 20 drawn at x 44, y 102. Together these become handler slots 3 to
        // 38.
        for (int i = 0; i < 9; ++i)
            this.method_7621(new class_1735(playerInventory, i, 8 + i * 18, 142));
    }

    /** Accepts damaged gear that has durability, or any item flagged "is_broken" in its NBT. */
    public static boolean isRepairableGear(class_1799 stack) {
        // Null and empty stacks are rejected first. method_7969 is read only when method_7985 is
        // true, so stacks without that data never reach it.
        if (stack == null || stack.method_7960()) return false;
        boolean brokenNbt = stack.method_7985() && stack.method_7969().method_10577("is_broken");
        return (stack.method_7963() && stack.method_7986()) || brokenNbt;
    }

    /** Accepts a fixed set of vanilla materials, planks, and items whose id matches a material keyword. */
    public static boolean isRepairMaterial(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;

        // Existing vanilla materials
        if (stack.method_31574(class_1802.field_8620) || stack.method_31574(class_1802.field_8695)
                || stack.method_31574(class_1802.field_27022) || stack.method_31574(class_1802.field_8477)
                || stack.method_31574(class_1802.field_22020) || stack.method_31574(class_1802.field_22021)
                || stack.method_31574(class_1802.field_8745) || stack.method_31574(class_1802.field_8614)
                || stack.method_31574(class_1802.field_27063) || stack.method_31574(class_1802.field_8662)
                || stack.method_31574(class_1802.field_20412) || stack.method_31574(class_1802.field_29025)
                || stack.method_31573(class_3489.field_15537)) {
            return true;
        }
        // Registry-based: matches modded materials by item id path
        String path = class_7923.field_41178.method_10221(stack.method_7909()).method_12832().toLowerCase();
        // Only the lowercased path of the registry id is searched for substrings, so any item
        // whose path contains a keyword qualifies. For example, a path copper_alloy_plate matches
        // alloy. The fixed items and the tag above are checked before this.
        return path.contains("ingot") || path.contains("salvage_scrap")
                || path.contains("cloth_") || path.contains("leather_")
                || path.contains("essence_") || path.contains("repair")
                || path.contains("alloy") || path.contains("crystal");
    }

    @Override
    public void method_7609(class_1263 inventory) {
        // Ignores the inventory argument and always reads both input slots. Each call either
        // writes a fresh preview into result slot 0 or clears it, so a stale output can't remain
        // after an input becomes invalid.
        class_1799 gear = this.input.method_5438(0);
        class_1799 mat = this.input.method_5438(1);

        if (isRepairableGear(gear) && isRepairMaterial(mat)) {
            // Works on a copy, so the gear in slot 0 stays unchanged until the output is actually
            // taken.
            class_1799 res = gear.method_7972();
            res.method_7939(1);
            res.method_7974(0);
            if (res.method_7985()) {
                res.method_7969().method_10551("is_broken");
            }
            this.result.method_5447(0, res);
        } else {
            this.result.method_5447(0, class_1799.field_8037);
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return method_17695(this.context, player, ModBlocks.REPAIR_STATION);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        // Quick-move routes by handler index. The output (2) goes to the player range 3 to 39, end
        // exclusive. Player slots go to inputs 0 to 2, where each slot's filter decides placement.
        // Inputs 0 and 1 go back to the player range. Returning empty signals that nothing was
        // transferred.
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot != null && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            if (invSlot == 2) {
                if (!this.method_7616(originalStack, 3, 39, true)) return class_1799.field_8037;
                // method_7670 is called with the original and the copied stack only for the output
                // slot.
                slot.method_7670(originalStack, newStack);
            } else if (invSlot > 2) {
                if (!this.method_7616(originalStack, 0, 2, false)) return class_1799.field_8037;
            } else {
                if (!this.method_7616(originalStack, 3, 39, false)) return class_1799.field_8037;
            }
            if (originalStack.method_7960()) slot.method_48931(class_1799.field_8037);
            else slot.method_7668();
            if (originalStack.method_7947() == newStack.method_7947()) return class_1799.field_8037;
            // For slot 2 this is the take hook above, so shift-clicking the output also consumes
            // the inputs and grants XP.
            slot.method_7667(player, originalStack);
        }
        return newStack;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // After the parent close logic, passes the two-slot input inventory to method_7607. The
        // result inventory is not passed.
        this.method_7607(player, this.input);
    }
}
