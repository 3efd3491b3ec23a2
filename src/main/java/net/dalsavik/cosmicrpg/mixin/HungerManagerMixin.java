package net.dalsavik.cosmicrpg.mixin;

import net.minecraft.class_1657;
import net.minecraft.class_1702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin into HungerManager to completely disable hunger, saturation, and exhaustion drain.
 * Ensures that the player's hunger bar remains locked at a full 20 shanks and 0 hunger drain.
 */
@Mixin(class_1702.class)
public class HungerManagerMixin {

    /**
     * These fields are written as 20, 20.0 and 0 on every update and in the hooks below.
     */
    @Shadow private int field_7756;
    @Shadow private float field_7753;
    @Shadow private float field_7752;

    // Inject into update() to immediately reset hunger values at the start of every tick
    @Inject(method = "update", at = @At("HEAD"))
    private void disableHungerUpdate(class_1657 player, CallbackInfo ci) {
        // Reset at HEAD so the rest of update always starts from these fixed values.
        field_7756 = 20;
        field_7753 = 20.0f;
        field_7752 = 0.0f;
    }

    // Stop foodLevel modifications
    @Inject(method = "setFoodLevel", at = @At("HEAD"), cancellable = true)
    private void lockFoodLevel(int foodLevel, CallbackInfo ci) {
        // The incoming value is ignored. Any call leaves the field at 20.
        field_7756 = 20;
        ci.cancel();
    }

    // Always return 20 when getFoodLevel is queried
    @Inject(method = "getFoodLevel", at = @At("HEAD"), cancellable = true)
    private void alwaysMaxFoodLevel(CallbackInfoReturnable<Integer> cir) {
        // Answers 20 without reading the field, so callers see 20 whatever the field holds.
        cir.setReturnValue(20);
    }

    // Always return 20.0f when getSaturationLevel is queried
    @Inject(method = "getSaturationLevel", at = @At("HEAD"), cancellable = true)
    private void alwaysMaxSaturation(CallbackInfoReturnable<Float> cir) {
        cir.setReturnValue(20.0f);
    }

    // Cancel exhaustion drain addition
    @Inject(method = "addExhaustion", at = @At("HEAD"), cancellable = true)
    private void noExhaustion(float exhaustion, CallbackInfo ci) {
        // The argument is discarded and the field zeroed before the vanilla method is skipped.
        field_7752 = 0.0f;
        ci.cancel();
    }

    // Allow players to eat food even when hunger bar is full
    @Inject(method = "isNotFull", at = @At("HEAD"), cancellable = true)
    private void alwaysAllowEating(CallbackInfoReturnable<Boolean> cir) {
        // Reports not full even though the level is locked at 20, so this check never blocks
        // eating.
        cir.setReturnValue(true);
    }
}
