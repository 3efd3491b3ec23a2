/*
 * Defines a fixed catalogue of spell synergies. Each entry bundles a display title, a class_124
 * value, a description, an optional pair of RuneType values and an int colour. Two nested
 * catalogues, PrismaticDomain and CenterKeystone, are built the same way. All data is set once by
 * the enum constructors and exposed through public final fields, so callers read it directly and
 * nothing changes at run time. The only behaviour is CenterKeystone.fromItem, which turns an item
 * stack into a keystone and falls back to NONE.
 */
package net.dalsavik.spelltesting.synthesis;

import net.dalsavik.spelltesting.rune.RuneType;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * Declaration order fixes ordinal() and the order of values(), so inserting or reordering
 * constants shifts both for anything that depends on them.
 */
public enum RunicSynergy {
    /**
     * Only the nine constants from here to ARCANE_ILLUSION_CLOAK supply a non-null rune pair.
     * RUNE_A appears in three of them and RUNE_C in two (as runeB of PLASMA_CORE and STORM_SURGE),
     * so a single rune does not identify one synergy.
     */
    PLASMA_CORE("Plasma Core", class_124.field_1065, "*+* Fusion: High-energy plasma dealing 2x critical damage and leaving scorched ground.", RuneType.RUNE_H, RuneType.RUNE_C, 0xFFFFAA00),
    SCALDING_STEAM("Scalding Steam", class_124.field_1075, "*+* Fusion: High-pressure boiling vapor piercing armor and blinding targets.", RuneType.RUNE_H, RuneType.RUNE_N, 0xFF55FFFF),
    PERMAFROST_GLACIATION("Glacial Permafrost", class_124.field_1078, "*+* Fusion: Freezes ground into slippery ice and erupts physical frost spikes on impact.", RuneType.RUNE_K, RuneType.RUNE_F, 0xFF00AAFF),
    COSMIC_ECLIPSE("Cosmic Eclipse", class_124.field_1076, "*+* Fusion: Collapsing singularity pulling foes into a blinding radiant supernova.", RuneType.RUNE_X, RuneType.RUNE_M, 0xFFFF55FF),
    CAUSTIC_BLIGHT("Caustic Blight", class_124.field_1077, "*+* Fusion: Infectious corrosive rot spreading between mobs and siphoning life force.", RuneType.RUNE_G, RuneType.RUNE_I, 0xFF55FF55),
    STORM_SURGE("Storm Surge", class_124.field_1054, "*+* Fusion: Whirlwind electric vortex launching enemies skyward.", RuneType.RUNE_S, RuneType.RUNE_C, 0xFFFFFF55),
    /**
     * RUNE_S is runeB here but runeA in STORM_SURGE, so a lookup that ignores rune order must
     * compare the pair both ways.
     */
    SHADOW_VANISH_INVIS("Shadow Vanish Invisibility", class_124.field_1063, "*+* Fusion (Ar + Sel): Shrouds caster in dense smoke, granting true Invisibility and resetting mob aggro.", RuneType.RUNE_A, RuneType.RUNE_S, 0xFF444455),
    GHOST_STRIKE_INVIS_ON_HIT("Ghoststrike (Invis on Hit)", class_124.field_1076, "*+* Fusion (Ar + Do): Damaging an enemy automatically shrouds caster in Invisibility for 4s.", RuneType.RUNE_A, RuneType.RUNE_D, 0xFFAA55FF),
    ARCANE_ILLUSION_CLOAK("Mage Arcane Cloak", class_124.field_1064, "*+* Fusion (Ar + Zet): Channels mana to grant true Invisibility, +40% Speed, and spell crit surge.", RuneType.RUNE_A, RuneType.RUNE_Z, 0xFF8844FF),

    /**
     * From here to the end, every constant passes null for both runeA and runeB. These entries
     * carry only a title, a class_124 value, a description and a colour.
     */
    SUPERNOVA_CATACLYSM("Supernova Cataclysm", class_124.field_1065, "* Tri-Fusion (*+*+*): Thermonuclear radiant explosion incinerating all non-boss targets.", null, null, 0xFFFF8800),
    TESLA_CONDUIT("Tesla Arc Conduit", class_124.field_1075, "* Tri-Fusion (*+*+*): High-voltage electric beam branching across 5 targets.", null, null, 0xFF55FFFF),
    GLACIAL_ICE_LANCE("Glacial Ice Lance", class_124.field_1078, "* Tri-Fusion (*+*+*): High-velocity icicle piercing foes and shattering into 6 frost shards.", null, null, 0xFF00DDFF),
    MAGMA_GEYSER("Magma Geyser Eruption", class_124.field_1079, "* Tri-Fusion (*+*+*): Erupts boiling magma geysers and lava pools under targets.", null, null, 0xFFFF3300),
    TOXIC_PLAGUE("Toxic Plague Spores", class_124.field_1077, "* Tri-Fusion (*+*+*): Spawns a lingering corrosive miasma cloud melting enemy armor.", null, null, 0xFF44AA44),
    TIDAL_MAELSTROM("Tidal Maelstrom", class_124.field_1078, "* Tri-Fusion (*+*+*): Aquatic cyclone lifting and drowning enemies.", null, null, 0xFF0066FF),
    VAMPIRIC_SIPHON("Vampiric Blood Siphon", class_124.field_1061, "* Tri-Fusion (*+*+*): Continuous lifedrain ray siphoning health and restoring hunger.", null, null, 0xFFFF0044),
    BASTION_COLOSSUS("Bastion of the Colossus", class_124.field_1065, "* Tri-Fusion (*+*+*): Earthen armor shell granting 100 absorption HP & knockback immunity.", null, null, 0xFFDDAA00),
    SERAPH_GRACE("Seraph's Divine Grace", class_124.field_1054, "* Tri-Fusion (*+*+*): Party-wide regeneration, affliction cleanse, and angelic glow.", null, null, 0xFFFFFF88),
    CHRONO_REWIND("Chrono-Rewind", class_124.field_1064, "* Tri-Fusion (*+*+*): Rewinds caster position 4 seconds back and restores lost health.", null, null, 0xFFAA00FF),
    DRACONIC_DRAGONFIRE("Draconic Dragonfire", class_124.field_1076, "* Tri-Fusion (*+*+*): Channels continuous purple dragonfire streams vaporizing matter.", null, null, 0xFFFF55AA),

    GRAVITY_INVERSION("Gravity Inversion Field", class_124.field_1076, "* Inverts gravity in a 12m sphere, levitating mobs and loose objects into the sky.", null, null, 0xFFAA55FF),
    POLYMORPH_TRANSMUTATION("Polymorph Transmutation", class_124.field_1060, "* Transmutes hostile targets into dancing chickens or golden rabbits dropping loot.", null, null, 0xFF55FF88),
    PINATA_LOOT_BURST("Pinata Loot Burst", class_124.field_1054, "* Critical strikes explode into colorful fireworks, confetti, and bonus XP/gems!", null, null, 0xFFFFFF55),

    BALL_LIGHTNING_ORBITERS("Ball Lightning Orbiters", class_124.field_1075, "* Spawns 3 orbiting plasma orbs that actively intercept and zap approaching enemies.", null, null, 0xFF55FFFF),
    SPORE_JUMP_PADS("Spore Jump Pads", class_124.field_1060, "* Spawns bouncy giant glowing mushrooms launching entities into the stratosphere.", null, null, 0xFF88FF55),

    /**
     * These three titles begin with a star prefix that the other titles lack, and the prefix is
     * stored inside the title string itself.
     */
    SECRET_SUN_GOD_JUDGEMENT("* Judgement of the Sun God", class_124.field_1065, "* Sacred Triangle: Summons a colossal 50-block wide orbital laser from the heavens!", null, null, 0xFFFFCC00),
    SECRET_OUROBOROS_INFINITY("* Ouroboros Cosmic Loop", class_124.field_1076, "* Outer Ring: Grants phase-shift invulnerability and leaves a rainbow star trail.", null, null, 0xFFFF55FF),
    SECRET_PHOENIX_REBIRTH("* Cross of the Phoenix", class_124.field_1061, "* Holy Cross: Resurrects player from death in an explosion of holy flames!", null, null, 0xFFFF2222),

    TRI_SHOT_FORK("Tri-Shot Fork", class_124.field_1065, "* V-Shape: Splays spells into a 3-projectile staggered forward cone.", null, null, 0xFFFFAA00),
    DETONATION_BURST("Impact Detonator", class_124.field_1061, "* Trigger: Primary impacts detonate into secondary radial shockwaves.", null, null, 0xFFFF5555),
    PERSISTENT_AURA("Persistent Aura", class_124.field_1054, "* 2x2 Square: Converts spell into a permanent toggleable radiating aura.", null, null, 0xFFFFFF55);

    /**
     * Stored exactly as passed to the constructor, including any star prefix.
     */
    public final String title;
    public final class_124 color;
    public final String description;
    /**
     * runeA and runeB are null together for every constant after the first nine, and no constant
     * has only one of them null. Code reading either field must allow for null.
     */
    public final RuneType runeA;
    public final RuneType runeB;
    /**
     * Every lineColor here has 0xFF in its top byte.
     */
    public final int lineColor;

    /**
     * Assigns the arguments without any checks, so null runes are accepted; most constants rely on
     * this.
     */
    RunicSynergy(String title, class_124 color, String description, RuneType runeA, RuneType runeB, int lineColor) {
        this.title = title;
        this.color = color;
        this.description = description;
        this.runeA = runeA;
        this.runeB = runeB;
        this.lineColor = lineColor;
    }

    /**
     * Same shape as the outer enum but without runes. NONE is the only entry whose glowColor is
     * 0x00000000, while the other four have 0xFF in the top byte.
     */
    public enum PrismaticDomain {
        NONE("None", class_124.field_1080, "No cardinal domain active.", 0x00000000),
        DOMAIN_ETERNAL_SUN("Domain of the Eternal Sun", class_124.field_1065, "* 4 Fire/Light Corners: Day flare, solar smiting beams, and persistent daylight aura.", 0xFFFFAA00),
        DOMAIN_ABSOLUTE_ZERO("Domain of Absolute Zero", class_124.field_1075, "* 4 Frost/Water Corners: Freezes water into ice and creates a permanent subzero blizzard.", 0xFF55FFFF),
        DOMAIN_VOID_STAR("Domain of the Void Star", class_124.field_1064, "* 4 Void/Soul Corners: Anti-gravity field; slain enemies disintegrate into cosmic stardust.", 0xFFAA00FF),
        DOMAIN_GAIA_BASTION("Domain of Gaia's Bastion", class_124.field_1060, "* 4 Earth/Life Corners: Rapidly regenerates surrounding terrain and spawns glowing flora.", 0xFF55FF55);

        public final String title;
        public final class_124 color;
        public final String description;
        public final int glowColor;

        /**
         * Plain field assignment with no validation.
         */
        PrismaticDomain(String title, class_124 color, String description, int glowColor) {
            this.title = title;
            this.color = color;
            this.description = description;
            this.glowColor = glowColor;
        }
    }

    /**
     * Every constant other than NONE can be reached through fromItem from exactly two items. NONE
     * is what fromItem returns for empty or unmatched stacks.
     */
    public enum CenterKeystone {
        /**
         * This title lacks the star prefix that the other five keystone titles carry.
         */
        NONE("None", class_124.field_1080, "Standard Arcane Core."),
        METEOR_STARFALL("* Meteor Starfall", class_124.field_1065, "Rains catastrophic flaming meteors from the heavens."),
        CHRONO_DISTORTION("* Chrono-Distortion", class_124.field_1076, "Spawns slow creeping spheres of massive destruction (+300% Dmg)."),
        SPELL_MIRROR("* Ethereal Spell Mirror", class_124.field_1075, "Spawns an arcane mirror clone that echoes all spellcasts for 12s."),
        SINGULARITY_BLACK_HOLE("* Event Horizon Singularity", class_124.field_1064, "Spawns a true black hole vortex pulling all entities in 16 blocks."),
        SHADOW_VEIL("* Shroud of Shadows", class_124.field_1064, "Grants Invisibility on spell impact, on-hit procs, and upon defeating enemies.");

        public final String title;
        public final class_124 color;
        public final String description;

        /**
         * Unlike the other two enums, keystones store no colour int, only a title, a class_124
         * value and a description.
         */
        CenterKeystone(String title, class_124 color, String description) {
            this.title = title;
            this.color = color;
            this.description = description;
        }

        /**
         * Maps a stack to a keystone by comparing its item with == against fixed item constants.
         * Keystones are checked in declaration order and the first match is returned. Beyond the
         * method_7960 test, only the item is used, so stack size and other stack data have no
         * effect.
         */
        public static CenterKeystone fromItem(class_1799 stack) {
            // When stack.method_7960() is true, the result is NONE and the item is never read.
            if (stack.method_7960()) return NONE;
            class_1792 item = stack.method_7909();
            if (item == class_1802.field_8137 || item == class_1802.field_8814) return METEOR_STARFALL;
            if (item == class_1802.field_8557 || item == class_1802.field_27063) return CHRONO_DISTORTION;
            if (item == class_1802.field_38746 || item == class_1802.field_8662) return SPELL_MIRROR;
            if (item == class_1802.field_8449 || item == class_1802.field_22021) return SINGULARITY_BLACK_HOLE;
            if (item == class_1802.field_8614 || item == class_1802.field_8711) return SHADOW_VEIL;
            // Any item not listed falls through to NONE, so a new keystone needs its own branch
            // above this line or fromItem can never produce it.
            return NONE;
        }
    }
}
