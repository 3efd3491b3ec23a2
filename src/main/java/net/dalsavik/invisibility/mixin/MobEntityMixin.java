package net.dalsavik.invisibility.mixin;

import net.dalsavik.invisibility.manager.InvisibilityManager;
import net.dalsavik.spellengine.mob.MobSpellManager;
import net.minecraft.class_1308;
import net.minecraft.class_1309;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps mobs off stealthed targets at two points: when a target is set, and at the start of each
 * tick.
 */
@Mixin(class_1308.class)
public abstract class MobEntityMixin {

    @Shadow
    private @Nullable class_1309 field_6199;

    /**
     * Prevent new targets from being acquired when the intended target
     * has an active stealth effect that suppresses mob targeting.
     *
     * Cancelling here means the mob never locks onto the target in the
     * first place, without any goal-level changes.
     */
    @Inject(method = "setTarget", at = @At("HEAD"), cancellable = true)
    private void suppressTargetingInvisible(class_1309 newTarget, CallbackInfo ci) {
        // A null target always passes through, so clearing a target is never blocked here.
        if (newTarget != null && InvisibilityManager.isMobTargetingSuppressed(newTarget)) {
            // Clear the field directly rather than calling setTarget recursively
            this.field_6199 = null;
            ci.cancel();
        }
    }

    /**
     * Clear an existing target if it becomes stealthed while already
     * being tracked; checked at the start of every mob tick.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void checkCurrentTargetStealth(CallbackInfo ci) {
        // Rechecked every tick because sneaking, movement or light level can change after the
        // target was set.
        if (this.field_6199 != null && InvisibilityManager.isMobTargetingSuppressed(this.field_6199)) {
            this.field_6199 = null;
        }
    }

    /**
     * Runs the mob spell engine at the end of each mob tick.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void onMobSpellcastTick(CallbackInfo ci) {
        // Runs after the tick body, so a target cleared at HEAD is already gone by then.
        MobSpellManager.tickMob((class_1308)(Object)this);
    }
}
