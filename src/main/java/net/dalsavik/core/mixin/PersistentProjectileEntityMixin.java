package net.dalsavik.core.mixin;

import net.dalsavik.core.combat.RangedCombatEngine;
import net.minecraft.class_1665;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Runs the ranged hit of an arrow, bolt or bullet through RangedCombatEngine first, before the
 * projectile works out the hit's damage from its own.
 */
@Mixin(class_1665.class)
public abstract class PersistentProjectileEntityMixin {

    @Inject(method = "onEntityHit", at = @At("HEAD"))
    private void runUniqueHitHook(class_3966 entityHitResult, CallbackInfo ci) {
        RangedCombatEngine.onProjectileHit((class_1665) (Object) this, entityHitResult);
    }
}
