/*
 * Removes recipe definitions from the raw id-to-JSON map before the recipe manager's apply method
 * processes it, while enableRecipeRemoval is on.
 */
package net.dalsavik.itemcurator.mixin;

import com.google.gson.JsonElement;

import java.util.Map;

import net.dalsavik.itemcurator.ItemCuratorConfig;
import net.dalsavik.itemcurator.filter.CuratorFilter;
import net.minecraft.class_1860;
import net.minecraft.class_1863;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3518;
import net.minecraft.class_3695;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1863.class)
public abstract class RecipeManagerMixin {

    @Inject(method = "apply(Ljava/util/Map;Lnet/minecraft/resource/ResourceManager;Lnet/minecraft/util/profiler/Profiler;)V", at = @At("HEAD"))
    private void filterRestrictedRecipes(Map<class_2960, JsonElement> map, class_3300 resourceManager, class_3695 profiler, CallbackInfo ci) {
        if (!ItemCuratorConfig.get().enableRecipeRemoval) return;
        // Each entry is parsed into a recipe only to ask CuratorFilter.isRecipeDisabled, and the
        // parsed object is then discarded; because the edit happens at HEAD, disabled recipes
        // never reach the rest of apply.
        map.entrySet().removeIf(entry -> {
            try {
                class_1860<?> recipe = class_1863.method_17720(entry.getKey(), class_3518.method_15295(entry.getValue(), "top element"));
                return CuratorFilter.isRecipeDisabled(recipe);
            } catch (Exception ignored) {
                // A parse failure keeps the entry, leaving it to apply's own handling.
                return false;
            }
        });
    }
}
