/*
 * Holds one synthesized spell: its category, delivery form, element, numeric stats, trait flags
 * and grid bookkeeping, together with the enums that give those choices display text and chat
 * colors. Most values are fixed by the long constructor, which fills defaults for a null domain,
 * keystone, resource type, badge list and strings, and derives the invisibility-on-hit and combo
 * builder or finisher flags. A second constructor delegates to it with the later traits switched
 * off. Layout, transformation and utility fields stay mutable and are set after construction.
 * writeToNbt and readFromNbt carry a result through an NBT compound; the reader tolerates absent
 * or unknown entries and then lays an attached modular spec over what it read.
 */
package net.dalsavik.spelltesting.synthesis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.dalsavik.ancientmagic.supportgem.SupportGemType;
import net.dalsavik.spelltesting.rune.RuneType;
import net.minecraft.class_124;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;

/**
 * Output of Spell Synthesis, encapsulating the entire spell configuration, stats,
 * modifiers, and visual parameters.
 */
public class SpellSynthesisResult {

    /**
     * Pool a spell draws its cost from, each with a display label and a chat color; BLOOD is
     * labelled as Health. The constructor substitutes MANA when none is given, and the NBT reader
     * does the same for an absent or unknown stored name.
     */
    public enum SpellResourceType {
        MANA("Mana", class_124.field_1078),
        ENERGY("Energy", class_124.field_1054),
        RAGE("Rage", class_124.field_1061),
        BLOOD("Health", class_124.field_1079);

        public final String displayName;
        public final class_124 color;

        SpellResourceType(String displayName, class_124 color) {
            this.displayName = displayName;
            this.color = color;
        }
    }

    /**
     * Thematic category of a spell. Each constant carries one display string, stored in both name
     * and title, plus a color. Display strings are not unique: ROGUE_SMOKE_BOMB and
     * ROGUE_TACTICAL_SMOKE_SCREEN share one, as do UTILITY_EXPLOSION_EXCAVATION and
     * UTILITY_EXCAVATE. Persistence therefore uses the constant's name(). The category alone
     * decides the combo builder and finisher flags, and COMBAT_GHOST_STRIKE also forces
     * invisibility on hit.
     */
    public enum SpellCategory {
        COMBAT_DAMAGE("Combat Damage", class_124.field_1061),
        DEFENSIVE_WARD("Defensive Ward", class_124.field_1078),
        MOBILITY_TELEPORT("Mobility & Teleport", class_124.field_1075),
        ENVIRONMENT_MINING("Environment & Mining", class_124.field_1065),
        SUMMONING_MINION("Summoning & Minions", class_124.field_1064),
        DIVINE_HEALING("Divine Healing", class_124.field_1060),
        COMBAT_GHOST_STRIKE("Ghoststrike Shroud", class_124.field_1062),
        TEAM_DIVINE_SANCTUARY("Divine Sanctuary Hymn", class_124.field_1065),
        TEAM_SOULBOUND_AEGIS("Soulbound Aegis Link", class_124.field_1060),
        TEAM_WARCRY_BANNER("Windfury Warcry Banner", class_124.field_1054),
        TEAM_PARTY_PORTAL("2-Way Party Portal", class_124.field_1064),
        TEAM_BLOODLUST_SURGE("Primordial Raid Bloodlust", class_124.field_1061),
        TEAM_PHALANX_DOME("Bastion Phalanx Shield Dome", class_124.field_1078),
        TEAM_MANA_FONT("Arcane Mana Battery Font", class_124.field_1075),
        TEAM_COMBAT_REVIVE("Combat Soul Revive", class_124.field_1076),
        UTILITY_GRAPPLING_HOOK("Apex Grappling Hook", class_124.field_1060),
        UTILITY_MATTER_TRANSMUTE("Philosopher's Transmutation", class_124.field_1065),
        UTILITY_BLOCK_TELEKINESIS("Gravity Block Telekinesis", class_124.field_1076),
        UTILITY_TORNADO_LAUNCHER("Tempest Tornado Launcher", class_124.field_1075),
        UTILITY_WEATHER_DOMINION("Celestial Weather Dominion", class_124.field_1054),
        UTILITY_SPECTRAL_PHASE("Spectral Wall Phase", class_124.field_1062),
        UTILITY_FROST_SURGE("Sub-Zero Frost Surge", class_124.field_1078),
        UTILITY_BEAST_TAMER("Savage Beast Taming Charm", class_124.field_1077),
        UTILITY_SOLAR_SMELT("Solar Ray Smelting Blast", class_124.field_1061),
        UTILITY_LIQUID_DRAIN("Abyssal Liquid Sponge Void", class_124.field_1064),
        ARCHERY_RAIN_OF_ARROWS("Skyfall Rain of Arrows", class_124.field_1060),
        ARCHERY_PIERCING_SNIPE("Supersonic Piercing Snipe", class_124.field_1075),
        ARCHERY_MULTI_BARRAGE("Spectral Arrow Barrage", class_124.field_1054),
        ARCHERY_EXPLOSIVE_SHOT("Explosive Siege Arrow", class_124.field_1061),
        ARCHERY_SHADOW_VOLLEY("Phasing Shadow Volley", class_124.field_1064),
        ROGUE_SHADOWSTEP_STRIKE("Shadowstep Ambush Strike", class_124.field_1062),
        ROGUE_FAN_OF_KNIVES("Fan of Poisoned Knives", class_124.field_1060),
        ROGUE_SMOKE_BOMB("Tactical Smoke Screen", class_124.field_1080),
        ROGUE_EVISCERATE("Eviscerate Execution", class_124.field_1079),
        ROGUE_SHADOWSTEP_VANISH("Shadowstep Vanish", class_124.field_1064),
        ROGUE_TACTICAL_SMOKE_SCREEN("Tactical Smoke Screen", class_124.field_1080),
        ROGUE_SHADOW_CLOAK("Prowl Shadow Cloak", class_124.field_1058),
        WARRIOR_CHARGE("Savage Bull Charge", class_124.field_1065),
        WARRIOR_WHIRLWIND("Bladestorm Whirlwind Cleave", class_124.field_1061),
        WARRIOR_SHIELD_SLAM("Titan Shield Slam", class_124.field_1078),
        WARRIOR_BLOODTHIRST("Berserker Bloodthirst", class_124.field_1079),
        WARRIOR_EXECUTE("Colossus Sunder Execute", class_124.field_1079),
        WARRIOR_BLADESTORM("Immortal Bladestorm Cleave", class_124.field_1065),
        PALADIN_HOLY_CONSECRATION("Holy Consecration Ground", class_124.field_1054),
        PALADIN_BULWARK_FORTRESS("Bulwark Fortress Ward", class_124.field_1078),
        // Blood Mage
        BLOOD_BOIL("Crimson Blood Boil", class_124.field_1079),
        BLOOD_EXSANGUINATE("Vampiric Exsanguinate", class_124.field_1061),
        // Mage signatures
        MAGE_PYROBLAST("Infernal Cataclysm Pyroblast", class_124.field_1061),
        MAGE_GLACIAL_COMET("Glacial Sub-Zero Comet", class_124.field_1075),
        MAGE_CHAIN_LIGHTNING("Voltaic Storm Chain Lightning", class_124.field_1054),
        MAGE_ARCANE_SINGULARITY("Cosmic Arcane Singularity", class_124.field_1076),
        // Mage utility
        MAGE_ARCANE_CLOAK("Arcane Invisibility Cloak", class_124.field_1076),
        MAGE_MIRROR_DECOY("Mirror Image Decoy", class_124.field_1075),
        MAGE_MASS_INVISIBILITY("Mass Sanctuary Shroud", class_124.field_1065),
        // Utility sub-archetypes
        UTILITY_MAGNETIC_VACUUM("Magnetic Vortex", class_124.field_1065),
        UTILITY_LIGHT_BRIDGE("Arcane Light Bridge", class_124.field_1075),
        UTILITY_ORE_SONAR("Seismic Ore Sonar", class_124.field_1054),
        UTILITY_AGRO_HARVEST("Agro Wind Scythe", class_124.field_1060),
        UTILITY_ZEPHYR_LEAP("Zephyr Wind Leap", class_124.field_1068),
        UTILITY_AQUATIC_CONDUIT("Abyssal Blessing", class_124.field_1078),
        UTILITY_SHADOW_VANISH("Shadow Vanish", class_124.field_1064),
        UTILITY_EXPLOSION_EXCAVATION("Excavation Detonation", class_124.field_1061),
        UTILITY_FLORA_GROWTH("Verdant Bloom Growth", class_124.field_1077),
        UTILITY_BLINK("Aether Blink", class_124.field_1076),
        UTILITY_LUMBER_SURGE("Lumberjack Woodcutting Surge", class_124.field_1065),
        UTILITY_TIME_DILATION("Time Dilation Distortion", class_124.field_1076),
        UTILITY_MISSILE_PARRY("Kinetic Missile Parry Barrier", class_124.field_1075),
        UTILITY_ZERO_GRAVITY("Zero Gravity Levitation", class_124.field_1078),
        UTILITY_WAYPOINT_WARP("Waypoint Recall Warp", class_124.field_1064),
        UTILITY_TRUE_SIGHT("True Sight Radar", class_124.field_1054),
        UTILITY_TELEPORT("Aether Blink Teleport", class_124.field_1076),
        UTILITY_EXCAVATE("Excavation Detonation", class_124.field_1061),
        UTILITY_MOBILITY_GUST("Zephyr Wind Gust", class_124.field_1068),
        WARRIOR_SEISMIC_SLAM("Seismic Ground Slam", class_124.field_1065),
        BLOOD_DEATH_STRIKE("Death Strike Rupture", class_124.field_1079);

        /**
         * The field name holds the display string and is separate from the enum's name() method,
         * which returns the constant identifier such as COMBAT_DAMAGE. writeToNbt and readFromNbt
         * use name(), so swapping the two would break stored data.
         */
        public final String name;
        public final String title;
        public final class_124 color;

        /**
         * Both name and title receive the same string, so either can be read for display.
         */
        SpellCategory(String name, class_124 color) {
            this.name = name;
            this.title = name;
            this.color = color;
        }
    }

    /**
     * Shape in which a spell is delivered, with a title, a color and tooltip text. The
     * classification predicates below overlap instead of splitting the constants into groups: LEAP
     * is both movement and area, CLEAVE and GROUND_SLAM are both melee and area, and several forms
     * belong to none of them.
     */
    public enum DeliveryForm {
        BOLT("Direct Bolt", class_124.field_1061, "Fires a swift elemental projectile toward crosshairs."),
        PROJECTILE("Projectile Shot", class_124.field_1065, "Standard ballistic missile trajectory."),
        NOVA("Radial Nova", class_124.field_1075, "Radiates shockwaves outward in 360 degrees."),
        NOVA_AREA("Area Nova", class_124.field_1075, "Expands a wide area shockwave from target point."),
        LANCE("Piercing Lance", class_124.field_1065, "Fires an instantaneous beam that punches through targets."),
        PIERCING_BEAM("Continuous Piercing Beam", class_124.field_1054, "A continuous focused laser ray piercing all foes."),
        STORM("Overhead Storm", class_124.field_1078, "Calls down localized elemental barrage from the sky."),
        LINGERING_CLOUD("Lingering Cloud", class_124.field_1077, "Creates a static persistent hazard cloud."),
        BLAST("Kinetic Blast", class_124.field_1079, "Immediate high-impact explosive shockwave."),
        VORTEX("Vortex Well", class_124.field_1064, "Draws entities violently inward before detonating."),
        SINGULARITY("Cosmic Singularity", class_124.field_1062, "Spawns a miniature black hole that bends gravity."),
        WAVE("Expanding Wave", class_124.field_1060, "Rolls forward like a tsunami wave pushing all in path."),
        PERSISTENT_AURA("Persistent Radiant Aura", class_124.field_1054, "Continuous protective or offensive aura."),
        PROTECTIVE_WARD("Protective Ward", class_124.field_1078, "Shields caster and party members from harm."),
        DEFENSIVE_WARD("Defensive Ward", class_124.field_1078, "Shields caster and party members from harm."),
        SELF_UTILITY("Self Utility", class_124.field_1076, "Enhances mobility, stealth, or senses."),
        TEAM_BUFF("Team Blessing", class_124.field_1065, "Massively buffs all party members in range."),
        LEAP("Heroic Leap", class_124.field_1065, "Launches caster airborne toward crosshair, slamming on impact."),
        DASH("Sonic Dash", class_124.field_1075, "Swift forward lunge piercing through enemies."),
        VAULT("Acrobat Vault", class_124.field_1068, "Flips backward clearing slows and creating distance."),
        SHADOWSTEP("Shadowstep", class_124.field_1064, "Blinks behind targeted enemy with critical strike."),
        GRAPPLE("Apex Grapple", class_124.field_1060, "Tether pulling caster to block or pulling target to caster."),
        CLEAVE("Whirlwind Cleave", class_124.field_1061, "360-degree sweeping melee strike with held weapon."),
        GROUND_SLAM("Ground Stomp", class_124.field_1065, "Slams ground rupturing earth and staggering foes."),
        SHIELD_PARRY("Titan Parry", class_124.field_1078, "Raises parry barrier deflecting projectiles and stunning attackers."),
        TRANSFORMATION("Primal Transformation", class_124.field_1077, "Transforms caster into an elemental beast reserving mana or health.");

        /**
         * title is also the text that the fallback search in fromNameOrLegacy compares against,
         * and all titles here are distinct.
         */
        public final String title;
        public final class_124 color;
        public final String desc;

        DeliveryForm(String title, class_124 color, String desc) {
            this.title = title;
            this.color = color;
            this.desc = desc;
        }

        /**
         * PROTECTIVE_WARD and DEFENSIVE_WARD are treated alike here; they share color and
         * description and differ only in title.
         */
        public boolean isWard() {
            return this == PROTECTIVE_WARD || this == DEFENSIVE_WARD;
        }

        /**
         * Five forms count as movement; LEAP also returns true from isAoE.
         */
        public boolean isMovement() {
            return this == LEAP || this == DASH || this == VAULT || this == SHADOWSTEP || this == GRAPPLE;
        }

        /**
         * Three forms count as melee; CLEAVE and GROUND_SLAM also count as area of effect, while
         * SHIELD_PARRY does not.
         */
        public boolean isMelee() {
            return this == CLEAVE || this == GROUND_SLAM || this == SHIELD_PARRY;
        }

        public boolean isTransformation() {
            return this == TRANSFORMATION;
        }

        /**
         * Eleven forms count as area of effect. BOLT, PROJECTILE, LANCE, PIERCING_BEAM,
         * PERSISTENT_AURA, TEAM_BUFF and every movement form except LEAP are among those that
         * return false.
         */
        public boolean isAoE() {
            return this == NOVA || this == NOVA_AREA || this == BLAST || this == STORM
                    || this == VORTEX || this == SINGULARITY || this == WAVE
                    || this == LINGERING_CLOUD || this == GROUND_SLAM
                    || this == CLEAVE || this == LEAP;
        }

        /**
         * Resolve a DeliveryForm from a stored name string, with legacy migration.
         * Falls back to matching by title and finally to BOLT.
         */
        public static DeliveryForm fromNameOrLegacy(String name) {
            // Null or empty input yields BOLT without any lookup, so an empty stored name becomes
            // a bolt.
            if (name == null || name.isEmpty()) return BOLT;
            // The two ward names are matched case-insensitively and returned before the general
            // lookup runs.
            if ("DEFENSIVE_WARD".equalsIgnoreCase(name)) return DEFENSIVE_WARD;
            if ("PROTECTIVE_WARD".equalsIgnoreCase(name)) return PROTECTIVE_WARD;
            // First attempt: the exact constant name after upper-casing, so "nova_area" resolves
            // to NOVA_AREA. valueOf throws for any other text, which drops into the title search.
            try {
                return DeliveryForm.valueOf(name.toUpperCase());
            } catch (Exception ignored) {
                // Fallback: each constant is compared by display title or identifier, ignoring
                // case, in declaration order. For example "Heroic Leap" fails valueOf as "HEROIC
                // LEAP" and then matches LEAP by title.
                for (DeliveryForm f : DeliveryForm.values()) {
                    if (f.title.equalsIgnoreCase(name) || f.name().equalsIgnoreCase(name)) return f;
                }
                // Text that matches neither a constant nor a title, such as "Warp", becomes BOLT
                // instead of failing the load.
                return BOLT;
            }
        }
    }

    /**
     * Base element of a spell. Each constant carries a display name, chat color, description and a
     * 24-bit RGB value, from which the constructor precomputes float channels for rendering. The
     * NBT reader looks up the constant identifier, not the display name.
     */
    public enum PrimaryElement {
        FIRE("Flame", class_124.field_1061, "Scorching heat and combustion.", 0xFF3D00),
        FROST("Frost", class_124.field_1075, "Biting chill and freezing slows.", 0x00E5FF),
        LIGHTNING("Lightning", class_124.field_1054, "Crackling sparks and swift shock.", 0xFFEA00),
        WIND("Gale", class_124.field_1068, "Brisk wind gusts and soaring lift.", 0xE0F7FA),
        LIFE("Vitality", class_124.field_1060, "Botanical rejuvenation and mending.", 0x00E676),
        EARTH("Terramancy", class_124.field_1065, "Hardened stone fragmentation and seismic tremors.", 0xCD853F),
        BLOOD("Crimson Blood", class_124.field_1079, "Sacrificial lifedrain and vitality exchange.", 0xB71C1C),
        ACID("Caustic Slime", class_124.field_1077, "Corrosive acid dissolving defenses.", 0x76FF03),  // Bright toxic green
        VOID("Void Singularity", class_124.field_1064, "Abyssal collapse and dimensional rift.", 0x6200EA),
        WATER("Tidal Surge", class_124.field_1078, "Crashing currents and aquatic blessings.", 0x2979FF),  // Vivid aqua blue
        SOUL("Soulfire", class_124.field_1075, "Ethereal spirit flame burning life essence.", 0x1DE9B6),  // Spectral teal-green
        HOLY("Solar Brilliance", class_124.field_1054, "Blinding divine light smiting undead.", 0xFFD700),  // Brilliant gold
        ASTRAL("Cosmic Breath", class_124.field_1076, "Starlight vaporization and spatial warping.", 0xE040FB),  // Electric violet
        ARCANE("Arcane Energy", class_124.field_1076, "Pure primordial magical potency.", 0xAA00FF),
        PLASMA("Sunfire Wrath", class_124.field_1065, "Solar fire and electric devastation.", 0xFF6D00),
        STEAM("Scalding Vapor", class_124.field_1068, "Scalding steam clouds blinding foes.", 0xECEFF1),
        ECLIPSE("Cosmic Eclipse", class_124.field_1064, "Solar and lunar convergence.", 0x311B92),
        BLIGHT("Fungal Decay", class_124.field_1077, "Spreading rot and virulence.", 0x33691E),
        SUPERNOVA("Supernova Cataclysm", class_124.field_1065, "Cosmic stellar explosion.", 0xFFAB00),
        TESLA("Crackling Lightning Arc", class_124.field_1075, "Continuous chain lightning arcs.", 0x00B0FF),
        ICE_LANCE("Glacial Ice Lance", class_124.field_1078, "Piercing glacial icicle javelins.", 0x0288D1),
        MAGMA("Volcanic Magma Geyser", class_124.field_1079, "Erupting pools of molten stone.", 0xD50000),
        DRAGONFIRE("Draconis Breath", class_124.field_1064, "Legendary dragon fire vaporization.", 0x7B1FA2),
        TIME("Time", class_124.field_1065, "Chronomancy and temporal control.", 0xFBC02D);

        /**
         * As in SpellCategory, the field name is the display string and differs from name();
         * fromNameOrNull accepts either one.
         */
        public final String name;
        public final class_124 color;
        public final String desc;
        public final int colorHex;
        public final float r, g, b;

        PrimaryElement(String name, class_124 color, String desc, int colorHex) {
            this.name = name;
            this.color = color;
            this.desc = desc;
            this.colorHex = colorHex;
            // The hex value is packed as 0xRRGGBB; each shift and mask extracts one byte, and
            // dividing by 255 maps it to 0..1. For FIRE's 0xFF3D00 that gives r = 1.0, g = 61/255
            // ≈ 0.239, b = 0.0.
            this.r = ((colorHex >> 16) & 0xFF) / 255.0f;
            this.g = ((colorHex >> 8)  & 0xFF) / 255.0f;
            this.b = (colorHex         & 0xFF) / 255.0f;
        }

        /** Returns null-safe element from name string; returns null if name is empty or invalid. */
        public static PrimaryElement fromNameOrNull(String name) {
            // Unlike the enum's valueOf, this never throws: null, empty or unmatched text returns
            // null, so callers must handle a null result.
            if (name == null || name.isEmpty()) return null;
            for (PrimaryElement pe : PrimaryElement.values()) {
                // A match on either the constant identifier or the display name counts, ignoring
                // case in both, so "frost" resolves to FROST and "Terramancy" to EARTH.
                if (pe.name().equalsIgnoreCase(name) || pe.name.equalsIgnoreCase(name)) return pe;
            }
            return null;
        }
    }

    public final String spellName;
    public final SpellCategory category;
    public final DeliveryForm form;
    public final PrimaryElement primaryElement;
    /**
     * domain and keystone are never null after construction, because the constructor turns null
     * arguments into NONE.
     */
    public final RunicSynergy.PrismaticDomain domain;
    public final RunicSynergy.CenterKeystone keystone;
    public final float baseDamage;
    public final float radius;
    public final float range;
    public final int cooldownTicks;
    public final int manaCost;
    public final SpellResourceType resourceType;
    /**
     * A non-positive argument is replaced by manaCost, so callers that only know a mana cost can
     * pass 0 here.
     */
    public final int resourceCost;
    public final int instabilityPercentage;
    public final boolean isHarmonized;
    public final boolean isAwakened;
    public final String awakenedPerk;
    public final int carriedMasteryXp;
    public final boolean isTriShot;
    public final boolean isDetonationBurst;
    public final boolean isPersistentAura;
    /**
     * Written to NBT only when non-null and non-empty; the reader supplies an empty array when the
     * key is absent.
     */
    public final int[] cellStrainHotspots;
    public final Map<RuneType.StrainType, Integer> residualStrain;
    public final List<RuneType> activeRunes;
    public final List<RunicSynergy> synergies;
    /**
     * writeToNbt does not store this list, and readFromNbt builds results with an empty list here.
     */
    public final List<int[]> synergyLinkSlots;
    
    // Modularised orthogonal model properties (embedded in crafted spell results)
    public ArchetypeRegistry.SpellArchetype archetype;
    /**
     * When present, writeToNbt has it write its own data first and readFromNbt reads it last, so
     * its transformation, projectile scale and tradeoff values take precedence on load.
     */
    public ModularSpellSpec modularSpec;
    /**
     * A non-null value marks a base spell; only the rune's letter is persisted, as a one-character
     * string.
     */
    public RuneType baseRune;

    /**
     * Whether a result is a base spell depends only on baseRune, and a base spell skips archetype
     * identification in getArchetype.
     */
    public boolean isBaseSpell() { return baseRune != null; }

    /**
     * Returns the cached archetype and identifies it on first use when none is assigned and the
     * modular spec carries no combo id. Base spells always get null.
     */
    public ArchetypeRegistry.SpellArchetype getArchetype() {
        if (isBaseSpell()) return null;
        // A modular spec with a non-empty comboId blocks identification, so such results return
        // whatever archetype was assigned, possibly null.
        if (archetype == null && (modularSpec == null || modularSpec.comboId == null || modularSpec.comboId.isEmpty())) {
            // Identification uses only the form, element and runes, with the six trailing numeric
            // arguments passed as zero; a null rune list is replaced by an empty one. The result
            // is stored in the field, so later changes to activeRunes do not trigger a new
            // identification.
            archetype = ArchetypeRegistry.identifyArchetype(
                form, primaryElement, activeRunes != null ? activeRunes : List.of(),
                0, 0, 0, 0, 0, 0
            );
        }
        return archetype;
    }

    /** Effective visual color hex: custom dye overrides primary element color. */
    public int getEffectiveColorHex() {
        // Zero means no dye; any other value wins over the element color.
        if (customDyeColor != 0) return customDyeColor;
        // Without an element, 0x00E5FF is used, the same value as FROST's colorHex.
        return primaryElement != null ? primaryElement.colorHex : 0x00E5FF;
    }

    /**
     * These apply the same byte extraction as PrimaryElement but to the effective color, so a dye
     * of 0x808080 gives about 0.502 on each channel.
     */
    public float getEffectiveR() { return ((getEffectiveColorHex() >> 16) & 0xFF) / 255.0f; }
    public float getEffectiveG() { return ((getEffectiveColorHex() >> 8)  & 0xFF) / 255.0f; }
    public float getEffectiveB() { return (getEffectiveColorHex() & 0xFF) / 255.0f; }
    
    // Aesthetic modifiers
    public final boolean hasSonicBoom;
    public final boolean hasStarryTrail;
    public final boolean hasElectricArcs;
    public final boolean hasSmokeTrail;
    public final String customDyeName;
    /**
     * Zero means undyed. After a write and read cycle this field holds the effective color,
     * because the writer stores getEffectiveColorHex and the reader substitutes the element color
     * for zero.
     */
    public final int customDyeColor;
    public final float soundPitchMod;
    
    // Advanced combat & runic conjuncts
    public final boolean isTwinCast;
    public final boolean isSpiralNova;
    public final boolean isLaminarFlow;
    public final boolean isTurbulenceVortex;
    public final boolean isHollowEyeVacuum;
    public final boolean isCorridorPiercing;
    public final boolean hasToxicLifesteal;
    public final boolean hasSonicShockwave;
    public final boolean hasArmorPierce;
    public final boolean hasGlacialConduction;
    public final boolean hasIgnitingConduction;
    public final boolean hasTeslaArcConduction;
    public final boolean hasGravityVortex;
    public final boolean isInfernalResonance;
    public final boolean isAquaticResonance;
    public final boolean isCelestialResonance;
    public final boolean hasInvisOnHit;
    /**
     * Never null after construction, since a null argument becomes an empty list; writeToNbt
     * iterates it without a check.
     */
    public final List<String> craftingBadges;
    
    // Custom traits
    public final int chainCount;
    public final int forkCount;
    public final int pierceCount;
    public final float echoChance;
    public final float radiusBonus;
    public final float armorPenetration;
    public final float lifestealRatio;
    public final float manaEfficiency;
    public final float cooldownReduction;
    public final float projectileSpeedBonus;
    public final int burnDurationTicks;
    public final int freezeDurationTicks;
    public final float suctionRadius;
    public final float masteryXpBonus;
    
    // Enriched traits
    public final float homingStrength;
    public final int ricochetBounces;
    public final boolean isBoomerang;
    public final boolean isOrbitingShield;
    public final boolean isClusterBomb;
    public final boolean triggerOnCrit;
    public final boolean triggerOnDamageTaken;
    public final boolean triggerOnKill;
    public final boolean triggerOnDodge;
    public final boolean triggerOnBlock;
    public final boolean hasProliferation;
    public final boolean hasShatterExplosion;
    public final boolean hasStaticOverload;

    public final boolean isBloodMagic;
    /**
     * Never null after construction; a null argument becomes an empty string, as do the two mob
     * infusion strings.
     */
    public final String summonType;
    public final int minionCount;

    // Advanced interruption & combat modes
    public final boolean isCounterspell;
    public final boolean isRogueKick;
    public final boolean isWarriorPummel;
    public final boolean isChanneledContinuous;
    public final boolean isChargedCast;

    // Mob infusion
    public final String mobInfusionName;
    public final String mobInfusionPerk;
    public final boolean isMobResonated;

    public final boolean isComboBuilder;
    public final boolean isComboFinisher;

    // Custom spell name override (player-provided)
    public String customSpellName = "";

    // Targeted support gem
    public SupportGemType targetSupportGem = null;
    /**
     * The targeted support gem fields are not written by writeToNbt, so a result read back from
     * NBT keeps these initial values.
     */
    public String supportGemQuality = "STABLE";
    public float supportGemEfficiency = 1.0f;

    // Advanced spell transformation and scaling properties
    public boolean isTransformation = false;
    /**
     * Default transformation target, kept until a stored value or a transforming modular spec
     * supplies another; the writer also falls back to these strings when the fields are null.
     */
    public String transformationMobId = "minecraft:wolf";
    public String transformationTitle = "Wolf";
    public boolean isReservedResource = false;
    public int reservedAmount = 0;
    public float projectileScale = 1.0f;
    /**
     * Starts empty and mutable; readFromNbt appends the stored tradeoffs and then merges in those
     * of the modular spec.
     */
    public List<String> activeTradeoffs = new ArrayList<>();

    // Elemental affinity weights
    public int[] elementWeights = new int[10];

    /**
     * A non-positive rating is not written as is: writeToNbt substitutes the truncated base damage
     * with a floor of 10.
     */
    public int powerRating = 10;
    /**
     * Defaults to STABLE, so the writer's tier derived from instability is used only when this has
     * been set to null.
     */
    public String stabilityTier = "STABLE";
    public int strainRating = 0;
    public boolean hasConduitLoop = false;
    public List<String> weaponSynergies = new ArrayList<>();
    public boolean hasClosedLoop = false;
    public List<Integer> closedLoopSlots = new ArrayList<>();
    /**
     * Written in the set's iteration order, which for a HashSet says nothing about insertion; the
     * reader rebuilds a HashSet, so order carries no meaning.
     */
    public Set<Integer> poweredSlots = new HashSet<>();
    public int gridHeat = 0;
    public int coolingCapacity = 0;

    public boolean hasClosedLoop() { return hasClosedLoop; }
    /**
     * The public fields may be set to null; these getters then return an immutable empty
     * collection, so callers need no null check.
     */
    public List<Integer> getClosedLoopSlots() { return closedLoopSlots != null ? closedLoopSlots : Collections.emptyList(); }
    public Set<Integer> getPoweredSlots() { return poweredSlots != null ? poweredSlots : Collections.emptySet(); }
    public int getGridHeat() { return gridHeat; }
    public int getCoolingCapacity() { return coolingCapacity; }

    // ── Utility layer attributes ──────────────────────────────────────────────
    /** Effect duration in ticks (0 = instant/non-duration spell). */
    public int durationTicks = 0;
    /** Human-readable buff/ward magnitude summary. */
    public String buffMagnitudeDesc = "";
    /** Utility effect radius in blocks; when unset, the spell radius is used. */
    public float utilityRadius = 0.0f;

    public int getDurationTicks() { return durationTicks; }
    public void setDurationTicks(int durationTicks) { this.durationTicks = durationTicks; }
    /**
     * A null description reads back as an empty string, and the setter stores null as an empty
     * string too.
     */
    public String getBuffMagnitudeDesc() { return buffMagnitudeDesc != null ? buffMagnitudeDesc : ""; }
    public void setBuffMagnitudeDesc(String buffMagnitudeDesc) { this.buffMagnitudeDesc = buffMagnitudeDesc != null ? buffMagnitudeDesc : ""; }
    /**
     * A positive utilityRadius wins, and zero or negative falls back to the spell radius; with
     * utilityRadius 0 and radius 4.5 this returns 4.5.
     */
    public float getUtilityRadius() { return utilityRadius > 0 ? utilityRadius : radius; }
    /**
     * Any value is accepted; zero or negative makes getUtilityRadius fall back to radius.
     */
    public void setUtilityRadius(float utilityRadius) { this.utilityRadius = utilityRadius; }

    /**
     * Full constructor. It stores arguments as given except for the null defaults below, and
     * derives invisibility on hit and the two combo flags. Lists, maps and arrays are assigned by
     * reference, so later changes by the caller show through. synergies must not be null, because
     * the invisibility flag calls contains on it.
     */
    public SpellSynthesisResult(
            String spellName,
            SpellCategory category,
            DeliveryForm form,
            PrimaryElement primaryElement,
            RunicSynergy.PrismaticDomain domain,
            RunicSynergy.CenterKeystone keystone,
            float baseDamage,
            float radius,
            float range,
            int cooldownTicks,
            int manaCost,
            SpellResourceType resourceType,
            int resourceCost,
            int instabilityPercentage,
            boolean isHarmonized,
            boolean isAwakened,
            String awakenedPerk,
            int carriedMasteryXp,
            boolean isTriShot,
            boolean isDetonationBurst,
            boolean isPersistentAura,
            int[] cellStrainHotspots,
            Map<RuneType.StrainType, Integer> residualStrain,
            List<RuneType> activeRunes,
            List<net.dalsavik.spelltesting.synthesis.RunicSynergy> synergies,
            List<int[]> synergyLinkSlots,
            boolean hasSonicBoom,
            boolean hasStarryTrail,
            boolean hasElectricArcs,
            boolean hasSmokeTrail,
            String customDyeName,
            int customDyeColor,
            float soundPitchMod,
            boolean isTwinCast,
            boolean isSpiralNova,
            boolean isLaminarFlow,
            boolean isTurbulenceVortex,
            boolean isHollowEyeVacuum,
            boolean isCorridorPiercing,
            boolean hasToxicLifesteal,
            boolean hasSonicShockwave,
            boolean hasArmorPierce,
            boolean hasGlacialConduction,
            boolean hasIgnitingConduction,
            boolean hasTeslaArcConduction,
            boolean hasGravityVortex,
            boolean isInfernalResonance,
            boolean isAquaticResonance,
            boolean isCelestialResonance,
            List<String> craftingBadges,
            int chainCount,
            int forkCount,
            int pierceCount,
            float echoChance,
            float radiusBonus,
            float armorPenetration,
            float lifestealRatio,
            float manaEfficiency,
            float cooldownReduction,
            float projectileSpeedBonus,
            int burnDurationTicks,
            int freezeDurationTicks,
            float suctionRadius,
            float masteryXpBonus,
            String mobInfusionName,
            String mobInfusionPerk,
            boolean isMobResonated,
            float homingStrength,
            int ricochetBounces,
            boolean isBoomerang,
            boolean isOrbitingShield,
            boolean isClusterBomb,
            boolean triggerOnCrit,
            boolean triggerOnDamageTaken,
            boolean triggerOnKill,
            boolean triggerOnDodge,
            boolean triggerOnBlock,
            boolean hasProliferation,
            boolean hasShatterExplosion,
            boolean hasStaticOverload,
            boolean isBloodMagic,
            String summonType,
            int minionCount,
            boolean isCounterspell,
            boolean isRogueKick,
            boolean isWarriorPummel,
            boolean isChanneledContinuous,
            boolean isChargedCast
    ) {
        this.spellName = spellName;
        this.category = category;
        this.form = form;
        this.primaryElement = primaryElement;
        // Null domain and keystone become NONE, so writeToNbt can always call name() on them.
        this.domain = domain != null ? domain : RunicSynergy.PrismaticDomain.NONE;
        this.keystone = keystone != null ? keystone : RunicSynergy.CenterKeystone.NONE;
        this.baseDamage = baseDamage;
        this.radius = radius;
        this.range = range;
        this.cooldownTicks = cooldownTicks;
        this.manaCost = manaCost;
        // A null resource type becomes MANA.
        this.resourceType = resourceType != null ? resourceType : SpellResourceType.MANA;
        // Example: resourceCost 0 with manaCost 40 stores 40, while resourceCost 25 is kept as 25.
        this.resourceCost = resourceCost > 0 ? resourceCost : manaCost;
        this.instabilityPercentage = instabilityPercentage;
        this.isHarmonized = isHarmonized;
        this.isAwakened = isAwakened;
        this.awakenedPerk = awakenedPerk;
        this.carriedMasteryXp = carriedMasteryXp;
        this.isTriShot = isTriShot;
        this.isDetonationBurst = isDetonationBurst;
        this.isPersistentAura = isPersistentAura;
        this.cellStrainHotspots = cellStrainHotspots;
        this.residualStrain = residualStrain;
        this.activeRunes = activeRunes;
        this.synergies = synergies;
        this.synergyLinkSlots = synergyLinkSlots;
        this.hasSonicBoom = hasSonicBoom;
        this.hasStarryTrail = hasStarryTrail;
        this.hasElectricArcs = hasElectricArcs;
        this.hasSmokeTrail = hasSmokeTrail;
        this.customDyeName = customDyeName;
        this.customDyeColor = customDyeColor;
        this.soundPitchMod = soundPitchMod;
        this.isTwinCast = isTwinCast;
        this.isSpiralNova = isSpiralNova;
        this.isLaminarFlow = isLaminarFlow;
        this.isTurbulenceVortex = isTurbulenceVortex;
        this.isHollowEyeVacuum = isHollowEyeVacuum;
        this.isCorridorPiercing = isCorridorPiercing;
        this.hasToxicLifesteal = hasToxicLifesteal;
        this.hasSonicShockwave = hasSonicShockwave;
        this.hasArmorPierce = hasArmorPierce;
        this.hasGlacialConduction = hasGlacialConduction;
        this.hasIgnitingConduction = hasIgnitingConduction;
        this.hasTeslaArcConduction = hasTeslaArcConduction;
        this.hasGravityVortex = hasGravityVortex;
        this.isInfernalResonance = isInfernalResonance;
        this.isAquaticResonance = isAquaticResonance;
        this.isCelestialResonance = isCelestialResonance;
        // A null badge list is replaced by a fresh empty list.
        this.craftingBadges = craftingBadges != null ? craftingBadges : new ArrayList<>();
        this.chainCount = chainCount;
        this.forkCount = forkCount;
        this.pierceCount = pierceCount;
        this.echoChance = echoChance;
        this.radiusBonus = radiusBonus;
        this.armorPenetration = armorPenetration;
        this.lifestealRatio = lifestealRatio;
        this.manaEfficiency = manaEfficiency;
        this.cooldownReduction = cooldownReduction;
        this.projectileSpeedBonus = projectileSpeedBonus;
        this.burnDurationTicks = burnDurationTicks;
        this.freezeDurationTicks = freezeDurationTicks;
        this.suctionRadius = suctionRadius;
        this.masteryXpBonus = masteryXpBonus;
        this.homingStrength = homingStrength;
        this.ricochetBounces = ricochetBounces;
        this.isBoomerang = isBoomerang;
        this.isOrbitingShield = isOrbitingShield;
        this.isClusterBomb = isClusterBomb;
        this.triggerOnCrit = triggerOnCrit;
        this.triggerOnDamageTaken = triggerOnDamageTaken;
        this.triggerOnKill = triggerOnKill;
        this.triggerOnDodge = triggerOnDodge;
        this.triggerOnBlock = triggerOnBlock;
        this.hasProliferation = hasProliferation;
        this.hasShatterExplosion = hasShatterExplosion;
        this.hasStaticOverload = hasStaticOverload;
        this.isBloodMagic = isBloodMagic;
        this.summonType = summonType != null ? summonType : "";
        this.minionCount = minionCount;
        this.isCounterspell = isCounterspell;
        this.isRogueKick = isRogueKick;
        this.isWarriorPummel = isWarriorPummel;
        this.isChanneledContinuous = isChanneledContinuous;
        this.isChargedCast = isChargedCast;
        this.mobInfusionName = mobInfusionName != null ? mobInfusionName : "";
        this.mobInfusionPerk = mobInfusionPerk != null ? mobInfusionPerk : "";
        this.isMobResonated = isMobResonated;

        // Derived flags
        this.hasInvisOnHit = (keystone == RunicSynergy.CenterKeystone.SHADOW_VEIL)
                || synergies.contains(net.dalsavik.spelltesting.synthesis.RunicSynergy.GHOST_STRIKE_INVIS_ON_HIT)
                || category == SpellCategory.COMBAT_GHOST_STRIKE;

        // Combo builders and finishers come only from the category, and the two sets share no
        // constant, so no result is both. Neither flag is read back from NBT; the reader
        // recomputes them through this constructor.
        this.isComboBuilder = (category == SpellCategory.ROGUE_SHADOWSTEP_STRIKE
                || category == SpellCategory.ROGUE_FAN_OF_KNIVES
                || category == SpellCategory.WARRIOR_CHARGE
                || category == SpellCategory.WARRIOR_BLOODTHIRST
                || category == SpellCategory.ARCHERY_MULTI_BARRAGE
                || category == SpellCategory.ROGUE_SHADOWSTEP_VANISH
                || category == SpellCategory.ROGUE_SHADOW_CLOAK);

        // For instance WARRIOR_EXECUTE sets isComboFinisher and leaves isComboBuilder false, while
        // a category in neither list, such as COMBAT_DAMAGE, sets neither flag.
        this.isComboFinisher = (category == SpellCategory.ROGUE_EVISCERATE
                || category == SpellCategory.ARCHERY_PIERCING_SNIPE
                || category == SpellCategory.ARCHERY_RAIN_OF_ARROWS
                || category == SpellCategory.WARRIOR_EXECUTE
                || category == SpellCategory.WARRIOR_BLADESTORM
                || category == SpellCategory.BLOOD_EXSANGUINATE);
    }

    /**
     * Shorter constructor; the enriched traits and combat modes default to off/zero.
     */
    public SpellSynthesisResult(
            String spellName,
            SpellCategory category,
            DeliveryForm form,
            PrimaryElement primaryElement,
            RunicSynergy.PrismaticDomain domain,
            RunicSynergy.CenterKeystone keystone,
            float baseDamage,
            float radius,
            float range,
            int cooldownTicks,
            int manaCost,
            SpellResourceType resourceType,
            int resourceCost,
            int instabilityPercentage,
            boolean isHarmonized,
            boolean isAwakened,
            String awakenedPerk,
            int carriedMasteryXp,
            boolean isTriShot,
            boolean isDetonationBurst,
            boolean isPersistentAura,
            int[] cellStrainHotspots,
            Map<RuneType.StrainType, Integer> residualStrain,
            List<RuneType> activeRunes,
            List<net.dalsavik.spelltesting.synthesis.RunicSynergy> synergies,
            List<int[]> synergyLinkSlots,
            boolean hasSonicBoom,
            boolean hasStarryTrail,
            boolean hasElectricArcs,
            boolean hasSmokeTrail,
            String customDyeName,
            int customDyeColor,
            float soundPitchMod,
            boolean isTwinCast,
            boolean isSpiralNova,
            boolean isLaminarFlow,
            boolean isTurbulenceVortex,
            boolean isHollowEyeVacuum,
            boolean isCorridorPiercing,
            boolean hasToxicLifesteal,
            boolean hasSonicShockwave,
            boolean hasArmorPierce,
            boolean hasGlacialConduction,
            boolean hasIgnitingConduction,
            boolean hasTeslaArcConduction,
            boolean hasGravityVortex,
            boolean isInfernalResonance,
            boolean isAquaticResonance,
            boolean isCelestialResonance,
            List<String> craftingBadges,
            int chainCount,
            int forkCount,
            int pierceCount,
            float echoChance,
            float radiusBonus,
            float armorPenetration,
            float lifestealRatio,
            float manaEfficiency,
            float cooldownReduction,
            float projectileSpeedBonus,
            int burnDurationTicks,
            int freezeDurationTicks,
            float suctionRadius,
            float masteryXpBonus,
            String mobInfusionName,
            String mobInfusionPerk,
            boolean isMobResonated
    ) {
        // Passes every argument through and fills the rest with defaults: homing 0, ricochet 0,
        // the twelve flags from isBoomerang through isBloodMagic false, an empty summon type, zero
        // minions and all five combat-mode flags false.
        this(
                spellName, category, form, primaryElement, domain, keystone, baseDamage, radius, range,
                cooldownTicks, manaCost, resourceType, resourceCost, instabilityPercentage, isHarmonized,
                isAwakened, awakenedPerk, carriedMasteryXp, isTriShot, isDetonationBurst, isPersistentAura,
                cellStrainHotspots, residualStrain, activeRunes, synergies, synergyLinkSlots, hasSonicBoom,
                hasStarryTrail, hasElectricArcs, hasSmokeTrail, customDyeName, customDyeColor, soundPitchMod,
                isTwinCast, isSpiralNova, isLaminarFlow, isTurbulenceVortex, isHollowEyeVacuum, isCorridorPiercing,
                hasToxicLifesteal, hasSonicShockwave, hasArmorPierce, hasGlacialConduction, hasIgnitingConduction,
                hasTeslaArcConduction, hasGravityVortex, isInfernalResonance, isAquaticResonance, isCelestialResonance,
                craftingBadges, chainCount, forkCount, pierceCount, echoChance, radiusBonus,
                armorPenetration, lifestealRatio, manaEfficiency, cooldownReduction, projectileSpeedBonus,
                burnDurationTicks, freezeDurationTicks, suctionRadius, masteryXpBonus, mobInfusionName,
                mobInfusionPerk, isMobResonated, 0.0f, 0, false, false, false, false,
                false, false, false, false, false, false, false, false,
                "", 0, false, false, false, false, false
        );
    }

    /**
     * Writes every persisted field into the given compound. Scalars are always written. Lists,
     * arrays and the strain map are written only when non-empty, except badges and synergies,
     * which are always written. Derived flags such as the combo flags and invisibility on hit are
     * written too, but the reader recomputes them.
     */
    public void writeToNbt(class_2487 tag) {
        // The modular spec writes into the same compound first, so any key it shares with the
        // entries below is replaced by this method's value.
        if (modularSpec != null) {
            modularSpec.writeToNbt(tag);
        }
        tag.method_10582("SpellName", spellName);
        // getArchetype may identify and cache an archetype here as a side effect; base spells and
        // unresolved archetypes write no Archetype key.
        if (getArchetype() != null) tag.method_10582("Archetype", getArchetype().name());
        tag.method_10582("Category", category.name());
        tag.method_10582("Form", form.name());
        tag.method_10582("PrimaryElement", primaryElement.name());
        tag.method_10582("Domain", domain.name());
        tag.method_10582("Keystone", keystone.name());
        tag.method_10548("BaseDamage", baseDamage);
        tag.method_10548("Radius", radius);
        tag.method_10548("Range", range);
        tag.method_10569("CooldownTicks", cooldownTicks);
        tag.method_10569("ManaCost", manaCost);
        tag.method_10582("ResourceType", resourceType.name());
        tag.method_10569("ResourceCost", resourceCost);
        tag.method_10556("IsComboBuilder", isComboBuilder);
        tag.method_10556("IsComboFinisher", isComboFinisher);
        tag.method_10569("InstabilityPercentage", instabilityPercentage);
        // The tier fallback applies only when stabilityTier is null: instability 0 or below is
        // HARMONY, up to 120 STABLE, up to 160 VOLATILE, above that MELTDOWN. For example 130
        // gives VOLATILE. The reader uses the same thresholds when the key is absent.
        tag.method_10582("StabilityTier", stabilityTier != null ? stabilityTier : (instabilityPercentage <= 0 ? "HARMONY" : (instabilityPercentage <= 120 ? "STABLE" : (instabilityPercentage <= 160 ? "VOLATILE" : "MELTDOWN"))));
        // A non-positive rating is replaced by the truncated base damage with a floor of 10: base
        // damage 7.9 gives 10, and 23.6 gives 23.
        tag.method_10569("PowerRating", powerRating > 0 ? powerRating : Math.max(10, (int) baseDamage));
        tag.method_10569("StrainRating", strainRating);
        tag.method_10556("HasConduitLoop", hasConduitLoop);

        tag.method_10556("HasClosedLoop", hasClosedLoop);
        // Slot collections are stored as int arrays and left out when empty, in which case the
        // reader keeps its empty defaults.
        if (closedLoopSlots != null && !closedLoopSlots.isEmpty()) {
            tag.method_10539("ClosedLoopSlots", closedLoopSlots.stream().mapToInt(Integer::intValue).toArray());
        }
        if (poweredSlots != null && !poweredSlots.isEmpty()) {
            tag.method_10539("PoweredSlots", poweredSlots.stream().mapToInt(Integer::intValue).toArray());
        }
        tag.method_10569("GridHeat", gridHeat);
        tag.method_10569("CoolingCapacity", coolingCapacity);

        // A null weights array is written as ten zeros, so the key is always present.
        tag.method_10539("ElementWeights", elementWeights != null ? elementWeights : new int[10]);

        tag.method_10556("IsHarmonized", isHarmonized);
        tag.method_10556("IsAwakened", isAwakened);
        tag.method_10582("AwakenedPerk", awakenedPerk);
        // Written only when positive.
        if (carriedMasteryXp > 0) tag.method_10569("MasteryXp", carriedMasteryXp);
        tag.method_10556("IsTriShot", isTriShot);
        tag.method_10556("IsDetonationBurst", isDetonationBurst);
        tag.method_10556("IsPersistentAura", isPersistentAura);
        tag.method_10556("IsTwinCast", isTwinCast);
        tag.method_10556("IsSpiralNova", isSpiralNova);
        tag.method_10556("IsLaminarFlow", isLaminarFlow);
        tag.method_10556("IsTurbulenceVortex", isTurbulenceVortex);
        tag.method_10556("IsHollowEyeVacuum", isHollowEyeVacuum);
        tag.method_10556("IsCorridorPiercing", isCorridorPiercing);
        tag.method_10556("HasToxicLifesteal", hasToxicLifesteal);
        tag.method_10556("HasSonicShockwave", hasSonicShockwave);
        tag.method_10556("HasArmorPierce", hasArmorPierce);
        tag.method_10556("HasGlacialConduction", hasGlacialConduction);
        tag.method_10556("HasIgnitingConduction", hasIgnitingConduction);
        tag.method_10556("HasTeslaArcConduction", hasTeslaArcConduction);
        tag.method_10556("HasGravityVortex", hasGravityVortex);
        tag.method_10556("IsInfernalResonance", isInfernalResonance);
        tag.method_10556("IsAquaticResonance", isAquaticResonance);
        tag.method_10556("IsCelestialResonance", isCelestialResonance);
        // readFromNbt does not read this key; it derives the flag again in the constructor.
        tag.method_10556("HasInvisOnHit", hasInvisOnHit);
        tag.method_10582("CustomDyeName", customDyeName);
        // Stores the effective color instead of the raw dye, so an undyed FIRE spell writes
        // 0xFF3D00 here.
        tag.method_10569("CustomDyeColor", getEffectiveColorHex());
        tag.method_10548("SoundPitchMod", soundPitchMod);

        // Custom spell name (player-provided override)
        if (customSpellName != null && !customSpellName.isEmpty()) {
            // Only a non-empty custom name is stored.
            tag.method_10582("CustomSpellName", customSpellName);
        }

        tag.method_10569("ChainCount", chainCount);
        tag.method_10569("ForkCount", forkCount);
        tag.method_10569("PierceCount", pierceCount);
        tag.method_10548("EchoChance", echoChance);
        tag.method_10548("RadiusBonus", radiusBonus);
        tag.method_10548("ArmorPenetration", armorPenetration);
        tag.method_10548("LifestealRatio", lifestealRatio);
        tag.method_10548("ManaEfficiency", manaEfficiency);
        tag.method_10548("CooldownReduction", cooldownReduction);
        tag.method_10548("ProjectileSpeedBonus", projectileSpeedBonus);
        tag.method_10569("BurnDurationTicks", burnDurationTicks);
        tag.method_10569("FreezeDurationTicks", freezeDurationTicks);
        tag.method_10548("SuctionRadius", suctionRadius);
        tag.method_10548("MasteryXpBonus", masteryXpBonus);

        // ── Utility layer ─────────────────────────────────────────────────────
        tag.method_10569("DurationTicks", durationTicks);
        // A null description is stored as an empty string.
        tag.method_10582("BuffMagnitude", buffMagnitudeDesc != null ? buffMagnitudeDesc : "");
        tag.method_10548("UtilityRadius", utilityRadius);

        tag.method_10548("HomingStrength", homingStrength);
        tag.method_10569("RicochetBounces", ricochetBounces);
        tag.method_10556("IsBoomerang", isBoomerang);
        tag.method_10556("IsOrbitingShield", isOrbitingShield);
        tag.method_10556("IsClusterBomb", isClusterBomb);

        tag.method_10556("TriggerOnCrit", triggerOnCrit);
        tag.method_10556("TriggerOnDamageTaken", triggerOnDamageTaken);
        tag.method_10556("TriggerOnKill", triggerOnKill);
        tag.method_10556("TriggerOnDodge", triggerOnDodge);
        tag.method_10556("TriggerOnBlock", triggerOnBlock);

        tag.method_10556("HasProliferation", hasProliferation);
        tag.method_10556("HasShatterExplosion", hasShatterExplosion);
        tag.method_10556("HasStaticOverload", hasStaticOverload);

        tag.method_10556("IsBloodMagic", isBloodMagic);
        tag.method_10582("SummonType", summonType);
        tag.method_10569("MinionCount", minionCount);

        tag.method_10556("IsCounterspell", isCounterspell);
        tag.method_10556("IsRogueKick", isRogueKick);
        tag.method_10556("IsWarriorPummel", isWarriorPummel);
        tag.method_10556("IsChanneledContinuous", isChanneledContinuous);
        tag.method_10556("IsChargedCast", isChargedCast);

        tag.method_10582("MobInfusionName", mobInfusionName);
        tag.method_10582("MobInfusionPerk", mobInfusionPerk);
        tag.method_10556("IsMobResonated", isMobResonated);

        // The TRANSFORMATION form forces this flag on even when the field is false, and the reader
        // applies the same rule.
        tag.method_10556("IsTransformation", isTransformation || form == DeliveryForm.TRANSFORMATION);
        tag.method_10582("TransformationMobId", transformationMobId != null ? transformationMobId : "minecraft:wolf");
        tag.method_10582("TransformationTitle", transformationTitle != null ? transformationTitle : "Wolf");
        tag.method_10556("IsReservedResource", isReservedResource);
        tag.method_10569("ReservedAmount", reservedAmount);
        tag.method_10548("ProjectileScale", projectileScale);

        // Tradeoffs, runes, weapon synergies and residual strain are left out when empty; each
        // string list is written as NBT string entries.
        if (activeTradeoffs != null && !activeTradeoffs.isEmpty()) {
            class_2499 toList = new class_2499();
            for (String to : activeTradeoffs) {
                toList.add(class_2519.method_23256(to));
            }
            tag.method_10566("ActiveTradeoffs", toList);
        }

        // Always written, even when empty; craftingBadges is never null after construction.
        class_2499 badgeList = new class_2499();
        for (String b : craftingBadges) {
            badgeList.add(class_2519.method_23256(b));
        }
        tag.method_10566("CraftingBadges", badgeList);

        class_2499 synList = new class_2499();
        // Synergies are stored by constant name, and the reader skips names that no longer match a
        // constant.
        for (var syn : synergies) {
            synList.add(class_2519.method_23256(syn.name()));
        }
        tag.method_10566("Synergies", synList);

        if (cellStrainHotspots != null && cellStrainHotspots.length > 0) {
            tag.method_10539("CellStrainHotspots", cellStrainHotspots);
        }

        // Residual strain becomes a nested compound keyed by strain type name, with one int per
        // entry.
        if (residualStrain != null && !residualStrain.isEmpty()) {
            class_2487 strainTag = new class_2487();
            for (var entry : residualStrain.entrySet()) {
                strainTag.method_10569(entry.getKey().name(), entry.getValue());
            }
            tag.method_10566("ResidualStrain", strainTag);
        }

        if (activeRunes != null && !activeRunes.isEmpty()) {
            class_2499 rList = new class_2499();
            for (RuneType r : activeRunes) {
                rList.add(class_2519.method_23256(r.name()));
            }
            tag.method_10566("ActiveRunes", rList);
        }

        if (weaponSynergies != null && !weaponSynergies.isEmpty()) {
            class_2499 wsList = new class_2499();
            for (String s : weaponSynergies) {
                wsList.add(class_2519.method_23256(s));
            }
            tag.method_10566("WeaponSynergies", wsList);
        }

        // Only the rune's letter is stored, as a one-character string.
        if (baseRune != null) tag.method_10582("BaseRune", String.valueOf(baseRune.letter));
    }

    /**
     * Rebuilds a result from a compound written by writeToNbt or from older data. Enum entries
     * that are absent or unrecognized fall back to defaults instead of throwing, unknown rune and
     * synergy names are skipped, and optional keys keep constructor or field defaults. After the
     * constructor call the mutable fields are filled in, then the modular spec is read and may
     * override transformation, projectile scale and tradeoffs.
     */
    public static SpellSynthesisResult readFromNbt(class_2487 tag) {
        String spellName = tag.method_10558("SpellName");
        SpellCategory category;
        // Category lookup is exact and case-sensitive; an absent key or an unmatched name gives
        // COMBAT_DAMAGE.
        try { category = tag.method_10545("Category") ? SpellCategory.valueOf(tag.method_10558("Category")) : SpellCategory.COMBAT_DAMAGE; }
        catch (Exception e) { category = SpellCategory.COMBAT_DAMAGE; }

        // Use legacy-safe resolver — handles PROTECTIVE_WARD, DEFENSIVE_WARD, and all new forms
        DeliveryForm form = DeliveryForm.fromNameOrLegacy(tag.method_10558("Form"));
        PrimaryElement elem;
        // The element uses valueOf on the constant identifier, not fromNameOrNull, so display
        // names are not accepted; absent or unknown values give ARCANE, which also keeps elem
        // non-null below.
        try { elem = tag.method_10545("PrimaryElement") ? PrimaryElement.valueOf(tag.method_10558("PrimaryElement")) : PrimaryElement.ARCANE; }
        catch (Exception e) { elem = PrimaryElement.ARCANE; }

        RunicSynergy.PrismaticDomain domain;
        try { domain = tag.method_10545("Domain") ? RunicSynergy.PrismaticDomain.valueOf(tag.method_10558("Domain")) : RunicSynergy.PrismaticDomain.NONE; }
        catch (Exception e) { domain = RunicSynergy.PrismaticDomain.NONE; }

        RunicSynergy.CenterKeystone keystone;
        try { keystone = tag.method_10545("Keystone") ? RunicSynergy.CenterKeystone.valueOf(tag.method_10558("Keystone")) : RunicSynergy.CenterKeystone.NONE; }
        catch (Exception e) { keystone = RunicSynergy.CenterKeystone.NONE; }

        float baseDamage = tag.method_10583("BaseDamage");
        float radius = tag.method_10583("Radius");
        float range = tag.method_10583("Range");
        int cd = tag.method_10550("CooldownTicks");
        int mana = tag.method_10550("ManaCost");

        SpellResourceType resType;
        try { resType = tag.method_10545("ResourceType") ? SpellResourceType.valueOf(tag.method_10558("ResourceType")) : SpellResourceType.MANA; }
        catch (Exception e) { resType = SpellResourceType.MANA; }
        // An absent ResourceCost falls back to the mana cost, matching the constructor's own
        // default.
        int resCost = tag.method_10545("ResourceCost") ? tag.method_10550("ResourceCost") : mana;

        int instability = tag.method_10550("InstabilityPercentage");
        boolean harmonized = tag.method_10577("IsHarmonized");
        boolean awakened = tag.method_10577("IsAwakened");
        String perk = tag.method_10558("AwakenedPerk");
        int masteryXp = tag.method_10550("MasteryXp");
        boolean triShot = tag.method_10577("IsTriShot");
        boolean det = tag.method_10577("IsDetonationBurst");
        boolean aura = tag.method_10577("IsPersistentAura");
        boolean twin = tag.method_10577("IsTwinCast");
        boolean spiral = tag.method_10577("IsSpiralNova");
        boolean laminar = tag.method_10577("IsLaminarFlow");
        boolean turb = tag.method_10577("IsTurbulenceVortex");
        boolean hollow = tag.method_10577("IsHollowEyeVacuum");
        boolean corridor = tag.method_10577("IsCorridorPiercing");
        boolean toxic = tag.method_10577("HasToxicLifesteal");
        boolean sonic = tag.method_10577("HasSonicShockwave");
        boolean pierce = tag.method_10577("HasArmorPierce");
        boolean glacial = tag.method_10577("HasGlacialConduction");
        boolean igniting = tag.method_10577("HasIgnitingConduction");
        boolean tesla = tag.method_10577("HasTeslaArcConduction");
        boolean grav = tag.method_10577("HasGravityVortex");
        boolean infernal = tag.method_10577("IsInfernalResonance");
        boolean aquatic = tag.method_10577("IsAquaticResonance");
        boolean celestial = tag.method_10577("IsCelestialResonance");

        String dyeName = tag.method_10558("CustomDyeName");
        int dyeColor = tag.method_10550("CustomDyeColor");
        // A zero stored color is replaced by the element's color before construction, so the
        // result treats it as a dye. Example: an undyed ARCANE spell ends up with customDyeColor
        // 0xAA00FF.
        if (dyeColor == 0 && elem != null) dyeColor = elem.colorHex;
        // Pitch defaults to 1.0 when the key is absent.
        float soundPitch = tag.method_10545("SoundPitchMod") ? tag.method_10583("SoundPitchMod") : 1.0f;

        int chainCount = tag.method_10550("ChainCount");
        int forkCount = tag.method_10550("ForkCount");
        int pierceCount = tag.method_10550("PierceCount");
        float echoChance = tag.method_10583("EchoChance");
        float radiusBonus = tag.method_10583("RadiusBonus");
        float armorPenetration = tag.method_10583("ArmorPenetration");
        float lifestealRatio = tag.method_10583("LifestealRatio");
        float manaEfficiency = tag.method_10583("ManaEfficiency");
        float cooldownReduction = tag.method_10583("CooldownReduction");
        float projectileSpeedBonus = tag.method_10583("ProjectileSpeedBonus");
        int burnDurationTicks = tag.method_10550("BurnDurationTicks");
        int freezeDurationTicks = tag.method_10550("FreezeDurationTicks");
        float suctionRadius = tag.method_10583("SuctionRadius");
        float masteryXpBonus = tag.method_10583("MasteryXpBonus");

        float homing = tag.method_10583("HomingStrength");
        int ricochet = tag.method_10550("RicochetBounces");
        boolean boomerang = tag.method_10577("IsBoomerang");
        boolean orbital = tag.method_10577("IsOrbitingShield");
        boolean cluster = tag.method_10577("IsClusterBomb");
        boolean trigCrit = tag.method_10577("TriggerOnCrit");
        boolean trigDmg = tag.method_10577("TriggerOnDamageTaken");
        boolean trigKill = tag.method_10577("TriggerOnKill");
        boolean trigDodge = tag.method_10577("TriggerOnDodge");
        boolean trigBlock = tag.method_10577("TriggerOnBlock");
        boolean prolif = tag.method_10577("HasProliferation");
        boolean shatter = tag.method_10577("HasShatterExplosion");
        boolean overload = tag.method_10577("HasStaticOverload");
        boolean bloodMagic = tag.method_10577("IsBloodMagic");
        String summonType = tag.method_10558("SummonType");
        int minionCount = tag.method_10550("MinionCount");

        boolean isCounterspell = tag.method_10577("IsCounterspell");
        boolean isRogueKick = tag.method_10577("IsRogueKick");
        boolean isWarriorPummel = tag.method_10577("IsWarriorPummel");
        boolean isChanneledContinuous = tag.method_10577("IsChanneledContinuous");
        boolean isChargedCast = tag.method_10577("IsChargedCast");

        String mobName = tag.method_10558("MobInfusionName");
        String mobPerk = tag.method_10558("MobInfusionPerk");
        boolean mobResonated = tag.method_10577("IsMobResonated");

        List<String> badges = new ArrayList<>();
        if (tag.method_10545("CraftingBadges")) {
            // Lists are read with element type 8, the NBT string type; badges are copied without
            // validation.
            class_2499 list = tag.method_10554("CraftingBadges", 8);
            for (int i = 0; i < list.size(); i++) {
                badges.add(list.method_10608(i));
            }
        }

        List<net.dalsavik.spelltesting.synthesis.RunicSynergy> syns = new ArrayList<>();
        if (tag.method_10545("Synergies")) {
            class_2499 list = tag.method_10554("Synergies", 8);
            for (int i = 0; i < list.size(); i++) {
                // valueOf throws for names no longer in RunicSynergy; those entries are skipped
                // and the rest are kept.
                try { syns.add(net.dalsavik.spelltesting.synthesis.RunicSynergy.valueOf(list.method_10608(i))); }
                catch (Exception ignored) {}
            }
        }

        // Element weights are read at whatever length was stored; only the absent case produces
        // the ten-slot default.
        int[] elemWeights = tag.method_10545("ElementWeights") ? tag.method_10561("ElementWeights") : new int[10];

        // Same fallback as the writer: an absent PowerRating gives max(10, truncated base damage).
        int power = tag.method_10545("PowerRating") ? tag.method_10550("PowerRating") : Math.max(10, (int) baseDamage);
        // An absent tier is rebuilt from instability with the writer's thresholds, so 0 gives
        // HARMONY and 161 gives MELTDOWN.
        String stabTier = tag.method_10545("StabilityTier") ? tag.method_10558("StabilityTier") : (instability <= 0 ? "HARMONY" : (instability <= 120 ? "STABLE" : (instability <= 160 ? "VOLATILE" : "MELTDOWN")));
        int strain = tag.method_10545("StrainRating") ? tag.method_10550("StrainRating") : 0;
        boolean conduitLoop = tag.method_10577("HasConduitLoop");

        // Absent hotspots become an empty array rather than null.
        int[] hotspots = tag.method_10545("CellStrainHotspots") ? tag.method_10561("CellStrainHotspots") : new int[0];

        Map<RuneType.StrainType, Integer> resStrain = new HashMap<>();
        // The type check skips the block when ResidualStrain is missing or is not a compound.
        if (tag.method_10573("ResidualStrain", 10)) { // NBT type 10 = Compound
            class_2487 sTag = tag.method_10562("ResidualStrain");
            // Iterating the enum instead of the stored keys means keys that name no StrainType are
            // ignored.
            for (RuneType.StrainType st : RuneType.StrainType.values()) {
                if (sTag.method_10545(st.name())) {
                    resStrain.put(st, sTag.method_10550(st.name()));
                }
            }
        }

        List<RuneType> activeRunes = new ArrayList<>();
        // ActiveRunes must be a list tag to be read, and unknown rune names inside it are dropped.
        if (tag.method_10573("ActiveRunes", 9)) { // class_2499 = 9 (List Tag type)
            class_2499 rList = tag.method_10554("ActiveRunes", 8);
            for (int i = 0; i < rList.size(); i++) {
                try { activeRunes.add(RuneType.valueOf(rList.method_10608(i))); }
                catch (Exception ignored) {}
            }
        }

        List<String> weaponSyns = new ArrayList<>();
        if (tag.method_10573("WeaponSynergies", 9)) { // class_2499 = 9 (List Tag type)
            class_2499 wsList = tag.method_10554("WeaponSynergies", 8);
            for (int i = 0; i < wsList.size(); i++) {
                weaponSyns.add(wsList.method_10608(i));
            }
        }

        // Link slots come back empty and the sonic boom, starry trail, electric arc and smoke
        // trail flags come back false, since writeToNbt stores none of them. The combo and
        // invisibility flags are recomputed inside this constructor.
        SpellSynthesisResult res = new SpellSynthesisResult(spellName, category, form, elem, domain, keystone, baseDamage, radius, range, cd, mana, resType, resCost, instability,
            harmonized, awakened, perk, masteryXp, triShot, det, aura, hotspots, resStrain, activeRunes, syns, new ArrayList<>(),
            false, false, false, false, dyeName, dyeColor, soundPitch,
            twin, spiral, laminar, turb, hollow, corridor, toxic, sonic, pierce, glacial, igniting, tesla, grav, infernal, aquatic, celestial, badges, chainCount, forkCount, pierceCount, echoChance, radiusBonus, armorPenetration, lifestealRatio, manaEfficiency, cooldownReduction, projectileSpeedBonus, burnDurationTicks, freezeDurationTicks, suctionRadius, masteryXpBonus, mobName, mobPerk, mobResonated,
            homing, ricochet, boomerang, orbital, cluster, trigCrit, trigDmg, trigKill, trigDodge, trigBlock, prolif, shatter, overload, bloodMagic, summonType, minionCount,
            isCounterspell, isRogueKick, isWarriorPummel, isChanneledContinuous, isChargedCast
        );
        // The writer leaves out an empty custom name, so this key is missing for unnamed spells.
        res.customSpellName = tag.method_10558("CustomSpellName");
        res.elementWeights = elemWeights;
        res.powerRating = power;
        res.stabilityTier = stabTier;
        res.strainRating = strain;
        res.hasConduitLoop = conduitLoop;
        // Each layout value is assigned only when its key exists; otherwise the field's initial
        // value stays.
        if (tag.method_10545("HasClosedLoop")) res.hasClosedLoop = tag.method_10577("HasClosedLoop");
        // Slot arrays are unpacked into fresh collections that replace the initial empty ones.
        if (tag.method_10545("ClosedLoopSlots")) {
            res.closedLoopSlots = new ArrayList<>();
            for (int s : tag.method_10561("ClosedLoopSlots")) res.closedLoopSlots.add(s);
        }
        if (tag.method_10545("PoweredSlots")) {
            res.poweredSlots = new HashSet<>();
            for (int s : tag.method_10561("PoweredSlots")) res.poweredSlots.add(s);
        }
        if (tag.method_10545("GridHeat")) res.gridHeat = tag.method_10550("GridHeat");
        if (tag.method_10545("CoolingCapacity")) res.coolingCapacity = tag.method_10550("CoolingCapacity");

        // Replaces the initial list with the one read above, which is empty when the key was
        // absent.
        res.weaponSynergies = weaponSyns;

        // ── Utility layer attributes ──
        if (tag.method_10545("DurationTicks")) res.durationTicks = tag.method_10550("DurationTicks");
        if (tag.method_10545("BuffMagnitude")) res.buffMagnitudeDesc = tag.method_10558("BuffMagnitude");
        // A stored UtilityRadius is used as is, even zero, in which case getUtilityRadius still
        // falls back to radius. Older data without the key copies a positive radius, so radius 3.0
        // gives utilityRadius 3.0.
        if (tag.method_10545("UtilityRadius")) {
            res.utilityRadius = tag.method_10583("UtilityRadius");
        } else if (res.utilityRadius <= 0.0f && res.radius > 0.0f) {
            res.utilityRadius = res.radius;
        }

        // Restoring the archetype fills the cache, so getArchetype will not identify it again; an
        // unknown name leaves the field null for lazy identification.
        if (tag.method_10545("Archetype")) {
            try {
                res.archetype = ArchetypeRegistry.SpellArchetype.valueOf(tag.method_10558("Archetype"));
            } catch (Exception ignored) {}
        }
        // An empty BaseRune string leaves baseRune null, so the result is not treated as a base
        // spell.
        if (tag.method_10545("BaseRune")) {
            String brStr = tag.method_10558("BaseRune");
            if (!brStr.isEmpty()) {
                res.baseRune = RuneType.fromChar(brStr.charAt(0));
            }
        }

        // Same rule as the writer: the TRANSFORMATION form forces the flag on.
        res.isTransformation = tag.method_10577("IsTransformation") || res.form == DeliveryForm.TRANSFORMATION;
        if (tag.method_10545("TransformationMobId")) res.transformationMobId = tag.method_10558("TransformationMobId");
        if (tag.method_10545("TransformationTitle")) res.transformationTitle = tag.method_10558("TransformationTitle");
        if (tag.method_10545("IsReservedResource")) res.isReservedResource = tag.method_10577("IsReservedResource");
        if (tag.method_10545("ReservedAmount")) res.reservedAmount = tag.method_10550("ReservedAmount");

        // The modular spec is read from the same compound after everything else, so its
        // transformation settings override the values just read.
        res.modularSpec = ModularSpellSpec.readFromNbt(tag);
        // Only a spec marked as a transformation overrides. A null mob id or title in it leaves
        // the current values, while its reserve flag and amount are copied unconditionally.
        if (res.modularSpec != null && res.modularSpec.isTransformation) {
            res.isTransformation = true;
            if (res.modularSpec.transformationMobId != null) res.transformationMobId = res.modularSpec.transformationMobId;
            if (res.modularSpec.transformationTitle != null) res.transformationTitle = res.modularSpec.transformationTitle;
            res.isReservedResource = res.modularSpec.isReservedResource;
            res.reservedAmount = res.modularSpec.reservedAmount;
        }

        if (tag.method_10545("ProjectileScale")) res.projectileScale = tag.method_10583("ProjectileScale");

        // Stored tradeoffs are appended to the initially empty list in stored order.
        if (tag.method_10545("ActiveTradeoffs")) {
            class_2499 toList = tag.method_10554("ActiveTradeoffs", 8);
            for (int i = 0; i < toList.size(); i++) {
                res.activeTradeoffs.add(toList.method_10608(i));
            }
        }

        if (res.modularSpec != null) {
            // The spec's projectile scale replaces the stored one only when positive.
            if (res.modularSpec.projectileScale > 0.0f) res.projectileScale = res.modularSpec.projectileScale;
            // Spec tradeoffs are merged after the stored ones without duplicates: stored [A, B]
            // and spec [B, C] give [A, B, C].
            if (res.modularSpec.activeTradeoffs != null && !res.modularSpec.activeTradeoffs.isEmpty()) {
                for (String to : res.modularSpec.activeTradeoffs) {
                    if (!res.activeTradeoffs.contains(to)) {
                        res.activeTradeoffs.add(to);
                    }
                }
            }
        }

        return res;
    }

    /**
     * Derived scaling attributes for this spell.
     */
    public SpellAttributeScaling getAttributeScaling() {
        // Delegates to SpellAttributeScaling.resolve on every call; nothing is cached here.
        return SpellAttributeScaling.resolve(this);
    }
}
