/*
 * Defines a GeckoLib-animated subclass of class_1588 that has no cooldown ability; its extra
 * behaviour is in the hit effects of method_6121 and in loot that grows with lootingMultiplier.
 * method_5959 fills field_6201 and field_6185, method_5773 adds an occasional particle when the
 * world's field_9236 is true, and method_6099 adds two drops after super. A single GeckoLib
 * controller chooses death, special_attack, attack, walk or idle in that priority, and the
 * per-instance cache is returned from getAnimatableInstanceCache.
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

public class GlacierHowlerEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public GlacierHowlerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Set after super so that the inherited field_6194 holds 25 for this type.
        this.field_6194 = 25;
    }

    /**
     * Sets six class_5134 values over class_1588.method_26918(), e.g. 90.0 under field_23716;
     * field_23725 is not set here, so it keeps whatever method_26918() supplies, if anything.
     */
    public static class_5132.class_5133 createGlacierHowlerAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 90.0)
                .method_26868(class_5134.field_23724, 12.0)
                .method_26868(class_5134.field_23721, 13.0)
                .method_26868(class_5134.field_23718, 0.6)
                .method_26868(class_5134.field_23719, 0.31)
                .method_26868(class_5134.field_23717, 30.0);
    }

    /**
     * Uses the same layout of five field_6201 entries and two field_6185 entries, with 1.2 for
     * class_1366 and 0.8 for class_1394.
     */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.8));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0f));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    /**
     * The extras run only when super returns true and the target is a class_1309: a field_5909
     * class_1293 with 100 and 2 credited to this, method_32317(140), and 16 particles when the
     * world is a class_3218.
     */
    @Override
    public boolean method_6121(class_1297 target) {
        boolean success = super.method_6121(target);
        if (success && target instanceof class_1309 living) {
            living.method_37222(new class_1293(class_1294.field_5909, 100, 2), this);
            living.method_32317(140);
            if (this.method_37908() instanceof class_3218) {
                class_3218 serverWorld = (class_3218)this.method_37908();
                // The burst sits on the target rather than on this entity, and its middle
                // coordinate comes from target.method_23323(0.5).
                serverWorld.method_14199(class_2398.field_28013, target.method_23317(), target.method_23323(0.5), target.method_23321(), 16, 0.4, 0.4, 0.4, 0.05);
            }
        }
        return success;
    }

    @Override
    public void method_5773() {
        // Super runs first. After it, a particle is spawned only when field_9236 is true and
        // method_43057() is below 0.2f; it is placed at this entity's method_23318() + 0.8.
        super.method_5773();
        if (this.method_37908().field_9236 && this.field_5974.method_43057() < 0.2f) {
            this.method_37908().method_8406(class_2398.field_28013, this.method_23317(), this.method_23318() + 0.8, this.method_23321(), 0.0, -0.02, 0.0);
        }
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean allowDrops) {
        // allowDrops is only forwarded to super, and both stacks below are added either way.
        super.method_6099(source, lootingMultiplier, allowDrops);
        // The field_8178 count is 1 + method_43048(2 + lootingMultiplier) and the field_8543 count
        // is 4 + method_43048(6 + lootingMultiplier); at lootingMultiplier 0 the arguments are 2
        // and 6, and at 3 they are 5 and 9.
        this.method_5775(new class_1799(class_1802.field_8178, 1 + this.field_5974.method_43048(2 + lootingMultiplier)));
        this.method_5775(new class_1799(class_1802.field_8543, 4 + this.field_5974.method_43048(6 + lootingMultiplier)));
    }

    /**
     * Each sound getter returns a fixed value; method_6011 ignores its source.
     */
    protected class_3414 method_5994() {
        return class_3417.field_15078;
    }

    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15107;
    }

    protected class_3414 method_6002() {
        return class_3417.field_15209;
    }

    /**
     * Registers one controller named "controller" with 5 as its transition argument. The branch
     * order gives death precedence, then special_attack, attack, walk and idle.
     */
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController[]{new AnimationController((GeoEntity)this, "controller", 5, state -> {
            // method_29504(), a method_6032() at or below zero, or a positive field_6213 each
            // select death, held on its last frame so that it does not replay.
            if (this.method_29504() || this.method_6032() <= 0.0f || this.field_6213 > 0) {
                return state.setAndContinue((RawAnimation)RawAnimation.begin().thenPlayAndHold("death"));
            }
            // The tracker is queried by method_5628(); nothing in this class sets it.
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue((RawAnimation)RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return state.setAndContinue((RawAnimation)RawAnimation.begin().thenPlay("attack"));
            }
            // Any one of three signals selects walk: isMoving(), field_42108.method_48566() above
            // 0.015f, or method_18798().method_37268() above 4.0E-4.
            if (state.isMoving() || this.field_42108.method_48566() > 0.015f || this.method_18798().method_37268() > 4.0E-4) {
                return state.setAndContinue((RawAnimation)RawAnimation.begin().thenLoop("walk"));
            }
            return state.setAndContinue((RawAnimation)RawAnimation.begin().thenLoop("idle"));
        })});
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
