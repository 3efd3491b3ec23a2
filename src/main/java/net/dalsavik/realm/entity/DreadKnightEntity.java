/*
 * Defines a heavy melee mob with the largest stat values of these builders and a field_6194 of 35.
 * Melee hits add an effect and a class_3218 particle burst, and ticks on the side where field_9236
 * is true emit an ambient particle 1.6 above the entity. method_6099 adds a chance stack and a
 * looting-scaled stack after the parent drops. The GeckoLib controller checks, in order: death,
 * special attack, attack, idle, walk.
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

public class DreadKnightEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * field_6194 is set to 35 after super, overriding the parent constructor's value.
     */
    public DreadKnightEntity(class_1299<? extends class_1588> type, class_1937 world) { super(type, world); this.field_6194 = 35; }

    /**
     * Seven attributes: 130.0 for field_23716, 18.0 field_23724, 8.0 field_23725, 16.0
     * field_23721, 0.90 field_23718, 0.26 field_23719 and 32.0 field_23717.
     */
    public static class_5132.class_5133 createDreadKnightAttributes() { return class_1588.method_26918().method_26868(class_5134.field_23716, 130.0D).method_26868(class_5134.field_23724, 18.0D).method_26868(class_5134.field_23725, 8.0D).method_26868(class_5134.field_23721, 16.0D).method_26868(class_5134.field_23718, 0.90D).method_26868(class_5134.field_23719, 0.26D).method_26868(class_5134.field_23717, 32.0D); }

    /**
     * Same goal order as the scorpion; the wander goal uses 0.75 and the look goal reaches 12.0.
     */
    @Override protected void method_5959() { this.field_6201.method_6277(1, new class_1347(this)); this.field_6201.method_6277(2, new class_1366(this, 1.2D, false)); this.field_6201.method_6277(3, new class_1394(this, 0.75D)); this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F)); this.field_6201.method_6277(5, new class_1376(this)); this.field_6185.method_6277(1, new class_1399(this)); this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true)); }

    /**
     * On a hit against a class_1309, adds an 80-tick effect at amplifier 1 and, in a class_3218
     * world only, 16 particles with 0.3 spread at the target's mid-height.
     */
    @Override public boolean method_6121(class_1297 target) { boolean hit = super.method_6121(target); if (hit && target instanceof class_1309 living) { living.method_37222(new class_1293(class_1294.field_5920, 80, 1), this); if (this.method_37908() instanceof class_3218 serverWorld) serverWorld.method_14199(class_2398.field_11205, target.method_23317(), target.method_23323(0.5), target.method_23321(), 16, 0.3, 0.3, 0.3, 0.1); } return hit; }

    /**
     * method_5773 runs regardless of side; only the side where field_9236 is true, and only draws
     * below 0.25F, emit a particle at height plus 1.6.
     */
    @Override public void method_5773() { super.method_5773(); if (this.method_37908().field_9236 && this.field_5974.method_43057() < 0.25F) this.method_37908().method_8406(class_2398.field_11251, this.method_23317(), this.method_23318() + 1.6, this.method_23321(), 0.0, 0.02, 0.0); }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean allowDrops) {
        // Parent drops come first, so these two stacks are added on top of them.
        super.method_6099(source, lootingMultiplier, allowDrops);
        // The stack count is 1 when the method_43057 draw is below 0.25F and 0 otherwise.
        this.method_5775(new class_1799(class_1802.field_22021, this.field_5974.method_43057() < 0.25F ? 1 : 0));
        // The bound passed to method_43048 is 3 plus lootingMultiplier, e.g. 3 at looting 0 and 6
        // at looting 3, added to a base of 2.
        this.method_5775(new class_1799(class_1802.field_8620, 2 + this.field_5974.method_43048(3 + lootingMultiplier)));
    }

    /**
     * Fixed sounds; method_6011 ignores its source.
     */
    @Override protected class_3414 method_5994() { return class_3417.field_15214; }
    @Override protected class_3414 method_6011(class_1282 source) { return class_3417.field_15027; }
    @Override protected class_3414 method_6002() { return class_3417.field_15122; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The first matching test wins, so the held death pose overrides the special attack,
        // field_6252 attack and motion loops.
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0 || this.field_6213 > 0) return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            if (this.field_6252) return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            // Idle requires all three motion signals under their limits (GeckoLib movement, 0.015
            // and 0.0004); otherwise walk loops.
            if (!state.isMoving() && !(this.field_42108.method_48566() > 0.015f) && !(this.method_18798().method_37268() > 0.0004)) return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
            return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
        }));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }
}
