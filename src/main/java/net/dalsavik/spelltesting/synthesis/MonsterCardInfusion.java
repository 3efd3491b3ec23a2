/*
 * Turns a mob card in a spellforge grid into one of twelve infusion constants, each a fixed row of
 * strain and bonus values keyed by a MobArchetype. getInfusion first checks that the stack is a
 * mob card. It then takes the mob id from the card's stored captured entity type, or else from its
 * card id, classifies the id with MobArchetype.fromEntityType, and returns the constant carrying
 * that archetype. Other code reads the final public fields, which never change after the enum is
 * loaded.
 */
package net.dalsavik.spelltesting.synthesis;

import net.dalsavik.ancientcards.item.CollectibleCardItem;
import net.dalsavik.spelltesting.rune.RuneType.StrainType;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

/**
 * Mob cards placed in a spellforge grid infuse the spell with their creature's traits. The card's
 * mob (its captured entity type, or its card id) is classified by MobArchetype, and each of the
 * twelve archetypes brings its own strain and bonuses.
 */
public enum MonsterCardInfusion {
    //          archetype                 colour                label                 perk                                      strain                      amt chain fork pierce echo  radius armor  steal  mana   cdr    speed  burn freeze suction xp
    CANINE(     MobArchetype.CANINE,      class_124.field_1065, "Alpha Pack",         "Faster shots and cooldowns",             StrainType.KINETIC_FORCE,   6,  0, 0, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.10f, 0.20f, 0,  0,  0.0f, 0.10f),
    /**
     * On top of the 0.10 mastery XP that every row carries, it adds one pierce and 40 freeze
     * ticks.
     */
    ARTHROPOD(  MobArchetype.ARTHROPOD,   class_124.field_1063, "Silk Snare",         "Webbing slows and pierces",              StrainType.VOID_ENTROPY,    6,  0, 0, 1, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  40, 0.0f, 0.10f),
    VOLATILE(   MobArchetype.VOLATILE,    class_124.field_1060, "Primed Volatility",  "+2 blast radius",                        StrainType.THERMAL_HEAT,    10, 0, 0, 0, 0.0f,  2.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.10f),
    COLOSSUS(   MobArchetype.COLOSSUS,    class_124.field_1080, "Titan Bulwark",      "Armor-crushing tremors",                 StrainType.KINETIC_FORCE,   10, 0, 0, 0, 0.0f,  1.0f,  0.20f, 0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.10f),
    /**
     * Brings the largest strain in the table, 12, together with two pierces and a 0.10 echo
     * chance.
     */
    ECHOLOCATOR(MobArchetype.ECHOLOCATOR, class_124.field_1062, "Sonic Resonance",    "Pierces twice and echoes",               StrainType.VOID_ENTROPY,    12, 0, 0, 2, 0.10f, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.10f),
    AERIAL(     MobArchetype.AERIAL,      class_124.field_1061, "Cyclonic Flame",     "Burning, swifter shots",                 StrainType.THERMAL_HEAT,    8,  0, 0, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.20f, 60, 0,  0.0f, 0.10f),
    PHASER(     MobArchetype.PHASER,      class_124.field_1064, "Spatial Rift",       "Pulls foes in and echoes",               StrainType.VOID_ENTROPY,    8,  0, 0, 0, 0.10f, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  2.0f, 0.10f),
    RAVAGER(    MobArchetype.RAVAGER,     class_124.field_1079, "Juggernaut",         "Tramples through armor",                 StrainType.KINETIC_FORCE,   10, 0, 0, 1, 0.0f,  0.0f,  0.15f, 0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.10f),
    /**
     * The only row with a mana efficiency bonus, and one of two rows with an extra chain (SLIME is
     * the other).
     */
    GUARDIAN(   MobArchetype.GUARDIAN,    class_124.field_1075, "Prismatic Depths",   "Chains and chills, cheaper mana",        StrainType.CHILL_FROST,     8,  1, 0, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.10f, 0.0f,  0.0f,  0,  20, 0.0f, 0.10f),
    UNDEAD(     MobArchetype.UNDEAD,      class_124.field_1077, "Soul Reaper",        "Drains life on hit",                     StrainType.VOID_ENTROPY,    8,  0, 0, 0, 0.0f,  0.0f,  0.0f,  0.10f, 0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.10f),
    /**
     * Shares the lowest strain amount, 4, with RAPTOR, and is the only row with a fork.
     */
    SLIME(      MobArchetype.SLIME,       class_124.field_1060, "Elastic Bounce",     "Bounces and splits",                     StrainType.CHILL_FROST,     4,  1, 1, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0,  0,  0.0f, 0.10f),
    RAPTOR(     MobArchetype.RAPTOR,      class_124.field_1068, "Talon Dive",         "Swift diving shots",                     StrainType.KINETIC_FORCE,   4,  0, 0, 0, 0.0f,  0.0f,  0.0f,  0.0f,  0.0f,  0.05f, 0.30f, 0,  0,  0.0f, 0.10f);

    /**
     * The lookup key for getInfusion. Each archetype appears in one row only, so the first match
     * found is the only match.
     */
    public final MobArchetype archetype;
    public final class_124 color;
    public final String label;
    public final String perkDescription;
    /** Strain the card adds to its cell (half to each orthogonal neighbour) and to the grid total. */
    public final StrainType strainType;
    /**
     * How much strain of strainType the card adds, ranging from 4 (SLIME, RAPTOR) up to 12
     * (ECHOLOCATOR).
     */
    public final int strainAmount;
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
    public final int burnDurationTicksBonus;
    public final int freezeDurationTicksBonus;
    public final float suctionRadiusBonus;
    public final float masteryXpMultiplierBonus;

    /**
     * Arguments follow the table's columns one for one, so a new column needs a parameter here and
     * a value in all twelve rows.
     */
    MonsterCardInfusion(MobArchetype archetype, class_124 color, String label, String perkDescription, StrainType strainType,
                        int strainAmount, int chainCountBonus, int forkCountBonus, int pierceCountBonus, float echoChanceBonus,
                        float radiusBonus, float armorPenetrationBonus, float lifestealRatioBonus, float manaEfficiencyBonus,
                        float cooldownReductionBonus, float projectileSpeedBonus, int burnDurationTicksBonus,
                        int freezeDurationTicksBonus, float suctionRadiusBonus, float masteryXpMultiplierBonus) {
        this.archetype = archetype;
        this.color = color;
        this.label = label;
        this.perkDescription = perkDescription;
        this.strainType = strainType;
        this.strainAmount = strainAmount;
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

    /** The infusion of a mob card, or null when the stack is no mob card. */
    public static MonsterCardInfusion getInfusion(class_1799 stack) {
        // The instanceof test runs first, so isMobCard only ever sees collectible cards. A null
        // stack or any other item returns null.
        if (stack == null || !(stack.method_7909() instanceof CollectibleCardItem) || !CollectibleCardItem.isMobCard(stack)) return null;
        // The stack may have no tag at all, in which case the mob id comes from the card id
        // instead.
        class_2487 nbt = stack.method_7969();
        // A stored captured entity type takes precedence. Otherwise every "card_" in the card id
        // is removed, so an id such as "card_zombie" becomes "zombie".
        String mobId = nbt != null && nbt.method_10545("CapturedEntityType")
                ? nbt.method_10558("CapturedEntityType")
                : CollectibleCardItem.getCardId(stack).replace("card_", "");
        // If the archetype returned here is on no row, or is null, the loop finds nothing and the
        // method returns null.
        MobArchetype mob = MobArchetype.fromEntityType(mobId);
        for (MonsterCardInfusion infusion : values()) {
            if (infusion.archetype == mob) return infusion;
        }
        return null;
    }
}
