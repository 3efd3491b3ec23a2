package net.dalsavik.quests.mixin;

import net.dalsavik.core.gear.StatRollHelper;
import net.dalsavik.core.gear.compat.GearCompatRegistry;
import net.dalsavik.gearaffixes.affix.AffixManager;
import net.dalsavik.quests.data.TaskType;
import net.dalsavik.quests.recipe.QuestRecipeGateManager;
import net.dalsavik.quests.storage.PlayerQuestManager;
import net.minecraft.class_1657;
import net.minecraft.class_1734;
import net.minecraft.class_1735;
import net.minecraft.class_1748;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Blocks taking gated crafting results, and credits crafts to quest progress and gear stat rolls.
 */
@Mixin(class_1734.class)
public abstract class CraftingResultSlotMixin extends class_1735 {

    @Shadow @Final
    private class_1657 field_7868;

    public CraftingResultSlotMixin() {
        super(null, 0,0,0); // Only needed to compile; mixin constructors are never used
    }

    @Inject(method = "takeStack", at = @At("HEAD"), cancellable = true)
    private void onTakeStack(int amount, CallbackInfoReturnable<class_1799> cir) {
        // Setting a return value at HEAD skips the original takeStack, so the caller receives an
        // empty stack and the result is not taken.
        if (this.method_7681() && !QuestRecipeGateManager.canPlayerCraftItem(this.field_7868, this.method_7677().method_7909())) {
            // Block taking a locked crafting result
            cir.setReturnValue(class_1799.field_8037);
        }
    }

    @Inject(method = "onTakeItem", at = @At("HEAD"), cancellable = true)
    private void onTakeItem(class_1657 player, class_1799 stack, CallbackInfo ci) {
        // Cancelling skips the original onTakeItem and every hook below, so a gated item earns no
        // progress and gets no roll.
        if (!QuestRecipeGateManager.canPlayerCraftItem(player, stack.method_7909())) {
            ci.cancel();
            return;
        }

        // Hook quest progress craft event
        if (!player.method_37908().field_9236 && player instanceof class_3222 serverPlayer && !stack.method_7960()) {
            String itemId = class_7923.field_41178.method_10221(stack.method_7909()).toString();
            // Progress advances by the stack count, so a craft yielding 4 items adds 4.
            PlayerQuestManager.getInstance().advanceProgress(serverPlayer, TaskType.CRAFT, itemId, stack.method_7947());

            // Any crafted bed also counts as a white bed
            if (stack.method_7909() instanceof class_1748 && !itemId.equals("minecraft:white_bed")) {
                // A white bed is already credited by the call above, so it is skipped here.
                PlayerQuestManager.getInstance().advanceProgress(serverPlayer, TaskType.CRAFT, "minecraft:white_bed", stack.method_7947());
            }

            // Hook realm portals crafting
            if (itemId.contains("rpg_gateway") && !itemId.equals("dalsavik_realm:rpg_gateway")) {
                // Any id containing "rpg_gateway" is credited to this fixed id. The fixed id
                // itself is credited only by the call above.
                PlayerQuestManager.getInstance().advanceProgress(serverPlayer, TaskType.CRAFT, "dalsavik_realm:rpg_gateway", stack.method_7947());
            }

            // Check item tasks after crafting
            PlayerQuestManager.getInstance().checkItemTasks(serverPlayer);

            // Apply stat rolls to crafted gear
            if (AffixManager.isAffixable(stack)) {
                // Rolls only when no GearStatRoll entry is present, so a stack that already has a
                // roll keeps its stats.
                if (!stack.method_7985() || !stack.method_7969().method_10545("GearStatRoll")) {
                    StatRollHelper.applyRandomStatRoll(stack, GearCompatRegistry.inferTier(stack), player.method_6051());
                }
            }
        }
    }
}
