/*
 * Runs a three-input crafting station menu whose single output is recomputed whenever the input
 * inventory changes. updateResult first asks MobPartProfessionHelper for a mob-part match. It
 * falls back to the "inscribing" recipes in ProfessionRecipeRegistry only when that match is an
 * empty stack, and it records which path won in mobPartCraftActive and currentRecipe. The result
 * slot reads those two fields to gate taking the output by Inscription level, and to decide
 * whether a craft pays recipe XP or goes through the mob-part helper. Closing the menu passes the
 * remaining inputs to method_7607 for the player.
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

public class InscribingStationScreenHandler extends class_1703 {

    /**
     * Overriding the change hook routes every edit of the three input stacks into method_7609,
     * which in turn recomputes the output.
     */
    private final class_1263 input = new class_1277(3) {
        @Override
        public void method_5431() {
            super.method_5431();
            method_7609(this);
        }
    };

    private final class_1731 result = new class_1731();
    private final class_3914 context;
    private final class_1657 player;
    /**
     * Only updateResult writes these two fields: a mob-part match sets mobPartCraftActive true and
     * clears currentRecipe, otherwise currentRecipe holds the matched recipe or null.
     */
    private ProfessionRecipe currentRecipe = null;
    private boolean mobPartCraftActive = false;

    /**
     * Uses class_3914.field_17304 as the context, and method_7595 later runs its input hand-back
     * through that context.
     */
    public InscribingStationScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, class_3914.field_17304);
    }

    public InscribingStationScreenHandler(int syncId, class_1661 playerInventory, class_3914 context) {
        super(ModScreenHandlers.INSCRIBING_SCREEN_HANDLER, syncId);
        this.context = context;
        this.player  = playerInventory.field_7546;

        // 3 input slots
        for (int i = 0; i < 3; i++) {
            // These slots take menu indices 0 to 2, which method_7601 treats as the input range.
            this.method_7621(new class_1735(input, i, 44 + i * 24, 26));
        }

        // Result slot: exige o nível de Inscrição da receita, exceto para partes de mob
        this.method_7621(new class_1735(result, 3, 142, 26) {
            @Override public boolean method_7680(class_1799 stack) { return false; }

            @Override
            public boolean method_7674(class_1657 player) {
                // Mob-part outputs skip the level check entirely, while no match and no recipe
                // means the output cannot be taken.
                if (InscribingStationScreenHandler.this.mobPartCraftActive) return true;
                if (InscribingStationScreenHandler.this.currentRecipe == null) return false;
                int inscrLvl = PlayerProfessionManager.getProfessionLevel(player, "inscribing");
                // Example: with requiredLevel 10 and an inscribing level of 9 the take is refused
                // and the warning is posted, while level 10 passes.
                if (inscrLvl < InscribingStationScreenHandler.this.currentRecipe.requiredLevel) {
                    if (!player.method_37908().field_9236) {
                        player.method_7353(class_2561.method_43470("\u26a0 Requires Inscription Level "
                                + InscribingStationScreenHandler.this.currentRecipe.requiredLevel + "!")
                                .method_27692(class_124.field_1061), true);
                    }
                    return false;
                }
                return true;
            }

            @Override
            public void method_7667(class_1657 player, class_1799 stack) {
                // Both values are read before the inputs shrink and before updateResult at the end
                // overwrites the fields, so the rewards match the craft that produced this stack.
                boolean wasMobPart = InscribingStationScreenHandler.this.mobPartCraftActive;
                ProfessionRecipe craftedRecipe = InscribingStationScreenHandler.this.currentRecipe;
                // Each craft takes exactly one item from every input slot, whichever path matched.
                InscribingStationScreenHandler.this.input.method_5438(0).method_7934(1);
                InscribingStationScreenHandler.this.input.method_5438(1).method_7934(1);
                InscribingStationScreenHandler.this.input.method_5438(2).method_7934(1);

                // Mob-part crafts hand reward handling to MobPartProfessionHelper, and recipe
                // crafts add the recipe's xpReward to inscribing and play a sound at the player's
                // position. Both happen only when the player is a class_3222.
                if (wasMobPart && player instanceof class_3222 sp) {
                    MobPartProfessionHelper.onCraftInscribing(sp, stack);
                } else if (craftedRecipe != null && player instanceof class_3222 sp) {
                    PlayerProfessionManager.addProfessionXp(sp, "inscribing", craftedRecipe.xpReward);
                    player.method_37908().method_43128(null, player.method_23317(), player.method_23318(),
                            player.method_23321(), class_3417.field_17481, class_3419.field_15245, 1.0F, 1.2F);
                }
                // Recomputes the output from the reduced inputs right away, so the next take sees
                // the current match.
                InscribingStationScreenHandler.this.updateResult();
            }
        });

        // Player inventory
        for (int y = 0; y < 3; ++y)
            for (int x = 0; x < 9; ++x)
                this.method_7621(new class_1735(playerInventory, x + y * 9 + 9, 8 + x * 18, 84 + y * 18));
        // Slots 4 to 30 are the 27 main inventory slots and 31 to 39 the nine hotbar slots, giving
        // 40 menu slots in all.
        for (int x = 0; x < 9; ++x)
            this.method_7621(new class_1735(playerInventory, x, 8 + x * 18, 142));
    }

    @Override
    public void method_7609(class_1263 inventory) {
        super.method_7609(inventory);
        updateResult();
    }

    private void updateResult() {
        // The list keeps slot order 0, 1, 2, and both matchers receive it.
        List<class_1799> inputs = Arrays.asList(input.method_5438(0), input.method_5438(1), input.method_5438(2));

        // Receitas de partes de mob têm prioridade sobre as receitas da profissão
        class_1799 mobPartResult = MobPartProfessionHelper.tryMatchInscribing(inputs);
        if (!mobPartResult.method_7960()) {
            mobPartCraftActive = true;
            // currentRecipe is cleared so that taking a mob-part output cannot also grant recipe
            // XP.
            currentRecipe = null;
            this.result.method_5447(0, mobPartResult);
            return;
        }

        mobPartCraftActive = false;
        currentRecipe = ProfessionRecipeRegistry.findMatchingRecipe("inscribing", inputs);
        if (currentRecipe != null) {
            this.result.method_5447(0, currentRecipe.createResult());
        } else {
            // With no match the output is emptied, and because currentRecipe is null the result
            // slot also refuses the take.
            this.result.method_5447(0, class_1799.field_8037);
        }
    }

    /**
     * Always true, so no distance or block check applies to this menu.
     */
    @Override public boolean method_7597(class_1657 player) { return true; }

    /**
     * Shift-click transfer: the result (3) goes into slots 4 to 40 filled from the end, player
     * slots go into the inputs 0 to 3, and inputs go back to the player range. It returns the
     * empty stack when nothing moved, otherwise a copy of the original stack.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slotObj = this.field_7761.get(slot);

        if (slotObj != null && slotObj.method_7681()) {
            // Runs the level gate before moving anything, so shift-clicking cannot take an output
            // the player could not pick up by hand.
            if (slot == 3 && !slotObj.method_7674(player)) return class_1799.field_8037;
            class_1799 origStack = slotObj.method_7677();
            newStack = origStack.method_7972();

            if (slot == 3) {
                if (!this.method_7616(origStack, 4, 40, true)) return class_1799.field_8037;
                slotObj.method_7670(origStack, newStack);
            } else if (slot > 2) {
                if (!this.method_7616(origStack, 0, 3, false)) return class_1799.field_8037;
            } else if (!this.method_7616(origStack, 4, 40, false)) {
                return class_1799.field_8037;
            }

            if (origStack.method_7960()) slotObj.method_48931(class_1799.field_8037);
            else slotObj.method_7668();

            if (origStack.method_7947() == newStack.method_7947()) return class_1799.field_8037;
            // On the result slot this calls the override that consumes the inputs and grants
            // rewards, so a shift-click craft is charged like a normal take.
            slotObj.method_7667(player, origStack);
        }
        return newStack;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Passes only the input inventory to method_7607, through the context rather than
        // directly, so nothing is handed back from the output slot.
        this.context.method_17393((world, pos) -> this.method_7607(player, this.input));
    }
}
