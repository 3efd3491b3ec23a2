/*
 * Defines a hostile GeckoLib-animated subclass of class_1588 that heals itself and sprays coloured
 * dust after each successful hit, and adds item drops on death. Its layout matches the sibling
 * entity classes: a constructor value, a static attribute builder, goal registration, hit and drop
 * hooks, fixed sounds, and an animation predicate. That predicate also reads
 * MobSpecialAttackTracker for this entity's method_5628 value.
 */
package net.dalsavik.realm.entity;

import net.minecraft.class_1282;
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
import net.minecraft.class_2390;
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

public class BloodLeechEntity extends class_1588 implements GeoEntity {
    /**
     * One cache per entity; getAnimatableInstanceCache returns this same object every time.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BloodLeechEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // The smallest of the four values assigned by the sibling entity classes, which use 35, 22
        // and 14.
        this.field_6194 = 10;
    }

    /**
     * These fixed overrides are the lowest in this group, for example 24.0D for field_23716
     * against 120.0D on the fire entity.
     */
    public static class_5132.class_5133 createBloodLeechAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 24.0D)
            .method_26868(class_5134.field_23724, 2.0D)
            .method_26868(class_5134.field_23721, 6.0D)
            .method_26868(class_5134.field_23718, 0.30D)
            .method_26868(class_5134.field_23719, 0.28D)
            .method_26868(class_5134.field_23717, 22.0D);
    }

    /**
     * This uses the same key layout as its siblings; only the numbers differ, here 0.85D for
     * class_1394 and 6.0F for class_1361.
     */
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.85D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 6.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this, new Class[0]));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Healing and particles depend on the parent returning true and on the target being a
        // class_1309; otherwise nothing is added and the parent's result passes straight through.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309) {
            // Heals itself on every successful bite
            this.method_6025(3.0F);

            if (this.method_37908() instanceof class_3218) {
                class_3218 serverWorld = (class_3218)this.method_37908();
                // A new dust object is built on every hit from a JOML Vector3f of 0.85F, 0.05F and
                // 0.10F plus 1.2F, then emitted 12 times with 0.25 spread at the target's mid
                // height.
                class_2390 bloodDust = new class_2390(new org.joml.Vector3f(0.85F, 0.05F, 0.10F), 1.2F);
                serverWorld.method_14199(bloodDust, target.method_23317(), target.method_23323(0.5D), target.method_23321(), 12, 0.25D, 0.25D, 0.25D, 0.05D);
            }
        }
        return attacked;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Branches are tested in order and the first match wins. Every clip name carries the
        // animation.blood_leech prefix except special_attack, so the model's animation file must
        // hold both name styles exactly as written.
        controllers.add(new AnimationController[]{new AnimationController(this, "movement", 5, event -> {
            // Only method_29504 is checked here, and thenPlay runs the death clip once without
            // holding its last frame.
            if (this.method_29504()) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.blood_leech.death"));
            }
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return event.setAndContinue(RawAnimation.begin().thenPlay("animation.blood_leech.attack"));
            }
            if (event.isMoving()) {
                return event.setAndContinue(RawAnimation.begin().thenLoop("animation.blood_leech.walk"));
            }
            return event.setAndContinue(RawAnimation.begin().thenLoop("animation.blood_leech.idle"));
        })});
    }

    public software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    protected class_3414 method_5994() {
        return class_3417.field_14949;
    }

    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14620;
    }

    protected class_3414 method_6002() {
        return class_3417.field_14849;
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        // One field_8711 stack is always added, whoever made the kill. The second stack needs a
        // draw below 0.35F + 0.10F per lootingMultiplier, so the threshold is 0.35 at 0 and 0.55
        // at 2; its count is 2 + method_43048(3).
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        this.method_5775(new class_1799(class_1802.field_8711, 1));
        if (this.field_5974.method_43057() < 0.35F + (lootingMultiplier * 0.10F)) {
            this.method_5775(new class_1799(class_1802.field_8725, 2 + this.field_5974.method_43048(3)));
        }
    }
}
