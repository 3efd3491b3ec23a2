/*
 * A GeckoLib-animated class_1588 mob with no timed ability. Its additions are effects and
 * particles after a landed hit, extra death drops, fixed sounds and a fixed step sound. Attribute
 * values come from a static builder, and method_5959 registers its goals. Its animation controller
 * chooses clips in the same order as the other two mobs shown.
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
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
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

public class FrostboundRevenantEntity extends class_1588 implements GeoEntity {
    /**
     * One cache per entity, created with this entity as owner; getAnimatableInstanceCache hands it
     * back so GeckoLib keeps animation state between frames.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public FrostboundRevenantEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Per-instance value for the inherited field_6194.
        this.field_6194 = 26;
    }

    /**
     * Same pattern as the other builders but with no field_23725 entry, so that attribute keeps
     * whatever class_1588.method_26918() supplies.
     */
    public static class_5132.class_5133 createFrostboundRevenantAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 68.0)
                .method_26868(class_5134.field_23724, 10.0)
                .method_26868(class_5134.field_23721, 14.0)
                .method_26868(class_5134.field_23718, 0.4)
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5959() {
        // Chase speed here is 1.2 and wander speed 0.8, and class_1361 watches class_1657 within
        // 8.0F. field_6185 ranks class_1399 ahead of targeting class_1657.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.8));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Effects and particles apply only when super reports a landed hit on a class_1309; the
        // boolean is returned unchanged.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 livingEntity) {
            livingEntity.method_37222(new class_1293(class_1294.field_5909, 80, 1), this);
            livingEntity.method_32317(200);
            // Particles go through class_3218 only, so on other world types the hit still applies
            // its effects without particles. There are 25 particles with a 0.4 spread, centered at
            // the target's method_23323(0.5).
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_28013, target.method_23317(), target.method_23323(0.5), target.method_23321(), 25, 0.4, 0.4, 0.4, 0.05);
            }
        }
        return attacked;
    }

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        super.method_16077(source, causedByPlayer);
        // Adds 2 + method_43048(3) and 1 + method_43048(2) of two items, plus a single bonus item
        // when method_43057() is under 0.2F. If both random calls return 1, the stacks hold 3 and
        // 2.
        this.method_5775(new class_1799(class_1802.field_8606, 2 + this.field_5974.method_43048(3)));
        this.method_5775(new class_1799(class_1802.field_8081, 1 + this.field_5974.method_43048(2)));
        if (this.field_5974.method_43057() < 0.2F) {
            this.method_5775(new class_1799(class_1802.field_8178, 1));
        }
    }

    @Override
    protected class_3414 method_5994() {
        // Fixed sound constants; method_6011 ignores source.
        return class_3417.field_15041;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14805;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14771;
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 blockState) {
        // pos and blockState are ignored, so the same sound with arguments 0.2F and 1.0F plays on
        // every block stepped on.
        this.method_5783(class_3417.field_14540, 0.2F, 1.0F);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Checks run in order and the first match wins: death (held), the MobSpecialAttackTracker
        // entry for method_5628(), field_6252, walk, then idle. The transition length is 5.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }

            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }

            // Any one of the three motion tests is enough to select walk; otherwise idle loops.
            if (state.isMoving() || this.field_42108.method_48566() > 0.015F || this.method_18798().method_37268() > 4.0E-4) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the same cache object on every call.
        return cache;
    }
}
