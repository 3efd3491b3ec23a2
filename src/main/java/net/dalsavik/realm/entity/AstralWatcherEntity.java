/*
 * Defines a GeckoLib-animated entity that flies: the constructor installs a class_1331 move
 * control, method_5965 returns class_1407 navigation, and AstralWanderGoal sends random nearby
 * points to that move control. Only where field_9236 is false, method_6007 counts down
 * astralBeamCooldown; once the entity is below full health and its target is near, it calls
 * triggerAstralBeam, which draws a particle line, then damages the target and applies two effects.
 * Fall handling is turned off, and drops in method_16077 take no looting input.
 * registerControllers uses the same priority order as the other entities, but also counts being
 * off the ground as movement.
 */
package net.dalsavik.realm.entity;

import java.util.EnumSet;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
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

public class AstralWatcherEntity extends class_1588 implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Calls of method_6007, on the side where field_9236 is false, left until the beam may fire;
     * each beam sets it to 80.
     */
    private int astralBeamCooldown = 0;

    public AstralWatcherEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // AstralWanderGoal reaches this control through method_5962 and steers it.
        this.field_6207 = new class_1331(this, 10, true);
        this.field_6194 = 26;
    }

    /**
     * Returns a new class_1407 with method_6354 and method_6331 both set to true, in place of the
     * superclass navigation.
     */
    @Override
    protected class_1408 method_5965(class_1937 world) {
        class_1407 navigation = new class_1407(this, world);
        navigation.method_6354(true);
        navigation.method_6331(true);
        return navigation;
    }

    /**
     * Unlike the other two builders, this sets field_23720 (0.34) alongside field_23719 (0.26) and
     * leaves out field_23725 and field_23718.
     */
    public static class_5132.class_5133 createAstralWatcherAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 54.0D)
            .method_26868(class_5134.field_23724, 6.0D)
            .method_26868(class_5134.field_23721, 10.0D)
            .method_26868(class_5134.field_23720, 0.34D)
            .method_26868(class_5134.field_23719, 0.26D)
            .method_26868(class_5134.field_23717, 30.0D);
    }

    /**
     * Priority 3 is the custom AstralWanderGoal, where the other entities here use class_1394.
     */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(3, new AstralWanderGoal(this));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 16.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    /**
     * Returns false for any fall distance, multiplier and source and never calls the superclass,
     * so none of its fall handling runs.
     */
    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // An instance whose world has field_9236 set returns here, so its cooldown field never
        // changes.
        if (this.method_37908().field_9236) {
            return;
        }

        if (this.astralBeamCooldown > 0) {
            this.astralBeamCooldown--;
        }

        class_1309 target = this.method_5968();
        // Same full-health margin as the guardian: at 54 max health, 53.99 qualifies but 54.0 does
        // not.
        if (target != null && this.method_6032() < this.method_6063() - 0.001F && this.astralBeamCooldown <= 0) {
            // 144.0 is 12 squared, the same limit the guardian checks with method_5739.
            if (this.method_5858(target) < 144.0D) {
                // The cooldown is set before the beam, so it still applies when triggerAstralBeam
                // does nothing because the world is not a class_3218.
                this.astralBeamCooldown = 80;
                this.triggerAstralBeam(target);
            }
        }
    }

    /**
     * Does nothing unless the world is a class_3218. Otherwise it draws a particle line from this
     * entity's mid-height to the target's, bursts 20 particles on the target, then deals 7.0
     * damage and adds two effects credited to this entity.
     */
    private void triggerAstralBeam(class_1309 target) {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            double dx = target.method_23317() - this.method_23317();
            double dy = target.method_23323(0.5D) - this.method_23323(0.5D);
            double dz = target.method_23321() - this.method_23321();
            // Distance between the two method_23323(0.5) points; it turns dx, dy and dz into a
            // unit direction.
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // dist is 0 when the points coincide; skipping the line avoids dividing by zero, while
            // the burst, damage and effects below still apply.
            if (dist > 0) {
                // One particle every 0.8 from 0.5 out, stopping short of the target: at dist 10, d
                // runs 0.5, 1.3 … 9.3, which is 12 particles, and 10.1 is excluded.
                for (double d = 0.5D; d < dist; d += 0.8D) {
                    double px = this.method_23317() + dx / dist * d;
                    double py = this.method_23323(0.5D) + dy / dist * d;
                    double pz = this.method_23321() + dz / dist * d;
                    serverWorld.method_14199(class_2398.field_11207, px, py, pz, 1, 0.05D, 0.05D, 0.05D, 0.01D);
                }
            }

            serverWorld.method_14199(class_2398.field_11214, target.method_23317(), target.method_23323(0.5D), target.method_23321(), 20, 0.5D, 0.5D, 0.5D, 0.2D);
            // The damage comes after the visuals and its boolean result is ignored, so both
            // effects are applied even if the damage is refused.
            target.method_5643(this.method_48923().method_48831(), 7.0F);
            // 40 ticks here and 100 ticks next, both at amplifier 0.
            target.method_37222(new class_1293(class_1294.field_5902, 40, 0), this);
            target.method_37222(new class_1293(class_1294.field_5912, 100, 0), this);
        }
    }

    /**
     * Drops without looting input: one field_8634, then 1 to 3 field_27063 since method_43048(3)
     * returns 0 to 2, plus a 30 percent roll for 1 or 2 field_8434.
     */
    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        super.method_16077(source, causedByPlayer);
        this.method_5775(new class_1799(class_1802.field_8634, 1));
        this.method_5775(new class_1799(class_1802.field_27063, 1 + this.field_5974.method_43048(3)));

        if (this.field_5974.method_43057() < 0.30F) {
            this.method_5775(new class_1799(class_1802.field_8434, 1 + this.field_5974.method_43048(2)));
        }
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15045;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_26982;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_23117.comp_349();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Named movement, with transition length 5; the cases run in the same priority order as
        // the other entities.
        controllers.add(new AnimationController<>(this, "movement", 5, animationState -> {
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return animationState.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            }
            if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return animationState.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            }
            if (this.field_6252) {
                return animationState.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            }
            // !method_24828() makes the walk loop play whenever the entity is off the ground, even
            // while it hovers without measurable motion.
            if (animationState.isMoving() || !this.method_24828() || this.field_42108.method_48566() > 0.015F || this.method_18798().method_37268() > 0.0004D) {
                return animationState.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
            return animationState.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    // Occasionally picks a random nearby point and flies there via the move control.
    static class AstralWanderGoal extends class_1352 {
        private final AstralWatcherEntity watcher;

        public AstralWanderGoal(AstralWatcherEntity watcher) {
            this.watcher = watcher;
            // Claims the field_18405 flag, so goals that need the same flag cannot run alongside
            // it.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            // Starts only when method_6241 on the move control returns false, and then on a
            // 1-in-20 roll, so no new point replaces one still being pursued.
            return !this.watcher.method_5962().method_6241() && this.watcher.method_6051().method_43048(20) == 0;
        }

        @Override
        public void method_6269() {
            // Offsets reach ±7 on x and z and ±3 on y around the current position.
            double targetX = this.watcher.method_23317() + (this.watcher.method_6051().method_43058() - 0.5D) * 14.0D;
            double targetY = this.watcher.method_23318() + (this.watcher.method_6051().method_43058() - 0.5D) * 6.0D;
            double targetZ = this.watcher.method_23321() + (this.watcher.method_6051().method_43058() - 0.5D) * 14.0D;
            // The floor of 3.0 is an absolute y, not relative to the entity: from y 2.0, a roll of
            // -1.5 gives 0.5, which is sent as 3.0. Speed factor 1.0.
            this.watcher.method_5962().method_6239(targetX, Math.max(targetY, 3.0D), targetZ, 1.0D);
        }
    }
}
