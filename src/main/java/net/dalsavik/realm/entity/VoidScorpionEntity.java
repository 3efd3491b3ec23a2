/*
 * Defines a mob with two damage paths. The first is a method_6121 override that adds field_5920
 * and field_5902 after each hit that super reports. The second is a venom burst, fired from the
 * side of method_6007 where field_9236 is false, at a current target closer than 5 blocks while
 * this mob is below full health. voidStingCooldown gates the burst: it is set to 100 on firing and
 * lowered by one on each such method_6007 call. The side where field_9236 is true only spawns
 * ambient particles.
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

public class VoidScorpionEntity extends class_1588 implements GeoEntity {
    /**
     * GeckoLib instance cache created once per entity and returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Ticks left before triggerVoidVenomBurst may fire again; 0 or less means ready. Only the
     * branch of method_6007 where field_9236 is false reads or changes it.
     */
    private int voidStingCooldown = 0;

    public VoidScorpionEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 25;
    }

    public static class_5132.class_5133 createVoidScorpionAttributes() {
        // Starts from the class_1588 defaults and overrides seven attribute keys, one per
        // method_26868 call.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 55.0)
                .method_26868(class_5134.field_23724, 8.0)
                .method_26868(class_5134.field_23725, 2.0)
                .method_26868(class_5134.field_23718, 0.4)
                .method_26868(class_5134.field_23721, 11.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5959() {
        // Lower numbers take precedence; the same goal and target layout appears in
        // VoidLeechEntity, with class_1394 at 0.9 here.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.9));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0f));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Effects are added only when super returns true and the target is a class_1309. The
        // return value passes through unchanged.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            // Void poison sting
            living.method_37222(new class_1293(class_1294.field_5920, 100, 0), this);
            living.method_37222(new class_1293(class_1294.field_5902, 40, 0), this);
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        super.method_6007();

        // field_9236 splits the tick. The true branch only spawns particles, and the false branch
        // owns all cooldown and burst logic.
        if (this.method_37908().field_9236) {
            if (this.field_5974.method_43057() < 0.25f) {
                // On about a quarter of calls, one particle appears within ±0.3 on x and z and 0.3
                // to 0.7 above method_23318, drifting up at 0.02.
                this.method_37908().method_8406(class_2398.field_11214,
                        this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.6,
                        this.method_23318() + 0.3 + this.field_5974.method_43058() * 0.4,
                        this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.6,
                        0.0, 0.02, 0.0);
            }
        } else {
            // Decremented before the check, so a cooldown of 1 reaches 0 and the burst can fire
            // within the same call.
            if (voidStingCooldown > 0) {
                voidStingCooldown--;
            }

            class_1309 target = this.method_5968();
            // All four conditions must hold: a target, health more than 0.001 below method_6063
            // (so an unhurt mob never bursts), a finished cooldown, and a squared distance under
            // 25. For example, after a firing the cooldown is 100 and reaches 0 on the 100th later
            // call, when the burst can fire again if the mob is still hurt and in range.
            if (target != null && this.method_6032() < this.method_6063() - 0.001f && voidStingCooldown <= 0 && this.method_5858(target) < 25.0) {
                // Set before the call, so the cooldown starts even when triggerVoidVenomBurst does
                // nothing because the world is not a class_3218.
                voidStingCooldown = 100;
                triggerVoidVenomBurst(target);
            }
        }
    }

    private void triggerVoidVenomBurst(class_1309 target) {
        // Everything, including the damage, sits inside the class_3218 check. Two particle sprays
        // (25 and 20) and the field_14657 sound play at the target, with null passed as the first
        // argument of method_43128.
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11249, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 25, 0.5, 0.5, 0.5, 0.1);
            serverWorld.method_14199(class_2398.field_11214, target.method_23317(), target.method_23318() + 0.5, target.method_23321(), 20, 0.6, 0.4, 0.6, 0.1);
            serverWorld.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(), class_3417.field_14657, this.method_5634(), 1.2f, 0.7f);

            // 10 damage from method_48831 of this entity's method_48923, then 80 ticks of
            // field_5920 and 50 of field_5902, both at amplifier 1.
            target.method_5643(this.method_48923().method_48831(), 10.0f);
            target.method_37222(new class_1293(class_1294.field_5920, 80, 1), this);
            target.method_37222(new class_1293(class_1294.field_5902, 50, 1), this);
        }
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        super.method_16077(damageSource, causedByPlayer);
        // Added on top of super's drops: 1–2 field_8680, 2–4 field_8276 (2 plus a roll of 0 to 2),
        // and a 30% chance of one field_8634.
        this.method_5775(new class_1799(class_1802.field_8680, 1 + this.field_5974.method_43048(2)));
        this.method_5775(new class_1799(class_1802.field_8276, 2 + this.field_5974.method_43048(3)));
        if (this.field_5974.method_43057() < 0.3f) {
            this.method_5775(new class_1799(class_1802.field_8634, 1));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15170;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The same sound triggerVoidVenomBurst plays at the target.
        return class_3417.field_14657;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14579;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Same priority chain and thresholds as VoidLeechEntity, but with a 5-tick blend and the
        // name "movement". There is no method_24828 test, so standing still falls through to idle.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            // thenPlayAndHold keeps the death clip on its final frame instead of looping it.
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
        return cache;
    }
}
