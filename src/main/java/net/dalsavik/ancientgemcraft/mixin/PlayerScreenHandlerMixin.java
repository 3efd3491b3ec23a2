/*
 * Adds three trinket slots to the player inventory handler and handles shift-clicks between them
 * and the main inventory. The constructor hook appends the slots after all existing ones, backed
 * by indexes 0–2 of the owner's TrinketInventory. The quick-move hook runs first. It either
 * completes the move itself and sets a return value, or returns without one so the vanilla logic
 * runs.
 */
package net.dalsavik.ancientgemcraft.mixin;

import net.dalsavik.ancientgemcraft.item.TrinketRingItem;
import net.dalsavik.ancientgemcraft.trinket.PlayerTrinketManager;
import net.dalsavik.ancientgemcraft.trinket.TrinketInventory;
import net.dalsavik.ancientgemcraft.trinket.TrinketSlot;
import net.dalsavik.ancientgemcraft.trinket.TrinketType;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Injects three trinket slots (Amulet, Ring, Ring) into the player inventory
 * screen handler by appending them after the vanilla slots.
 *
 * GUI coords are at (77, 8), (77, 26), (77, 44).
 */
@Mixin(value = class_1723.class, priority = 1000)
public abstract class PlayerScreenHandlerMixin extends class_1703 {

    @Shadow @Final private class_1657 field_7828;

    protected PlayerScreenHandlerMixin(class_3917<?> type, int syncId) {
        super(type, syncId);
    }

    /**
     * Runs at RETURN, so existing slots keep the lower indices and the trinket slots take the next
     * three. quickMove relies on the main inventory staying at indices 9–44.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void injectTrinketSlots(class_1661 inventory, boolean onServer,
                                    class_1657 owner, CallbackInfo ci) {
        TrinketInventory trinketInv = PlayerTrinketManager.getInventory(owner);

        // Amulet — slot index 0 in TrinketInventory
        this.method_7621(new TrinketSlot(trinketInv, 0, 77, 8, TrinketType.AMULET, owner));
        // Rings — slot index 1 and 2
        this.method_7621(new TrinketSlot(trinketInv, 1, 77, 26, TrinketType.RING, owner));
        this.method_7621(new TrinketSlot(trinketInv, 2, 77, 44, TrinketType.RING, owner));
    }

    /**
     * Shift-click a trinket slot to move its item to the player inventory.
     * Shift-click from player inventory to a trinket slot if it matches the item type.
     */
    @Inject(method = "quickMove", at = @At("HEAD"), cancellable = true)
    private void handleTrinketQuickMove(class_1657 player, int index,
                                        CallbackInfoReturnable<class_1799> cir) {
        // Out-of-range indices and empty slots fall through to vanilla handling.
        if (index < 0 || index >= this.field_7761.size()) return;
        class_1735 slot = this.field_7761.get(index);
        if (slot == null || !slot.method_7681()) return;

        class_1799 slotStack = slot.method_7677();
        // The copy keeps the stack as it was before the move and is returned on success.
        class_1799 copy = slotStack.method_7972();

        if (slot instanceof TrinketSlot) {
            // Move trinket → player inventory (slots 9–44)
            if (!this.method_7616(slotStack, 9, 45, false)) {
                cir.setReturnValue(class_1799.field_8037);
                return;
            }
            // A stack moved in full leaves the slot set to empty. A partial move only marks the
            // slot changed.
            if (slotStack.method_7960()) slot.method_48931(class_1799.field_8037);
            else slot.method_7668();
            cir.setReturnValue(copy);
        } else if (index >= 9 && index < 45) {
            // Move from player hotbar/inventory → trinket slot if it matches
            String path = class_7923.field_41178.method_10221(slotStack.method_7909()).method_12832().toLowerCase();
            // Matching is by registry path. Because "string" contains "ring", paths with "string"
            // and the field_8276 item are excluded first. For example, "string" gives false and
            // "gold_ring" gives true.
            boolean isExplicitRing = !slotStack.method_31574(class_1802.field_8276) && !path.contains("string") && (slotStack.method_7909() instanceof TrinketRingItem || path.contains("ring"));
            boolean isExplicitAmulet = path.contains("amulet") || path.contains("necklace") || path.contains("pendant") || path.contains("talisman");
            if (isExplicitRing || isExplicitAmulet) {
                // The first empty trinket slot whose method_7680 accepts the stack receives it,
                // through the one-slot range s to s+1. If none accepts it, nothing is set and
                // vanilla quickMove handles the click.
                for (int s = 0; s < this.field_7761.size(); s++) {
                    class_1735 targetSlot = this.field_7761.get(s);
                    if (targetSlot instanceof TrinketSlot ts) {
                        if (!targetSlot.method_7681() && ts.method_7680(slotStack)) {
                            if (this.method_7616(slotStack, s, s + 1, false)) {
                                if (slotStack.method_7960()) slot.method_48931(class_1799.field_8037);
                                else slot.method_7668();
                                cir.setReturnValue(copy);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
}
