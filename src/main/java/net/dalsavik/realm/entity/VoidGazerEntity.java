/*
 * Defines a mob that keeps itself above its target and, while its attack goal runs, acts once
 * every 40 ticks in one of two ways: a melee hit when at full health and close, or a ranged
 * damage-and-effects burst at any range once hurt. The constructor replaces field_6207 and
 * field_6194, and method_5965 hands the superclass a class_1407 navigation. These shape how the
 * method_6239 calls in both inner goals move the body. Targets come from the field_6185 selectors
 * and are read back each tick through method_5968 by VoidGazeAttackGoal. GeckoLib picks the
 * animation every frame from the same health, attack and motion state.
 */
package net.dalsavik.realm.entity;

import java.util.EnumSet;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1331;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1407;
import net.minecraft.class_1408;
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

public class VoidGazerEntity extends class_1588 implements GeoEntity {
    /**
     * GeckoLib instance cache created once per entity and handed back unchanged by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private int gazeAttackCooldown = 0;

    public VoidGazerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Assigned after super so these values replace whatever the superclass constructor left in
        // field_6207 and field_6194.
        this.field_6207 = new class_1331(this, 10, true);
        this.field_6194 = 22;
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        // A fresh class_1407 is built on each call and configured before it is returned:
        // method_6332 gets false, and method_6354 and method_6331 get true.
        class_1407 birdNavigation = new class_1407(this, world);
        birdNavigation.method_6332(false);
        birdNavigation.method_6354(true);
        birdNavigation.method_6331(true);
        return birdNavigation;
    }

    public static class_5132.class_5133 createVoidGazerAttributes() {
        // Starts from the class_1588 defaults and overrides six attribute keys; each method_26868
        // call replaces the default for one key with the given number.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 48.0)
                .method_26868(class_5134.field_23724, 6.0)
                .method_26868(class_5134.field_23721, 10.0)
                .method_26868(class_5134.field_23720, 0.35)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23717, 28.0);
    }

    @Override
    protected void method_5959() {
        // Lower priority numbers win. VoidGazeAttackGoal and FlyWanderGoal both claim field_18405,
        // so wandering is shut out whenever the attack goal is running.
        this.field_6201.method_6277(1, new VoidGazeAttackGoal(this));
        this.field_6201.method_6277(2, new class_1361(this, class_1657.class, 16.0f));
        this.field_6201.method_6277(3, new FlyWanderGoal(this));
        // The selectors run class_1399 first and class_1400 for class_1657 second. Whichever one
        // sets the target feeds method_5968, which the attack goal polls.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        // Ignores all three arguments and reports false for every fall, whatever the distance or
        // multiplier.
        return false;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // Runs only where field_9236 is true, and then on about a quarter of calls. Each particle
        // is jittered within ±0.4 per axis around a point 0.5 above the entity and given a
        // downward velocity of -0.05.
        if (this.method_37908().field_9236 && this.field_5974.method_43057() < 0.25f) {
            this.method_37908().method_8406(class_2398.field_11214,
                    this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.8,
                    this.method_23318() + 0.5 + (this.field_5974.method_43058() - 0.5) * 0.8,
                    this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.8,
                    0.0, -0.05, 0.0);
        }
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        super.method_16077(damageSource, causedByPlayer);
        // These are added on top of super's drops: one field_8449, then 1 + method_43048(2)
        // field_8614 (1 or 2), then a 25% chance of two field_8233.
        this.method_5775(new class_1799(class_1802.field_8449, 1));
        this.method_5775(new class_1799(class_1802.field_8614, 1 + this.field_5974.method_43048(2)));
        if (this.field_5974.method_43057() < 0.25f) {
            this.method_5775(new class_1799(class_1802.field_8233, 2));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14714;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14679;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15138;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Controller "movement" blends over 5 ticks. The branches are checked in order, so death
        // beats special_attack, special_attack beats the field_6252 swing, and the swing beats
        // motion. thenPlayAndHold keeps the death clip on its last frame instead of looping it.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0f || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }
            // Queried with this entity's method_5628 value, so special_attack shows only while the
            // tracker holds that id.
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }
            // Walk is chosen if any of these holds: isMoving, method_24828 returning false, a
            // field_42108 reading above 0.015, or method_37268 of the velocity above 0.0004.
            // Because of the method_24828 test, hovering still loops walk.
            if (state.isMoving() || !this.method_24828() || this.field_42108.method_48566() > 0.015f || this.method_18798().method_37268() > 0.0004) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Occasionally sends the entity toward a random nearby point. It claims only field_18405, so
     * it can run beside goals that use other flags.
     */
    static class FlyWanderGoal extends class_1352 {
        private final VoidGazerEntity gazer;

        public FlyWanderGoal(VoidGazerEntity gazer) {
            this.gazer = gazer;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            // Starts only when method_6241 is false and a 1-in-30 roll lands on 0, so on average
            // about 30 checks pass between starts.
            return !gazer.method_5962().method_6241()
                    && gazer.method_6051().method_43048(30) == 0;
        }

        @Override
        public void method_6269() {
            // The offsets are uniform within ±6 on x and z and ±3 on y. With all three rolls at
            // 0.75, the point is x+3, y+1.5, z+3. Y is then floored at an absolute 4.0, so a low
            // draw never asks for a point below that height.
            double targetX = gazer.method_23317() + (gazer.method_6051().method_43058() - 0.5) * 12;
            double targetY = gazer.method_23318() + (gazer.method_6051().method_43058() - 0.5) * 6;
            double targetZ = gazer.method_23321() + (gazer.method_6051().method_43058() - 0.5) * 12;
            gazer.method_5962().method_6239(targetX, Math.max(targetY, 4.0), targetZ, 1.0);
        }
    }

    /**
     * Claims both field_18405 and field_18406, so lower-priority goals that need either flag pause
     * while it runs. It keeps no target of its own and rereads method_5968 every tick.
     */
    static class VoidGazeAttackGoal extends class_1352 {
        private final VoidGazerEntity gazer;
        private int attackTicks = 0;

        public VoidGazeAttackGoal(VoidGazerEntity gazer) {
            this.gazer = gazer;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            class_1309 target = gazer.method_5968();
            // There is no range check here, so the goal can start as soon as any target with
            // method_5805 true is set.
            return target != null && target.method_5805();
        }

        @Override
        public void method_6269() {
            // Resetting here makes the first action after each start come 40 ticks later, instead
            // of carrying partial progress over from an earlier target.
            attackTicks = 0;
        }

        @Override
        public void method_6268() {
            class_1309 target = gazer.method_5968();
            if (target == null) {
                return;
            }

            // distSq is measured once per tick and reused for both the approach test and the melee
            // range test, so both decisions see the same positions.
            gazer.method_5988().method_6226(target, 30.0f, 30.0f);
            double distSq = gazer.method_5858(target);

            // Maintain aerial distance
            if (distSq > 16.0) {
                // Beyond 4 blocks (16 squared), the entity steers to a point 2 above the target.
                // Inside that radius no new move is issued this tick.
                gazer.method_5962().method_6239(target.method_23317(), target.method_23318() + 2.0, target.method_23321(), 1.0);
            }

            // attackTicks counts ticks while the goal runs. At 40 it wraps to 0, and method_6104
            // with field_5808 plays before either branch.
            attackTicks++;
            if (attackTicks >= 40) {
                attackTicks = 0;
                gazer.method_6104(class_1268.field_5808);

                // Health within 0.001 of method_6063 counts as full. At full health only melee is
                // tried, and only within 4 blocks, so a swing farther out does nothing. Below
                // full, the target takes 10 damage from method_48831 at any distance, plus
                // field_38092 for 80 ticks and field_5902 for 30 ticks, both at amplifier 0.
                if (gazer.method_6032() >= gazer.method_6063() - 0.001f) {
                    if (distSq <= 16.0) {
                        gazer.method_6121(target);
                    }
                } else {
                    target.method_5643(gazer.method_48923().method_48831(), 10.0f);
                    target.method_37222(new class_1293(class_1294.field_38092, 80, 0), gazer);
                    target.method_37222(new class_1293(class_1294.field_5902, 30, 0), gazer);
                    // Only the particles need a class_3218. The damage, the effects and the
                    // method_5783 sound run in either case.
                    if (gazer.method_37908() instanceof class_3218 serverWorld) {
                        serverWorld.method_14199(class_2398.field_38908,
                                target.method_23317(), target.method_23323(0.5), target.method_23321(), 1, 0, 0, 0, 0);
                    }
                    gazer.method_5783(class_3417.field_14880, 1.2f, 1.4f);
                }
            }
        }
    }
}
