/*
 * Defines a flying mob with the same flight setup, ignored falls and random wander goal as the
 * wraith, plus a breath attack driven by method_6007. On each server tick that method counts down
 * blizzardCooldown and fires triggerBlizzardBreath once the drake is wounded and its target is
 * within 12 blocks. The breath, like a landed melee hit, applies an effect and a method_32317
 * value to the target. The breath also shows particles and deals direct damage. The animation
 * controller uses fully prefixed clip names and switches to a flying loop whenever the drake is
 * airborne or moving.
 */
package net.dalsavik.realm.entity;

import java.util.EnumSet;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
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

public class FrostDrakeEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Ticks until the next breath; it starts at 0, so the first breath can fire as soon as the
     * other conditions hold, and it changes only on the server.
     */
    private int blizzardCooldown = 0;

    public FrostDrakeEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6207 = new class_1331(this, 10, true);
        this.field_6194 = 28;
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        class_1407 nav = new class_1407(this, world);
        nav.method_6354(true);
        nav.method_6331(true);
        return nav;
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    public static class_5132.class_5133 createFrostDrakeAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 68.0)
                .method_26868(class_5134.field_23724, 7.0)
                .method_26868(class_5134.field_23721, 11.0)
                .method_26868(class_5134.field_23720, 0.35)
                .method_26868(class_5134.field_23719, 0.27)
                .method_26868(class_5134.field_23717, 26.0);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
        this.field_6201.method_6277(3, new FrostDrakeEntity.DrakeWanderGoal(this));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400(this, class_1657.class, true));
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean attacked = super.method_6121(target);
        if (attacked && target instanceof class_1309) {
            class_1309 living = (class_1309) target;
            // field_5909 for 100 ticks at amplifier 1; a melee hit passes 200 to method_32317,
            // more than the breath's 160.
            living.method_37222(new class_1293(class_1294.field_5909, 100, 1), this);
            living.method_32317(200);
        }
        return attacked;
    }

    @Override
    public void method_6007() {
        // The superclass tick runs first, so movement and AI update before the breath check reads
        // the target.
        super.method_6007();

        // field_9236 is true on the client, so the countdown and the breath run only on the
        // server.
        if (!method_37908().field_9236) {
            if (this.blizzardCooldown > 0) {
                // The countdown comes before the check, so a breath at tick t sets 80 and can fire
                // again at t + 80.
                this.blizzardCooldown--;
            }

            // Breath attack only once wounded, with the target within 12 blocks
            class_1309 target = this.method_5968();
            // The 0.001 margin makes any real damage count as wounded while tolerating float error
            // at full health; method_5858 is a squared distance compared against 144 to avoid a
            // square root.
            if (target != null && method_6032() < method_6063() - 0.001F && this.blizzardCooldown <= 0 && method_5858(target) < 12.0 * 12.0) {
                // The cooldown is set before the call, so the 80-tick gap holds even if the breath
                // does nothing outside a server world.
                this.blizzardCooldown = 80;
                triggerBlizzardBreath(target);
            }
        }
    }

    private void triggerBlizzardBreath(class_1309 target) {
        // The caller already runs only on the server; this check still guards the cast to
        // class_3218.
        if (method_37908() instanceof class_3218) {
            class_3218 serverWorld = (class_3218) method_37908();

            // Two bursts at the target: 25 field_28013 particles one block above its feet with
            // spread 0.5, then 15 field_11230 particles half a block up with spread 0.4.
            serverWorld.method_14199(
                    class_2398.field_28013,
                    target.method_23317(),
                    target.method_23318() + 1.0D,
                    target.method_23321(),
                    25,
                    0.5D, 0.5D, 0.5D,
                    0.1D);

            serverWorld.method_14199(
                    class_2398.field_11230,
                    target.method_23317(),
                    target.method_23318() + 0.5D,
                    target.method_23321(),
                    15,
                    0.4D, 0.4D, 0.4D,
                    0.05D);

            // Deals 6.0 through a source built from this drake by method_48923, naming the drake
            // as the attacker; the effect and method_32317 that follow apply whatever the damage
            // call returns.
            target.method_5643(this.method_48923().method_48812(this), 6.0F);
            target.method_37222(new class_1293(class_1294.field_5909, 80, 1), this);
            target.method_32317(160);
        }
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        super.method_16077(damageSource, causedByPlayer);
        // nextInt(5) gives 0 to 4, so the second stack holds 4 to 8 items; the rare item has a 25%
        // chance instead of 20%.
        method_5775(new class_1799(class_1802.field_8081, 2 + field_5974.method_43048(3)));
        method_5775(new class_1799(class_1802.field_8543, 4 + field_5974.method_43048(5)));
        if (field_5974.method_43057() < 0.25F) {
            method_5775(new class_1799(class_1802.field_8178, 1));
        }
    }

    @Override
    protected class_3414 method_5994() { return class_3417.field_14671; }

    @Override
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_15086; }

    @Override
    protected class_3414 method_6002() { return class_3417.field_27853; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // GeckoLib looks up clips by these full animation.frost_drake.* names, not the bare names
        // that the other two mobs use.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.frost_drake.death"));
            }
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.frost_drake.special_attack"));
            }
            if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.frost_drake.attack"));
            }
            // This has no field_42108 check and a higher threshold of 0.0020 (a speed of about
            // 0.045), and the flying loop always plays while off the ground.
            if (state.isMoving() || !this.method_24828() || this.method_18798().method_37268() > 0.0020D) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.frost_drake.flying"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("animation.frost_drake.idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }

    /**
     * Works like the wraith's wander goal, picking a point within ±8 horizontally and ±3
     * vertically and raising its height to at least 4.0 before handing it straight to the move
     * control.
     */
    static class DrakeWanderGoal extends class_1352 {
        private final FrostDrakeEntity drake;

        public DrakeWanderGoal(FrostDrakeEntity drake) {
            this.drake = drake;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            // Starts only when no move is pending, and then on a one-in-25 roll.
            return !this.drake.method_5962().method_6241() && this.drake.method_6051().method_43048(25) == 0;
        }

        @Override
        public void method_6269() {
            double targetX = this.drake.method_23317() + (this.drake.method_6051().method_43058() - 0.5D) * 16.0D;
            double targetY = this.drake.method_23318() + (this.drake.method_6051().method_43058() - 0.5D) * 6.0D;
            double targetZ = this.drake.method_23321() + (this.drake.method_6051().method_43058() - 0.5D) * 16.0D;
            // Speed factor 1.0 is passed unscaled, so the drake drifts at its base flight speed
            // rather than the 1.25 used when chasing.
            this.drake.method_5962().method_6239(targetX, Math.max(targetY, 4.0D), targetZ, 1.0D);
        }
    }
}
