/*
 * A heavy melee mob that sets struck targets alight. It has the most health and field_6194 of the
 * three mobs, and its attribute builder sets six values with no field_23725. Hits call method_5639
 * on any target, ambient particles appear only where field_9236 is true, and method_6099 adds
 * looting-scaled drops. Goals and the animation controller mirror the sibling mobs.
 */
package net.dalsavik.realm.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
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

public class CinderBruteEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public CinderBruteEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 32;
    }

    /**
     * The builder has no field_23725 entry, so that attribute stays at the value from
     * class_1588.method_26918().
     */
    public static class_5132.class_5133 createCinderBruteAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 120.0D)
                .method_26868(class_5134.field_23724, 14.0D)
                .method_26868(class_5134.field_23721, 16.0D)
                .method_26868(class_5134.field_23718, 0.9D)
                .method_26868(class_5134.field_23719, 0.25D)
                .method_26868(class_5134.field_23717, 28.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, false));
        // The class_1394 argument of 0.75 is the lowest among the three mobs; the other goals
        // match theirs.
        this.field_6201.method_6277(3, new class_1394(this, 0.75D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Unlike the sibling mobs, this branch does not require a class_1309, so method_5639(6)
        // reaches any class_1297 that was hit.
        boolean success = super.method_6121(target);
        if (success) {
            target.method_5639(6);
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11239, target.method_23317(), target.method_23323(0.4D), target.method_23321(),
                        12, 0.3D, 0.3D, 0.3D, 0.05D);
            }
        }
        return success;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // A random float under 0.25 spawns a particle on roughly a quarter of calls, placed 1.2
        // above the feet rather than near the ground.
        if (this.method_37908().field_9236 && this.field_5974.method_43057() < 0.25F) {
            this.method_37908().method_8406(class_2398.field_11240, this.method_23317(), this.method_23318() + 1.2D, this.method_23321(), 0.0D, 0.02D, 0.0D);
        }
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean allowDrops) {
        // super runs first. lootingMultiplier 0 gives 2 to 4 of the first item and 1 to 2 of the
        // second; looting 3 raises the maximums to 7 and 5.
        super.method_6099(source, lootingMultiplier, allowDrops);
        this.method_5775(new class_1799(class_1802.field_8354, 2 + this.field_5974.method_43048(3 + lootingMultiplier)));
        this.method_5775(new class_1799(class_1802.field_8183, 1 + this.field_5974.method_43048(2 + lootingMultiplier)));
    }

    @Override
    protected class_3414 method_5994() {
        // Each sound override returns a fixed constant whatever state the mob is in.
        return class_3417.field_25728;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_25731;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_25730;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Checks run in precedence order so a dying mob never shows attack or walk clips. The 5
        // sets the blend time between clips, and the three motion tests let walking show even when
        // isMoving misses slow movement.
        controllers.add(new AnimationController<>(this, "controller", 5, event -> {
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }
            if (event.isMoving() || this.field_42108.method_48566() > 0.015F || this.method_18798().method_37268() > 0.0004D) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
            return event.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
