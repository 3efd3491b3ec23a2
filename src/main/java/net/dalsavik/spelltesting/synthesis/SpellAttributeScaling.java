package net.dalsavik.spelltesting.synthesis;

import java.util.Locale;

import net.dalsavik.core.attribute.AdventureAttributes;
import net.minecraft.class_1309;
import net.minecraft.class_1320;

/**
 * Equality is the record's component-wise equality. PYROMANCY and CRYOMANCY give the same
 * multiplier for every entity and differ only in schoolName.
 */
public record SpellAttributeScaling(
        class_1320 primaryAttribute,
        float primaryRate,
        String primaryLabel,
        String primaryColor,
        class_1320 secondaryAttribute,
        float secondaryRate,
        String secondaryLabel,
        String secondaryColor,
        String schoolName
) {
    // --- SPELL SCHOOL SCALING PROFILES (Baseline 10 Attribute Points) ---

    // Pyromancy: Primary: INT (1.5% / pt), Secondary: WIS (0.75% / pt)
    public static final SpellAttributeScaling PYROMANCY = new SpellAttributeScaling(
            AdventureAttributes.INTELLIGENCE, 0.015f, "INT", "§9",
            AdventureAttributes.WISDOM, 0.0075f, "WIS", "§b", "Pyromancy"
    );

    // Cryomancy: Primary: INT (1.5% / pt), Secondary: WIS (0.75% / pt)
    public static final SpellAttributeScaling CRYOMANCY = new SpellAttributeScaling(
            AdventureAttributes.INTELLIGENCE, 0.015f, "INT", "§9",
            AdventureAttributes.WISDOM, 0.0075f, "WIS", "§b", "Cryomancy"
    );

    // Arcanomancy: Primary: INT (1.8% / pt), Secondary: WIS (0.75% / pt)
    public static final SpellAttributeScaling ARCANOMANCY = new SpellAttributeScaling(
            AdventureAttributes.INTELLIGENCE, 0.018f, "INT", "§9",
            AdventureAttributes.WISDOM, 0.0075f, "WIS", "§b", "Arcanomancy"
    );

    // Chronomancy: Primary: INT (1.5% / pt), Secondary: DEX (0.75% / pt)
    public static final SpellAttributeScaling CHRONOMANCY = new SpellAttributeScaling(
            AdventureAttributes.INTELLIGENCE, 0.015f, "INT", "§9",
            AdventureAttributes.DEXTERITY, 0.0075f, "DEX", "§a", "Chronomancy"
    );

    // Electromancy: Primary: DEX (1.5% / pt), Secondary: INT (0.75% / pt)
    public static final SpellAttributeScaling ELECTROMANCY = new SpellAttributeScaling(
            AdventureAttributes.DEXTERITY, 0.015f, "DEX", "§a",
            AdventureAttributes.INTELLIGENCE, 0.0075f, "INT", "§9", "Electromancy"
    );

    // Aeromancy: Primary: DEX (1.5% / pt), Secondary: WIS (0.75% / pt)
    public static final SpellAttributeScaling AEROMANCY = new SpellAttributeScaling(
            AdventureAttributes.DEXTERITY, 0.015f, "DEX", "§a",
            AdventureAttributes.WISDOM, 0.0075f, "WIS", "§b", "Aeromancy"
    );

    // Terramancy: Primary: STR (1.8% / pt), Secondary: VIT (0.75% / pt)
    public static final SpellAttributeScaling TERRAMANCY = new SpellAttributeScaling(
            AdventureAttributes.STRENGTH, 0.018f, "STR", "§c",
            AdventureAttributes.VITALITY, 0.0075f, "VIT", "§d", "Terramancy"
    );

    // Hydromancy: Primary: WIS (1.5% / pt), Secondary: VIT (0.75% / pt)
    public static final SpellAttributeScaling HYDROMANCY = new SpellAttributeScaling(
            AdventureAttributes.WISDOM, 0.015f, "WIS", "§b",
            AdventureAttributes.VITALITY, 0.0075f, "VIT", "§d", "Hydromancy"
    );

    // Holy Light: Primary: WIS (1.8% / pt), Secondary: VIT (0.75% / pt)
    public static final SpellAttributeScaling HOLY_LIGHT = new SpellAttributeScaling(
            AdventureAttributes.WISDOM, 0.018f, "WIS", "§b",
            AdventureAttributes.VITALITY, 0.0075f, "VIT", "§d", "Holy Light"
    );

    // Nature & Vitality: Primary: WIS (1.5% / pt), Secondary: VIT (0.75% / pt)
    public static final SpellAttributeScaling NATURE_VITALITY = new SpellAttributeScaling(
            AdventureAttributes.WISDOM, 0.015f, "WIS", "§b",
            AdventureAttributes.VITALITY, 0.0075f, "VIT", "§d", "Nature & Vitality"
    );

    // Hemomancy: Primary: VIT (1.8% / pt), Secondary: INT (0.75% / pt)
    public static final SpellAttributeScaling HEMOMANCY = new SpellAttributeScaling(
            AdventureAttributes.VITALITY, 0.018f, "VIT", "§d",
            AdventureAttributes.INTELLIGENCE, 0.0075f, "INT", "§9", "Hemomancy"
    );

    // Soulbinding: Primary: VIT (1.5% / pt), Secondary: INT (0.75% / pt)
    public static final SpellAttributeScaling SOULBINDING = new SpellAttributeScaling(
            AdventureAttributes.VITALITY, 0.015f, "VIT", "§d",
            AdventureAttributes.INTELLIGENCE, 0.0075f, "INT", "§9", "Soulbinding"
    );

    // Void Magic: Primary: INT (1.5% / pt), Secondary: VIT (0.75% / pt)
    public static final SpellAttributeScaling VOID_MAGIC = new SpellAttributeScaling(
            AdventureAttributes.INTELLIGENCE, 0.015f, "INT", "§9",
            AdventureAttributes.VITALITY, 0.0075f, "VIT", "§d", "Void Magic"
    );

    // Caustic Virulence: Primary: VIT (1.5% / pt), Secondary: INT (0.75% / pt)
    public static final SpellAttributeScaling CAUSTIC_VIRULENCE = new SpellAttributeScaling(
            AdventureAttributes.VITALITY, 0.015f, "VIT", "§d",
            AdventureAttributes.INTELLIGENCE, 0.0075f, "INT", "§9", "Caustic Virulence"
    );

    // Weapon-Based Melee Classes
    public static final SpellAttributeScaling WARRIOR_MIGHT = new SpellAttributeScaling(
            AdventureAttributes.STRENGTH, 0.018f, "STR", "§c",
            AdventureAttributes.VITALITY, 0.0075f, "VIT", "§d", "Warrior Might"
    );

    public static final SpellAttributeScaling MARTIAL_AGILITY = new SpellAttributeScaling(
            AdventureAttributes.DEXTERITY, 0.018f, "DEX", "§a",
            AdventureAttributes.STRENGTH, 0.0075f, "STR", "§c", "Martial Agility"
    );

    /**
     * An alias, not a copy: ARCANE_DEFAULT == ARCANOMANCY holds. It is the fallback for a null
     * spell, a null element and unknown school names.
     */
    public static final SpellAttributeScaling ARCANE_DEFAULT = ARCANOMANCY;

    /**
     * Calculates the dynamic spell scaling multiplier for a player based on their attributes.
     * Represents an additive bonus starting at a base of 1.0 (100%).
     * Formula: 1.0 + (PrimaryPoints * PrimaryRate + SecondaryPoints * SecondaryRate)
     * Points above the baseline of 10 are counted.
     */
    public float calculateMultiplier(class_1309 entity) {
        // A null entity yields 1.0, the same as having exactly 10 in both attributes.
        if (entity == null) {
            return 1.0f;
        }

        // The 10.0 passed here equals the baseline, so whenever getValue returns that default the
        // attribute adds nothing.
        double pVal = AdventureAttributes.getValue(entity, primaryAttribute, 10.0);
        double sVal = AdventureAttributes.getValue(entity, secondaryAttribute, 10.0);

        // Subtract baseline of 10
        double pPts = pVal - 10.0;
        double sPts = sVal - 10.0;

        // Calculate additive bonus
        float mult = 1.0f + (float)(pPts * primaryRate + sPts * secondaryRate);

        // Ensure multiplier never drops below 20% power to prevent negative/zero spell damage
        return Math.max(0.2f, mult);
    }

    /**
     * Gets full attribute names for UI/tooltips.
     */
    public String primaryFullName() {
        return getAttributeFullName(primaryLabel);
    }

    public String secondaryFullName() {
        return getAttributeFullName(secondaryLabel);
    }

    /**
     * Matching ignores case under Locale.ROOT, so "int" still matches under a Turkish default
     * locale, where toUpperCase would produce a dotted capital I. Null maps to "Intelligence";
     * unknown labels are returned unchanged. "LUCK" is accepted though no profile here uses it.
     */
    public static String getAttributeFullName(String shortLabel) {
        if (shortLabel == null) return "Intelligence";
        return switch (shortLabel.toUpperCase(java.util.Locale.ROOT)) {
            case "INT" -> "Intelligence";
            case "WIS" -> "Wisdom";
            case "STR" -> "Strength";
            case "DEX" -> "Dexterity";
            case "VIT" -> "Vitality";
            case "LUCK" -> "Luck";
            default -> shortLabel;
        };
    }

    /**
     * Generates a clean scaling explanation badge string.
     */
    public String getFormattedBadge() {
        return "§7Scales with: " + primaryColor + primaryFullName() + " §7& " + secondaryColor + secondaryFullName();
    }

    /**
     * Generates a clean compact pill badge.
     */
    public String getCompactBadge() {
        return primaryColor + primaryFullName() + " §8(Primary)§7, " + secondaryColor + secondaryFullName() + " §8(Secondary)";
    }

    /**
     * Gets the percentage bonus for the primary attribute.
     */
    public String getPrimaryBonusPercent(class_1309 entity) {
        if (entity == null) return "+0.0%";
        double pVal = AdventureAttributes.getValue(entity, primaryAttribute, 10.0);
        // Example: INT 30 at a 0.015 rate gives (30 - 10) * 0.015 * 100 = +30.0%; INT 8 gives
        // -3.0%. There is no 0.2 floor here, so the two percentages add up to the multiplier's
        // bonus only while the multiplier stays above that floor.
        double bonus = (pVal - 10.0) * primaryRate * 100.0;
        // Locale.ROOT keeps '.' as the decimal separator, and %+ always prints the sign.
        return String.format(java.util.Locale.ROOT, "%+.1f%%", bonus);
    }

    /**
     * Gets the percentage bonus for the secondary attribute.
     */
    public String getSecondaryBonusPercent(class_1309 entity) {
        if (entity == null) return "+0.0%";
        double sVal = AdventureAttributes.getValue(entity, secondaryAttribute, 10.0);
        double bonus = (sVal - 10.0) * secondaryRate * 100.0;
        return String.format(java.util.Locale.ROOT, "%+.1f%%", bonus);
    }

    /**
     * Resolves SpellAttributeScaling from a complete SpellSynthesisResult.
     * Prioritizes any explicit engine categories, resource types (Rage/Energy/Blood),
     * melee forms, and finally falls back to primary element.
     */
    public static SpellAttributeScaling resolve(SpellSynthesisResult spell) {
        // Checks run in a fixed order and the first match returns. With a non-null category, a
        // melee or RAGE spell resolves to WARRIOR_MIGHT even when the category starts with ROGUE_
        // or BLOOD_.
        if (spell == null) return ARCANE_DEFAULT;

        // 1. Check explicit engine SpellCategory tags
        SpellSynthesisResult.SpellCategory cat = spell.category;
        // spell.resourceType and spell.form are read only inside this block. With a null category
        // they are skipped, and only modularSpec and the element decide.
        if (cat != null) {
            String catName = cat.name();
            if (catName.startsWith("WARRIOR_") ||
                spell.resourceType == SpellSynthesisResult.SpellResourceType.RAGE ||
                (spell.form != null && spell.form.isMelee())) {
                return WARRIOR_MIGHT;
            }
            if (catName.startsWith("ROGUE_") || catName.startsWith("ARCHERY_") ||
                spell.resourceType == SpellSynthesisResult.SpellResourceType.ENERGY) {
                return MARTIAL_AGILITY;
            }
            if (catName.startsWith("BLOOD_") ||
                spell.resourceType == SpellSynthesisResult.SpellResourceType.BLOOD) {
                return HEMOMANCY;
            }
            // Categories not matched in this block fall through to the modular spec and element
            // checks.
            if (cat == SpellSynthesisResult.SpellCategory.DIVINE_HEALING ||
                cat == SpellSynthesisResult.SpellCategory.TEAM_DIVINE_SANCTUARY) {
                return HOLY_LIGHT;
            }
            if (cat == SpellSynthesisResult.SpellCategory.TEAM_COMBAT_REVIVE) {
                return SOULBINDING;
            }
        }

        // 2. Check modular spec overrides
        if (spell.modularSpec != null) {
            if (spell.modularSpec.resourceType == SpellSynthesisResult.SpellResourceType.RAGE ||
                (spell.modularSpec.form != null && spell.modularSpec.form.isMelee())) {
                return WARRIOR_MIGHT;
            }
            if (spell.modularSpec.resourceType == SpellSynthesisResult.SpellResourceType.ENERGY) {
                return MARTIAL_AGILITY;
            }
            if (spell.modularSpec.resourceType == SpellSynthesisResult.SpellResourceType.BLOOD) {
                return HEMOMANCY;
            }
            // Frostfire is tested after all resource types, so a frostfire spec with RAGE, ENERGY
            // or BLOOD gets that resource's profile instead.
            if (spell.modularSpec.isFrostfire) {
                return CRYOMANCY;
            }
        }

        // 3. Fallback to primary element classification
        SpellSynthesisResult.PrimaryElement elem = spell.primaryElement;
        // primaryElement wins; the spec's dominantElement is read only when primaryElement is
        // null.
        if (elem == null && spell.modularSpec != null) {
            elem = spell.modularSpec.dominantElement;
        }
        if (elem == null) return ARCANE_DEFAULT;

        // There is no default branch, so every PrimaryElement constant must be listed or this
        // switch does not compile.
        return switch (elem) {
            case FIRE, PLASMA, SUPERNOVA, MAGMA, DRAGONFIRE, STEAM -> PYROMANCY;
            case FROST, ICE_LANCE -> CRYOMANCY;
            case LIGHTNING, TESLA -> ELECTROMANCY;
            case WIND -> AEROMANCY;
            case EARTH -> TERRAMANCY;
            case WATER -> HYDROMANCY;
            case HOLY -> HOLY_LIGHT;
            case LIFE -> NATURE_VITALITY;
            case BLOOD -> HEMOMANCY;
            case SOUL -> SOULBINDING;
            case VOID -> VOID_MAGIC;
            case ACID, BLIGHT -> CAUSTIC_VIRULENCE;
            case TIME -> CHRONOMANCY;
            case ARCANE, ASTRAL, ECLIPSE -> ARCANOMANCY;
        };
    }

    /**
     * Resolves a SpellAttributeScaling directly from an elemental school name string.
     */
    public static SpellAttributeScaling fromSchoolName(String school) {
        // Only the listed names, compared case-insensitively, select a profile; "aero" aliases
        // "wind" and "death" selects HEMOMANCY. NATURE_VITALITY, SOULBINDING, CAUSTIC_VIRULENCE
        // and both melee profiles cannot be reached by name.
        if (school == null) return ARCANE_DEFAULT;
        return switch (school.toLowerCase(java.util.Locale.ROOT)) {
            case "fire" -> PYROMANCY;
            case "frost" -> CRYOMANCY;
            case "lightning" -> ELECTROMANCY;
            case "wind", "aero" -> AEROMANCY;
            case "earth" -> TERRAMANCY;
            case "water" -> HYDROMANCY;
            case "holy" -> HOLY_LIGHT;
            case "death" -> HEMOMANCY;
            case "void" -> VOID_MAGIC;
            case "time" -> CHRONOMANCY;
            default -> ARCANE_DEFAULT;
        };
    }
}
