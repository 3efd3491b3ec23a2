/*
 * Defines a flying hostile mob with its own class_1331 move control, class_1407 navigator and
 * ReaperHoverGoal, plus a combat loop that keeps it alive. When the inherited attack succeeds in
 * method_6121, it applies an effect and heals 4. On the side where field_9236 is false,
 * method_6007 counts soulHarvestCooldown down. When the reaper is below full health, off cooldown
 * and within range of its target, it resets the counter to 100 and calls triggerSoulHarvest. That
 * method adds particles, a sound, 6 damage and a further 3 healing. Death adds fixed and
 * chance-based drops, and a GeckoLib controller named movement picks the animation.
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

/**
 * Soul Reaper — flying hostile undead mob.
 *
 * Behavior:
 *   - Floats around using ReaperHoverGoal
 *   - Melee hits apply a status effect and heal the reaper
 *   - Soul Harvest: while wounded and close to its target, periodically damages the
 *     target and heals itself (100 tick cooldown)
 */
public class SoulReaperEntity extends class_1588 implements GeoEntity {

    /**
     * Holds this entity's GeckoLib animation state, created once per instance and returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // Ticks until the next soul harvest may trigger
    private int soulHarvestCooldown = 0;

    public SoulReaperEntity(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
        // Uses 10 where the phoenix uses 14. ReaperHoverGoal steers through method_5962, so it
        // relies on this controller.
        this.field_6207 = new class_1331(this, 10, true);
        this.field_6194 = 30;
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        // Returns a class_1407 with both flags enabled in place of the inherited navigator,
        // matching the move control set in the constructor.
        class_1407 nav = new class_1407(this, world);
        nav.method_6354(true);
        nav.method_6331(true);
        return nav;
    }

    /**
     * Static, so the builder is available without an instance. It extends method_26918 with six
     * fixed values.
     */
    public static class_5132.class_5133 createSoulReaperAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 65.0D)
                .method_26868(class_5134.field_23724, 8.0D)
                .method_26868(class_5134.field_23721, 14.0D)
                .method_26868(class_5134.field_23720, 0.35D)
                .method_26868(class_5134.field_23719, 0.28D)
                .method_26868(class_5134.field_23717, 26.0D);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.25D, false));
        // No class_1394 entry is registered, so ReaperHoverGoal at priority 3 is the only random
        // roaming this mob adds.
        this.field_6201.method_6277(3, new ReaperHoverGoal(this));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0F));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    /**
     * Prevent fall damage — the reaper is always flying.
     */
    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean success = super.method_6121(target);
        // The effect and the 4-point heal need both a successful inherited attack and a class_1309
        // target. Any other target gets nothing extra.
        if (success && target instanceof class_1309 living) {
            // Status effect on attack
            living.method_37222(new class_1293(class_1294.field_5920, 100, 1), this);
            // Self-heal on attack (soul feed)
            this.method_6025(4.0F);
        }
        return success;
    }

    @Override
    public void method_6007() {
        // The inherited logic runs first, and the harvest logic then follows on every call.
        super.method_6007();

        // Cooldown and harvest run only where field_9236 is false. Where it is true, the counter
        // never moves and triggerSoulHarvest is never reached.
        if (!this.method_37908().field_9236) {
            // Tick soul harvest cooldown
            if (soulHarvestCooldown > 0) soulHarvestCooldown--;

            // While wounded and near the current target, trigger a soul harvest on it
            class_1309 target = this.method_5968();
            // Health must sit more than 0.001 below method_6063, so full health with float noise
            // does not count as wounded. The cooldown must also be spent and method_5858(target)
            // under 64.0. Failing any one condition skips the harvest.
            if (target != null && this.method_6032() < this.method_6063() - 0.001F
                    && soulHarvestCooldown <= 0
                    && this.method_5858(target) < 64.0D) {
                // The counter is set before the call, so the wait starts even if
                // triggerSoulHarvest does nothing. Trace: set to 100 on call N, it reaches 0 on
                // call N + 100, which passes the check, so harvests are at least 100 calls apart.
                soulHarvestCooldown = 100;
                triggerSoulHarvest(target);
            }
        }
    }

    /**
     * Soul Harvest: damages the target with soul particles and sound, and heals the reaper.
     */
    private void triggerSoulHarvest(class_1309 target) {
        // Particles, sound, damage and heal are all gated on a class_3218 world. Elsewhere a
        // harvest only uses up the cooldown.
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // Soul particle effect
            serverWorld.method_14199(class_2398.field_22246,
                    target.method_23317(), target.method_23323(0.5), target.method_23321(),
                    25, 0.5, 0.5, 0.5, 0.05);

            // This second burst of 10 starts at method_23318 + 1.0 and has a taller 0.5 vertical
            // spread than the first burst of 25.
            serverWorld.method_14199(class_2398.field_23114,
                    target.method_23317(), target.method_23318() + 1.0, target.method_23321(),
                    10, 0.3, 0.5, 0.3, 0.05);

            // Sound effect
            serverWorld.method_43128(null,
                    this.method_23317(), this.method_23318(), this.method_23321(),
                    class_3417.field_23060, this.method_5634(),
                    1.2F, 0.8F);

            // Deal extra soul damage
            target.method_5643(this.method_48923().method_48832(), 6.0F);

            // Heal the reaper
            this.method_6025(3.0F);
        }
    }

    @Override
    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
        // Adds to the inherited drops. Unlike the other two mobs, these counts take no looting
        // value: only fixed bases of 2 and 1 plus a method_43048(3) draw.
        super.method_16077(damageSource, causedByPlayer);
        this.method_5775(new class_1799(class_1802.field_8067, 2 + this.field_5974.method_43048(3)));
        this.method_5775(new class_1799(class_1802.field_8606, 1 + this.field_5974.method_43048(3)));

        // 25% chance of a bonus drop
        if (this.field_5974.method_43057() < 0.25F) {
            this.method_5775(new class_1799(class_1802.field_22016, 1));
        }
        // 10% chance of a rare drop
        if (this.field_5974.method_43057() < 0.10F) {
            // The two chances use separate float draws, so both extra items drop together on about
            // 0.25 × 0.10 = 0.025 of deaths.
            this.method_5775(new class_1799(class_1802.field_8791, 1));
        }
    }

    @Override
    protected class_3414 method_5994() { return class_3417.field_15163; }
    @Override
    protected class_3414 method_6011(class_1282 source) { return class_3417.field_14688; }
    @Override
    protected class_3414 method_6002() { return class_3417.field_15136; }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Keeps the same branch order as the other mobs, but uses short animation keys such as
        // death and walk. Idle also requires field_42108.method_48566() at or under 0.015 and a
        // method_37268 limit of 0.0004, tighter than the phoenix's 0.002.
        controllers.add(new AnimationController<>(this, "movement", 5, state -> {
            // Any of the three death signals holds the death animation on its last frame instead
            // of returning to movement.
            if (this.method_29504() || this.method_6032() <= 0.0F || this.field_6213 > 0) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("death"));
            } else if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            } else if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            } else if (!state.isMoving() && this.method_24828()
                    && !(this.field_42108.method_48566() > 0.015F)
                    && !(this.method_18798().method_37268() > 0.0004D)) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
            } else {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }

    /**
     * Custom hover goal for the Soul Reaper — while the move control is idle, occasionally
     * drifts to a random nearby point, never below y=2.
     */
    static class ReaperHoverGoal extends class_1352 {

        private final SoulReaperEntity reaper;

        public ReaperHoverGoal(SoulReaperEntity reaper) {
            this.reaper = reaper;
            // Declares field_18405 as the only class_1352.class_4134 used by this goal.
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            // Starts only when method_6241 is false and method_43048(20) yields zero, so drifting
            // is sporadic.
            return !reaper.method_5962().method_6241() && reaper.method_6051().method_43048(20) == 0;
        }

        @Override
        public void method_6269() {
            // Float to a random position within 6 blocks horizontally
            double tx = reaper.method_23317() + (reaper.method_6051().method_43058() - 0.5) * 12;
            // For draws between 0 and 1, (r - 0.5) * 5 spans -2.5 to +2.5 blocks around the
            // current height, with no upward bias.
            double ty = reaper.method_23318() + (reaper.method_6051().method_43058() - 0.5) * 5;
            double tz = reaper.method_23321() + (reaper.method_6051().method_43058() - 0.5) * 12;
            // Only the height is clamped. At y = 3 a draw of 0.1 gives 3 - 2 = 1, which is sent to
            // method_6239 as 2.0.
            reaper.method_5962().method_6239(tx, Math.max(ty, 2.0), tz, 1.0D);
        }
    }
}
