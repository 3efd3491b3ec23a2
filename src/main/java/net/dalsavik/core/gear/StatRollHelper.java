/*
 * Gives each gear stack a random multiplier, stored on its data and drawn within a band set by the
 * tier. getStatRoll reads it and rolls lazily on stacks that already carry data. The
 * applyRandomStatRoll overloads roll eagerly from the caller's random source and overwrite any
 * earlier roll. All three go through writeRoll, which maps a unit float into the band.
 */
package net.dalsavik.core.gear;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_5819;

/**
 * The per-stack stat roll of gear, a multiplier stored as "GearStatRoll". Each tier rolls in its
 * own band: TIER_1 from 0.85 to 1.10, rising by 0.02 at the bottom and 0.03 at the top per tier,
 * so TIER_5 rolls 0.93 to 1.22. Rolls are kept to two decimals.
 */
public class StatRollHelper {
    private static final String NBT_ROLL = "GearStatRoll";

    /**
     * The stored roll. A stack that carries data but no roll yet is rolled for the tier now, so
     * dropped and crafted gear gets its roll on first use; a stack without any data (a plain new
     * item) and a null tier read 1.0 and stay unrolled.
     */
    public static float getStatRoll(class_1799 stack, GearTier tier) {
        if (stack == null || stack.method_7960() || !stack.method_7985()) return 1.0f;
        class_2487 nbt = stack.method_7969();
        // A stored roll is returned as is, without checking it against the current tier's band.
        if (nbt.method_10545(NBT_ROLL)) return nbt.method_10583(NBT_ROLL);
        if (tier == null) return 1.0f;
        // The lazy roll draws from ThreadLocalRandom rather than a caller's source, and it is
        // saved so later reads return the same value.
        return writeRoll(stack, tier, ThreadLocalRandom.current().nextFloat());
    }

    public static void applyRandomStatRoll(class_1799 stack, GearTier tier, Random random) {
        if (stack == null || stack.method_7960()) return;
        writeRoll(stack, tier != null ? tier : GearTier.TIER_1, random.nextFloat());
    }

    public static void applyRandomStatRoll(class_1799 stack, GearTier tier, class_5819 random) {
        if (stack == null || stack.method_7960()) return;
        writeRoll(stack, tier != null ? tier : GearTier.TIER_1, random.method_43057());
    }

    private static float writeRoll(class_1799 stack, GearTier tier, float unit) {
        // For TIER_3 (tierNumber 2), the band is 0.89 to 1.16. A unit of 0.25 gives 0.9575, which
        // rounds to 0.96.
        float min = 0.85f + 0.02f * tier.tierNumber;
        float max = 1.10f + 0.03f * tier.tierNumber;
        float roll = Math.round((min + unit * (max - min)) * 100.0f) / 100.0f;
        // The overloads reach this line even for stacks without data, which the lazy path leaves
        // unrolled.
        stack.method_7948().method_10548(NBT_ROLL, roll);
        return roll;
    }

    /**
     * "Power Level: N/100", coloured by band: gray below 40, green below 70, blue below 90,
     * purple below 100 and gold at 100. Values are clamped to 1..100.
     */
    public static class_2561 getPowerLevelText(int powerLevel) {
        // Out-of-range values are clamped first: 0 shows "1/100" in the lowest band, and 150 shows
        // "100/100" in the top band.
        int level = Math.max(1, Math.min(100, powerLevel));
        class_124 color;
        if (level >= 100) color = class_124.field_1065;
        else if (level >= 90) color = class_124.field_1076;
        else if (level >= 70) color = class_124.field_1078;
        else if (level >= 40) color = class_124.field_1060;
        else color = class_124.field_1080;
        return class_2561.method_43470("Power Level: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(level + "/100").method_27692(color));
    }
}
