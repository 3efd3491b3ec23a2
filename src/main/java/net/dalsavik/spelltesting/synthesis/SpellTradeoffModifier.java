/*
 * Defines a fixed set of spell trade-off profiles, each bundling display text with stat
 * multipliers and integer fork and pierce bonuses, and works out which profiles apply to a
 * crafting grid. resolveActiveTradeoffs scans every stack once and sets one boolean per profile
 * from substring matches on the lowercased item path and custom name. During the same scan it adds
 * any profile named directly under a TradeoffModifier key, resolving the name through fromId.
 * After the scan it appends the flagged profiles in declaration order, skipping duplicates and
 * letting three profiles block a partner profile.
 */
package net.dalsavik.spelltesting.synthesis;

import java.util.ArrayList;
import java.util.List;

import net.dalsavik.spelltesting.rune.RuneType;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public enum SpellTradeoffModifier {

    /**
     * Arguments after the three strings follow constructor order: damage, radius, range, speed,
     * projectile scale, cooldown and cost multipliers, then fork and pierce bonuses, then
     * duration; here 1.25F damage, 0.60F range and 1.80F projectile scale.
     */
    COLOSSAL_PAYLOAD(
            "colossal_payload",
            "Colossal Payload",
            "§6[Trade-off: Colossal Payload] +80% Size, +60% AoE, -40% Range, -25% Speed",
            1.25F, 1.60F, 0.60F, 0.75F, 1.80F, 1.00F, 1.00F, 0, 0, 1.00F
    ),
    /**
     * Besides SPLINTERING_FLURRY, this is the only constant with a nonzero pierceBonus; the 2 is a
     * count to add, not a multiplier.
     */
    HIGH_VELOCITY_NEEDLE(
            "high_velocity_needle",
            "High-Velocity Needle",
            "§b[Trade-off: High-Velocity Needle] +80% Range, +60% Speed, +2 Pierce, -40% Size, -35% AoE",
            1.00F, 0.65F, 1.80F, 1.60F, 0.60F, 1.00F, 1.00F, 0, 2, 1.00F
    ),
    EXPANSIVE_RESONANCE(
            "expansive_resonance",
            "Expansive Resonance",
            "§a[Trade-off: Expansive Resonance] +80% Area, +20% Range, -30% Damage Potency",
            0.70F, 1.80F, 1.20F, 1.00F, 1.00F, 1.00F, 1.00F, 0, 0, 1.00F
    ),
    FOCUSED_SINGULARITY(
            "focused_singularity",
            "Focused Singularity",
            "§5[Trade-off: Focused Singularity] +60% Damage, +50% Vacuum Suction, -40% Radius",
            1.60F, 0.60F, 1.00F, 1.00F, 1.00F, 1.00F, 1.00F, 0, 0, 1.00F
    ),
    /**
     * The only constant whose costMultiplier differs from 1.00F, paired with a 0.50F cooldown that
     * halves the wait.
     */
    RAPID_VOLLEY(
            "rapid_volley",
            "Rapid Volley",
            "§e[Trade-off: Rapid Volley] -50% Cooldown, +40% Cast Haste, +35% Cost, -20% Damage",
            0.80F, 1.00F, 1.00F, 1.00F, 1.00F, 0.50F, 1.35F, 0, 0, 1.00F
    ),
    OVERCHARGED_JUGGERNAUT(
            "overcharged_juggernaut",
            "Overcharged Juggernaut",
            "§c[Trade-off: Overcharged Juggernaut] +65% Damage, +100% Poise, +50% Cooldown, -15% Speed",
            1.65F, 1.00F, 1.00F, 0.85F, 1.20F, 1.50F, 1.00F, 0, 0, 1.00F
    ),
    /**
     * The only constant that changes durationMultiplier; 2.20F stretches a 5-second effect to 11
     * seconds.
     */
    LINGERING_HAZARD(
            "lingering_hazard",
            "Lingering Hazard",
            "§2[Trade-off: Lingering Hazard] +120% Duration, +50% Snare, -35% Damage Per Second",
            0.65F, 1.00F, 1.00F, 1.00F, 1.00F, 1.00F, 1.00F, 0, 0, 2.20F
    ),
    SPLINTERING_FLURRY(
            "splintering_flurry",
            "Splintering Flurry",
            "§3[Trade-off: Splintering Flurry] +3 Fork, +2 Pierce, 4 Shards, -30% Direct Damage",
            0.70F, 1.00F, 1.00F, 1.00F, 0.85F, 1.00F, 1.00F, 3, 2, 1.00F
    );

    /**
     * Lowercase key that fromId compares case-insensitively, alongside the constant's name().
     */
    public final String id;
    public final String displayName;
    /**
     * Ready-made display line starting with a § formatting code; its percentages are plain text
     * and are not derived from the numeric fields.
     */
    public final String badge;
    /**
     * Each multiplier leaves its stat unchanged at 1.00F, so 0.60F means 40% less and 1.80F means
     * 80% more.
     */
    public final float damageMultiplier;
    public final float radiusMultiplier;
    public final float rangeMultiplier;
    public final float speedMultiplier;
    public final float projectileScaleMultiplier;
    public final float cooldownMultiplier;
    public final float costMultiplier;
    /**
     * Additive counts rather than factors; 0 adds nothing.
     */
    public final int forkBonus;
    public final int pierceBonus;
    public final float durationMultiplier;

    SpellTradeoffModifier(
            String id,
            String displayName,
            String badge,
            float damageMultiplier,
            float radiusMultiplier,
            float rangeMultiplier,
            float speedMultiplier,
            float projectileScaleMultiplier,
            float cooldownMultiplier,
            float costMultiplier,
            int forkBonus,
            int pierceBonus,
            float durationMultiplier
    ) {
        this.id = id;
        this.displayName = displayName;
        this.badge = badge;
        this.damageMultiplier = damageMultiplier;
        this.radiusMultiplier = radiusMultiplier;
        this.rangeMultiplier = rangeMultiplier;
        this.speedMultiplier = speedMultiplier;
        this.projectileScaleMultiplier = projectileScaleMultiplier;
        this.cooldownMultiplier = cooldownMultiplier;
        this.costMultiplier = costMultiplier;
        this.forkBonus = forkBonus;
        this.pierceBonus = pierceBonus;
        this.durationMultiplier = durationMultiplier;
    }

    /**
     * Returns null for null, empty or unknown input, so callers must handle a missing profile.
     */
    public static SpellTradeoffModifier fromId(String id) {
        if (id == null || id.isEmpty()) return null;
        for (SpellTradeoffModifier mod : values()) {
            // Either form resolves, so "colossal_payload" and "COLOSSAL_PAYLOAD" both give
            // COLOSSAL_PAYLOAD, while a display name such as "Colossal Payload" does not.
            if (mod.id.equalsIgnoreCase(id) || mod.name().equalsIgnoreCase(id)) {
                return mod;
            }
        }
        return null;
    }

    /**
     * Inspects the input materials and computes all active trade-off modifiers.
     */
    public static List<SpellTradeoffModifier> resolveActiveTradeoffs(List<class_1799> grid, SpellSynthesisResult.DeliveryForm form, List<RuneType> runes) {
        // Each call builds a new list, in which explicit tags come first in grid order, followed
        // by flag-based profiles in declaration order.
        List<SpellTradeoffModifier> active = new ArrayList<>();
        // With a null or empty grid, the result is an empty list.
        if (grid == null || grid.isEmpty()) return active;

        // Each flag only ever turns true, so a matching stack anywhere in the grid is enough, and
        // several matches still add the profile once.
        boolean hasAnvilOrHeavy = false;
        boolean hasArrowOrNeedle = false;
        boolean hasEchoOrResonance = false;
        boolean hasEnderOrSingularity = false;
        boolean hasSugarOrVolley = false;
        boolean hasNetheriteOrTitan = false;
        boolean hasSlimeOrWeb = false;
        boolean hasFlintOrPrismarine = false;

        for (class_1799 stack : grid) {
            if (stack == null || stack.method_7960()) continue;
            class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
            // A null id gives an empty path, so every path test for that stack fails and only the
            // custom name can match.
            String path = id != null ? id.method_12832().toLowerCase() : "";
            // Without a custom name this is empty, so only path tests apply.
            String customName = stack.method_7938() ? stack.method_7964().getString().toLowerCase() : "";

            // Anvil or Heavy core
            if (path.contains("anvil") || path.contains("heavy_core") || path.contains("lodestone") ||
                    customName.contains("colossal") || customName.contains("heavy payload")) {
                hasAnvilOrHeavy = true;
            } else if (path.contains("iron_block") && (form == SpellSynthesisResult.DeliveryForm.PROJECTILE || form == SpellSynthesisResult.DeliveryForm.BOLT || form == SpellSynthesisResult.DeliveryForm.BLAST)) {
                hasAnvilOrHeavy = true;
            }

            // Arrows or Breeze Rod
            if (path.contains("arrow") || path.contains("breeze_rod") || customName.contains("needle") || customName.contains("high velocity")) {
                hasArrowOrNeedle = true;
            } else if (path.contains("feather") && (form == SpellSynthesisResult.DeliveryForm.PROJECTILE || form == SpellSynthesisResult.DeliveryForm.BOLT || form == SpellSynthesisResult.DeliveryForm.LANCE || form == SpellSynthesisResult.DeliveryForm.PIERCING_BEAM)) {
                hasArrowOrNeedle = true;
            }

            // Echo shard / Amethyst / Bell
            if (path.contains("echo_shard") || path.contains("amethyst_cluster") || path.contains("bell") ||
                    customName.contains("expansive") || customName.contains("resonance")) {
                hasEchoOrResonance = true;
            }

            // Ender Eye / Ender Pearl / Crying Obsidian
            if (path.contains("ender_eye") || path.contains("eye_of_ender") || path.contains("ender_pearl") ||
                    path.contains("crying_obsidian") || customName.contains("singularity")) {
                hasEnderOrSingularity = true;
            }

            // Sugar / Redstone / Blaze
            if (path.contains("sugar") || path.contains("redstone_block") || path.contains("blaze_powder") ||
                    customName.contains("rapid volley") || customName.contains("rapid")) {
                hasSugarOrVolley = true;
            }

            // Netherite / Diamond Block / Dragon's Breath
            if (path.contains("netherite") || path.contains("diamond_block") || path.contains("dragon_breath") ||
                    customName.contains("juggernaut") || customName.contains("overcharge")) {
                hasNetheriteOrTitan = true;
            }

            // Slime / Cobweb / Fermented Spider Eye
            if (path.contains("slime_ball") || path.contains("slime") || path.contains("cobweb") ||
                    path.contains("fermented_spider_eye") || customName.contains("lingering") || customName.contains("hazard")) {
                hasSlimeOrWeb = true;
            }

            // Flint / Prismarine Crystal / Nautilus Shell
            if (path.contains("prismarine_crystals") || path.contains("nautilus_shell") || path.contains("flint") ||
                    customName.contains("splinter") || customName.contains("flurry")) {
                hasFlintOrPrismarine = true;
            }

            // Check if stack has explicit trade-off modifier tag
            if (stack.method_7969() != null && stack.method_7969().method_10545("TradeoffModifier")) {
                String tagVal = stack.method_7969().method_10558("TradeoffModifier");
                SpellTradeoffModifier explicit = fromId(tagVal);
                if (explicit != null && !active.contains(explicit)) {
                    active.add(explicit);
                }
            }
        }

        // Resolve standard activated tradeoffs
        if (hasAnvilOrHeavy && !active.contains(COLOSSAL_PAYLOAD)) {
            active.add(COLOSSAL_PAYLOAD);
        }
        // COLOSSAL_PAYLOAD suppresses this profile: a grid with both an anvil and an arrow yields
        // only COLOSSAL_PAYLOAD, unless HIGH_VELOCITY_NEEDLE was already added by a tag.
        if (hasArrowOrNeedle && !active.contains(HIGH_VELOCITY_NEEDLE) && !active.contains(COLOSSAL_PAYLOAD)) {
            active.add(HIGH_VELOCITY_NEEDLE);
        }
        if (hasEchoOrResonance && !active.contains(EXPANSIVE_RESONANCE)) {
            active.add(EXPANSIVE_RESONANCE);
        }
        // An active EXPANSIVE_RESONANCE blocks FOCUSED_SINGULARITY in the same way.
        if (hasEnderOrSingularity && !active.contains(FOCUSED_SINGULARITY) && !active.contains(EXPANSIVE_RESONANCE)) {
            active.add(FOCUSED_SINGULARITY);
        }
        if (hasSugarOrVolley && !active.contains(RAPID_VOLLEY)) {
            active.add(RAPID_VOLLEY);
        }
        // An active RAPID_VOLLEY blocks OVERCHARGED_JUGGERNAUT, so sugar plus netherite gives only
        // RAPID_VOLLEY.
        if (hasNetheriteOrTitan && !active.contains(OVERCHARGED_JUGGERNAUT) && !active.contains(RAPID_VOLLEY)) {
            active.add(OVERCHARGED_JUGGERNAUT);
        }
        // LINGERING_HAZARD and SPLINTERING_FLURRY have no blocking partner, so they are added
        // whenever their flag is set.
        if (hasSlimeOrWeb && !active.contains(LINGERING_HAZARD)) {
            active.add(LINGERING_HAZARD);
        }
        if (hasFlintOrPrismarine && !active.contains(SPLINTERING_FLURRY)) {
            active.add(SPLINTERING_FLURRY);
        }

        return active;
    }
}
