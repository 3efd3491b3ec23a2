/*
 * Defines a GeckoLib-animated mob on class_1588. When a hit lands on a class_1309, it gives the
 * target one class_1293 effect and itself another, then sprays particles at the target on a
 * class_3218. Its setup follows the same pattern as the other entity classes here, with an extra
 * class_1359 entry in field_6201, five attribute values instead of six, and a step sound played at
 * 0.25F.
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

/**
 * Fast, fragile melee caster that leaps at its targets.
 * Debuffs its target and buffs itself on hit.
 */
public class ChronoWeaverEntity extends class_1588 implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public ChronoWeaverEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 24;
    }

    /**
     * Only five method_26868 calls: no field_23718 value is set here, unlike the other three
     * builders.
     */
    public static class_5132.class_5133 createChronoWeaverAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 60.0) // LOWEST health - glass cannon
            .method_26868(class_5134.field_23721, 11.0)
            .method_26868(class_5134.field_23724, 10.0)
            .method_26868(class_5134.field_23719, 0.32) // FASTEST boss
            .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // class_1359 with 0.3F takes key 2, so class_1366 and the entries after it start at 3 and
        // run to 6.
        this.field_6201.method_6277(2, new class_1359(this, 0.3F));
        this.field_6201.method_6277(3, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(4, new class_1394(this, 0.8D));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(6, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Super's result gates both effects and the particles; a miss, or a target that is not a
        // class_1309, returns it with nothing else done.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 livingTarget) {
            // field_5909 here is built with 80 and 3, where CavernGorgerEntity and
            // CryptDevourerEntity pass 1 as the third argument.
            livingTarget.method_37222(new class_1293(class_1294.field_5909, 80, 3), this);
            // This entity names itself both as the receiver and as the second argument of
            // method_37222.
            this.method_37222(new class_1293(class_1294.field_5904, 80, 1), this);
            // 30 particles centered on the target at method_23323(0.5), spawned only on a
            // class_3218.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11215,
                    target.method_23317(), target.method_23323(0.5), target.method_23321(), 30, 0.4, 0.4, 0.4, 0.5);
            }
        }
        return attacked;
    }

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        super.method_16077(source, causedByPlayer);
        // One field_8557 always drops regardless of causedByPlayer; the field_8695 count is 1 plus
        // a draw with argument 2, so 1 or 2 for draws of 0 or 1.
        this.method_5775(new class_1799(class_1802.field_8557, 1));
        this.method_5775(new class_1799(class_1802.field_8695, 1 + this.field_5974.method_43048(2)));
        // A method_43057 result below 0.25 adds field_27063: 0.1 adds it, 0.3 does not.
        if (this.field_5974.method_43057() < 0.25f) {
            this.method_5775(new class_1799(class_1802.field_27063, 1 + this.field_5974.method_43048(2)));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_26980;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14657;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14579;
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        // Every step plays field_24064 with 0.25F and 1.3F, whatever pos and state hold.
        this.method_5783(class_3417.field_24064, 0.25F, 1.3F);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The first matching branch wins: any of three death signals plays and holds death, then
        // the tracker flag for method_5628, then field_6252, then walk or idle.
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
            if (state.isMoving()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
