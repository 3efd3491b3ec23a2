/*
 * Defines a GeckoLib-animated melee entity whose only state is its animation cache. Its goals put
 * class_1359 ahead of the class_1366 attack, and each landed hit on a class_1309 adds one timed
 * effect and a particle. method_5773 emits ambient particles where field_9236 is true, and
 * method_6099 drops two stacks whose counts grow with looting. registerControllers picks death,
 * special attack, attack, walk or idle in that order, reading special attacks from
 * MobSpecialAttackTracker by entity id.
 */
package net.dalsavik.realm.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1359;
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

public class CavernStalkerEntity extends class_1588 implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public CavernStalkerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 25;
    }

    /**
     * Five values over the class_1588 defaults, including the highest field_23717 (32.0) and
     * field_23719 (0.33) of the three entities here.
     */
    public static class_5132.class_5133 createCavernStalkerAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 85.0D)
            .method_26868(class_5134.field_23724, 10.0D)
            .method_26868(class_5134.field_23721, 12.0D)
            .method_26868(class_5134.field_23719, 0.33D)
            .method_26868(class_5134.field_23717, 32.0D);
    }

    /**
     * class_1359 with 0.35F sits at priority 2, one step before the melee goal at 3.
     */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1359(this, 0.35F));
        this.field_6201.method_6277(3, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(4, new class_1394(this, 0.85D));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(6, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    /**
     * As with the guardian, the effect and particle follow only a landed hit on a class_1309, and
     * the superclass result is returned unchanged.
     */
    @Override
    public boolean method_6121(class_1297 target) {
        boolean success = super.method_6121(target);
        if (success && target instanceof class_1309 living) {
            // One effect for 80 ticks at amplifier 0, credited to this entity.
            living.method_37222(new class_1293(class_1294.field_38092, 80, 0), this);
            if (this.method_37908() instanceof class_3218 serverWorld) {
                // A single particle at the target's mid-height, with no spread or speed.
                serverWorld.method_14199(class_2398.field_38908, target.method_23317(), target.method_23323(0.5D), target.method_23321(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
        }
        return success;
    }

    /**
     * Overrides method_5773 where the other two use method_6007. Particles appear only when
     * field_9236 is true, with a 20 percent chance per call, at the entity's x and z, 0.8 up,
     * drifting 0.02 on y.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().field_9236 && this.field_5974.method_43057() < 0.20F) {
            this.method_37908().method_8406(class_2398.field_38004,
                this.method_23317(),
                this.method_23318() + 0.8D,
                this.method_23321(),
                0.0D, 0.02D, 0.0D);
        }
    }

    /**
     * Two independent rolls of 2 + method_43048(3 + lootingMultiplier): looting 0 gives 2 to 4 per
     * stack, and looting 3 gives 2 to 7.
     */
    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean allowDrops) {
        super.method_6099(source, lootingMultiplier, allowDrops);
        this.method_5775(new class_1799(class_1802.field_29025, 2 + this.field_5974.method_43048(3 + lootingMultiplier)));
        this.method_5775(new class_1799(class_1802.field_8276, 2 + this.field_5974.method_43048(3 + lootingMultiplier)));
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_38070;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_38069;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_38065;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition length 5; walking is inferred from isMoving, a field_42108 value over 0.015,
        // or a method_37268 value over 0.0004.
        controllers.add(new AnimationController<>(this, "controller", 5, animationState -> {
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return animationState.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return animationState.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return animationState.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }
            if (animationState.isMoving() || this.field_42108.method_48566() > 0.015F || this.method_18798().method_37268() > 0.0004D) {
                return animationState.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
            return animationState.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
