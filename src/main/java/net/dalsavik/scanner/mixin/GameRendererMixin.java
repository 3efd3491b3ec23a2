/*
 * Scales the field of view returned by getFov on class_757 while the scanner is active,
 * multiplying the original result by ScannerStateManager's multiplier for the current tickDelta.
 * It injects at RETURN so the original calculation finishes first.
 */
package net.dalsavik.scanner.mixin;

import net.dalsavik.scanner.client.ScannerStateManager;
import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_757.class)
public class GameRendererMixin {
    @Inject(method = "getFov", at = @At("RETURN"), cancellable = true)
    private void analysisVisor$getFov(class_4184 camera, float tickDelta, boolean changingFov, CallbackInfoReturnable<Double> cir) {
        if (ScannerStateManager.isScannerActive()) {
            double multiplier = ScannerStateManager.getFovMultiplier(tickDelta);
            // A multiplier at or above 0.999 leaves the original result untouched. Below that, an
            // original 70 with multiplier 0.65 becomes 45.5.
            if (multiplier < 0.999) {
                cir.setReturnValue(cir.getReturnValueD() * multiplier);
            }
        }
    }
}
