/*
 * A slower melee mob that punishes being hurt: once damaged, it periodically releases a burst
 * around itself that hits everything living nearby. method_6007 splits by side. Where field_9236
 * is true it only emits particles and returns, and otherwise it counts down stasisCooldown and
 * decides when triggerTemporalStasis fires. Regular hits add two effects through method_6121,
 * drops come from method_16077, and the animation controller follows the same precedence as the
 * sibling mobs.
 */
package net.dalsavik.realm.entity;

import java.util.List;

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

public class ChronoSentinelEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * This counts method_6007 calls on the side where field_9236 is false. At 0 the burst is
     * allowed, and each trigger resets it to 120, so bursts are at least 120 of those calls apart.
     */
    private int stasisCooldown = 0;

    public ChronoSentinelEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 30;
    }

    /**
     * Seven attributes are overridden here; the first value, 75, is lower than the siblings' 90
     * and 120.
     */
    public static class_5132.class_5133 createChronoSentinelAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 75.0D)
                .method_26868(class_5134.field_23724, 10.0D)
                .method_26868(class_5134.field_23725, 3.0D)
                .method_26868(class_5134.field_23718, 0.4D)
                .method_26868(class_5134.field_23721, 13.0D)
                .method_26868(class_5134.field_23719, 0.25D)
                .method_26868(class_5134.field_23717, 26.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // The goal layout matches the siblings, except the class_1394 argument here is 0.9.
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.9D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Both effects are applied only after a successful hit on a class_1309. Each lasts 100,
        // with amplifiers 2 and 1, and the super result is returned untouched.
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 living) {
            living.method_37222(new class_1293(class_1294.field_5909, 100, 2), this);
            living.method_37222(new class_1293(class_1294.field_5901, 100, 1), this);
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // The return means the cooldown and burst logic below never run where field_9236 is true.
        // Each particle gets a random horizontal offset within ±0.35 and a height between 1.0 and
        // 1.8 above the feet.
        if (this.method_37908().field_9236) {
            if (this.field_5974.method_43057() < 0.25F) {
                this.method_37908().method_8406(class_2398.field_29644,
                        this.method_23317() + (this.field_5974.method_43058() - 0.5D) * 0.7D,
                        this.method_23318() + 1.0D + this.field_5974.method_43058() * 0.8D,
                        this.method_23321() + (this.field_5974.method_43058() - 0.5D) * 0.7D,
                        0.0D, 0.02D, 0.0D);
            }
            return;
        }

        // The cooldown is decremented before the check, so a value of 1 here reaches 0 and allows
        // a burst on the same call.
        if (this.stasisCooldown > 0) {
            this.stasisCooldown--;
        }

        // Stasis fires once the sentinel is hurt and its target is close
        class_1309 target = this.method_5968();
        if (target != null
                && this.method_6032() < this.method_6063() - 0.001F
                && this.stasisCooldown <= 0
                && this.method_5858(target) < 32.0D) {
            // The cooldown is reset before the burst is attempted, so it restarts even when the
            // world is not a class_3218 and the burst does nothing.
            this.stasisCooldown = 120;
            this.triggerTemporalStasis();
        }
    }

    /**
     * Everything here runs only on a class_3218 world. It plays two particle bursts and a sound at
     * the sentinel, then damages and slows each living entity in the expanded box.
     */
    private void triggerTemporalStasis() {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11214, this.method_23317(), this.method_23318() + 1.0D, this.method_23321(),
                    35, 1.4D, 0.6D, 1.4D, 0.1D);
            serverWorld.method_14199(class_2398.field_11215, this.method_23317(), this.method_23318() + 1.2D, this.method_23321(),
                    25, 1.2D, 0.5D, 1.2D, 0.2D);
            serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), class_3417.field_23117.comp_349(),
                    this.method_5634(), 1.4F, 1.2F);

            // The box is the sentinel's bounds grown by 4 horizontally and 1.5 vertically. The
            // predicate excludes the sentinel itself and anything failing method_5805, but it does
            // not filter by team or type, so other mobs are hit too.
            List<class_1309> nearby = this.method_37908().method_8390(class_1309.class,
                    this.method_5829().method_1009(4.0D, 1.5D, 4.0D),
                    e -> e != this && e.method_5805());
            for (class_1309 e : nearby) {
                // Every entity in range takes a flat 10.0 from the same source, followed by two
                // effects lasting 80 and 100.
                e.method_5643(this.method_48923().method_48831(), 10.0F);
                e.method_37222(new class_1293(class_1294.field_5909, 80, 4), this);
                e.method_37222(new class_1293(class_1294.field_5911, 100, 1), this);
            }
        }
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        // These drops ignore looting. Counts are 1 fixed, 1 to 3, and 2 to 5, plus a roughly
        // one-in-five chance of one more item.
        super.method_16077(damageSource, causedByPlayer);
        this.method_5775(new class_1799(class_1802.field_8557, 1));
        this.method_5775(new class_1799(class_1802.field_8695, 1 + this.field_5974.method_43048(3)));
        this.method_5775(new class_1799(class_1802.field_27022, 2 + this.field_5974.method_43048(4)));
        if (this.field_5974.method_43057() < 0.2F) {
            this.method_5775(new class_1799(class_1802.field_38746, 1));
        }
    }

    @Override
    protected class_3414 method_5994() {
        // The sound overrides return fixed constants; the source passed to method_6011 is unused.
        return class_3417.field_15045;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_26963;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14665;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The decision order is the same as the sibling mobs: death held, tracker special attack,
        // swing, motion, idle. Only the controller name differs, and the clip names must exist in
        // this model's animation file.
        controllers.add(new AnimationController<>(this, "movement", 5, event -> {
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
