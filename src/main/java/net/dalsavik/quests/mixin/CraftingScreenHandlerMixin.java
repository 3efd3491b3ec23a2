/*
 * Runs after the crafting handler recomputes its result, but only on the server and only for a
 * non-empty result. When QuestRecipeGateManager refuses the player this crafting grid and result,
 * the preview is emptied in the result inventory and in the handler. A server player also gets a
 * slot packet with the empty stack, so the client stops showing the locked item.
 */
package net.dalsavik.quests.mixin;

import net.dalsavik.quests.recipe.QuestRecipeGateManager;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1714;
import net.minecraft.class_1731;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2653;
import net.minecraft.class_3222;
import net.minecraft.class_8566;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1714.class)
public class CraftingScreenHandlerMixin {
    @Inject(method = "updateResult", at = @At("TAIL"))
    private static void onUpdateCraftingResult(class_1703 handler, class_1937 world, class_1657 player, class_8566 craftingInventory, class_1731 resultInventory, CallbackInfo ci) {
        if (world.field_9236) return;

        class_1799 result = resultInventory.method_5438(0);
        if (result.method_7960()) return;

        // Apply gates checking crafted item eligibility
        if (!QuestRecipeGateManager.canPlayerCraft(player, craftingInventory, world, result)) {
            // Clear the result preview and sync the empty slot to the client
            resultInventory.method_5447(0, class_1799.field_8037);
            // The slot is cleared in both places so the handler's own view matches the inventory
            // before the packet is built.
            handler.method_34245(0, class_1799.field_8037);
            if (player instanceof class_3222 serverPlayer) {
                // The packet carries the handler's field_7763 and method_37422 values for slot 0.
                // Only a server player has the field_13987 connection, so other player types get
                // no packet.
                serverPlayer.field_13987.method_14364(new class_2653(handler.field_7763, handler.method_37422(), 0, class_1799.field_8037));
            }
        }
    }
}
