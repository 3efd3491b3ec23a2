/*
 * Filters both recipe-unlock overloads of the server player through QuestRecipeGateManager before
 * the original body runs. Each handler first builds the allowed subset. If nothing was filtered
 * out, the original method runs unchanged. If everything was filtered out, the call is cancelled.
 * Otherwise only the allowed recipes are unlocked through the recipe book returned by
 * method_14253, and the original body is skipped.
 */
package net.dalsavik.quests.mixin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.dalsavik.quests.recipe.QuestRecipeGateManager;
import net.minecraft.class_1860;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3441;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {

    /**
     * A shadow of the player's own method, so the handlers can reach the recipe book and unlock
     * through it directly.
     */
    @Shadow public abstract class_3441 method_14253();

    @Inject(method = "unlockRecipes(Ljava/util/Collection;)I", at = @At("HEAD"), cancellable = true)
    private void filterUnlockRecipes(Collection<class_1860<?>> recipes, CallbackInfoReturnable<Integer> cir) {
        // Null or empty input leaves the original method to handle it.
        if (recipes == null || recipes.isEmpty()) return;
        class_3222 player = (class_3222) (Object) this;

        List<class_1860<?>> allowed = new ArrayList<>();
        for (class_1860<?> recipe : recipes) {
            if (QuestRecipeGateManager.canPlayerCraft(player, recipe)) {
                allowed.add(recipe);
            }
        }

        // With 5 recipes and 3 allowed, the 3 are unlocked here and their count is returned. With
        // all 5 allowed, the original runs on the full collection.
        if (allowed.size() != recipes.size()) {
            if (allowed.isEmpty()) {
                // Setting a return value on a cancellable inject skips the original body, so zero
                // unlocks are reported.
                cir.setReturnValue(0);
            } else {
                // Unlock only the allowed recipes through the recipe book
                cir.setReturnValue(this.method_14253().method_14903(allowed, player));
            }
        }
    }

    @Inject(method = "unlockRecipes([Lnet/minecraft/util/Identifier;)V", at = @At("HEAD"), cancellable = true)
    private void filterUnlockRecipesById(class_2960[] ids, CallbackInfo ci) {
        if (ids == null || ids.length == 0) return;
        class_3222 player = (class_3222) (Object) this;

        List<class_2960> allowed = new ArrayList<>();
        for (class_2960 id : ids) {
            // Here the check works by id and is inverted: every locked id is dropped.
            if (!QuestRecipeGateManager.isRecipeLockedForPlayer(player, id)) {
                allowed.add(id);
            }
        }

        if (allowed.size() != ids.length) {
            if (allowed.isEmpty()) {
                ci.cancel();
                return;
            }

            // Resolve to Recipe objects and delegate to ServerRecipeBook unlocking
            List<class_1860<?>> recipeList = new ArrayList<>();
            for (class_2960 id : allowed) {
                // Allowed ids are turned into recipes through the server's recipe manager, and ids
                // with no recipe are skipped. If method_5682 is null, recipeList stays empty and
                // the call is still cancelled.
                if (player.method_5682() != null) {
                    player.method_5682().method_3772().method_8130(id).ifPresent(recipeList::add);
                }
            }
            this.method_14253().method_14903(recipeList, player);
            // The cancel stops the original body from unlocking the full array, locked ids
            // included.
            ci.cancel();
        }
    }
}
