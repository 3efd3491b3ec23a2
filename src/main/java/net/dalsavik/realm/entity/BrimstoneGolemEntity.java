/*
 * Defines a GeckoLib-animated mob built on class_1588. A static builder supplies its attribute
 * values, and method_5959 fills field_6201 and field_6185. Whenever the inherited attack reports a
 * hit on a class_1309, method_6121 adds fire, one class_1293 effect and two particle bursts. Loot,
 * sounds and step sound are fixed overrides, and the animation predicate picks one clip per frame
 * from death state, the shared MobSpecialAttackTracker flag, field_6252 and movement, in that
 * order.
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

/**
 * Fire-immune melee golem, tanky bruiser.
 * Sets its targets on fire and applies a status effect on hit.
 */
public class BrimstoneGolemEntity extends class_1588 implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BrimstoneGolemEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 38;
    }

    /**
     * Starts from class_1588.method_26918() and adds one value per method_26868 call, six in all;
     * the other entity classes here use the same six keys except ChronoWeaverEntity, which omits
     * field_23718.
     */
    public static class_5132.class_5133 createBrimstoneGolemAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 140.0)
            .method_26868(class_5134.field_23721, 15.0)
            .method_26868(class_5134.field_23724, 15.0)
            .method_26868(class_5134.field_23719, 0.23) // Slow but powerful
            .method_26868(class_5134.field_23718, 0.9)
            .method_26868(class_5134.field_23717, 30.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.75D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_5809() {
        return false; // Never reported as burning
    }

    @Override
    public boolean method_5753() {
        return true;
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The inherited attack runs first and its result gates every extra below; on a miss, or
        // when the target is not a class_1309, the method just returns that result.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 livingTarget) {
            // Set on fire
            target.method_5639(7);
            livingTarget.method_37222(new class_1293(class_1294.field_5899, 80, 1), this);

            // Particles are sent only when method_37908 is a class_3218; on any other world the
            // fire and the effect still apply.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                // Fire particles
                serverWorld.method_14199(class_2398.field_17430,
                    this.method_23317(), this.method_23318() + 1.8, this.method_23321(), 15, 0.4, 0.5, 0.4, 0.05);
                // The first burst sits 1.8 above this entity's method_23318, while this one is
                // centered on the target at method_23323(0.5) with 20 particles.
                serverWorld.method_14199(class_2398.field_11240,
                    target.method_23317(), target.method_23323(0.5), target.method_23321(), 20, 0.4, 0.4, 0.4, 0.15);
            }
        }
        return attacked;
    }

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        super.method_16077(source, causedByPlayer);
        // Stacks are added after super's drops and regardless of causedByPlayer; the count is 2
        // plus a draw from field_5974 with argument 4, so a draw of 3 gives 5.
        int gunpowderCount = 2 + this.field_5974.method_43048(4);
        this.method_5775(new class_1799(class_1802.field_8054, gunpowderCount));
        this.method_5775(new class_1799(class_1802.field_8354, 1 + this.field_5974.method_43048(3)));
        // The third stack needs method_43057 below 0.35, so a roll of 0.2 adds it and 0.5 does
        // not.
        if (this.field_5974.method_43057() < 0.35f) {
            this.method_5775(new class_1799(class_1802.field_8155, 2 + this.field_5974.method_43048(3)));
        }
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14959;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15055;
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        this.method_5783(class_3417.field_15233, 1.0F, 0.7F);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Each branch returns, so their order sets precedence: death over the tracker flag, the
        // flag over field_6252, and walk only when none of those hold; 5 is the controller's
        // transition length.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            // Any one of three death signals is enough, and thenPlayAndHold keeps the clip on its
            // last frame rather than looping.
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }
            // The flag is looked up in MobSpecialAttackTracker by this entity's method_5628 value,
            // not read from a field of this class.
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
