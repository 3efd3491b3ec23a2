/*
 * A hostile animated creature with two special attacks, each gated by its own cooldown counter.
 * method_6007 fires a ranged bubble stream when the current target is at a middle distance and in
 * sight. method_6121 triggers an area slam after a melee hit lands. Both counters drop by one on
 * each method_6007 call, so their recharge is counted in calls of that method. Particles, damage
 * and effects only run when the world is a class_3218; the slam sound plays either way.
 * method_6099 adds extra drops for player kills, and registerControllers picks one animation at a
 * time by priority.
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

public class DeepSeaCrabBehemothEntity extends class_1588 implements GeoEntity {
    /**
     * GeckoLib animation state owned by this instance, handed out unchanged by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Calls of method_6007 left before the bubble stream may fire again; 0 or less means ready.
     */
    private int bubbleStreamCooldown = 0;
    /**
     * Recharge counter for the slam; it is only checked in method_6121, so a slam needs both a
     * ready counter and a landed hit.
     */
    private int slamCooldown = 0;

    public DeepSeaCrabBehemothEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 50;
    }

    /**
     * Static attribute set for this type: it starts from the class_1588 defaults and overrides six
     * entries with fixed values.
     */
    public static class_5132.class_5133 createCrabBehemothAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 190.0D)
                .method_26868(class_5134.field_23724, 16.0D)
                .method_26868(class_5134.field_23721, 18.0D)
                .method_26868(class_5134.field_23718, 0.90D)
                .method_26868(class_5134.field_23719, 0.22D)
                .method_26868(class_5134.field_23717, 36.0D);
    }

    /**
     * Fills two goal selectors: five goals at priorities 1 to 5 in field_6201 and two at
     * priorities 1 and 2 in field_6185.
     */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.8D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 12.0f));
        this.field_6201.method_6277(5, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
    }

    public boolean method_6094() {
        return true;
    }

    @Override
    public void method_6007() {
        super.method_6007();

        // Both counters stop at 0 rather than going negative, so a long idle spell does not bank
        // extra charges.
        if (this.bubbleStreamCooldown > 0) {
            this.bubbleStreamCooldown--;
        }

        if (this.slamCooldown > 0) {
            this.slamCooldown--;
        }

        // method_5968 is read again inside the block instead of being stored, so all three uses
        // rely on it giving the same target within this call.
        if (this.bubbleStreamCooldown <= 0 && this.method_5968() != null) {
            double distSq = this.method_5858(this.method_5968());
            // The value must lie strictly between 16 and 100, which for a squared distance means 4
            // to 10 units; e.g. 9 (3 units) or 121 (11 units) skips the shot. The counter resets
            // before the shot, so it still waits 120 calls even on a world where
            // shootBoilingBubbles does nothing.
            if (distSq > 16.0D && distSq < 100.0D && this.method_6057(this.method_5968())) {
                this.bubbleStreamCooldown = 120;
                this.shootBoilingBubbles(this.method_5968());
            }
        }
    }

    private void shootBoilingBubbles(class_1309 target) {
        // Everything below, including the damage, needs a class_3218 world; on any other world the
        // call has no effect.
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // The offsets run from a point 1.5 above the mob's base to the target's mid-height, so
            // the trail starts near the mob's upper body.
            double dx = target.method_23317() - this.method_23317();
            double dy = target.method_23323(0.5D) - (this.method_23318() + 1.5D);
            double dz = target.method_23321() - this.method_23321();
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

            // Trail of bubbles along the line from the mob to the target
            for (int i = 0; i < 25; i++) {
                // progress runs 0, 0.04 … 0.96, so the last of the 25 points sits one step short
                // of the target.
                double progress = i / 25.0D;
                // Each point is jittered by (value − 0.5) × 0.8 on every axis; for a value between
                // 0 and 1 that is at most ±0.4.
                double px = this.method_23317() + dx * progress + (this.field_5974.method_43058() - 0.5D) * 0.8D;
                double py = this.method_23318() + 1.5D + dy * progress + (this.field_5974.method_43058() - 0.5D) * 0.8D;
                double pz = this.method_23321() + dz * progress + (this.field_5974.method_43058() - 0.5D) * 0.8D;

                serverWorld.method_14199(class_2398.field_11241, px, py, pz, 2, 0.1D, 0.1D, 0.1D, 0.05D);
                serverWorld.method_14199(class_2398.field_11240, px, py, pz, 1, 0.05D, 0.05D, 0.05D, 0.01D);
            }

            // The hit always lands once the shot fires and does not depend on the particle trail:
            // 10 damage, method_5639(4), and a field_5909 effect for 60 with amplifier 1.
            target.method_5643(this.method_48923().method_48813(), 10.0F);
            target.method_5639(4);
            target.method_37222(new class_1293(class_1294.field_5909, 60, 1), this);

            this.method_5783(class_3417.field_19198, 1.2F, 0.7F);
        }
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The base attack runs first; the extra effect and the slam follow only when it reports
        // success and the target is a class_1309.
        boolean attacked = super.method_6121(target);

        if (attacked && target instanceof class_1309 living) {
            // Every landed hit applies field_5911 for 100 at amplifier 2, whether or not the slam
            // is ready.
            living.method_37222(new class_1293(class_1294.field_5911, 100, 2), this);

            if (this.slamCooldown <= 0) {
                this.slamCooldown = 140;
                this.performBenthicSlam();
            }
        }

        return attacked;
    }

    private void performBenthicSlam() {
        if (this.method_37908() instanceof class_3218 serverWorld) {
            // Particles are centred 0.5 above the mob's base; the second call spreads 40 of them 2
            // units wide horizontally.
            serverWorld.method_14199(class_2398.field_11236, this.method_23317(), this.method_23318() + 0.5D, this.method_23321(), 3, 0.5D, 0.2D, 0.5D, 0.0D);
            serverWorld.method_14199(class_2398.field_11202, this.method_23317(), this.method_23318() + 0.5D, this.method_23321(), 40, 2.0D, 0.5D, 2.0D, 0.15D);

            // Collects class_1657 inside the mob's bounding box grown by 4.5, leaving out any for
            // which method_7337 or method_7325 is true; other living entities in range are not
            // hit.
            List<class_1657> players = serverWorld.method_8390(
                    class_1657.class,
                    this.method_5829().method_1014(4.5D),
                    p -> !p.method_7337() && !p.method_7325()
            );

            for (class_1657 player : players) {
                // Each player found takes 8 damage from a source tied to this mob, then
                // method_6005 with strength 1.5 and the mob-minus-player horizontal offsets.
                player.method_5643(this.method_48923().method_48812(this), 8.0F);
                player.method_6005(1.5D, this.method_23317() - player.method_23317(), this.method_23321() - player.method_23321());
            }
        }
        // Lies outside the world check, so the slam sound is requested on any world.
        this.method_5783(class_3417.field_21076, 1.5F, 0.5F);
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        if (causedByPlayer) {
            // With method_43048(n) giving 0 to n−1, this yields 3 to 6 at looting 0 and 3 to 8 at
            // looting 2.
            int shardCount = 3 + this.field_5974.method_43048(4 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_8662, shardCount));

            // Gives 1 or 2 at looting 0; each looting level widens the top by one.
            int shellCount = 1 + this.field_5974.method_43048(2 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_8864, shellCount));
        }
    }

    /**
     * This and the next two overrides return fixed sounds that do not depend on state or on the
     * damage source.
     */
    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15127;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15183;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14856;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Controller "controller" with a 5-tick blend. Checks run in priority order, and the first
        // match wins: dying, a special attack flagged in MobSpecialAttackTracker for this entity's
        // method_5628 id, field_6252, movement, and otherwise idle. Death and the attacks play
        // once; walk and idle loop.
        controllers.add(new AnimationController<>(this, "controller", 5, state -> {
            if (this.method_29504()) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("death"));
            } else if (MobSpecialAttackTracker.isSpecialAttacking(this.method_5628())) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("special_attack"));
            } else if (this.field_6252) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            } else if (state.isMoving()) {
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
