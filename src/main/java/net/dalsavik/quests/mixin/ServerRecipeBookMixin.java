/*
 * Before the initial recipe book packet is sent, removes every id the quest gate reports locked
 * from both of the book's id collections, field_15300 and field_15295. Because removeIf edits the
 * book's own collections, those ids stay removed after the packet goes out. Empty or null
 * collections are skipped.
 */
package net.dalsavik.quests.mixin;

import net.dalsavik.quests.recipe.QuestRecipeGateManager;
import net.minecraft.class_3222;
import net.minecraft.class_3439;
import net.minecraft.class_3441;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3441.class)
public abstract class ServerRecipeBookMixin extends class_3439 {

    @Inject(method = "sendInitRecipesPacket", at = @At("HEAD"))
    private void onSendInitRecipes(class_3222 player, CallbackInfo ci) {
        // Drop locked recipes before the initial recipe book sync
        if (this.field_15300 != null && !this.field_15300.isEmpty()) {
            this.field_15300.removeIf(id -> QuestRecipeGateManager.isRecipeLockedForPlayer(player, id));
        }
        if (this.field_15295 != null && !this.field_15295.isEmpty()) {
            this.field_15295.removeIf(id -> QuestRecipeGateManager.isRecipeLockedForPlayer(player, id));
        }
    }
}
