/*
 * Draws a client-side overlay on each class_465 slot whose stack is broken, provided
 * showBrokenOverlay is on. It hooks the tail of drawSlot, so the tint, border and corner marker
 * are painted over the item already drawn there.
 */
package net.dalsavik.brokenstate.mixin;

import net.dalsavik.brokenstate.BrokenStateConfig;
import net.dalsavik.brokenstate.BrokenStateManager;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class HandledScreenMixin extends class_437 {
    /**
     * This constructor exists only so the class compiles against class_437's constructor; Mixin
     * never runs it.
     */
    protected HandledScreenMixin(class_2561 title) {
        super(title);
    }

    @Inject(method = "drawSlot", at = @At("TAIL"))
    private void renderBrokenSlotOverlay(class_332 context, class_1735 slot, CallbackInfo ci) {
        class_1799 stack = slot.method_7677();
        if (BrokenStateConfig.get().showBrokenOverlay && BrokenStateManager.isBroken(stack)) {
            // The slot's position is the top-left corner of a 16 by 16 area. method_25294 takes
            // end corners such as x + 16, y + 16, while method_49601 takes a width and height of
            // 16.
            int x = slot.field_7873;
            int y = slot.field_7872;

            // Semi-transparent dark grey tint over the slot item texture
            context.method_25294(x, y, x + 16, y + 16, 0x99181818);

            // Dark red border box wrap
            context.method_49601(x, y, 16, 16, 0xFF8B0000);

            // Warning marker in the corner
            context.method_25294(x + 12, y + 1, x + 15, y + 4, 0xFFFF0000);
        }
    }
}
