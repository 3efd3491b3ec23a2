/*
 * Defines a GeckoLib-animated mob on class_1588 whose hit routine calls method_5639(6), adds an
 * effect and emits field_11240 particles at the target. method_6007 counts scorchDashCooldown down
 * on every call and, when field_9236 is true, spawns a particle about one call in five. Drops go
 * through method_6099, so their count and chance scale with lootingMultiplier. A single controller
 * named "controller" picks clips by the same priority as the other mobs.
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

public class DuneScorcherEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Counter decremented in method_6007 while above 0; nothing in this class sets it above 0.
     */
    private int scorchDashCooldown = 0;

    public DuneScorcherEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 28;
    }

    /**
     * Highest field_23716 of the three mobs (68), the lowest field_23718 (0.3), and the fastest
     * field_23719 (0.35).
     */
    public static class_5132.class_5133 createDuneScorcherAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 68.0D)
                .method_26868(class_5134.field_23724, 7.0D)
                .method_26868(class_5134.field_23725, 2.0D)
                .method_26868(class_5134.field_23718, 0.3D)
                .method_26868(class_5134.field_23721, 12.0D)
                .method_26868(class_5134.field_23719, 0.35D)
                .method_26868(class_5134.field_23717, 26.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // Uses 1.3 for class_1366 and 1.0 for class_1394; the integers are goal priorities.
        this.field_6201.method_6277(2, new class_1366(this, 1.3D, false));
        this.field_6201.method_6277(3, new class_1394(this, 1.0D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            // Runs only after a successful inherited attack on a class_1309, before the effect and
            // the particles.
            living.method_5639(6);
            living.method_37222(new class_1293(class_1294.field_5911, 80, 0), this);
            // Particles spawn only in a class_3218 world: 14 of them, centred 0.8 above the
            // target's method_23318 with a spread of 0.4 on each axis.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11240,
                        target.method_23317(),
                        target.method_23318() + 0.8D,
                        target.method_23321(),
                        14,
                        0.4D,
                        0.4D,
                        0.4D,
                        0.05D);
            }
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // Unlike the other two mobs, the countdown runs before the field_9236 check, so it falls
        // on both branches.
        if (scorchDashCooldown > 0) {
            scorchDashCooldown--;
        }
        // method_43048(5) == 0 gates particles to roughly one call in five.
        if (this.method_37908().field_9236 && this.field_5974.method_43048(5) == 0) {
            this.method_37908().method_8406(class_2398.field_27783,
                    this.method_23317() + (this.field_5974.method_43058() - 0.5D) * 0.6D,
                    this.method_23318() + 1.2D,
                    this.method_23321() + (this.field_5974.method_43058() - 0.5D) * 0.6D,
                    0.0D,
                    0.03D,
                    0.0D);
        }
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        // The looting level widens the bound: with lootingMultiplier 2 the call is
        // method_43048(5), so a draw of 4 yields 6 items.
        int feathers = 2 + this.field_5974.method_43048(3 + lootingMultiplier);
        this.method_5775(new class_1799(class_1802.field_8153, feathers));
        // The chance threshold rises by 0.1 per looting level; at level 2 it is 0.4 + 0.2 = 0.6.
        if (this.field_5974.method_43057() < 0.4F + lootingMultiplier * 0.1F) {
            this.method_5775(new class_1799(class_1802.field_8814, 1 + this.field_5974.method_43048(2)));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15185;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The source argument is ignored; hurt, ambient and death sounds are all constants.
        return class_3417.field_15077;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15234;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition argument 4 here versus 5 in the other mobs. The lambda is checked in order,
        // with death first and walk as the fallback.
        controllers.add(new AnimationController<>(this, "controller", 4, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }
            // Idle requires all three motion signals to be at or below their limits; otherwise
            // walk loops.
            if (!state.isMoving() && !(this.field_42108.method_48566() > 0.015F) && !(this.method_18798().method_37268() > 4.0E-4D)) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
