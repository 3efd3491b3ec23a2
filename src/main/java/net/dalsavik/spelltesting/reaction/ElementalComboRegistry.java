/*
 * Holds a fixed table of two-element combos, each tying an unordered pair of root elements to
 * display text, colors, a sound and a mechanic tag. The static initializer builds every entry
 * through register, which files it both by string id, in insertion order, and by a packed long key
 * for its pair. Lookups by element first fold each extended element onto one of eleven roots with
 * toCanonical, so derived elements such as PLASMA or TESLA reach the same entry as their root.
 * Same-root pairs, and null arguments to findCombo, yield no combo. The tables are filled once
 * during class initialization and nothing here writes them afterwards.
 */
package net.dalsavik.spelltesting.reaction;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement;
import net.minecraft.class_124;
import net.minecraft.class_2394;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

/**
 * Centralized pair matrix for all elemental combinations.
 * Every extended element is reduced to its canonical root element before a pair is looked up,
 * and each unordered pair of distinct canonical elements maps to at most one combo.
 */
public class ElementalComboRegistry {

    /**
     * One tag per registered combo, listed in the order the static block registers them: the ten
     * fire pairs first, then nine frost pairs, and so on down to the single blood and time pair,
     * 55 tags in all. A tag does not always echo its combo id; the fire and holy entry with id
     * consecrated_purge carries SOLAR_FLARE.
     */
    public enum ComboMechanicType {
        FROSTFIRE, PLASMA_OVERLOAD, SCALDING_STEAM, FIRESTORM, VOLCANIC_MAGMA, WILDFIRE_BLOOM, SHADOWFLAME, SOLAR_FLARE, BLOODFLAME, THERMAL_ACCELERATION,
        SUPERCONDUCTOR, GLACIAL_TORRENT, BLIZZARD, GLACIAL_SHATTER, WINTER_BLOSSOM, ABSOLUTE_ZERO, AURORA_BOREALIS, CRIMSON_RIME, CRYO_STASIS,
        ELECTRO_SHOCK, THUNDERHEAD_TEMPEST, TECTONIC_FULGURITE, BIO_ELECTRIC_SURGE, NULL_ARC, DIVINE_SMITE, NEURAL_SHOCK, TACHYON_FLASH,
        TYPHOON, QUAGMIRE, VERDANT_BLOOM, ABYSSAL_TRENCH, CONSECRATED_TIDE, SANGUINE_POOL, RIVER_OF_TIME,
        SANDSTORM, RAZOR_LEAF, VACUUM_IMPLOSION, SERAPHIC_ZEPHYR, CRIMSON_MIST, CHRONO_DRAFT,
        LIVING_ROOTS, GRAVITATIONAL_CORE, SANCTIFIED_BASTION, OSSUARY_RUPTURE, PETRIFICATION,
        ABYSSAL_BLIGHT, YGGDRASIL_BLESSING, CARNIVOROUS_BRAMBLES, DECAY_ACCELERATION,
        TWILIGHT_ECLIPSE, EVENT_COLLAPSE, SPACETIME_RIFT, SANGUINE_MARTYRDOM, DIVINE_MIRACLE, HEMORRHAGE_DELAY
    }

    /**
     * Every field is final and set once by the constructor, so one instance is shared by both
     * lookup maps. elemA and elemB are stored exactly as passed and are not canonicalized here,
     * though each registered entry already uses root elements.
     */
    public static class ElementalCombo {
        /**
         * Key in the by-id map; register replaces any earlier combo filed under the same id.
         */
        public final String id;
        public final PrimaryElement elemA;
        public final PrimaryElement elemB;
        public final String name;
        /**
         * Set separately from name, not built from it; every entry here writes it as the
         * upper-cased name between a leading "* " and a trailing "!", e.g. Cryo-Stasis becomes "*
         * CRYO-STASIS!".
         */
        public final String bannerText;
        /**
         * Free-form description text; nothing in this class reads it.
         */
        public final String desc;

        // Colors (vanilla formatting)
        public final class_124 formatting;
        // Rendering colors
        public final float r;
        /**
         * With r and b, the first color as three floats; every registered entry keeps each
         * component between 0.0 and 1.0.
         */
        public final float g;
        public final float b;
        /**
         * r2, g2 and b2 form a second color on the same 0.0 to 1.0 scale, chosen independently of
         * the first; frostfire passes (0.25, 0.75, 1.0) and then (1.0, 0.35, 0.1).
         */
        public final float r2;
        public final float g2;
        public final float b2;
        /**
         * Packed int color written as a hex literal in each entry; it is set on its own and is not
         * computed from r, g and b.
         */
        public final int customDyeColor;

        // Particles & sounds
        public final class_2394 particle;
        /**
         * Both particle fields are null in every registered entry, so any code reading them has to
         * allow for null.
         */
        public final class_2394 secondaryParticle;
        public final class_3414 sound;
        /**
         * Per-combo pitch paired with sound; registered values run from 0.5 (absolute_zero,
         * gravitational_core) up to 1.8.
         */
        public final float soundPitch;

        // Mechanic
        public final ComboMechanicType mechanic;

        /**
         * Plain field-by-field assignment with no checks, so null or out-of-range values are
         * stored as given. Which element goes in elemA and which in elemB does not matter to
         * lookups, because matches and pairKey both treat the pair as unordered.
         */
        public ElementalCombo(String id, PrimaryElement elemA, PrimaryElement elemB,
                              String name, String bannerText, String desc,
                              class_124 formatting, float r, float g, float b,
                              float r2, float g2, float b2, int customDyeColor,
                              class_2394 particle, class_2394 secondaryParticle,
                              class_3414 sound, float soundPitch, ComboMechanicType mechanic) {
            this.id = id;
            this.elemA = elemA;
            this.elemB = elemB;
            this.name = name;
            this.bannerText = bannerText;
            this.desc = desc;
            this.formatting = formatting;
            this.r = r;
            this.g = g;
            this.b = b;
            this.r2 = r2;
            this.g2 = g2;
            this.b2 = b2;
            this.customDyeColor = customDyeColor;
            this.particle = particle;
            this.secondaryParticle = secondaryParticle;
            this.sound = sound;
            this.soundPitch = soundPitch;
            this.mechanic = mechanic;
        }

        /**
         * Canonicalizes both arguments and compares them against the stored pair in both orders,
         * so matches(MAGMA, ICE_LANCE) is true for frostfire just as matches(FROST, FIRE) is. Null
         * is not rejected here, unlike in findCombo: toCanonical turns it into FIRE, so
         * matches(null, FROST) is also true for frostfire. Comparing with == works because enum
         * constants are singletons.
         */
        public boolean matches(PrimaryElement e1, PrimaryElement e2) {
            PrimaryElement cE1 = ElementalComboRegistry.toCanonical(e1);
            PrimaryElement cE2 = ElementalComboRegistry.toCanonical(e2);
            return (cE1 == this.elemA && cE2 == this.elemB) || (cE1 == this.elemB && cE2 == this.elemA);
        }
    }

    /**
     * Registration-ordered index by id; its values back getAllCombos and getComboCount, so
     * iteration follows the order of the static block.
     */
    private static final Map<String, ElementalCombo> COMBOS_BY_ID = new LinkedHashMap<>();
    /**
     * Index keyed by pairKey; it is only read through get, so its iteration order never matters.
     */
    private static final Map<Long, ElementalCombo> COMBOS_BY_PAIR = new HashMap<>();

    /**
     * Maps any PrimaryElement value to its canonical root element; null maps to FIRE.
     */
    public static PrimaryElement toCanonical(PrimaryElement elem) {
        // This guard must come before the switch, which would throw NullPointerException on a null
        // enum value.
        if (elem == null) return PrimaryElement.FIRE;
        // As a switch expression over an enum with no default, it must name every PrimaryElement
        // constant to compile, so a new element cannot be added without choosing its root here.
        // Each root maps to itself, so calling the method again on its own result changes nothing.
        return switch (elem) {
            // STEAM and DRAGONFIRE both become FIRE, so STEAM with DRAGONFIRE is a same-root pair
            // and findCombo returns null for it.
            case FIRE, PLASMA, MAGMA, SUPERNOVA, DRAGONFIRE, STEAM -> PrimaryElement.FIRE;
            case FROST, ICE_LANCE -> PrimaryElement.FROST;
            case LIGHTNING, TESLA -> PrimaryElement.LIGHTNING;
            case WATER -> PrimaryElement.WATER;
            case WIND -> PrimaryElement.WIND;
            case EARTH -> PrimaryElement.EARTH;
            case LIFE, ACID -> PrimaryElement.LIFE;
            // ASTRAL and ECLIPSE land on VOID, so ASTRAL with HOLY reaches twilight_eclipse.
            case VOID, ASTRAL, ECLIPSE -> PrimaryElement.VOID;
            case HOLY -> PrimaryElement.HOLY;
            // SOUL and BLIGHT count as BLOOD here, not as VOID or LIFE; BLIGHT with LIFE therefore
            // finds carnivorous_brambles.
            case BLOOD, SOUL, BLIGHT -> PrimaryElement.BLOOD;
            // ARCANE counts as TIME, so ARCANE with WATER resolves to river_of_time.
            case TIME, ARCANE -> PrimaryElement.TIME;
        };
    }

    // Order-independent key: lower canonical ordinal in the high 32 bits, higher in the low bits.
    private static long pairKey(PrimaryElement a, PrimaryElement b) {
        // Canonicalizing here lets register and findCombo pass either raw or root elements and
        // still get the same key.
        PrimaryElement cA = toCanonical(a);
        PrimaryElement cB = toCanonical(b);
        int ordA = cA.ordinal();
        int ordB = cB.ordinal();
        // The cast to long has to come before the shift, because Java masks an int shift distance
        // to its low five bits, so an int shifted by 32 stays unchanged and distinct pairs could
        // share a key. Ordinals are never negative, so widening the smaller-or-larger ordinal into
        // the low half sets no high bits. With ordinals 5 and 2, the smaller one, 2, goes high,
        // giving 2 * 4294967296 + 5 = 8589934597 whichever argument came first.
        return ordA < ordB ? ((long) ordA << 32) | ordB : ((long) ordB << 32) | ordA;
    }

    /**
     * Files a combo in both maps. A repeated id or a repeated pair replaces the earlier entry in
     * that map only, so the two maps would then differ in size. It is private and called only from
     * the static block, so it runs only during class initialization.
     */
    private static void register(ElementalCombo combo) {
        COMBOS_BY_ID.put(combo.id, combo);
        COMBOS_BY_PAIR.put(pairKey(combo.elemA, combo.elemB), combo);
    }

    static {
        // --- FIRE Combos ---
        register(new ElementalCombo(
            "frostfire", PrimaryElement.FIRE, PrimaryElement.FROST,
            "Frostfire", "* FROSTFIRE!",
            "Cold combustion that freezes water into ice while setting foes ablaze.",
            class_124.field_1075, 0.25f, 0.75f, 1.0f, 1.0f, 0.35f, 0.1f, 0x40BFFF, null, null, class_3417.field_15081, 1.4f, ComboMechanicType.FROSTFIRE
        ));

        // FIRE with LIGHTNING; PLASMA with TESLA also ends up here, since they fold to those two
        // roots.
        register(new ElementalCombo(
            "plasma_overload", PrimaryElement.FIRE, PrimaryElement.LIGHTNING,
            "Plasma Overload", "* PLASMA OVERLOAD!",
            "Superheated ionized lightning that shreds armor and triggers electrical bursts.",
            class_124.field_1065, 1.0f, 0.45f, 0.0f, 1.0f, 0.9f, 0.1f, 0xFF6600, null, null, class_3417.field_14956, 1.2f, ComboMechanicType.PLASMA_OVERLOAD
        ));

        // STEAM with WATER reaches this entry too, because STEAM folds into FIRE.
        register(new ElementalCombo(
            "scalding_steam", PrimaryElement.FIRE, PrimaryElement.WATER,
            "Scalding Steam", "* SCALDING STEAM!",
            "Thermal vaporization creating blinding steam and pressurized knockback.",
            class_124.field_1068, 0.92f, 0.95f, 1.0f, 0.2f, 0.6f, 1.0f, 0xF0F8FF, null, null, class_3417.field_15102, 1.1f, ComboMechanicType.SCALDING_STEAM
        ));

        // MAGMA or SUPERNOVA with WIND resolves here as well, through the FIRE root.
        register(new ElementalCombo(
            "firestorm", PrimaryElement.FIRE, PrimaryElement.WIND,
            "Firestorm", "* FIRESTORM!",
            "Convection gale feeding oxygen into an expanding fiery vortex.",
            class_124.field_1061, 1.0f, 0.25f, 0.05f, 1.0f, 0.6f, 0.1f, 0xFF3300, null, null, class_3417.field_14970, 0.9f, ComboMechanicType.FIRESTORM
        ));

        // MAGMA with EARTH reaches this entry, because MAGMA is counted as a FIRE element, not an
        // EARTH one.
        register(new ElementalCombo(
            "volcanic_magma", PrimaryElement.FIRE, PrimaryElement.EARTH,
            "Volcanic Magma", "* VOLCANIC MAGMA!",
            "Erupting molten stone that pools on the earth and launches targets.",
            class_124.field_1079, 0.8f, 0.15f, 0.05f, 0.5f, 0.1f, 0.05f, 0xCC2200, null, null, class_3417.field_14833, 0.7f, ComboMechanicType.VOLCANIC_MAGMA
        ));

        // ACID counts as LIFE, so FIRE with ACID lands on this combo as well.
        register(new ElementalCombo(
            "wildfire_bloom", PrimaryElement.FIRE, PrimaryElement.LIFE,
            "Wildfire Bloom", "* WILDFIRE BLOOM!",
            "Combustive floral spores that burst upon ignition and spread flames.",
            class_124.field_1065, 1.0f, 0.55f, 0.0f, 0.2f, 0.85f, 0.2f, 0xFF8800, null, null, class_3417.field_28596, 1.3f, ComboMechanicType.WILDFIRE_BLOOM
        ));

        // DRAGONFIRE with ECLIPSE resolves here, the two sides folding to FIRE and VOID.
        register(new ElementalCombo(
            "shadowflame", PrimaryElement.FIRE, PrimaryElement.VOID,
            "Shadowflame", "* SHADOWFLAME!",
            "Dark abyss fire that bypasses armor and pulls victims inward.",
            class_124.field_1064, 0.35f, 0.05f, 0.45f, 0.9f, 0.1f, 0.1f, 0x4A0E4E, null, null, class_3417.field_14588, 0.8f, ComboMechanicType.SHADOWFLAME
        ));

        // The id and name say consecrated_purge while the mechanic is SOLAR_FLARE, so getComboById
        // needs consecrated_purge and code that switches on mechanics sees SOLAR_FLARE.
        register(new ElementalCombo(
            "consecrated_purge", PrimaryElement.FIRE, PrimaryElement.HOLY,
            "Consecrated Purge", "* CONSECRATED PURGE!",
            "Blinding solar fire that incinerates undead and cleanses debuffs.",
            class_124.field_1054, 1.0f, 0.95f, 0.35f, 1.0f, 0.6f, 0.1f, 0xFFF44F, null, null, class_3417.field_14891, 1.4f, ComboMechanicType.SOLAR_FLARE
        ));

        // SOUL folds into BLOOD, so FIRE with SOUL also resolves to this entry.
        register(new ElementalCombo(
            "bloodflame", PrimaryElement.FIRE, PrimaryElement.BLOOD,
            "Bloodflame", "* BLOODFLAME!",
            "Arterial crimson blaze feeding on enemy blood to heal the caster.",
            class_124.field_1079, 0.65f, 0.02f, 0.02f, 1.0f, 0.2f, 0.1f, 0x8A0303, null, null, class_3417.field_15115, 0.7f, ComboMechanicType.BLOODFLAME
        ));

        // FIRE with ARCANE gives this combo through the TIME root; its 1.8 pitch is the highest
        // used in the table.
        register(new ElementalCombo(
            "thermal_acceleration", PrimaryElement.FIRE, PrimaryElement.TIME,
            "Thermal Acceleration", "* THERMAL ACCELERATION!",
            "Chronally accelerated burn that compresses damage into rapid-fire ticks.",
            class_124.field_1065, 0.95f, 0.65f, 0.05f, 0.8f, 0.8f, 0.2f, 0xE5A100, null, null, class_3417.field_26980, 1.8f, ComboMechanicType.THERMAL_ACCELERATION
        ));

        // --- FROST Combos ---
        register(new ElementalCombo(
            "superconductor", PrimaryElement.FROST, PrimaryElement.LIGHTNING,
            "Superconductor", "* SUPERCONDUCTOR!",
            "Zero-resistance electrical conduction shattering frozen targets with chaining arcs.",
            class_124.field_1075, 0.0f, 0.9f, 1.0f, 1.0f, 1.0f, 0.2f, 0x00E5FF, null, null, class_3417.field_14896, 1.5f, ComboMechanicType.SUPERCONDUCTOR
        ));

        // ICE_LANCE with WATER lands here, since ICE_LANCE is a FROST element.
        register(new ElementalCombo(
            "glacial_torrent", PrimaryElement.FROST, PrimaryElement.WATER,
            "Glacial Torrent", "* GLACIAL TORRENT!",
            "Crushing sub-zero tidal wave that hardens water into solid packed ice.",
            class_124.field_1078, 0.0f, 0.4f, 0.75f, 0.6f, 0.9f, 1.0f, 0x0055A5, null, null, class_3417.field_15081, 0.8f, ComboMechanicType.GLACIAL_TORRENT
        ));

        // No extended element folds into WIND, so only WIND itself supplies that side of this
        // pair.
        register(new ElementalCombo(
            "blizzard", PrimaryElement.FROST, PrimaryElement.WIND,
            "Blizzard", "* BLIZZARD!",
            "Dense whiteout squall blinding vision, lifting targets, and inflicting frostbite.",
            class_124.field_1068, 0.85f, 0.95f, 1.0f, 0.4f, 0.8f, 1.0f, 0xD4F1F4, null, null, class_3417.field_14745, 0.9f, ComboMechanicType.BLIZZARD
        ));

        // Like WIND, EARTH has no extended elements mapped to it, so the second side has to be
        // EARTH exactly.
        register(new ElementalCombo(
            "glacial_shatter", PrimaryElement.FROST, PrimaryElement.EARTH,
            "Glacial Shatter", "* GLACIAL SHATTER!",
            "Subterranean ice spires rupturing upward to fracture physical armor.",
            class_124.field_1062, 0.5f, 0.8f, 0.9f, 0.7f, 0.6f, 0.4f, 0x7EC8E3, null, null, class_3417.field_15081, 0.7f, ComboMechanicType.GLACIAL_SHATTER
        ));

        // FROST with ACID also ends here, because ACID is folded into LIFE.
        register(new ElementalCombo(
            "winter_blossom", PrimaryElement.FROST, PrimaryElement.LIFE,
            "Winter Blossom", "* WINTER BLOSSOM!",
            "Ancient frosted brambles locking foes in brittle cryo-roots.",
            class_124.field_1075, 0.25f, 0.85f, 0.8f, 0.1f, 0.8f, 0.3f, 0x40E0D0, null, null, class_3417.field_28601, 1.2f, ComboMechanicType.WINTER_BLOSSOM
        ));

        // Its 0.5 pitch ties for the lowest in the table; ASTRAL with FROST also reaches this
        // entry.
        register(new ElementalCombo(
            "absolute_zero", PrimaryElement.FROST, PrimaryElement.VOID,
            "Absolute Zero", "* ABSOLUTE ZERO!",
            "Total kinetic cessation locking targets in complete immobile cold stasis.",
            class_124.field_1064, 0.12f, 0.05f, 0.25f, 0.1f, 0.6f, 0.9f, 0x1A0033, null, null, class_3417.field_14879, 0.5f, ComboMechanicType.ABSOLUTE_ZERO
        ));

        // HOLY has no extended elements, so only HOLY itself pairs with a FROST element here.
        register(new ElementalCombo(
            "aurora_borealis", PrimaryElement.FROST, PrimaryElement.HOLY,
            "Aurora Borealis", "* AURORA BOREALIS!",
            "Prismatic cryo-refraction barrier reflecting hostile attacks.",
            class_124.field_1075, 0.7f, 1.0f, 1.0f, 1.0f, 0.85f, 0.9f, 0xB2FFFF, null, null, class_3417.field_26980, 1.6f, ComboMechanicType.AURORA_BOREALIS
        ));

        // ICE_LANCE with BLIGHT gives this combo, since BLIGHT is a BLOOD element.
        register(new ElementalCombo(
            "crimson_rime", PrimaryElement.FROST, PrimaryElement.BLOOD,
            "Crimson Rime", "* CRIMSON RIME!",
            "Vascular freezing crystallizing blood into brittle critical vulnerabilities.",
            class_124.field_1079, 0.62f, 0.1f, 0.2f, 0.8f, 0.9f, 1.0f, 0x9E1B32, null, null, class_3417.field_15081, 1.1f, ComboMechanicType.CRIMSON_RIME
        ));

        // FROST with ARCANE resolves here through the TIME root.
        register(new ElementalCombo(
            "cryo_stasis", PrimaryElement.FROST, PrimaryElement.TIME,
            "Cryo-Stasis", "* CRYO-STASIS!",
            "Temporal ice suspension freezing actions and storing impact damage.",
            class_124.field_1078, 0.42f, 0.65f, 0.88f, 0.8f, 0.85f, 1.0f, 0x6CA0DC, null, null, class_3417.field_14891, 1.7f, ComboMechanicType.CRYO_STASIS
        ));

        // --- LIGHTNING Combos ---
        register(new ElementalCombo(
            "electro_shock", PrimaryElement.LIGHTNING, PrimaryElement.WATER,
            "Electro-Shock", "* ELECTRO-SHOCK!",
            "Massive electrical propagation through water stunning and chain-shocking enemies.",
            class_124.field_1075, 0.0f, 0.6f, 1.0f, 1.0f, 1.0f, 0.2f, 0x0099FF, null, null, class_3417.field_14896, 1.3f, ComboMechanicType.ELECTRO_SHOCK
        ));

        // TESLA with WIND also resolves here through the LIGHTNING root.
        register(new ElementalCombo(
            "thunderhead_tempest", PrimaryElement.LIGHTNING, PrimaryElement.WIND,
            "Thunderhead Tempest", "* THUNDERHEAD TEMPEST!",
            "Cyclonic updraft launching targets and striking them at the apex with lightning.",
            class_124.field_1054, 1.0f, 0.95f, 0.45f, 0.8f, 0.9f, 1.0f, 0xFFF275, null, null, class_3417.field_14865, 1.1f, ComboMechanicType.THUNDERHEAD_TEMPEST
        ));

        // Passes the same sound constant as volcanic_magma, gravitational_core and petrification;
        // only the pitch, 1.2 here, sets them apart.
        register(new ElementalCombo(
            "tectonic_fulgurite", PrimaryElement.LIGHTNING, PrimaryElement.EARTH,
            "Tectonic Fulgurite", "* TECTONIC FULGURITE!",
            "Vitrified electrified ground spikes radiating continuous shock fields.",
            class_124.field_1065, 0.85f, 0.7f, 0.22f, 1.0f, 0.9f, 0.2f, 0xD4AF37, null, null, class_3417.field_14833, 1.2f, ComboMechanicType.TECTONIC_FULGURITE
        ));

        // LIGHTNING with ACID gives this combo, because ACID folds into LIFE.
        register(new ElementalCombo(
            "bio_electric_surge", PrimaryElement.LIGHTNING, PrimaryElement.LIFE,
            "Bio-Electric Surge", "* BIO-ELECTRIC SURGE!",
            "Galvanic vines entangling foes and shocking them to disarm attacks.",
            class_124.field_1060, 0.46f, 1.0f, 0.02f, 1.0f, 0.9f, 0.1f, 0x76FF03, null, null, class_3417.field_14706, 1.5f, ComboMechanicType.BIO_ELECTRIC_SURGE
        ));

        // TESLA with ECLIPSE lands here through the LIGHTNING and VOID roots.
        register(new ElementalCombo(
            "null_arc", PrimaryElement.LIGHTNING, PrimaryElement.VOID,
            "Null Arc", "* NULL ARC!",
            "Dark matter lightning pulling struck targets inward along its arc corridor.",
            class_124.field_1064, 0.42f, 0.05f, 0.68f, 0.1f, 0.8f, 1.0f, 0x6A0DAD, null, null, class_3417.field_14588, 1.2f, ComboMechanicType.NULL_ARC
        ));

        // Uses the same sound constant as superconductor and electro_shock, played at pitch 1.6.
        register(new ElementalCombo(
            "divine_smite", PrimaryElement.LIGHTNING, PrimaryElement.HOLY,
            "Divine Smite", "* DIVINE SMITE!",
            "Celestial pillar of judgment thunder dealing double damage to dark foes.",
            class_124.field_1065, 1.0f, 0.98f, 0.85f, 1.0f, 0.8f, 0.1f, 0xFFF8DC, null, null, class_3417.field_14896, 1.6f, ComboMechanicType.DIVINE_SMITE
        ));

        // LIGHTNING with SOUL resolves here, because SOUL counts as BLOOD.
        register(new ElementalCombo(
            "neural_shock", PrimaryElement.LIGHTNING, PrimaryElement.BLOOD,
            "Neural Shock", "* NEURAL SHOCK!",
            "Drains target nervous vitality to hyper-boost caster attack and cast speed.",
            class_124.field_1061, 1.0f, 0.1f, 0.28f, 1.0f, 0.8f, 0.2f, 0xFF1744, null, null, class_3417.field_14891, 1.6f, ComboMechanicType.NEURAL_SHOCK
        ));

        // Shares its sound constant with plasma_overload, played higher at 1.8 against 1.2.
        register(new ElementalCombo(
            "tachyon_flash", PrimaryElement.LIGHTNING, PrimaryElement.TIME,
            "Tachyon Flash", "* TACHYON FLASH!",
            "Instantaneous hitscan lightning with zero travel time, resetting cooldowns on crit.",
            class_124.field_1054, 1.0f, 0.77f, 0.0f, 1.0f, 1.0f, 0.5f, 0xFFC400, null, null, class_3417.field_14956, 1.8f, ComboMechanicType.TACHYON_FLASH
        ));

        // --- WATER Combos ---
        register(new ElementalCombo(
            "typhoon", PrimaryElement.WATER, PrimaryElement.WIND,
            "Typhoon", "* TYPHOON!",
            "Vortical cyclone trapping enemies in its water funnel and tossing them high.",
            class_124.field_1062, 0.12f, 0.7f, 0.67f, 0.4f, 0.8f, 1.0f, 0x20B2AA, null, null, class_3417.field_14810, 0.8f, ComboMechanicType.TYPHOON
        ));

        // No element other than WATER itself maps to the WATER root, so that side must be WATER
        // exactly.
        register(new ElementalCombo(
            "quagmire", PrimaryElement.WATER, PrimaryElement.EARTH,
            "Quagmire", "* QUAGMIRE!",
            "Suffocating quicksand mud grounding flyers and inflicting heavy slowness.",
            class_124.field_1077, 0.33f, 0.42f, 0.18f, 0.6f, 0.5f, 0.3f, 0x556B2F, null, null, class_3417.field_28601, 0.8f, ComboMechanicType.QUAGMIRE
        ));

        // WATER with ACID also resolves here through the LIFE root.
        register(new ElementalCombo(
            "verdant_bloom", PrimaryElement.WATER, PrimaryElement.LIFE,
            "Verdant Bloom", "* VERDANT BLOOM!",
            "Aquatic flora pulse healing allies and choking foes in strangling kelp.",
            class_124.field_1060, 0.18f, 0.55f, 0.34f, 0.2f, 0.8f, 1.0f, 0x2E8B57, null, null, class_3417.field_26980, 1.3f, ComboMechanicType.VERDANT_BLOOM
        ));

        // WATER with ASTRAL or ECLIPSE reaches this entry through the VOID root.
        register(new ElementalCombo(
            "abyssal_trench", PrimaryElement.WATER, PrimaryElement.VOID,
            "Abyssal Trench", "* ABYSSAL TRENCH!",
            "Crushing ocean deep pressure dragging enemies downwards into a sinkhole.",
            class_124.field_1078, 0.04f, 0.07f, 0.16f, 0.2f, 0.3f, 0.7f, 0x0A1128, null, null, class_3417.field_15203, 0.7f, ComboMechanicType.ABYSSAL_TRENCH
        ));

        // Shares a sound constant with yggdrasil_blessing and divine_miracle, among others, at
        // pitch 1.5.
        register(new ElementalCombo(
            "consecrated_tide", PrimaryElement.WATER, PrimaryElement.HOLY,
            "Consecrated Tide", "* CONSECRATED TIDE!",
            "Blessed holy spring washing away harmful curses and smiting the unholy.",
            class_124.field_1075, 0.5f, 1.0f, 0.83f, 1.0f, 0.95f, 0.4f, 0x7FFFD4, null, null, class_3417.field_14703, 1.5f, ComboMechanicType.CONSECRATED_TIDE
        ));

        // WATER with SOUL or BLIGHT resolves here through the BLOOD root.
        register(new ElementalCombo(
            "sanguine_pool", PrimaryElement.WATER, PrimaryElement.BLOOD,
            "Sanguine Pool", "* SANGUINE POOL!",
            "Slippery arterial tide draining vitality and causing targets to bleed.",
            class_124.field_1079, 0.4f, 0.0f, 0.08f, 0.8f, 0.1f, 0.2f, 0x660014, null, null, class_3417.field_14810, 0.6f, ComboMechanicType.SANGUINE_POOL
        ));

        // WATER with ARCANE gives this combo, because ARCANE folds into TIME.
        register(new ElementalCombo(
            "river_of_time", PrimaryElement.WATER, PrimaryElement.TIME,
            "River of Time", "* RIVER OF TIME!",
            "Flowing temporal currents slowing enemy missiles by 80% and speeding friendly shots.",
            class_124.field_1062, 0.28f, 0.82f, 0.8f, 0.7f, 0.9f, 1.0f, 0x48D1CC, null, null, class_3417.field_26980, 1.7f, ComboMechanicType.RIVER_OF_TIME
        ));

        // --- WIND Combos ---
        register(new ElementalCombo(
            "sandstorm", PrimaryElement.WIND, PrimaryElement.EARTH,
            "Sandstorm", "* SANDSTORM!",
            "Abrasive particulate vortex blinding targets, shredding armor, and disrupting aim.",
            class_124.field_1065, 0.76f, 0.7f, 0.5f, 0.8f, 0.8f, 0.6f, 0xC2B280, null, null, class_3417.field_14970, 0.8f, ComboMechanicType.SANDSTORM
        ));

        // WIND with ACID resolves here through the LIFE root.
        register(new ElementalCombo(
            "razor_leaf", PrimaryElement.WIND, PrimaryElement.LIFE,
            "Razor Leaf", "* RAZOR LEAF!",
            "High-speed foliage gale inflicting bleeding lacerations and sleeping pollen.",
            class_124.field_1060, 0.13f, 0.55f, 0.13f, 0.4f, 0.9f, 0.3f, 0x228B22, null, null, class_3417.field_14706, 1.4f, ComboMechanicType.RAZOR_LEAF
        ));

        // WIND with ASTRAL or ECLIPSE reaches this entry through the VOID root.
        register(new ElementalCombo(
            "vacuum_implosion", PrimaryElement.WIND, PrimaryElement.VOID,
            "Vacuum Implosion", "* VACUUM IMPLOSION!",
            "Rapid atmospheric evacuation sucking targets to center before violent repelling blast.",
            class_124.field_1063, 0.12f, 0.14f, 0.13f, 0.4f, 0.1f, 0.6f, 0x1F2421, null, null, class_3417.field_15152, 0.6f, ComboMechanicType.VACUUM_IMPLOSION
        ));

        // Only WIND and HOLY themselves can produce this combo, since no other element folds into
        // either root.
        register(new ElementalCombo(
            "seraphic_zephyr", PrimaryElement.WIND, PrimaryElement.HOLY,
            "Seraphic Zephyr", "* SERAPHIC ZEPHYR!",
            "Angelic uplifting gale granting graceful flight, speed boost, and no fall damage.",
            class_124.field_1068, 0.99f, 0.98f, 0.97f, 1.0f, 0.9f, 0.4f, 0xFDFBF7, null, null, class_3417.field_14891, 1.8f, ComboMechanicType.SERAPHIC_ZEPHYR
        ));

        // WIND with SOUL or BLIGHT lands here through the BLOOD root.
        register(new ElementalCombo(
            "crimson_mist", PrimaryElement.WIND, PrimaryElement.BLOOD,
            "Crimson Mist", "* CRIMSON MIST!",
            "Dissolves caster into surging blood vapor dashing through foes with full evasion.",
            class_124.field_1061, 0.85f, 0.22f, 0.12f, 0.9f, 0.05f, 0.05f, 0xD9381E, null, null, class_3417.field_14879, 1.4f, ComboMechanicType.CRIMSON_MIST
        ));

        // WIND with ARCANE resolves here; its 1.8 pitch ties for the table maximum.
        register(new ElementalCombo(
            "chrono_draft", PrimaryElement.WIND, PrimaryElement.TIME,
            "Chrono-Draft", "* CHRONO-DRAFT!",
            "Spacetime slipstream accelerating party move speed by +60% and reducing cooldowns.",
            class_124.field_1080, 0.69f, 0.77f, 0.87f, 0.9f, 0.95f, 1.0f, 0xB0C4DE, null, null, class_3417.field_14703, 1.8f, ComboMechanicType.CHRONO_DRAFT
        ));

        // --- EARTH Combos ---
        register(new ElementalCombo(
            "living_roots", PrimaryElement.EARTH, PrimaryElement.LIFE,
            "Living Roots", "* LIVING ROOTS!",
            "Petrified root spires bursting from ground to entangle colliding enemies.",
            class_124.field_1077, 0.23f, 0.33f, 0.14f, 0.5f, 0.7f, 0.2f, 0x3B5323, null, null, class_3417.field_28601, 0.9f, ComboMechanicType.LIVING_ROOTS
        ));

        // EARTH with ASTRAL or ECLIPSE resolves here through the VOID root.
        register(new ElementalCombo(
            "gravitational_core", PrimaryElement.EARTH, PrimaryElement.VOID,
            "Gravitational Core", "* GRAVITATIONAL CORE!",
            "Super-dense mineral singularity pinning enemies flat to the ground.",
            class_124.field_1063, 0.11f, 0.11f, 0.11f, 0.3f, 0.05f, 0.5f, 0x1B1B1B, null, null, class_3417.field_14833, 0.5f, ComboMechanicType.GRAVITATIONAL_CORE
        ));

        // Like seraphic_zephyr, this needs the exact roots EARTH and HOLY, since no other element
        // folds into either.
        register(new ElementalCombo(
            "sanctified_bastion", PrimaryElement.EARTH, PrimaryElement.HOLY,
            "Sanctified Bastion", "* SANCTIFIED BASTION!",
            "Impenetrable golden quartz rampart absorbing damage and reflecting projectiles.",
            class_124.field_1065, 0.96f, 0.87f, 0.7f, 1.0f, 0.9f, 0.4f, 0xF5DEB3, null, null, class_3417.field_15150, 1.3f, ComboMechanicType.SANCTIFIED_BASTION
        ));

        // EARTH with SOUL or BLIGHT reaches this entry through the BLOOD root.
        register(new ElementalCombo(
            "ossuary_rupture", PrimaryElement.EARTH, PrimaryElement.BLOOD,
            "Ossuary Rupture", "* OSSUARY RUPTURE!",
            "Slain enemies erupt into jagged bone spikes impaling nearby survivors.",
            class_124.field_1079, 0.55f, 0.0f, 0.0f, 0.9f, 0.85f, 0.8f, 0x8B0000, null, null, class_3417.field_15069, 0.8f, ComboMechanicType.OSSUARY_RUPTURE
        ));

        // EARTH with ARCANE gives this combo via the TIME root.
        register(new ElementalCombo(
            "petrification", PrimaryElement.EARTH, PrimaryElement.TIME,
            "Petrification", "* PETRIFICATION!",
            "Accelerates target aging to turn them into solid immobile stone for 3 seconds.",
            class_124.field_1080, 0.44f, 0.5f, 0.56f, 0.6f, 0.6f, 0.6f, 0x708090, null, null, class_3417.field_14833, 0.9f, ComboMechanicType.PETRIFICATION
        ));

        // --- LIFE Combos ---
        register(new ElementalCombo(
            "abyssal_blight", PrimaryElement.LIFE, PrimaryElement.VOID,
            "Abyssal Blight", "* ABYSSAL BLIGHT!",
            "Virulent necrotic spores reducing max HP and jumping between foes on death.",
            class_124.field_1064, 0.29f, 0.0f, 0.51f, 0.2f, 0.8f, 0.3f, 0x4B0082, null, null, class_3417.field_14792, 1.1f, ComboMechanicType.ABYSSAL_BLIGHT
        ));

        // ACID with HOLY also resolves here, ACID being a LIFE element.
        register(new ElementalCombo(
            "yggdrasil_blessing", PrimaryElement.LIFE, PrimaryElement.HOLY,
            "Yggdrasil Blessing", "* YGGDRASIL BLESSING!",
            "Sacred world tree aura radiating party health regeneration and cleansing debuffs.",
            class_124.field_1060, 0.2f, 0.8f, 0.2f, 1.0f, 0.85f, 0.2f, 0x32CD32, null, null, class_3417.field_14703, 1.4f, ComboMechanicType.YGGDRASIL_BLESSING
        ));

        // ACID with BLIGHT lands here, since ACID folds to LIFE and BLIGHT to BLOOD.
        register(new ElementalCombo(
            "carnivorous_brambles", PrimaryElement.LIFE, PrimaryElement.BLOOD,
            "Carnivorous Brambles", "* CARNIVOROUS BRAMBLES!",
            "Parasitic blood thorns choking targets and channeling bleed damage into caster health.",
            class_124.field_1079, 0.5f, 0.0f, 0.0f, 0.1f, 0.6f, 0.2f, 0x800000, null, null, class_3417.field_14706, 0.8f, ComboMechanicType.CARNIVOROUS_BRAMBLES
        ));

        // ACID with ARCANE resolves here through the LIFE and TIME roots.
        register(new ElementalCombo(
            "decay_acceleration", PrimaryElement.LIFE, PrimaryElement.TIME,
            "Decay Acceleration", "* DECAY ACCELERATION!",
            "Accelerates plant lifecycle causing all active poison and bleed DoTs to detonate at once.",
            class_124.field_1065, 1.0f, 0.76f, 0.03f, 0.3f, 0.8f, 0.2f, 0xFFC107, null, null, class_3417.field_26980, 1.6f, ComboMechanicType.DECAY_ACCELERATION
        ));

        // --- VOID Combos ---
        register(new ElementalCombo(
            "twilight_eclipse", PrimaryElement.VOID, PrimaryElement.HOLY,
            "Twilight Eclipse", "* TWILIGHT ECLIPSE!",
            "Primordial convergence pulling targets into a void core before radiant solar burst.",
            class_124.field_1064, 0.28f, 0.0f, 0.28f, 1.0f, 0.85f, 0.1f, 0x480048, null, null, class_3417.field_15152, 1.3f, ComboMechanicType.TWILIGHT_ECLIPSE
        ));

        // ECLIPSE with SOUL reaches this entry through the VOID and BLOOD roots.
        register(new ElementalCombo(
            "event_collapse", PrimaryElement.VOID, PrimaryElement.BLOOD,
            "Event Collapse", "* EVENT COLLAPSE!",
            "Abyssal lifedrain executing weak enemies and fueling black hole expansion.",
            class_124.field_1079, 0.17f, 0.0f, 0.0f, 0.3f, 0.0f, 0.4f, 0x2B0000, null, null, class_3417.field_14588, 0.6f, ComboMechanicType.EVENT_COLLAPSE
        ));

        // ASTRAL with ARCANE resolves here through the VOID and TIME roots.
        register(new ElementalCombo(
            "spacetime_rift", PrimaryElement.VOID, PrimaryElement.TIME,
            "Spacetime Rift", "* SPACETIME RIFT!",
            "Dimensional tear halting projectile and entity flow, storing impact damage for collapse.",
            class_124.field_1064, 0.19f, 0.1f, 0.2f, 0.6f, 0.4f, 0.9f, 0x301934, null, null, class_3417.field_14891, 1.5f, ComboMechanicType.SPACETIME_RIFT
        ));

        // --- HOLY Combos ---
        register(new ElementalCombo(
            "sanguine_martyrdom", PrimaryElement.HOLY, PrimaryElement.BLOOD,
            "Sanguine Martyrdom", "* SANGUINE MARTYRDOM!",
            "Sacrifices current vitality to channel immense radiant judgment waves and brief invulnerability.",
            class_124.field_1065, 1.0f, 0.14f, 0.0f, 1.0f, 0.99f, 0.82f, 0xFF2400, null, null, class_3417.field_14703, 1.6f, ComboMechanicType.SANGUINE_MARTYRDOM
        ));

        // HOLY with ARCANE also gives this combo through the TIME root.
        register(new ElementalCombo(
            "divine_miracle", PrimaryElement.HOLY, PrimaryElement.TIME,
            "Divine Miracle", "* DIVINE MIRACLE!",
            "Heavenly grace ward: rewinds fatal player damage and restores health.",
            class_124.field_1068, 0.98f, 0.94f, 0.9f, 1.0f, 0.85f, 0.3f, 0xFAF0E6, null, null, class_3417.field_14703, 1.8f, ComboMechanicType.DIVINE_MIRACLE
        ));

        // --- BLOOD Combos ---
        register(new ElementalCombo(
            "hemorrhage_delay", PrimaryElement.BLOOD, PrimaryElement.TIME,
            "Hemorrhage Delay", "* HEMORRHAGE DELAY!",
            "Stores all damage dealt over 4 seconds before catastrophic +40% critical detonation.",
            class_124.field_1079, 0.45f, 0.18f, 0.22f, 0.8f, 0.6f, 0.1f, 0x722F37, null, null, class_3417.field_15016, 0.9f, ComboMechanicType.HEMORRHAGE_DELAY
        ));
    }

    /** Find a combo matching the two given elements (order-independent). */
    public static ElementalCombo findCombo(PrimaryElement a, PrimaryElement b) {
        // Null is rejected here, unlike in toCanonical and matches, which treat it as FIRE;
        // findCombo(null, FROST) returns null, not frostfire.
        if (a == null || b == null) return null;
        PrimaryElement cA = toCanonical(a);
        PrimaryElement cB = toCanonical(b);
        // A same-root pair never has an entry; PLASMA with MAGMA both fold to FIRE and return null
        // without touching the map.
        if (cA == cB) return null;
        // pairKey canonicalizes again, which changes nothing because roots map to themselves. The
        // static block registers all 55 pairs of the eleven roots, so for non-null arguments with
        // different roots this get always finds a combo.
        return COMBOS_BY_PAIR.get(pairKey(cA, cB));
    }

    public static ElementalCombo getComboById(String id) {
        // Exact, case-sensitive match on the id string; an unknown id gives null, and so does a
        // null id, which a LinkedHashMap lookup accepts.
        return COMBOS_BY_ID.get(id);
    }

    public static Collection<ElementalCombo> getAllCombos() {
        // Returns a read-only view over the id map's values rather than a copy, in registration
        // order; any attempt to modify it throws UnsupportedOperationException.
        return Collections.unmodifiableCollection(COMBOS_BY_ID.values());
    }

    public static int getComboCount() {
        // Counts entries in the id map, 55 with the static block as written; the pair map holds
        // the same number only while no id or pair is repeated.
        return COMBOS_BY_ID.size();
    }
}
