/*
 * Defines a hostile GeckoLib-animated subclass of class_1588 that returns fixed damage to a
 * class_1309 attacker whenever it takes damage, and drops extra items for a kill flagged
 * causedByPlayer. Like its siblings, it has a constructor value, a static attribute builder to be
 * attached by whatever builds the entity type, goal registration, constant sounds, and an
 * animation predicate driven by MobSpecialAttackTracker and field_6252. Its goal list has one more
 * entry than the siblings, which shifts the keys of the later entries.
 */
package net.dalsavik.realm.entity;

import net.minecraft.class_1282;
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

public class BoneScuttlerEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BoneScuttlerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Replaces the parent's value after construction; 14 here, against 35, 10 and 22 in the
        // sibling classes.
        this.field_6194 = 14;
    }

    /**
     * Its 0.35D for field_23719 is the highest of the four entity classes, which otherwise use
     * 0.25D or 0.28D.
     */
    public static class_5132.class_5133 createBoneScuttlerAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 32.0D)
            .method_26868(class_5134.field_23724, 4.0D)
            .method_26868(class_5134.field_23721, 7.0D)
            .method_26868(class_5134.field_23718, 0.20D)
            .method_26868(class_5134.field_23719, 0.35D)
            .method_26868(class_5134.field_23717, 24.0D);
    }

    /**
     * class_1359 with 0.4F takes key 2, so class_1366, class_1394, class_1361 and class_1376 move
     * down to keys 3 through 6 on field_6201.
     */
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1359(this, 0.4F));
        this.field_6201.method_6277(3, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(4, new class_1394(this, 0.85D));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(6, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Reflection needs all three of these: the parent accepted the damage, method_8608 is
        // false, and method_5529 yields a class_1309. A missing or non-living source skips it. The
        // returned 2.50F does not scale with amount, and the damage source comes from
        // method_48923().method_48818(this), so this entity is credited.
        boolean damaged = super.method_5643(source, amount);
        if (damaged && !this.method_37908().method_8608() && source.method_5529() instanceof class_1309) {
            // Reflect a little thorns damage back at the attacker
            class_1309 attacker = (class_1309)source.method_5529();
            attacker.method_5643(this.method_48923().method_48818(this), 2.50F);

            // These particles appear at this entity's own position rather than the attacker's, 0.3
            // above method_23318, as 8 field_11205 particles with 0.2 spread.
            if (this.method_37908() instanceof class_3218) {
                class_3218 serverWorld = (class_3218)this.method_37908();
                serverWorld.method_14199(class_2398.field_11205, this.method_23317(), this.method_23318() + 0.3D, this.method_23321(), 8, 0.2D, 0.2D, 0.2D, 0.05D);
            }
        }
        return damaged;
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        // Drops are added only when causedByPlayer is true. At lootingMultiplier 0 the bounds are
        // 3 for boneCount and 2 for mealCount, and at 1 they are 4 and 3; each count adds 1.
        if (causedByPlayer) {
            int boneCount = 1 + this.field_5974.method_43048(3 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_8606, boneCount));

            int mealCount = 1 + this.field_5974.method_43048(2 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_8324, mealCount));
        }
    }

    /**
     * Fixed class_3417 constants are returned, and the source argument of method_6011 is unused.
     */
    protected class_3414 method_5994() {
        return class_3417.field_15200;
    }

    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15069;
    }

    protected class_3414 method_6002() {
        return class_3417.field_14877;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller is named controller with a 5-tick transition. The first matching branch
        // returns, so death takes precedence over special_attack, then attack, then walking.
        controllers.add(new AnimationController[]{new AnimationController(this, "controller", 5, event -> {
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
        })});
    }

    /**
     * The same cache object is returned on every call, built once when the entity was created.
     */
    public software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
