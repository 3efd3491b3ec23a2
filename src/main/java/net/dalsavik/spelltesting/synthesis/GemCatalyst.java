/*
 * Maps reagent items in a spellforge grid to catalyst constants. Each constant carries how much
 * strain it absorbs, which strain it targets, and a fixed row of bonus values. getCatalyst finds
 * the constant for a stack by its item's registry path, scanning the constants in declaration
 * order, and other code reads the public fields. The table never changes: every field is final and
 * is set once by the constructor from the row's literals.
 */
package net.dalsavik.spelltesting.synthesis;

import net.dalsavik.spelltesting.rune.RuneType.StrainType;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Gems and reagents that act as catalysts in a spellforge grid. Each absorbs strain (from its own
 * strain type, or from every type at half strength when strainNeutralized is null) and adds its
 * bonuses to the synthesized spell. The four gemcraft gems counter the strain their StrainType
 * countermeasure names: sapphire cools heat, ruby warms frost, topaz grounds force, jade binds
 * void; amethyst counters holy radiance.
 */
public enum GemCatalyst {
    //                     colour               perk                                    absorb neutralizes                 items                                        chain fork pierce echo  radius armor  steal  mana   cdr    speed  burn freeze suction xp
    RUBY_COMBUSTION(       class_124.field_1061, "Combustion: burns enemies",           8, StrainType.CHILL_FROST,    new String[] {"ruby"},                            0, 0, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  60, 0,  0.0f, 0.0f),
    /**
     * Pairs with the ruby row above: it has the same absorption of 8, but counters heat instead of
     * frost and puts its 60 ticks into freeze rather than burn.
     */
    SAPPHIRE_GLACIAL(      class_124.field_1075, "Glacial: freezes in ice",             8, StrainType.THERMAL_HEAT,   new String[] {"sapphire"},                        0, 0, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  60, 0.0f, 0.0f),
    /**
     * Its only bonus is one extra chain target, which matches the perk text.
     */
    TOPAZ_TESLA(           class_124.field_1054, "Tesla: bounces to an extra target",   8, StrainType.KINETIC_FORCE,  new String[] {"topaz"},                           1, 0, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.0f),
    /**
     * One of only two rows that raise the mastery XP multiplier, the other being
     * ARCHON_TRANSCENDENCE. Both the gem and its block select it.
     */
    EMERALD_REAPING(       class_124.field_1060, "Reaping: cheaper mana, bonus mastery", 4, null,                     new String[] {"emerald", "emerald_block"},        0, 0, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.15f, 0.0f,  0.0f,  0,  0,  0.0f, 0.25f),
    PRISMATIC_GMP(         class_124.field_1076, "Prismatic: fan spread",               4, null,                      new String[] {"prismarine_crystals"},             0, 2, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.0f),
    DIAMOND_EDGE(          class_124.field_1075, "Edge: ignores armor",                 6, null,                      new String[] {"diamond", "diamond_block"},        0, 0, 0, 0.0f,  0.0f,  0.25f, 0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.0f),
    JADE_TOXIC(            class_124.field_1077, "Toxic: heals on hit",                 8, StrainType.VOID_ENTROPY,   new String[] {"jade"},                            0, 0, 0, 0.0f,  0.0f,  0.0f,  0.10f, 0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.0f),
    VOID_SINGULARITY(      class_124.field_1064, "Singularity: pulls enemies in",       4, null,                      new String[] {"ender_pearl"},                     0, 0, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  3.0f, 0.0f),
    /**
     * Holy radiance is countered by two items here: a path of either "amethyst_shard" or "quartz"
     * selects this constant.
     */
    MOON_ASTRAL_ECHO(      class_124.field_1076, "Astral Echo: free double cast",       8, StrainType.HOLY_RADIANCE,  new String[] {"amethyst_shard", "quartz"},        0, 0, 0, 0.15f, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.0f),
    SUN_SUPERNOVA(         class_124.field_1065, "Supernova: bigger blasts",            4, null,                      new String[] {"gold_ingot", "gold_block"},        0, 0, 0, 0.0f,  1.5f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.0f),
    /**
     * The only negative entry in the table is its radius of -1.0, which lowers radius when the
     * bonuses are added to the spell. It sits next to one pierce and 0.15 armour penetration.
     */
    CONCENTRATED_DENSITY(  class_124.field_1063, "Density: heavy single-target hits",    6, null,                      new String[] {"netherite_ingot", "netherite_block"}, 0, 0, 1, 0.0f, -1.0f, 0.15f, 0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.0f),
    STAR_FORK(             class_124.field_1068, "Star Fork: splits shots in two",      4, null,                      new String[] {"firework_star"},                   0, 1, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.0f),
    SWIFT_VELOCITY(        class_124.field_1068, "Velocity: faster shots and cooldown", 4, null,                      new String[] {"feather"},                         0, 0, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.10f, 0.30f, 0,  0,  0.0f, 0.0f),
    LAPIS_CLARITY(         class_124.field_1078, "Clarity: returns mana",               4, null,                      new String[] {"lapis_lazuli", "lapis_block"},     0, 0, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.20f, 0.0f,  0.0f,  0,  0,  0.0f, 0.0f),
    SPELL_CASCADE(         class_124.field_1065, "Cascade: rows of shockwaves",         4, null,                      new String[] {"pointed_dripstone"},               0, 0, 0, 0.0f,  1.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.0f),
    ELEMENTAL_PROLIFERATION(class_124.field_1077, "Proliferation: spreads effects",     4, null,                      new String[] {"spider_eye"},                      1, 0, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.0f),
    ECHO_WARDENSONG(       class_124.field_1062, "Wardensong: blinds and repels",       6, null,                      new String[] {"echo_shard"},                      0, 0, 0, 0.10f, 1.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.0f),
    /**
     * Carries the highest absorption, 12, and a non-zero value in every bonus column except burn,
     * freeze and suction.
     */
    ARCHON_TRANSCENDENCE(  class_124.field_1054, "Transcendence: boosts everything",    12, null,                     new String[] {"nether_star"},                     1, 1, 1, 0.10f, 1.0f,  0.10f, 0.05f, 0.10f, 0.10f, 0.10f, 0,  0,  0.0f, 0.50f),
    HOMING_FALCON(         class_124.field_1065, "Falcon: curves toward enemies",       4, null,                      new String[] {"compass"},                         0, 0, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.10f, 0,  0,  0.0f, 0.0f),
    BOOMERANG_ORBIT(       class_124.field_1075, "Boomerang: flies back to hit again",  4, null,                      new String[] {"nautilus_shell"},                  0, 0, 1, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.0f),
    RICOCHET_BOUNCE(       class_124.field_1060, "Ricochet: bounces off walls",         4, null,                      new String[] {"slime_ball"},                      1, 0, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.0f),
    CLUSTER_BOMB(          class_124.field_1061, "Cluster: splits into small bombs",    4, null,                      new String[] {"gunpowder"},                       0, 0, 0, 0.0f,  1.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.0f),
    /**
     * Every bonus column is zero here, as in the next two rows and the three MINION rows. Within
     * this table their effect is only an absorption of 4.
     */
    CAST_ON_CRIT(          class_124.field_1065, "Crit Trigger: free blast on crits",   4, null,                      new String[] {"flint"},                           0, 0, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.0f),
    CAST_ON_DAMAGE(        class_124.field_1078, "Counter Trigger: casts when hurt",    4, null,                      new String[] {"scute"},                           0, 0, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.0f),
    CAST_ON_KILL(          class_124.field_1063, "Kill Trigger: casts on a kill",       4, null,                      new String[] {"bone"},                            0, 0, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.0f),
    /**
     * Shares its lifesteal of 0.05 with ARCHON_TRANSCENDENCE. Either "redstone" or "nether_wart"
     * selects it.
     */
    BLOOD_MAGIC(           class_124.field_1079, "Blood Magic: pays in health",         4, null,                      new String[] {"redstone", "nether_wart"},         0, 0, 0, 0.0f,  0.0f,  0.0f,  0.05f, 0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.0f),
    MINION_GOLEM(          class_124.field_1080, "Summon: stone golem",                 4, null,                      new String[] {"iron_block"},                      0, 0, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.0f),
    MINION_DECOY(          class_124.field_1076, "Illusion: distraction clones",        4, null,                      new String[] {"armor_stand"},                     0, 0, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.0f),
    MINION_SWORDS(         class_124.field_1068, "Summon: floating magic swords",       4, null,                      new String[] {"iron_sword"},                      0, 0, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.0f),
    /**
     * A second heat counter besides SAPPHIRE_GLACIAL. It has lower absorption (6) and 40 freeze
     * ticks instead of 60.
     */
    SHATTER_OVERLOAD(      class_124.field_1075, "Shatter: frozen enemies explode",     6, StrainType.THERMAL_HEAT,   new String[] {"packed_ice", "blue_ice"},          0, 0, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  40, 0.0f, 0.0f);

    /**
     * Several rows share a colour (SAPPHIRE_GLACIAL, DIAMOND_EDGE, BOOMERANG_ORBIT and
     * SHATTER_OVERLOAD, for one), so the colour does not identify a catalyst.
     */
    public final class_124 color;
    public final String perkDescription;
    /** Strain absorbed per catalyst stack (doubled by a Transcendent forge). */
    public final int absorptionPower;
    /** The strain this catalyst absorbs; null means it absorbs every kind at half strength. */
    public final StrainType strainNeutralized;
    /** Item registry paths: a path matches when it equals one of these or ends with "_" + one (e.g. "flawless_ruby"). */
    private final String[] itemPaths;
    /**
     * The int bonuses count whole extra chain, fork or pierce targets. A zero in any bonus column
     * means the catalyst adds nothing to that stat.
     */
    public final int chainCountBonus;
    public final int forkCountBonus;
    public final int pierceCountBonus;
    public final float echoChanceBonus;
    public final float radiusBonus;
    public final float armorPenetrationBonus;
    public final float lifestealRatioBonus;
    public final float manaEfficiencyBonus;
    public final float cooldownReductionBonus;
    public final float projectileSpeedBonus;
    /**
     * Burn and freeze are counted in game ticks, so a value of 60 lasts three seconds at the
     * game's 20 ticks per second.
     */
    public final int burnDurationTicksBonus;
    public final int freezeDurationTicksBonus;
    public final float suctionRadiusBonus;
    public final float masteryXpMultiplierBonus;

    /**
     * Parameters follow the table's columns one for one. A new bonus therefore needs a parameter,
     * a field, and a value in all 30 rows.
     */
    GemCatalyst(class_124 color, String perkDescription, int absorptionPower, StrainType strainNeutralized, String[] itemPaths,
                int chainCountBonus, int forkCountBonus, int pierceCountBonus, float echoChanceBonus, float radiusBonus,
                float armorPenetrationBonus, float lifestealRatioBonus, float manaEfficiencyBonus, float cooldownReductionBonus,
                float projectileSpeedBonus, int burnDurationTicksBonus, int freezeDurationTicksBonus, float suctionRadiusBonus,
                float masteryXpMultiplierBonus) {
        this.color = color;
        this.perkDescription = perkDescription;
        this.absorptionPower = absorptionPower;
        this.strainNeutralized = strainNeutralized;
        // The array is stored as passed in. Being private, it is read only by getCatalyst.
        this.itemPaths = itemPaths;
        this.chainCountBonus = chainCountBonus;
        this.forkCountBonus = forkCountBonus;
        this.pierceCountBonus = pierceCountBonus;
        this.echoChanceBonus = echoChanceBonus;
        this.radiusBonus = radiusBonus;
        this.armorPenetrationBonus = armorPenetrationBonus;
        this.lifestealRatioBonus = lifestealRatioBonus;
        this.manaEfficiencyBonus = manaEfficiencyBonus;
        this.cooldownReductionBonus = cooldownReductionBonus;
        this.projectileSpeedBonus = projectileSpeedBonus;
        this.burnDurationTicksBonus = burnDurationTicksBonus;
        this.freezeDurationTicksBonus = freezeDurationTicksBonus;
        this.suctionRadiusBonus = suctionRadiusBonus;
        this.masteryXpMultiplierBonus = masteryXpMultiplierBonus;
    }

    /** The catalyst a stack acts as, by its item's registry path; null for anything else. */
    public static GemCatalyst getCatalyst(class_1799 stack) {
        // A null or empty stack is never a catalyst.
        if (stack == null || stack.method_7960()) return null;
        // Only the path of the item's registry id is compared, so the namespace is ignored. An
        // item from any mod whose path is "ruby" acts as RUBY_COMBUSTION.
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        if (id == null) return null;
        String path = id.method_12832();
        // Constants are scanned in declaration order and the first hit returns, so if two keys
        // ever match one path, the earlier row wins. With the current keys, no path matches two.
        for (GemCatalyst catalyst : values()) {
            for (String key : catalyst.itemPaths) {
                // A key matches exactly or as a suffix led by an underscore, never as a prefix.
                // For example, "wither_bone" selects CAST_ON_KILL, while "bone_block" matches no
                // key and yields null.
                if (path.equals(key) || path.endsWith("_" + key)) return catalyst;
            }
        }
        return null;
    }
}
