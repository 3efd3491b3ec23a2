/*
 * Defines a mob that pairs a goal-driven brain with a timed lightning strike and GeckoLib
 * animation. On the server side, each method_6007 call counts lightningCooldown down. Once a
 * target is within 12, method_6032 has dropped below method_6063 and the cooldown has run out,
 * triggerLightningStrike spawns a class_1538 at the target. DrakeWanderGoal gives the move control
 * random nearby points whenever method_6241 reports it idle. method_16077 adds fixed and random
 * drops, and the movement controller picks one animation per evaluation: death first, then special
 * attack, attack, idle and walk.
 */
package net.dalsavik.realm.entity;

import java.util.EnumSet;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1331;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1407;
import net.minecraft.class_1408;
import net.minecraft.class_1538;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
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

public class ThunderDrakeEntity extends class_1588 implements GeoEntity {
    /**
     * Per-instance GeckoLib state; getAnimatableInstanceCache hands back this same final field on
     * every call.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Calls left before another strike: set to 100 by each strike, lowered by one per server-side
     * method_6007 call, and held at 0 until the next reset.
     */
    private int lightningCooldown = 0;

    public ThunderDrakeEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Swaps the inherited field_6207 for a class_1331 built with 10 and true; the wyrm does
        // the same.
        this.field_6207 = new class_1331(this, 10, true);
        field_6194 = 30;
    }

    @Override
    protected class_1408 method_5965(class_1937 worldIn) {
        class_1407 nav = new class_1407(this, worldIn);
        nav.method_6354(true);
        nav.method_6331(true);
        return nav;
    }

    /**
     * Starts from class_1588.method_26918 and overrides six base values; the wyrm uses the same
     * six keys with smaller numbers, such as 58 against 72 for field_23716.
     */
    public static class_5132.class_5133 createThunderDrakeAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 72.0)
                .method_26868(class_5134.field_23724, 8.0)
                .method_26868(class_5134.field_23721, 13.0)
                .method_26868(class_5134.field_23720, 0.36)
                .method_26868(class_5134.field_23719, 0.28)
                .method_26868(class_5134.field_23717, 28.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // DrakeWanderGoal at 3 ranks after this class_1366 and before the class_1361
        // player-watching goal.
        this.field_6201.method_6277(2, new class_1366(this, 1.25, false));
        this.field_6201.method_6277(3, new DrakeWanderGoal(this));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        // Returns false for every fall, whatever fallDistance, damageMultiplier or damageSource
        // are.
        return false;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        if (!this.method_37908().field_9236) {
            if (lightningCooldown > 0) {
                lightningCooldown--;
            }

            class_1309 target = this.method_5968();
            // The 0.001 margin keeps near-full values out: 71.9995 against a method_6063 of 72 is
            // not below 71.999, so no strike fires.
            if (target != null && this.method_6032() < this.method_6063() - 0.001f && lightningCooldown <= 0) {
                // 12.0 * 12.0 is 144, so method_5858 is compared as a squared value: a target at
                // 11 (121) is struck, one at 13 (169) is not.
                if (this.method_5858(target) < 12.0 * 12.0) {
                    // The cooldown is set before the spawn is attempted, so a strike that yields
                    // no entity still costs 100 calls.
                    lightningCooldown = 100;
                    triggerLightningStrike(target);
                }
            }
        }
    }

    private void triggerLightningStrike(class_1309 target) {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            class_1538 lightning = class_1299.field_6112.method_5883(this.method_37908());
            // method_5883 may return null; then nothing spawns and the cooldown stays set.
            if (lightning != null) {
                lightning.method_24203(target.method_23317(), target.method_23318(), target.method_23321());
                serverWorld.method_8649(lightning);
            }
        }
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        super.method_16077(damageSource, causedByPlayer);
        this.method_5775(new class_1799(class_1802.field_27051, 1));
        // Size is 1 plus a roll: method_43048(2) returning 1 gives a stack of 2.
        this.method_5775(new class_1799(class_1802.field_8434, 1 + this.field_5974.method_43048(2)));

        // Roughly one death in five, assuming method_43057 is uniform below 1, adds a field_27063
        // stack sized the same way.
        if (this.field_5974.method_43057() < 0.2f) {
            this.method_5775(new class_1799(class_1802.field_27063, 1 + this.field_5974.method_43048(2)));
        }
    }

    @Override protected class_3414 method_5994() { return class_3417.field_14671; }
    @Override protected class_3414 method_6011(class_1282 source) { return class_3417.field_15086; }
    @Override protected class_3414 method_6002() { return class_3417.field_14865; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The transition length is 5. The lambda returns on its first matching case, so each
        // earlier check overrides every later one.
        controllers.add(new AnimationController<>(this, "movement", 5, (AnimationState<ThunderDrakeEntity> state) -> {
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }

            // Priority: Special Attack > Melee Attack > Idle/Walk
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                // The special state is read from MobSpecialAttackTracker by method_5628; this
                // class never sets it itself.
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            } else if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }

            // isMoving is true only when all four hold: state.isMoving() false, method_24828 true,
            // method_48566 at most 0.015 and method_37268 at most 0.0004. For example, 0.0002
            // passes but 0.001 sends the walk loop.
            boolean isMoving = !state.isMoving() && this.method_24828() && this.field_42108.method_48566() <= 0.015F && this.method_18798().method_37268() <= 0.0004;
            if (isMoving) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
        }));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    static class DrakeWanderGoal extends class_1352 {
        private final ThunderDrakeEntity drake;
        public DrakeWanderGoal(ThunderDrakeEntity drake) {
            this.drake = drake;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }
        @Override
        public boolean method_6264() {
            // Needs method_6241 false on method_5962 and then a 1-in-25 roll, so an idle drake
            // picks a new point about once per 25 checks.
            return !this.drake.method_5962().method_6241() && this.drake.method_6051().method_43048(25) == 0;
        }
        @Override
        public void method_6269() {
            // Each offset is (r - 0.5) times a span, giving up to ±8 on X and Z and ±3 on Y; r =
            // 0.75 moves X by +4.
            double targetX = this.drake.method_23317() + (this.drake.method_6051().method_43058() - 0.5) * 16.0;
            double targetY = this.drake.method_23318() + (this.drake.method_6051().method_43058() - 0.5) * 6.0;
            double targetZ = this.drake.method_23321() + (this.drake.method_6051().method_43058() - 0.5) * 16.0;
            // Math.max clamps the absolute Y, not the offset: a drake at Y 2 rolling -3 heads for
            // 4.0 instead of -1.
            this.drake.method_5962().method_6239(targetX, Math.max(targetY, 4.0), targetZ, 1.0);
        }
    }
}
