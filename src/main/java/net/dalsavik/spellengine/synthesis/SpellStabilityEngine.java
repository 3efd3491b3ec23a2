package net.dalsavik.spellengine.synthesis;

import java.util.Random;

import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Simulates spell backfiring based on total instability.
 * Handles Meltdowns, backlashes on the caster, and Stability Grades
 * (Harmony, Stable, Volatile, Meltdown).
 */
public class SpellStabilityEngine {

    /**
     * One shared unseeded generator, so backfire rolls cannot be reproduced between runs.
     */
    private static final Random RNG = new Random();

    /**
     * Calculates Stability Grade based on Total Instability and Harmonization.
     */
    public enum StabilityGrade {
        /**
         * Arguments are title, colour, damage, backfire chance, cost, radius. Cost is a fractional
         * change where 0.0 is baseline, unlike damage and radius, where 1.0 is baseline.
         */
        HARMONY("* Harmony", class_124.field_1075, 1.15f, 0.0f, -0.15f, 1.15f), // +15% Potency, -15% Cost, +15% Radius
        STABLE("* Stable", class_124.field_1060, 1.0f, 0.0f, 0.0f, 1.0f),      // Baseline
        VOLATILE("* Volatile", class_124.field_1065, 1.35f, 0.18f, 0.25f, 1.35f), // +35% Power, +25% Cost, 18% Backfire
        MELTDOWN("* Meltdown", class_124.field_1061, 1.6f, 0.4f, 0.5f, 1.6f);      // +60% Power, +50% Cost, 40% Backfire

        public final String title;
        public final class_124 format;
        public final float damageMultiplier;
        public final float backfireChance;
        public final float costMultiplier;
        public final float radiusMultiplier;

        // Aliases for the grade names
        public static final StabilityGrade HARMONIZED = HARMONY;
        public static final StabilityGrade OVERCLOCKED = VOLATILE;
        public static final StabilityGrade CRITICAL_MELTDOWN = MELTDOWN;

        StabilityGrade(String title, class_124 format, float dmg, float backfire, float cost, float rad) {
            this.title = title;
            this.format = format;
            this.damageMultiplier = dmg;
            this.backfireChance = backfire;
            this.costMultiplier = cost;
            this.radiusMultiplier = rad;
        }

        public static StabilityGrade fromInstability(int instability) {
            return fromInstability(instability, false);
        }

        /**
         * Ranges: harmonized or at most 0 gives HARMONY (negative counts too), 1 to 120 STABLE,
         * 121 to 160 VOLATILE, and 161 or more MELTDOWN.
         */
        public static StabilityGrade fromInstability(int instability, boolean harmonized) {
            // Harmonized spells or spells without any instability use the Harmony grade
            if (harmonized || instability <= 0) return HARMONY;
            if (instability <= 120) return STABLE;
            if (instability <= 160) return VOLATILE;
            return MELTDOWN;
        }

        public String getBadge() {
            return switch (this) {
                case HARMONY -> "§b[* Harmony: +15% Potency, -15% Cost]";
                case STABLE -> "§a[* Stable Spell: 100% Baseline]";
                case VOLATILE -> "§6[* Volatile Surge: +35% Dmg/Radius]";
                case MELTDOWN -> "§c[* MELTDOWN DANGER: Elemental Backlash]";
            };
        }
    }

    /**
     * Rolls for a meltdown (backfire) based on the spell's instability grade.
     */
    public static boolean checkBackfire(class_1657 player, int instability, class_3218 world) {
        // The one-argument overload ignores harmonization, so instability 130 rolls at Volatile
        // odds even for a harmonized spell.
        StabilityGrade grade = StabilityGrade.fromInstability(instability);

        // Harmony (chaos 0) & Stable spells (chaos <= 120) absolutely NEVER backlash/melt down
        if (grade == StabilityGrade.HARMONY || grade == StabilityGrade.STABLE) return false;

        // nextFloat is in [0, 1), so a 0.18 chance fires on about 18% of rolls.
        if (RNG.nextFloat() < grade.backfireChance) {
            triggerMeltdown(player, instability, world);
            return true;
        }
        return false;
    }

    /**
     * Only reached from checkBackfire, so instability is above 120. Self damage is 10 above 160
     * (Meltdown range) and 5 from 121 to 160.
     */
    private static void triggerMeltdown(class_1657 player, int instability, class_3218 world) {
        class_243 eye = player.method_33571();

        // 1. Spells backfire and harm the caster with their own elemental discharge!
        float selfDmg = instability > 160 ? 10.0f : 5.0f;
        player.method_5643(player.method_48923().method_48831(), selfDmg);
        
        // 2. The backlash blows the player back
        class_243 look = player.method_5828(1.0f);
        // Horizontal push is 0.95 times the look vector, reversed. Upward push is a fixed 0.45
        // regardless of pitch.
        player.method_5762(-look.field_1352 * 0.95, 0.45, -look.field_1350 * 0.95); // Push opposite to the look direction
        player.field_6037 = true;

        // Emit backlash audio
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15152, class_3419.field_15248, 1.4f, 1.2f);
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15081, class_3419.field_15248, 1.6f, 0.7f);

        // 3. Broadcast explosive silhouette visual burst to clients
        SpellEngineNetwork.broadcastPlayerNova(world, eye, 2.5f, 12);

        // The raw score is printed with a % sign, so meltdowns show values over 100, e.g. 170%.
        player.method_7353(class_2561.method_43470("* [Spell Meltdown] Spell strain overload (" + instability + "% Instability)! Spell backfired!")
                .method_27692(class_124.field_1061), true);
    }
}
