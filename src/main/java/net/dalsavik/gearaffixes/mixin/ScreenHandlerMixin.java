package net.dalsavik.gearaffixes.mixin;

import java.util.Random;

import net.dalsavik.gearaffixes.affix.AffixManager;
import net.dalsavik.gearaffixes.item.AffixOrbItem;
import net.dalsavik.gearaffixes.item.SetTokenItem;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts slot clicks to handle right-click affix orb and set token application.
 * When a player right-clicks an item slot with an affix orb or set token on their
 * cursor, this mixin intercepts the interaction before the normal
 * slot logic runs and applies it directly to the item in the slot.
 */
@Mixin(class_1703.class)
public abstract class ScreenHandlerMixin {

    @Shadow @Final public class_2371<class_1735> field_7761;
    @Shadow public abstract class_1799 method_34255();

    /**
     * One Random is shared by every handler instance.
     */
    private static final Random RANDOM = new Random();

    @Inject(
            method = "onSlotClick",
            at = @At("HEAD"),
            cancellable = true
    )
    private void handleOrbClick(int slotIndex, int button, class_1713 actionType,
                                class_1657 player, CallbackInfo ci) {
        // Only handle right-click (button == 1) PICKUP actions
        if (actionType != class_1713.field_7790 || button != 1) return;
        // Out-of-range indexes are left to the normal click handling.
        if (slotIndex < 0 || slotIndex >= this.field_7761.size()) return;

        class_1735 slot = (class_1735) this.field_7761.get(slotIndex);
        if (slot == null || !slot.method_7681()) return;

        class_1799 cursor = method_34255();
        if (cursor.method_7960()) return;

        class_1799 target = slot.method_7677();

        // Handle Affix orbs
        if (cursor.method_7909() instanceof AffixOrbItem orbItem) {
            // Returning without cancelling lets the ordinary right-click proceed on non-affixable
            // items.
            if (!AffixManager.isAffixable(target)) return;

            // The slot is marked and the click cancelled only on success; on failure the normal
            // click still runs.
            if (orbItem.applyToGear(cursor, target, player)) {
                slot.method_7668();
                ci.cancel();
            }
            return;
        }

        // Handle Set tokens
        if (cursor.method_7909() instanceof SetTokenItem tokenItem) {
            // Tokens skip the affixable check, so applyToGear alone decides whether the target
            // qualifies.
            if (tokenItem.applyToGear(cursor, target, player)) {
                slot.method_7668();
                ci.cancel();
            }
        }
    }
}
