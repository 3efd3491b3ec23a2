/*
 * Lists eight champion affixes, each carrying a display name, a description, a class_124 color, an
 * aura particle built from an RGB Vector3f and a float, plus an aura radius and vertical offset.
 * Static helpers draw affixes at random: rollAffixes builds a fresh list for a tier, and
 * addExtraAffix grows an existing one. Both helpers filter their draws through isCompatible, which
 * rejects repeats and the FROZEN/MOLTEN pairing.
 */
package net.dalsavik.maps.combat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_2390;
import net.minecraft.class_2394;

import org.joml.Vector3f;

public enum ChampionAffix {

    HASTE(
        "Haste",
        "+40% Movement & Attack Speed",
        class_124.field_1054, // Yellow
        new class_2390(new Vector3f(1.0f, 0.95f, 0.1f), 1.0f),
        0.85,
        0.15
    ),

    EXTRA_DAMAGE(
        "Extra Damage",
        "+50% Attack Damage & Crits",
        class_124.field_1079, // Dark Red
        new class_2390(new Vector3f(0.9f, 0.05f, 0.05f), 1.3f),
        0.75,
        1.0
    ),

    MULTI_SHOT(
        "Multi-Shot",
        "Fires 3-way projectile spread / Cleave",
        class_124.field_1076, // Light Purple
        new class_2390(new Vector3f(0.7f, 0.2f, 1.0f), 1.1f),
        0.95,
        1.3
    ),

    VAMPIRIC(
        "Vampiric",
        "Heals 25% of damage dealt",
        class_124.field_1061, // Red
        new class_2390(new Vector3f(0.65f, 0.0f, 0.1f), 1.0f),
        0.8,
        0.6
    ),

    SHIELDING(
        "Shielding",
        "Periodic invulnerability shield (12s cycle)",
        class_124.field_1075, // Aqua
        new class_2390(new Vector3f(0.2f, 0.85f, 1.0f), 1.2f),
        1.35,
        0.9
    ),

    FROZEN(
        "Frozen",
        "Slowness III on hit, Ice Burst on death",
        class_124.field_1078, // Blue
        new class_2390(new Vector3f(0.4f, 0.75f, 1.0f), 1.0f),
        1.0,
        0.5
    ),

    MOLTEN(
        "Molten",
        "Leaves lava trail, Magma Eruption on death",
        class_124.field_1065, // Gold
        new class_2390(new Vector3f(1.0f, 0.45f, 0.05f), 1.2f),
        0.9,
        0.2
    ),

    VOLATILE(
        "Volatile",
        "Detonates in fiery blast 2s after lethal damage",
        class_124.field_1061, // Red
        new class_2390(new Vector3f(0.9f, 0.1f, 0.1f), 1.2f),
        1.1,
        0.8
    );

    private final String displayName;
    private final String description;
    private final class_124 color;
    private final class_2394 auraParticle;
    /**
     * Ranges from 0.75 (EXTRA_DAMAGE) to 1.35 (SHIELDING) across the constants.
     */
    private final double auraRadius;
    /**
     * Ranges from 0.15 (HASTE) to 1.3 (MULTI_SHOT).
     */
    private final double auraYOffset;

    ChampionAffix(String displayName, String description, class_124 color, class_2394 auraParticle, double auraRadius, double auraYOffset) {
        this.displayName = displayName;
        this.description = description;
        this.color = color;
        this.auraParticle = auraParticle;
        this.auraRadius = auraRadius;
        this.auraYOffset = auraYOffset;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    public class_124 getColor() {
        return color;
    }

    public class_2394 getAuraParticle() {
        return auraParticle;
    }

    public double getAuraRadius() {
        return auraRadius;
    }

    public double getAuraYOffset() {
        return auraYOffset;
    }

    /**
     * Always returns one or two affixes, the first drawn uniformly from all eight. Tiers 11 to 15
     * get a 40% chance of a second roll, tiers 16 and up 75%, lower tiers none. Example: tier 12
     * with nextDouble 0.3 passes 0.3 < 0.40, then draws until one is compatible with the first.
     */
    public static List<ChampionAffix> rollAffixes(int tier, Random random) {
        List<ChampionAffix> result = new ArrayList<>();
        ChampionAffix[] values = values();
        
        // Always roll 1 random affix
        ChampionAffix first = values[random.nextInt(values.length)];
        result.add(first);

        // Higher tiers have higher chances to roll a second, compatible affix
        boolean canDual = tier >= 11;
        double dualChance = (tier >= 16) ? 0.75 : 0.40;

        if (canDual && random.nextDouble() < dualChance) {
            // The ten-draw cap bounds the loop; if every draw repeats the first or clashes with it
            // (FROZEN drawing MOLTEN, say), the list stays at one affix.
            for (int attempts = 0; attempts < 10; ++attempts) {
                ChampionAffix second = values[random.nextInt(values.length)];
                if (second != first && isCompatible(first, second)) {
                    result.add(second);
                    break;
                }
            }
        }

        return result;
    }
    
    /** Add one more affix if a compatible one is available. */
    public static void addExtraAffix(List<ChampionAffix> existing, Random random) {
        if (existing == null) return;
        ChampionAffix[] values = values();
        for (int attempts = 0; attempts < 15; ++attempts) {
            ChampionAffix candidate = values[random.nextInt(values.length)];
            boolean compatible = !existing.contains(candidate);
            if (compatible) {
                for (ChampionAffix cur : existing) {
                    if (!isCompatible(cur, candidate)) {
                        compatible = false;
                        break;
                    }
                }
            }
            if (compatible) {
                existing.add(candidate);
                return;
            }
        }
    }

    /**
     * Symmetric: swapping a and b never changes the answer. Equal arguments count as incompatible,
     * which keeps an affix from pairing with itself.
     */
    public static boolean isCompatible(ChampionAffix a, ChampionAffix b) {
        if (a == b) return false;
        // Frozen and Molten are mutually exclusive
        if ((a == FROZEN && b == MOLTEN) || (a == MOLTEN && b == FROZEN)) {
            return false;
        }
        return true;
    }
}
