/*
 * A hostile animated creature that reels in distant targets. method_6007 counts a harpoon cooldown
 * down and, once it is ready, pulls the current target toward the mob if that target is at mid
 * range and in sight. The pull sets the target's velocity and slows it. Melee hits also add a
 * status effect and particles. method_6099 drops extra items on player kills, and the animation
 * controller uses the same priority chain as the other creatures in this package.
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

public class DrownedMarauderEntity extends class_1588 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Calls of method_6007 left before the next pull; the pull path is the only one that resets
     * it, and it resets it to 120.
     */
    private int harpoonCooldown = 0;

    public DrownedMarauderEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6194 = 25;
    }

    /**
     * Static attribute set: the class_1588 defaults with six entries overridden by fixed values.
     */
    public static class_5132.class_5133 createDrownedMarauderAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 55.0D)
                .method_26868(class_5134.field_23724, 5.0D)
                .method_26868(class_5134.field_23721, 10.0D)
                .method_26868(class_5134.field_23718, 0.25D)
                .method_26868(class_5134.field_23719, 0.26D)
                .method_26868(class_5134.field_23717, 30.0D);
    }

    /**
     * Same goal layout as the other creatures here, with its own speeds and a look range of 8.
     */
    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.2D, false));
        this.field_6201.method_6277(3, new class_1394(this, 0.85D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 8.0f));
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

        // The counter stops at 0, so it never builds up extra charges.
        if (this.harpoonCooldown > 0) {
            this.harpoonCooldown--;
        }

        if (this.harpoonCooldown <= 0 && this.method_5968() != null) {
            double distSq = this.method_5858(this.method_5968());
            // The pull band is strictly between 16 and 144, which for a squared distance means 4
            // to 12 units. Targets closer than that are left to melee, and method_6057 must also
            // pass.
            if (distSq > 16.0D && distSq < 144.0D && this.method_6057(this.method_5968())) {
                this.harpoonCooldown = 120;
                this.pullTarget(this.method_5968());
            }
        }
    }

    /**
     * All three offsets point from the target to the mob, so scaling them moves the target toward
     * the mob.
     */
    private void pullTarget(class_1309 target) {
        double dx = this.method_23317() - target.method_23317();
        double dy = this.method_23318() - target.method_23318();
        double dz = this.method_23321() - target.method_23321();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

        // This guard avoids dividing by a near-zero length. Below 0.1 the whole pull is skipped,
        // including the sound, though the cooldown has already been reset.
        if (distance > 0.1D) {
            double pullStrength = 0.9D;

            // The horizontal push is the offset divided by the full 3D distance times 0.9, so
            // height difference weakens it. For example, 6 across and 8 down gives distance 10, so
            // the horizontal push is 6/10 × 0.9 = 0.54. The upward part is a fixed 0.35.
            target.method_5762(dx / distance * pullStrength, 0.35D, dz / distance * pullStrength);
            // field_6037 is set right after the method_5762 change on the target; keep the two
            // together.
            target.field_6037 = true;

            // The pull also applies field_5909 for 40 at amplifier 1, on any world, because only
            // the particles are gated below.
            target.method_37222(new class_1293(class_1294.field_5909, 40, 1), this);

            // Only the particles need a class_3218 world; the velocity change, effect and sound
            // run on any world.
            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11202, target.method_23317(), target.method_23323(0.5D), target.method_23321(), 20, 0.5D, 0.5D, 0.5D, 0.1D);
            }

            this.method_5783(class_3417.field_15093, 1.2F, 0.8F);
        }
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // Extras apply only after the base attack succeeds against a class_1309.
        boolean attacked = super.method_6121(target);

        if (attacked && target instanceof class_1309 living) {
            // Each landed hit adds field_5916 for 60 at amplifier 0; unlike the pull, it has no
            // cooldown.
            living.method_37222(new class_1293(class_1294.field_5916, 60, 0), this);

            if (this.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(class_2398.field_11205, target.method_23317(), target.method_23323(0.5D), target.method_23321(), 10, 0.2D, 0.2D, 0.2D, 0.1D);
            }
        }

        return attacked;
    }

    @Override
    protected void method_6099(class_1282 source, int lootingMultiplier, boolean causedByPlayer) {
        super.method_6099(source, lootingMultiplier, causedByPlayer);
        if (causedByPlayer) {
            // Gives 1 to 3 at looting 0 when method_43048(n) returns 0 to n−1; each looting level
            // raises the top by one.
            int nuggetCount = 1 + this.field_5974.method_43048(3 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_8397, nuggetCount));

            // This and the shard count below each give 1 or 2 at looting 0.
            int ironCount = 1 + this.field_5974.method_43048(2 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_8675, ironCount));

            int shardCount = 1 + this.field_5974.method_43048(2 + lootingMultiplier);
            this.method_5775(new class_1799(class_1802.field_8662, shardCount));
        }
    }

    /**
     * This and the next two overrides return fixed sounds.
     */
    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15030;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14571;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15066;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Picks one animation per evaluation, in this order: death, a special attack flagged in
        // MobSpecialAttackTracker by method_5628 id, field_6252, movement, idle. It blends over 5
        // ticks.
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
