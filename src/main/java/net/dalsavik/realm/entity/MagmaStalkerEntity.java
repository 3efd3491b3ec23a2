/*
 * Defines a GeckoLib-animated class_1588 mob with fire-setting melee and a close-range burst that
 * fires only after it has been wounded. On the server, method_6007 counts down magmaBurstCooldown.
 * When the target is close enough, it restarts the cooldown and calls triggerMagmaBurst, which
 * spawns effects, plays a sound and deals extra damage and fire to the target. The animation
 * handler checks death, the MobSpecialAttackTracker lookup, field_6252 and movement before falling
 * back to idle.
 */
package net.dalsavik.realm.entity;

import net.minecraft.class_1282;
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

public class MagmaStalkerEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Counts down once per server-side method_6007 call. Each burst sets it to 100, so the next
     * burst can come on the 100th call after.
     */
    private int magmaBurstCooldown = 0;

    public MagmaStalkerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 22;
    }

    public static class_5132.class_5133 createMagmaStalkerAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 52.0)
                .method_26868(class_5134.field_23724, 8.0)
                .method_26868(class_5134.field_23721, 10.0)
                .method_26868(class_5134.field_23718, 0.4)
                .method_26868(class_5134.field_23719, 0.31)
                .method_26868(class_5134.field_23717, 22.0);
    }

    @Override
    protected void method_5959() {
        // field_6201 takes six entries, including class_1359 at 0.4f and class_1366 at 1.2 for
        // melee, and field_6185 takes two at priorities 1 and 2. The burst runs outside these
        // goals.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1359(this, 0.4f));
        this.field_6201.method_6277(3, new class_1366(this, 1.2, false));
        this.field_6201.method_6277(4, new class_1394(this, 1.0));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(6, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The fire from method_5639(5) applies only when super reports a hit and the target is a
        // class_1309. The result is returned unchanged.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 livingTarget) {
            livingTarget.method_5639(5);
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // The burst is handled only when field_9236 is false; nothing in this hook runs on the
        // other side.
        if (!this.method_37908().field_9236) {
            if (magmaBurstCooldown > 0) {
                magmaBurstCooldown--;
            }
            class_1309 target = this.method_5968();
            // Bursts only once wounded and with the target close by
            if (target != null && this.method_6032() < this.method_6063() - 0.001f && magmaBurstCooldown <= 0) {
                double distSq = this.method_5858(target);
                // The bound is strict: a method_5858 value of 35.9 fires and 36.0 does not. There
                // is no lower limit and no ground check. The cooldown is set before the call, so
                // it starts even if the world is not a class_3218 and triggerMagmaBurst does
                // nothing.
                if (distSq < 36.0) {
                    magmaBurstCooldown = 100;
                    triggerMagmaBurst(target);
                }
            }
        }
    }

    private void triggerMagmaBurst(class_1309 target) {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11239, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 15, 0.6, 0.4, 0.6, 0.1);
            serverWorld.method_14199(class_2398.field_11240, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 25, 0.8, 0.4, 0.8, 0.05);
            serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_14847, this.method_5634(), 1.0f, 0.8f);

            // Deals 5.0f using a source from method_48923().method_48813(), then method_5639(4)
            // sets fire, while a regular hit through method_6121 passes 5. Both steps run only
            // inside the class_3218 branch.
            target.method_5643(this.method_48923().method_48813(), 5.0f);
            target.method_5639(4);
        }
    }

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        super.method_16077(source, causedByPlayer);
        // Counts are 1 plus method_43048(3) and 2 plus method_43048(3). A single field_8814 is
        // added only when method_43057 is below 0.25f.
        this.method_5775(new class_1799(class_1802.field_8135, 1 + this.field_5974.method_43048(3)));
        this.method_5775(new class_1799(class_1802.field_22000, 2 + this.field_5974.method_43048(3)));
        if (this.field_5974.method_43057() < 0.25f) {
            this.method_5775(new class_1799(class_1802.field_8814, 1));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14575;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The source argument is ignored, so every hurt event plays field_14747.
        return class_3417.field_14747;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14662;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Uses a transition length of 5 and the first matching branch wins. Death, which also
        // covers field_6213 above zero, beats the tracker's special attack, which in turn beats
        // field_6252 and movement.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0f || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }
            if (state.isMoving() || this.field_42108.method_48566() > 0.015f || this.method_18798().method_37268() > 0.0004) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }
}
