package net.dalsavik.backpack.mixin;

import net.dalsavik.backpack.item.BackpackItem;
import net.dalsavik.backpack.slot.BackpackSlot;
import net.dalsavik.backpack.slot.PlayerBackpackSlotInventory;
import net.dalsavik.scanner.item.AnalysisScannerItem;
import net.dalsavik.scanner.slot.PlayerScannerSlotInventory;
import net.dalsavik.scanner.slot.ScannerSlot;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3917;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Injects the extra backpack and scanner slots into the player inventory screen handler
 * constructor and handles shift-clicking into and out of these slots.
 *
 */
@Mixin(value = class_1723.class, priority = 900)
public abstract class PlayerScreenHandlerMixin extends class_1703 {

    @Shadow @Final private class_1657 field_7828;

    protected PlayerScreenHandlerMixin(class_3917<?> type, int syncId) {
        super(type, syncId);
    }

    /**
     * At RETURN the two slots are appended after all vanilla slots. This keeps indices 9 to 44
     * referring to the main inventory and hotbar.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void injectCustomSlots(class_1661 inventory, boolean onServer, class_1657 owner, CallbackInfo ci) {
        // Backpack and scanner slots sit left of the armor column
        PlayerBackpackSlotInventory backpackInv = new PlayerBackpackSlotInventory(owner);
        this.method_7621(new BackpackSlot(backpackInv, 0, -20, 26, owner));
        PlayerScannerSlotInventory scannerInv = new PlayerScannerSlotInventory(owner);
        this.method_7621(new ScannerSlot(scannerInv, 0, -20, 8, owner));
    }
    /**
     * Adds shift-click behavior for the backpack and scanner slots: items move out of them
     * into the main inventory, and backpacks or scanners in the main inventory move into
     * an empty matching slot. Anything else falls through to vanilla.
     */
    @Inject(method = "quickMove", at = @At("HEAD"), cancellable = true)
    private void handleCustomQuickMove(class_1657 player, int index, CallbackInfoReturnable<class_1799> cir) {
        // An out-of-range index, or an empty slot, returns without a value, so vanilla quickMove
        // runs.
        if (index < 0 || index >= this.field_7761.size()) return;
        class_1735 slot = this.field_7761.get(index);
        if (slot == null || !slot.method_7681()) return;

        class_1799 slotStack = slot.method_7677();
        // The copy is taken before method_7616 shrinks slotStack in place. Returning it reports
        // what was moved, and returning field_8037 reports that nothing moved.
        class_1799 copy = slotStack.method_7972();

        // Allow shifting items OUT of the backpack back into the main player inventory
        if (slot instanceof BackpackSlot) {
            // Attempt to move item stack out to slots 9-44 (main inventory + hotbar)
            if (!this.method_7616(slotStack, 9, 45, false)) {
                cir.setReturnValue(class_1799.field_8037);
                return;
            }
            // An emptied source is set to field_8037. A partial move only calls method_7668.
            if (slotStack.method_7960()) {
                slot.method_48931(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
            cir.setReturnValue(copy);
            return;
        }

        if (slot instanceof ScannerSlot) {
            if (!this.method_7616(slotStack, 9, 45, false)) {
                cir.setReturnValue(class_1799.field_8037);
                return;
            }
            if (slotStack.method_7960()) {
                slot.method_48931(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
            cir.setReturnValue(copy);
            return;
        }

        // Shifting items from main inventory (9-44) directly into specialty slots
        if (index >= 9 && index < 45) {
            if (slotStack.method_7909() instanceof BackpackItem) {
                // The item goes into the first empty BackpackSlot whose method_7680 accepts it,
                // with a target range of s to s + 1. If none accepts it, no value is set and
                // vanilla handles the shift-click.
                for (int s = 0; s < this.field_7761.size(); s++) {
                    class_1735 targetSlot = this.field_7761.get(s);
                    if (targetSlot instanceof BackpackSlot bs && !targetSlot.method_7681()) {
                        if (bs.method_7680(slotStack)) {
                            if (this.method_7616(slotStack, s, s + 1, false)) {
                                if (slotStack.method_7960()) {
                                    slot.method_48931(class_1799.field_8037);
                                } else {
                                    slot.method_7668();
                                }
                                cir.setReturnValue(copy);
                                return;
                            }
                        }
                    }
                }
            } else if (slotStack.method_7909() instanceof AnalysisScannerItem) {
                for (int s = 0; s < this.field_7761.size(); s++) {
                    class_1735 targetSlot = this.field_7761.get(s);
                    if (targetSlot instanceof ScannerSlot ss && !targetSlot.method_7681()) {
                        if (ss.method_7680(slotStack)) {
                            if (this.method_7616(slotStack, s, s + 1, false)) {
                                if (slotStack.method_7960()) {
                                    slot.method_48931(class_1799.field_8037);
                                } else {
                                    slot.method_7668();
                                }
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
