/*
 * Filters a merchant's offer list after getOffers returns, dropping any offer where any of its
 * three stacks is flagged by shouldRemove, while enableVillagerTradeRemoval is on.
 */
package net.dalsavik.itemcurator.mixin;

import net.dalsavik.itemcurator.ItemCuratorConfig;
import net.dalsavik.itemcurator.filter.CuratorFilter;
import net.minecraft.class_1916;
import net.minecraft.class_3988;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3988.class)
public abstract class MerchantEntityMixin {

    @Inject(method = "getOffers", at = @At("RETURN"))
    private void filterBannedMerchantOffers(CallbackInfoReturnable<class_1916> cir) {
        if (!ItemCuratorConfig.get().enableVillagerTradeRemoval) return;
        // The returned list is edited in place rather than replaced, so every holder of that list
        // sees the filtered contents, and the filtering repeats on each call.
        class_1916 list = cir.getReturnValue();
        if (list != null) {
            list.removeIf(offer -> 
                CuratorFilter.shouldRemove(offer.method_8246()) || 
                CuratorFilter.shouldRemove(offer.method_8247()) ||
                CuratorFilter.shouldRemove(offer.method_8250())
            );
        }
    }
}
