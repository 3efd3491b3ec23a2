/*
 * Runs a cooking crafting menu with three input slots, one output slot and the player's 36
 * inventory slots. Each change to the inputs calls updateResult, which gives priority to mob-part
 * cooking matches from MobPartProfessionHelper and otherwise falls back to the "cooking" recipe
 * from ProfessionRecipeRegistry. mobPartCraftActive and currentRecipe carry the chosen path from
 * updateResult to the output slot's checks. When the output is taken, one item is removed from
 * each input, mob-part or recipe rewards are applied, and the output is recomputed.
 */
package net.dalsavik.professions.screen;

import java.util.Arrays;
import java.util.List;

import net.dalsavik.mobarmor.profession.MobPartProfessionHelper;
import net.dalsavik.professions.player.PlayerProfessionManager;
import net.dalsavik.professions.recipe.ProfessionRecipe;
import net.dalsavik.professions.recipe.ProfessionRecipeRegistry;
import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1731;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3914;

public class CookingStationScreenHandler extends class_1703 {
    /**
     * The change hook of this three-slot inventory calls the handler's method_7609, so every edit
     * to the inputs re-runs updateResult.
     */
    private final class_1263 input = new class_1277(3) {
        @Override
        public void method_5431() {
            super.method_5431();
            CookingStationScreenHandler.this.method_7609(this);
        }
    };

    /**
     * The output slot is added fourth, so it is index 3 in the handler's slot list, which
     * method_7601 relies on.
     */
    private final class_1731 result = new class_1731();
    private final class_3914 context;
    private final class_1657 player;
    /**
     * When mobPartCraftActive is true, currentRecipe is always null. Both are written only by
     * updateResult.
     */
    private ProfessionRecipe currentRecipe = null;
    private boolean mobPartCraftActive = false;

    public CookingStationScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, class_3914.field_17304);
    }

    public CookingStationScreenHandler(int syncId, class_1661 playerInventory, class_3914 context) {
        super(ModScreenHandlers.COOKING_SCREEN_HANDLER, syncId);
        this.context = context;
        this.player = playerInventory.field_7546;

        // x=44, 68, 92 for inputs, x=142 for output -> 176-px standard
        this.method_7621(new class_1735(this.input, 0, 44, 26));
        this.method_7621(new class_1735(this.input, 1, 68, 26));
        this.method_7621(new class_1735(this.input, 2, 92, 26));

        // The output slot rejects every inserted stack. It allows a take for a mob-part result or
        // when the player's cooking level meets the recipe's level.
        this.method_7621(new class_1735(this.result, 3, 142, 26) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public boolean method_7674(class_1657 player) {
                // Mob-part results have no level gate.
                if (mobPartCraftActive) return true;
                if (currentRecipe == null) return false;
                int cookLvl = PlayerProfessionManager.getProfessionLevel(player, "cooking");
                // For example, a recipe needing level 20 is refused at level 15, with a warning
                // naming the level.
                if (cookLvl < currentRecipe.requiredLevel) {
                    if (!player.method_37908().field_9236) {
                        player.method_7353(class_2561.method_43470("⚠ Requires Cooking Level " + currentRecipe.requiredLevel + "!").method_27692(class_124.field_1061), true);
                    }
                    return false;
                }
                return true;
            }

            @Override
            public void method_7667(class_1657 player, class_1799 stack) {
                boolean wasMobPart = mobPartCraftActive; // capture BEFORE reset
                // Also captured because updateResult at the end overwrites both fields.
                ProfessionRecipe craftedRecipe = currentRecipe;

                // One item is removed from each of the three slots, whatever the recipe's input
                // count.
                input.method_5438(0).method_7934(1);
                input.method_5438(1).method_7934(1);
                input.method_5438(2).method_7934(1);

                // Rewards apply only when the player is a class_3222. Mob-part crafts get their
                // rewards from the helper instead of recipe XP.
                if (wasMobPart && player instanceof class_3222 serverPlayer) {
                    MobPartProfessionHelper.onCraftCooking(serverPlayer, stack);
                } else if (craftedRecipe != null && player instanceof class_3222 serverPlayer) {
                    int cookLvl = PlayerProfessionManager.getProfessionLevel(serverPlayer, "cooking");
                    // At level 50 or above, a random float below 0.3 (a 30 percent chance) grants
                    // a bonus, but only while the taken stack is under its max count.
                    if (cookLvl >= 50 && player.method_6051().method_43057() < 0.3f) {
                        if (stack.method_7947() < stack.method_7914()) {
                            // Unlike alchemy, the bonus is a fresh result from the recipe, cut to
                            // a count of one and handed to the player's inventory rather than
                            // added to the taken stack.
                            class_1799 bonus = craftedRecipe.createResult();
                            bonus.method_7939(1);
                            player.method_31548().method_7398(bonus);
                            player.method_7353(class_2561.method_43470("✨ Gourmet Mastery: Prepared double servings!").method_27692(class_124.field_1065), true);
                        }
                    }
                    // Grants the recipe's xpReward as cooking XP, then plays the cooking sound at
                    // the player.
                    PlayerProfessionManager.addProfessionXp(serverPlayer, "cooking", craftedRecipe.xpReward);
                    player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_17483, class_3419.field_15245, 1.0f, 1.0f);
                }
                // Recomputes the output for the inputs that remain.
                updateResult();
            }
        });

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory indices 9 to 35 become handler slots 4 to 30. The hotbar (0 to 8)
                // follows as slots 31 to 39, which makes up the 4 to 40 range used in method_7601.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 142));
        }
    }

    @Override
    public void method_7609(class_1263 inventory) {
        super.method_7609(inventory);
        // The output is recomputed after the base handling of the change.
        this.updateResult();
    }

    private void updateResult() {
        List<class_1799> inputs = Arrays.asList(
            this.input.method_5438(0),
            this.input.method_5438(1),
            this.input.method_5438(2)
        );
        // Mob parts take priority
        class_1799 mobPartResult = MobPartProfessionHelper.tryMatchCooking(inputs);
        if (!mobPartResult.method_7960()) {
            this.mobPartCraftActive = true;
            this.currentRecipe = null;
            this.result.method_5447(0, mobPartResult);
            return;
        }
        this.mobPartCraftActive = false;
        // Reached only when no mob-part match exists. A null recipe clears the output.
        this.currentRecipe = ProfessionRecipeRegistry.findMatchingRecipe("cooking", inputs);
        if (this.currentRecipe != null) {
            this.result.method_5447(0, this.currentRecipe.createResult());
        } else {
            this.result.method_5447(0, class_1799.field_8037);
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        // An empty return means nothing moved.
        class_1799 copy = class_1799.field_8037;
        class_1735 slot = (class_1735) this.field_7761.get(slotIndex);

        if (slot != null && slot.method_7681()) {
            // The output is gated by the same check as a normal take.
            if (slotIndex == 3 && !slot.method_7674(player)) {
                return class_1799.field_8037;
            }
            class_1799 stack = slot.method_7677();
            copy = stack.method_7972();

            if (slotIndex == 3) {
                // The output goes into player slots 4 to 39.
                if (!this.method_7616(stack, 4, 40, true)) {
                    return class_1799.field_8037;
                }
                slot.method_7670(stack, copy);
            } else if (slotIndex > 2) {
                // Stacks from the player slots go into the three inputs.
                if (!this.method_7616(stack, 0, 3, false)) {
                    return class_1799.field_8037;
                }
            } else if (!this.method_7616(stack, 4, 40, false)) {
                return class_1799.field_8037;
            }

            if (stack.method_7960()) {
                slot.method_48931(class_1799.field_8037);
            } else {
                slot.method_7668();
            }

            // An unchanged count means nothing moved, so it returns empty.
            if (stack.method_7947() == copy.method_7947()) {
                return class_1799.field_8037;
            }
            // Runs the slot's take handler with the moved stack, so shift-taking the output also
            // consumes inputs and grants rewards.
            slot.method_7667(player, stack);
        }
        return copy;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // The callback runs through the stored context with the input inventory. The short
        // constructor supplies class_3914.field_17304 as that context.
        this.context.method_17393((world, pos) -> this.method_7607(player, this.input));
    }
}
