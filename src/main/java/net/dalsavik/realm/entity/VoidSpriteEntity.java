/*
 * Builds a small, fast class_1588 mob, animated through GeckoLib, that blinks away when hurt. A
 * method_5643 call on the non-client side that the base accepts, with blinkCooldown at zero,
 * resets the counter to 40 and calls teleportRandomly. method_6007 counts the counter back down by
 * one per call, so those two methods share the field and together limit how often the blink fires.
 * teleportRandomly picks a random offset, sends particles at both ends and plays a sound only if
 * method_6082 accepts the move. Hits apply one effect, and player-caused deaths can add up to two
 * drops.
 */
package net.dalsavik.realm.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class VoidSpriteEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * 0 means a blink is ready; no method in this class saves or loads it, so every new instance
     * starts ready.
     */
    private int blinkCooldown = 0;

    public VoidSpriteEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // 14, the smallest value of the four mob types.
        this.field_6194 = 14;
    }

    /**
     * Five entries; field_23724 is set explicitly to 0.0 and field_23718 is left out.
     */
    public static class_5132.class_5133 createVoidSpriteAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 24.0)
                .method_26868(class_5134.field_23724, 0.0)
                .method_26868(class_5134.field_23721, 7.0)
                .method_26868(class_5134.field_23719, 0.38)
                .method_26868(class_5134.field_23717, 26.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.35, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.9));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        // Returns false for every argument combination.
        return false;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // The guard stops the counter at 0 instead of letting it go negative; after a blink sets
        // 40, forty calls bring it back to ready.
        if (this.blinkCooldown > 0) {
            this.blinkCooldown--;
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // The base call runs first because the blink needs its result: a rejected hit never
        // teleports, and the move happens only after the damage has been processed.
        boolean damaged = super.method_5643(source, amount);
        // method_8608 false keeps the reset and the move on the non-client side. The counter is
        // set before teleportRandomly, so a destination that fails still costs the full 40.
        if (damaged && !this.method_37908().method_8608() && this.blinkCooldown <= 0) {
            this.blinkCooldown = 40;
            this.teleportRandomly();
        }
        return damaged;
    }

    private void teleportRandomly() {
        // Each axis takes method_43058 minus 0.5, times 8.0 for X and Z or 4.0 for Y; a draw of
        // 0.75 moves X by +2.0 and a draw of 0.25 moves Y by -1.0.
        double newX = this.method_23317() + (this.field_5974.method_43058() - 0.5) * 8.0;
        double newY = this.method_23318() + (this.field_5974.method_43058() - 0.5) * 4.0;
        double newZ = this.method_23321() + (this.field_5974.method_43058() - 0.5) * 8.0;

        // Everything below, the move included, runs only when the world is a class_3218; on any
        // other world type the mob stays put although the cooldown was already set.
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // This burst reads the position before method_6082 moves the mob, so it marks the old
            // spot. The second burst marks the destination. A destination that is not free leaves
            // the mob where it is.
            serverWorld.method_14199(class_2398.field_11214,
                    this.method_23317(), this.method_23318() + 0.5, this.method_23321(),
                    20, 0.3, 0.3, 0.3, 0.1);
            if (!this.method_6082(newX, newY, newZ, false)) return;
            serverWorld.method_14199(class_2398.field_11214,
                    newX, newY + 0.5, newZ,
                    20, 0.3, 0.3, 0.3, 0.1);
            // Reached only after method_6082 returned true, so a failed move plays no sound; the
            // arguments are 1.0f and 1.4f.
            this.method_5783(class_3417.field_14879, 1.0f, 1.4f);
        }
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        // A single effect and one small burst at the target, both only after the base call reports
        // a hit on a class_1309.
        if (attacked && target instanceof class_1309 living) {
            living.method_37222(new class_1293(class_1294.field_5920, 60, 0), this);
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11216,
                        target.method_23317(), target.method_23323(0.5), target.method_23321(),
                        10, 0.2, 0.2, 0.2, 0.05);
            }
        }
        return attacked;
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        // Both drops need causedByPlayer and ignore lootingMultiplier; the two rolls are
        // independent, so zero, one or two items can drop.
        if (causedByPlayer) {
            if (this.field_5974.method_43057() < 0.4f) {
                this.method_5775(new class_1799(class_1802.field_8634, 1));
            }
            if (this.field_5974.method_43057() < 0.3f) {
                this.method_5775(new class_1799(class_1802.field_8233, 1));
            }
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_38366;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_38369;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_38367;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 5, event -> {
            // First match wins: death, then the tracker keyed by method_5628, then field_6252,
            // then GeckoLib's isMoving, with idle as the fallback.
            if (this.method_29504()) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("death"));
            }
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }
            if (event.isMoving()) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
            return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
