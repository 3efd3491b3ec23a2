package net.dalsavik.ancientmagic.mobspell;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

/**
 * Built-in {@link MobSpellCondition} factories and combinators -- combine with
 * {@link #and}, {@link #or} and {@link #not} to build compound conditions.
 */
public class MobSpellConditions {

    public static MobSpellCondition always() {
        return (world, mob, target) -> true;
    }

    /**
     * True if the mob currently has line of sight to its living target.
     */
    public static MobSpellCondition seesTarget() {
        return (world, mob, target) -> {
            if (target == null || !target.method_5805()) {
                return false;
            }
            return mob.method_5985().method_6369(target);
        };
    }

    /**
     * True if the mob currently does NOT have line of sight to its living
     * target -- the counterpart to {@link #seesTarget}.
     */
    public static MobSpellCondition doesntSeeTarget() {
        return (world, mob, target) -> {
            if (target == null || !target.method_5805()) {
                return false;
            }
            return !mob.method_5985().method_6369(target);
        };
    }

    /**
     * True if a block lies on the line between the mob's eyes and the living
     * target's eyes.
     */
    public static MobSpellCondition blockedByBlocks() {
        return (world, mob, target) -> {
            if (target == null || !target.method_5805()) {
                return false;
            }
            // Only block collision shapes are considered; fluids are ignored.
            class_3959 blockView = new class_3959(
                    mob.method_33571(), target.method_33571(),
                    class_3959.class_3960.field_17558,
                    class_3959.class_242.field_1348,
                    mob
            );
            class_3965 hit = world.method_17742(blockView);
            return hit != null && hit.method_17783() == class_239.class_240.field_1332;
        };
    }

    /**
     * True if the mob's health fraction is at or below {@code ratio} (0.0-1.0).
     */
    public static MobSpellCondition healthBelow(float ratio) {
        return (world, mob, target) -> {
            if (mob == null || mob.method_6063() <= 0) {
                return false;
            }
            return (mob.method_6032() / mob.method_6063()) <= ratio;
        };
    }

    /**
     * True if the mob's health fraction is at or above {@code ratio} (0.0-1.0).
     */
    public static MobSpellCondition healthAbove(float ratio) {
        return (world, mob, target) -> {
            if (mob == null || mob.method_6063() <= 0) {
                return false;
            }
            return (mob.method_6032() / mob.method_6063()) >= ratio;
        };
    }

    /**
     * True if the target is farther away than {@code blocks}.
     */
    public static MobSpellCondition distanceGreaterThan(double blocks) {
        double sq = blocks * blocks;
        return (world, mob, target) -> {
            if (target == null) {
                return false;
            }
            return mob.method_5858(target) > sq;
        };
    }

    /**
     * True if the target is closer than {@code blocks}.
     */
    public static MobSpellCondition distanceLessThan(double blocks) {
        double sq = blocks * blocks;
        return (world, mob, target) -> {
            if (target == null) {
                return false;
            }
            return mob.method_5858(target) < sq;
        };
    }

    /**
     * True if the target is within the inclusive distance band
     * {@code [minBlocks, maxBlocks]} -- not too close, not too far.
     */
    public static MobSpellCondition distanceBetween(double minBlocks, double maxBlocks) {
        double minSq = minBlocks * minBlocks;
        double maxSq = maxBlocks * maxBlocks;
        return (world, mob, target) -> {
            if (target == null) {
                return false;
            }
            double d = mob.method_5858(target);
            return d >= minSq && d <= maxSq;
        };
    }

    /**
     * True if the target is airborne (neither on the ground nor in water).
     */
    public static MobSpellCondition targetInAir() {
        return (world, mob, target) -> {
            if (target == null) {
                return false;
            }
            return !target.method_24828() && !target.method_5799();
        };
    }

    /**
     * True if the target is touching or submerged in water.
     */
    public static MobSpellCondition targetInWater() {
        return (world, mob, target) -> {
            if (target == null) {
                return false;
            }
            return target.method_5799() || target.method_5869();
        };
    }

    /**
     * True if the target is a player.
     */
    public static MobSpellCondition targetIsPlayer() {
        return (world, mob, target) -> target instanceof class_1657;
    }

    /**
     * True if at least {@code minCount} living, non-spectator, non-creative
     * players are inside the mob's bounding box expanded by {@code radius}.
     */
    public static MobSpellCondition mobSurrounded(int minCount, double radius) {
        return (world, mob, target) -> {
            if (mob == null) {
                return false;
            }
            List<class_1657> nearby = world.method_8390(
                    class_1657.class,
                    mob.method_5829().method_1014(radius),
                    p -> p.method_5805() && !p.method_7325() && !p.method_7337()
            );
            return nearby.size() >= minCount;
        };
    }

    /**
     * True if the light level at the mob's block position is at or below the
     * given level (vanilla 0-15 scale).
     */
    public static MobSpellCondition inDarkness(int maxLightLevel) {
        return (world, mob, target) ->
                world.method_22339(mob.method_24515()) <= maxLightLevel;
    }

    /**
     * True if in darkness (light level <= 7).
     */
    public static MobSpellCondition inDarkness() {
        return inDarkness(7);
    }

    /**
     * True if the sky is visible from the mob's block position (combine
     * with {@link #inDarkness} for nighttime/underground checks).
     */
    public static MobSpellCondition canSeeSky() {
        return (world, mob, target) ->
                world.method_8311(mob.method_24515());
    }

    /**
     * All of the conditions must be true (logical AND).
     */
    public static MobSpellCondition and(MobSpellCondition... conditions) {
        return (world, mob, target) -> {
            for (MobSpellCondition c : conditions) {
                if (!c.test(world, mob, target)) {
                    return false;
                }
            }
            return true;
        };
    }

    /**
     * At least one condition must be true (logical OR).
     */
    public static MobSpellCondition or(MobSpellCondition... conditions) {
        return (world, mob, target) -> {
            for (MobSpellCondition c : conditions) {
                if (c.test(world, mob, target)) {
                    return true;
                }
            }
            return false;
        };
    }

    /**
     * Negates a condition.
     */
    public static MobSpellCondition not(MobSpellCondition condition) {
        return (world, mob, target) -> !condition.test(world, mob, target);
    }
}
