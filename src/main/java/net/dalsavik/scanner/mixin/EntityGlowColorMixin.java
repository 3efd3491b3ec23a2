/*
 * Replaces the value that getTeamColorValue returns on class_1297 instances while the scanner is
 * active. For entities that ScannerStateManager selects to glow, the value becomes its outline
 * colour; all other cases run the original method.
 */
package net.dalsavik.scanner.mixin;

import net.dalsavik.scanner.client.ScannerStateManager;
import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public class EntityGlowColorMixin {
    @Inject(method = "getTeamColorValue", at = @At("HEAD"), cancellable = true)
    private void analysisVisor$getTeamColorValue(CallbackInfoReturnable<Integer> cir) {
        if (ScannerStateManager.isScannerActive()) {
            class_1297 self = (class_1297)(Object)this;
            if (ScannerStateManager.shouldEntityGlow(self)) {
                // Setting a return value at HEAD cancels the original body, so the team colour is
                // never computed for selected entities.
                cir.setReturnValue(ScannerStateManager.getEntityOutlineColor(self));
            }
        }
    }
}
