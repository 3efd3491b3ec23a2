package net.dalsavik.ancientgemcraft.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_485;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Renders slot frames for the three trinket slots on top of the vanilla
 * player inventory background.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_490.class)
public abstract class InventoryScreenMixin extends class_485<class_1723> {

    public InventoryScreenMixin(class_1723 screenHandler,
                                class_1661 playerInventory, class_2561 text) {
        super(screenHandler, playerInventory, text);
    }

    /**
     * Injected at TAIL so the frames are painted after the background texture and are not covered
     * by it.
     */
    @Inject(method = "drawBackground", at = @At("TAIL"))
    private void drawTrinketSlotFrames(class_332 context, float delta,
                                       int mouseX, int mouseY, CallbackInfo ci) {
        int x = field_2776; // inventory panel left edge
        int y = field_2800; // inventory panel top edge

        // Three trinket slots at slot coords (8,26,44) within the inventory layout
        int[] slotY = { y + 7, y + 25, y + 43 };

        for (int sy : slotY) {
            // Slot items sit at x + 77 (see the handler's 77, 8 / 26 / 44), so each 18 px frame
            // starts at 76; for the first slot that is 76..94 wide and y+7..y+25 tall.
            int sx = x + 76; // one pixel left of the slot's item position
            // Outer dark frame
            context.method_25294(sx, sy, sx + 18, sy + 18, 0xFF373737);

            // Light bevel and slot interior
            context.method_25294(sx + 1, sy + 1, sx + 18, sy + 18, 0xFFFFFFFF);
            // Drawn last: the grey 16x16 interior covers the white fill except its right column
            // and bottom row, leaving a light bevel opposite the dark top and left edge.
            context.method_25294(sx + 1, sy + 1, sx + 17, sy + 17, 0xFF8B8B8B);
        }
    }
}
