/*
 * Runs a three-input crafting screen. It first asks the mob-part helper for a match and otherwise
 * looks up a profession recipe, trying blacksmithing before engineering. Every input change runs
 * updateResult, which sets the shared fields currentRecipe and mobPartCraftActive and writes the
 * preview into the result slot. The result slot reads those fields to gate taking by profession
 * level. On take, they decide between the mob-part handler and a quality roll plus profession XP.
 * Handler slots 0 to 2 are inputs, 3 is the output and 4 to 39 are the player's.
 */
package net.dalsavik.professions.screen;

import java.util.Arrays;
import java.util.List;

import net.dalsavik.professions.player.PlayerProfessionManager;
import net.dalsavik.professions.recipe.ProfessionRecipe;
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

public class SmithingStationScreenHandler extends class_1703 {
    /**
     * Each change notification calls method_7609, which runs updateResult, so editing any of the
     * three inputs refreshes both the preview and the shared recipe state.
     */
    private final class_1263 input = new class_1277(3) {
        @Override public void method_5431() { super.method_5431(); SmithingStationScreenHandler.this.method_7609(this); }
    };
    private final class_1731 result = new class_1731();
    private final class_3914 context;
    private final class_1657 player;
    /**
     * Set only by updateResult. It is null when nothing matched, or when a mob-part match took
     * priority.
     */
    private ProfessionRecipe currentRecipe = null;
    private boolean mobPartCraftActive = false; // true when a mob part recipe is pending

    public SmithingStationScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, class_3914.field_17304);
    }

    public SmithingStationScreenHandler(int syncId, class_1661 playerInventory, class_3914 context) {
        super(ModScreenHandlers.SMITHING_SCREEN_HANDLER, syncId);
        this.context = context;
        this.player = playerInventory.field_7546;

        this.method_7621(new class_1735(input, 0, 44, 26));
        this.method_7621(new class_1735(input, 1, 68, 26));
        this.method_7621(new class_1735(input, 2, 92, 26));

        this.method_7621(new class_1735(result, 3, 142, 26) {
            @Override public boolean method_7680(class_1799 stack) { return false; }

            @Override
            public boolean method_7674(class_1657 player) {
                // Mob-part crafts skip the level check entirely. Recipe crafts need the player's
                // level in the recipe's profession, which defaults to blacksmithing when
                // professionId is null.
                if (mobPartCraftActive) return true;
                if (currentRecipe == null) return false;
                String profId = currentRecipe.professionId != null ? currentRecipe.professionId : "blacksmithing";
                int profLvl = PlayerProfessionManager.getProfessionLevel(player, profId);
                // For example, a recipe needing level 25 with a player at level 20 blocks the
                // take. The warning is sent only when the world's field_9236 is false.
                if (profLvl < currentRecipe.requiredLevel) {
                    if (!player.method_37908().field_9236) {
                        // Only the engineering id is labelled Engineering. Any other id, unknown
                        // ones included, is shown as Blacksmithing.
                        String label = "engineering".equalsIgnoreCase(profId) ? "Engineering" : "Blacksmithing";
                        player.method_7353(class_2561.method_43470("⚠ Requires " + label + " Level " + currentRecipe.requiredLevel + "!").method_27692(class_124.field_1061), true);
                    }
                    return false;
                }
                return true;
            }

            @Override
            public void method_7667(class_1657 player, class_1799 stack) {
                // Snapshots the shared state before the inputs shrink, so the branch below acts on
                // the recipe that produced this output rather than on any state rebuilt
                // afterwards.
                final boolean wasMobPart = mobPartCraftActive;
                final ProfessionRecipe craftedRecipe = currentRecipe;
                // Exactly one item is removed from each input slot, whatever the recipe.
                input.method_5438(0).method_7934(1);
                input.method_5438(1).method_7934(1);
                input.method_5438(2).method_7934(1);
                if (wasMobPart && player instanceof class_3222 sp) {
                    // Hand the crafted mob-part item to the mob-part helper
                    net.dalsavik.mobarmor.profession.MobPartProfessionHelper
                        .onCraftSmithing(sp, stack);
                } else if (craftedRecipe != null && player instanceof class_3222 sp) {
                    // --- Quality roll on smithing/engineering output ---
                    String profId = craftedRecipe.professionId != null
                            ? craftedRecipe.professionId : "blacksmithing";
                    int profLvl = PlayerProfessionManager.getProfessionLevel(sp, profId);
                    // The tier passed to rollCraftedQuality is the profession level divided by 20
                    // using integer division: level 19 gives 0 and level 45 gives 2.
                    net.dalsavik.core.gear.QualityHelper.rollCraftedQuality(stack, player.method_6051(), profLvl / 20);
                    // --- (end quality roll) ---
                    PlayerProfessionManager.addProfessionXp(sp, profId, craftedRecipe.xpReward);
                    player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_14559, class_3419.field_15245, 0.9f, 1.1f);
                }
                // Recomputes the preview from the reduced inputs, which also resets currentRecipe
                // and mobPartCraftActive for the next take.
                SmithingStationScreenHandler.this.updateResult();
            }
        });

        for (int i = 0; i < 3; ++i) for (int j = 0; j < 9; ++j)
            this.method_7621(new class_1735(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
        for (int i = 0; i < 9; ++i)
            this.method_7621(new class_1735(playerInventory, i, 8 + i * 18, 142));
    }

    @Override
    public void method_7609(class_1263 inventory) {
        // Runs the parent handling before rebuilding the result. The repair station's override
        // does not call the parent.
        super.method_7609(inventory);
        updateResult();
    }

    private void updateResult() {
        // ── Mob-part smithing path ──
        List<class_1799> inputs = Arrays.asList(input.method_5438(0), input.method_5438(1), input.method_5438(2));
        class_1799 mobPartResult = net.dalsavik.mobarmor.profession.MobPartProfessionHelper
            .tryMatchSmithing(inputs);
        // A non-empty mob-part result wins over the registry and clears currentRecipe, so that
        // craft skips the level gate and the XP path.
        if (!mobPartResult.method_7960()) {
            mobPartCraftActive = true;
            currentRecipe = null;
            this.result.method_5447(0, mobPartResult);
            return;
        }

        // ── Profession recipe registry path ──────────────────────────────────
        mobPartCraftActive = false;
        // Engineering is tried only when the blacksmithing lookup returns null, so an input set
        // that matches both yields the blacksmithing recipe.
        currentRecipe = net.dalsavik.professions.recipe.ProfessionRecipeRegistry.findMatchingRecipe("blacksmithing", inputs);
        if (currentRecipe == null)
            currentRecipe = net.dalsavik.professions.recipe.ProfessionRecipeRegistry.findMatchingRecipe("engineering", inputs);
        // With no match the output is cleared, so an earlier preview can't be taken.
        if (currentRecipe != null) this.result.method_5447(0, currentRecipe.createResult());
        else this.result.method_5447(0, class_1799.field_8037);
    }

    @Override public boolean method_7597(class_1657 player) { return true; }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(slotIndex);
        if (slot != null && slot.method_7681()) {
            // method_7674 is checked before anything moves, so a shift-click on a level-gated
            // recipe returns empty and consumes nothing.
            if (slotIndex == 3 && !slot.method_7674(player)) return class_1799.field_8037;
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            if (slotIndex == 3) {
                // The take hook runs before the move so the quality roll and mob-part handling
                // reach the delivered stack; it also consumes the inputs and rebuilds the result.
                slot.method_7667(player, originalStack);
                // Recopied after the take hook so the returned stack carries the quality roll that
                // was applied to originalStack.
                newStack = originalStack.method_7972();
                // The player range is 4 to 40, end exclusive, which covers the 36 player slots. If
                // nothing fits, the whole stack goes to method_7328, because the inputs were
                // already consumed by the hook.
                if (!this.method_7616(originalStack, 4, 40, true)) { player.method_7328(originalStack, false); return class_1799.field_8037; }
                slot.method_7670(originalStack, newStack);
                // Any remainder that didn't fit is also passed to method_7328. The early return
                // skips the generic bookkeeping below for the output slot.
                if (!originalStack.method_7960()) player.method_7328(originalStack, false);
                return newStack;
            } else if (slotIndex > 2) {
                // Player stacks go to inputs 0 to 2, and input stacks go back to the player range.
                if (!this.method_7616(originalStack, 0, 3, false)) return class_1799.field_8037;
            } else {
                if (!this.method_7616(originalStack, 4, 40, false)) return class_1799.field_8037;
            }
            if (originalStack.method_7960()) slot.method_48931(class_1799.field_8037); else slot.method_7668();
            if (originalStack.method_7947() == newStack.method_7947()) return class_1799.field_8037;
            slot.method_7667(player, originalStack);
        }
        return newStack;
    }

    /**
     * Unlike the repair station, the method_7607 call on the inputs runs inside the context's
     * method_17393 callback.
     */
    @Override
    public void method_7595(class_1657 player) { super.method_7595(player); this.context.method_17393((world, pos) -> this.method_7607(player, this.input)); }
}
