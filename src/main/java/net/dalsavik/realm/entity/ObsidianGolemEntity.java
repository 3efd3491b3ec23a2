/*
 * Defines a GeckoLib-animated mob on class_1588 whose extra behaviour, an area shatter, runs from
 * method_6007. On the server side, each call counts shatterCooldown down. When the mob is below
 * full health, has a target within the method_5858 limit and the counter is at zero, the counter
 * resets to 140 and every living entity nearby is damaged, given an effect and pushed upward. On
 * the client side the same method only emits drifting particles. Hits call method_6005 with
 * strength 1.4 and apply one effect; drops, sounds and a death-first animation controller round it
 * out.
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

public class ObsidianGolemEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Decremented once per server-side method_6007 call. Its starting value of 0 means a new golem
     * can shatter as soon as the other conditions hold.
     */
    private int shatterCooldown = 0;

    public ObsidianGolemEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 38;
    }

    public static class_5132.class_5133 createObsidianGolemAttributes() {
        // Same builder pattern, with seven overrides on the method_26918 base.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 110.0)
                .method_26868(class_5134.field_23724, 15.0)
                .method_26868(class_5134.field_23725, 4.0)
                .method_26868(class_5134.field_23718, 0.9)
                .method_26868(class_5134.field_23721, 15.0)
                .method_26868(class_5134.field_23719, 0.22)
                .method_26868(class_5134.field_23717, 24.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.15, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.85));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(5, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_5753() {
        return true;
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309 livingEntity) {
            // Strength is 1.4, and the direction arguments are this entity's X and Z minus the
            // target's. The effect that follows has duration 60 and amplifier 1.
            livingEntity.method_6005(1.4, this.method_23317() - target.method_23317(), this.method_23321() - target.method_23321());
            livingEntity.method_37222(new class_1293(class_1294.field_5909, 60, 1), this);
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        super.method_6007();

        // field_9236 splits the work: the true branch only makes particles, and the else branch
        // holds all cooldown and shatter logic.
        if (this.method_37908().field_9236) {
            if (this.field_5974.method_43057() < 0.25F) {
                // Fires about one call in four. With r from method_43058, (r - 0.5) * 0.8 gives
                // the X and Z offsets, e.g. r = 0.75 gives +0.2, and 1.2 + r * 0.6 sets the height
                // above the feet.
                this.method_37908().method_8406(class_2398.field_11214,
                        this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.8,
                        this.method_23318() + 1.2 + this.field_5974.method_43058() * 0.6,
                        this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.8,
                        0.0, 0.02, 0.0);
            }
        } else {
            // The decrement comes before the check. After a shatter sets 140, the counter reaches
            // 0 on the 140th following call, so shatters are at least 140 calls apart.
            if (this.shatterCooldown > 0) {
                this.shatterCooldown--;
            }

            // Shatter only once hurt and with the target close by
            class_1309 target = this.method_5968();
            if (target != null
                    && this.method_6032() < this.method_6063() - 0.001F
                    && this.shatterCooldown <= 0
                    && this.method_5858(target) < 36.0D) {
                // The counter is reset before the shatter runs, so the cooldown applies even when
                // the world is not a class_3218 and nothing happens.
                this.shatterCooldown = 140;
                triggerObsidianShatter();
            }
        }
    }

    private void triggerObsidianShatter() {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // There are two bursts centred 0.5 above the feet: 35 particles spread 1.5/0.3/1.5 at
            // speed 0.10, and 25 spread 1.2/0.3/1.2 at speed 0.05. One sound follows at the feet.
            serverWorld.method_14199(class_2398.field_11214, this.method_23317(), this.method_23318() + 0.5, this.method_23321(),
                    35, 1.5, 0.3, 1.5, 0.10);
            serverWorld.method_14199(class_2398.field_11216, this.method_23317(), this.method_23318() + 0.5, this.method_23321(),
                    25, 1.2, 0.3, 1.2, 0.05);
            serverWorld.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_23117.comp_349(), this.method_5634(), 1.5F, 0.7F);

            // The search box is method_5829() grown by 4.2 on X and Z and 1.5 on Y. The predicate
            // drops this golem and anything failing method_5805, so the golem never hits itself.
            for (class_1309 e : this.method_37908().method_8390(class_1309.class, this.method_5829().method_1009(4.2, 1.5, 4.2), candidate -> candidate != this && candidate.method_5805())) {
                // A fresh class_1282 with this as its source is built for each entity. Each entity
                // takes 13.0 through method_5643, gets an effect with duration 80 and amplifier 2,
                // and has 0.45 passed to method_5762 on Y only.
                class_1282 ds = this.method_48923().method_48812(this);
                e.method_5643(ds, 13.0F);
                e.method_37222(new class_1293(class_1294.field_5909, 80, 2), this);
                e.method_5762(0.0, 0.45, 0.0);
            }
        }
    }

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        super.method_16077(source, causedByPlayer);
        // The count is 2 plus method_43048(3); no looting value is available here, so the bound is
        // fixed at 3.
        this.method_5775(new class_1799(class_1802.field_8281, 2 + this.field_5974.method_43048(3)));
        // When method_43057 is below 0.3, one extra single stack drops as well.
        if (this.field_5974.method_43057() < 0.3F) {
            this.method_5775(new class_1799(class_1802.field_22421, 1));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_23115;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The source is ignored, so every kind of damage plays the same hurt sound.
        return class_3417.field_15081;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14665;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The checks run in a fixed order: death, special attack, swing, then movement. There is
        // no airborne branch, so a golem that isn't moving always falls back to idle.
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

            if (state.isMoving() || this.field_42108.method_48566() > 0.015F || this.method_18798().method_37268() > 0.0004) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
