/*
 * Defines a melee mob whose close-range strike is run by its own goal and mirrored into a synced
 * ATTACKING flag. MantisCrossSlashGoal, at top priority, chases the target until it is within the
 * method_5858 limit of 6.0. Then it stops, counts ten calls, swings, attacks and applies a
 * field_5911 effect. It sets ATTACKING through method_19540, which method_6510 reads back.
 * method_5958 emits periodic particles on the server, method_16077 adds drops, and a GeckoLib
 * controller picks death, special attack, attack, idle or walk.
 */
package net.dalsavik.realm.entity;

import java.util.EnumSet;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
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
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TwilightMantisStalkerEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Boolean entry registered through class_2945.method_12791 for this class; its default is
     * given in method_5693, and method_6510 and method_19540 read and write it.
     */
    public static final class_2940<Boolean> ATTACKING = class_2945.method_12791(TwilightMantisStalkerEntity.class, class_2943.field_13323);

    public TwilightMantisStalkerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super((class_1299<? extends class_1588>) entityType, world);
        // No field_6207 or navigation override here, unlike the drake and wyrm; only field_6194 is
        // set.
        field_6194 = 35;
    }

    /**
     * Five base values; unlike the drake and wyrm, field_23720 is left at whatever method_26918
     * provides.
     */
    public static class_5132.class_5133 createMantisAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 50.0)        // 50 HP
                .method_26868(class_5134.field_23724, 8.0)         // Armor
                .method_26868(class_5134.field_23721, 16.0)        // Deadly base attack
                .method_26868(class_5134.field_23719, 0.36)        // Rapid stalker speeds
                .method_26868(class_5134.field_23717, 32.0);       // Extended perception
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // super.method_5693 runs first, then ATTACKING starts as false for every new instance.
        this.field_6011.method_12784(ATTACKING, false);
    }

    @Override
    protected void method_5959() {
        // MantisCrossSlashGoal at 1 outranks everything else in field_6201; priorities 2 and 4 are
        // left unused.
        this.field_6201.method_6277(1, new MantisCrossSlashGoal(this));
        this.field_6201.method_6277(3, new class_1394(this, 1.0));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 16.0F));
        this.field_6201.method_6277(6, new class_1376(this));
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_6510() {
        // Reports the synced ATTACKING value rather than any local field.
        return this.field_6011.method_12789(ATTACKING);
    }

    public void method_19540(boolean attacking) {
        // Sole writer of ATTACKING; the goal calls it with true on each strike and with false when
        // chasing or stopping.
        this.field_6011.method_12778(ATTACKING, attacking);
    }

    @Override
    public void method_5958() {
        super.method_5958();
        // Runs every 8th value of field_6012 (0, 8, 16...), only while method_5805 is true and
        // method_8608 is false.
        if (this.method_5805() && !this.method_37908().method_8608() && field_6012 % 8 == 0) {
            class_3218 sw = (class_3218) this.method_37908();
            // Two field_11208 particles 1.2 above the entity, spread 0.3, 0.4 and 0.3, with 0.05
            // as the speed argument.
            sw.method_14199(class_2398.field_11208, method_23317(), method_23318() + 1.2, method_23321(), 2, 0.3, 0.4, 0.3, 0.05);
        }
    }

    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        super.method_16077(source, causedByPlayer);
        // 2 plus method_43048(3) field_8276: a roll of 0 drops 2 and a roll of 2 drops 4.
        this.method_5775(new class_1799(class_1802.field_8276, 2 + field_5974.method_43048(3)));
        this.method_5775(new class_1799(class_1802.field_27063, 1 + field_5974.method_43048(3)));
        // One field_8687 on about a quarter of deaths.
        if (field_5974.method_43057() < 0.25f) {
            this.method_5775(new class_1799(class_1802.field_8687, 1));
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition length 3, shorter than the 5 used by the drake and wyrm.
        controllers.add(new AnimationController<>(this, "movement", 3, (AnimationState<TwilightMantisStalkerEntity> state) -> {
            // Only two death signs here; field_6213 is not consulted, unlike the other two mobs.
            if (this.method_29504() || this.method_6032() <= 0.0F) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.twilight_mantis_stalker.death"));
            }

            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }

            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.twilight_mantis_stalker.attack"));
            }

            // Motion is any of state.isMoving(), method_48566 above 0.015, or method_37268 above
            // 0.0004. method_24828 is not checked, so an airborne but still mantis idles.
            boolean isMoving = state.isMoving() || this.field_42108.method_48566() > 0.015F || this.method_18798().method_37268() > 0.0004;
            if (!isMoving) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.twilight_mantis_stalker.idle"));
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop("animation.twilight_mantis_stalker.walk"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // method_5994 is not overridden, so only the hurt and death sounds are set here.
        return class_3417.field_14657;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14579;
    }

    static class MantisCrossSlashGoal extends class_1352 {
        private final TwilightMantisStalkerEntity mantis;
        /**
         * Calls spent in range since the last strike; reset only after a strike, so it carries
         * over if the target steps out and back.
         */
        private int attackTicks = 0;

        public MantisCrossSlashGoal(TwilightMantisStalkerEntity mantis) {
            this.mantis = mantis;
            // Claims both field_18405 and field_18406, so it holds those two slots while running.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            class_1309 target = this.mantis.method_5968();
            // Starts for any non-null target for which method_5805 is true, with no distance
            // limit, since the chase happens in method_6268.
            return target != null && target.method_5805();
        }

        @Override
        public void method_6268() {
            class_1309 target = this.mantis.method_5968();
            // The target can be cleared between calls; then this call does nothing and attackTicks
            // keeps its value.
            if (target == null) return;

            this.mantis.method_5988().method_6226(target, 25.0f, 25.0f);
            double distSq = this.mantis.method_5858(target);
            // 6.0 is compared with method_5858 directly, so read as a squared value the reach is
            // about 2.45.
            if (distSq > 6.0) {
                this.mantis.method_5942().method_6335(target, 1.35);
                // Leaving range clears ATTACKING but not attackTicks: 7 calls in range, a step
                // out, then 3 more calls in range still yield a strike.
                this.mantis.method_19540(false);
            } else {
                this.mantis.method_5942().method_6340();
                attackTicks++;

                // Ten in-range calls per strike; after a strike the count restarts from 0.
                if (attackTicks >= 10) {
                    // ATTACKING stays true after the strike until the target leaves range or
                    // method_6270 runs.
                    this.mantis.method_19540(true);
                    this.mantis.method_6104(class_1268.field_5808);
                    this.mantis.method_6121(target);
                    // The effect is applied whether or not method_6121 returned true, with 60 and
                    // 0 as its duration and amplifier arguments.
                    target.method_6092(new class_1293(class_1294.field_5911, 60, 0));
                    attackTicks = 0;
                }
            }
        }

        @Override
        public void method_6270() {
            // Clears ATTACKING whenever the goal stops, so the flag does not stay set once the
            // goal is no longer running.
            this.mantis.method_19540(false);
        }
    }
}
