/*
 * Supplies client-side spell rendering pieces: one prebuilt additive glow layer, two helpers that
 * return layers from class_1921 factory methods, and a lookup from school, spell, creature
 * archetype or creature attack names to six-float color palettes. The palettes are static arrays
 * shared by reference. A static block fills EXACT_PALETTES at class load, and registerDerivation
 * adds two spellings for each attack name. getSchoolPalette upper-cases and trims its input, then
 * tries an exact map hit, then the map entries for the text before and after the last underscore,
 * then an ordered chain of substring tests, and finally a fallback palette, so the first rule that
 * matches decides the result. A null name gets a separate default palette.
 */
package net.dalsavik.spellengine.client.pipeline;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_2960;

/**
 * Spell render layers and school color palettes.
 */
@Environment(EnvType.CLIENT)
public class SpellRenderLayers extends class_1921 {
    /**
     * The constructor is private and forwards every argument unchanged to the class_1921
     * constructor, so no instance can be created outside this class. Extending class_1921 is what
     * lets the glow layer below reach inherited fields such as field_29442 through the
     * SpellRenderLayers name.
     */
    private SpellRenderLayers(String name, class_293 format, class_293.class_5596 mode, 
                              int capacity, boolean central, boolean sort, Runnable startAction, Runnable endAction) {
        super(name, format, mode, capacity, central, sort, startAction, endAction);
    }

    // Additive, double-sided glow layer
    private static final class_1921 SPELL_ADDITIVE_GLOW = class_1921.method_24049(
        "spell_additive_glow",
        class_290.field_1576,
        class_293.class_5596.field_27382,
        256,
        false,
        true,
        class_1921.class_4688.method_23598()
            .method_34578(SpellRenderLayers.field_29442)
            .method_23615(SpellRenderLayers.field_21366)
            .method_23616(SpellRenderLayers.field_21350)
            .method_23604(SpellRenderLayers.field_21348)
            .method_23603(SpellRenderLayers.field_21345)
            .method_23610(SpellRenderLayers.field_25280)
            .method_23617(false)
    );

    /**
     * Returns the single SPELL_ADDITIVE_GLOW object, built once when the class initializes from
     * the name "spell_additive_glow", field_1576, field_27382, 256, false, true and a class_4688
     * chain ending in method_23617(false). Every call gets that same object.
     */
    public static class_1921 getAdditiveGlow() {
        return SPELL_ADDITIVE_GLOW;
    }

    /**
     * Returns a textured, scrolling energy layer.
     */
    public static class_1921 getTexturedAdditive(class_2960 texture, float scrollX, float scrollY) {
        // Does no work of its own: the texture and both scroll values go straight to
        // class_1921.method_23018, and its result is returned as is, with nothing cached in this
        // class.
        return class_1921.method_23018(texture, scrollX, scrollY);
    }

    /**
     * Returns a standard alpha-blended spell layer.
     */
    public static class_1921 getTranslucent(class_2960 texture) {
        // Follows the same pattern with method_23580, passing only the texture; the result is not
        // stored here.
        return class_1921.method_23580(texture);
    }

    // --- SCHOOL COLOR PALETTES ---

    public static final float[] PALETTE_FIRE = {1.0f, 0.42f, 0.06f, 0.88f, 0.12f, 0.02f};
    /**
     * Each palette, starting with PALETTE_FIRE above, holds six floats in the order the
     * getSchoolPalette comment gives. final fixes only the reference: the contents stay writable,
     * and the same array object is handed out for every key mapped to it. Writing into the array
     * returned for FIRE would therefore also change what PYROMANCY, CANINE and every other fire
     * key return.
     */
    public static final float[] PALETTE_FROST = {0.28f, 0.88f, 1.0f, 0.08f, 0.45f, 0.95f};
    public static final float[] PALETTE_LIGHTNING = {0.96f, 0.98f, 0.38f, 0.25f, 0.65f, 1.0f};
    public static final float[] PALETTE_EARTH = {0.88f, 0.65f, 0.28f, 0.48f, 0.32f, 0.15f};
    public static final float[] PALETTE_WATER = {0.12f, 0.62f, 0.98f, 0.04f, 0.22f, 0.68f};
    public static final float[] PALETTE_WIND = {0.88f, 0.96f, 1.0f, 0.38f, 0.82f, 0.72f};
    public static final float[] PALETTE_DEATH = {0.32f, 0.92f, 0.24f, 0.48f, 0.06f, 0.42f};
    public static final float[] PALETTE_VOID = {0.8f, 0.18f, 1.0f, 0.22f, 0.04f, 0.5f};
    public static final float[] PALETTE_HOLY = {1.0f, 0.92f, 0.42f, 1.0f, 1.0f, 0.88f};
    public static final float[] PALETTE_TIME = {0.96f, 0.78f, 0.26f, 0.28f, 0.88f, 0.84f};
    /**
     * Used by the FROSTFIRE and FROSTFIRE_CASCADE keys and by the FROSTFIRE substring override.
     * That override runs before the fire and frost keyword tests, so a name containing both words
     * lands here.
     */
    public static final float[] PALETTE_FROSTFIRE = {0.3f, 0.9f, 1.0f, 1.0f, 0.4f, 0.05f};
    public static final float[] PALETTE_CRIMSON = {0.95f, 0.06f, 0.1f, 0.45f, 0.02f, 0.05f};
    public static final float[] PALETTE_WITHER = {0.22f, 0.08f, 0.28f, 0.05f, 0.02f, 0.08f};
    public static final float[] PALETTE_CORPSE = {0.45f, 0.85f, 0.2f, 0.2f, 0.4f, 0.1f};
    public static final float[] PALETTE_PRISMATIC = {1.0f, 0.85f, 0.2f, 0.2f, 0.7f, 1.0f};
    public static final float[] PALETTE_OBSIDIAN = {0.28f, 0.18f, 0.38f, 0.12f, 0.08f, 0.16f};
    
    // Default mixed Pyro
    public static final float[] PALETTE_DEFAULT_PYRO = {1.0f, 0.4f, 0.05f, 0.85f, 0.1f, 0.02f};
    /**
     * Returned only after every lookup and keyword test misses. PALETTE_DEFAULT_PYRO has nearly
     * the same values but is a separate array, and it is returned only for a null name.
     */
    public static final float[] PALETTE_FALLBACK_PYRO = {1.0f, 0.5f, 0.1f, 0.8f, 0.15f, 0.05f};

    /**
     * An initial capacity of 450 makes HashMap start with 512 buckets, which hold 384 entries at
     * the default load factor of 0.75 before a resize. Static initializers run in textual order,
     * so this map and the palette arrays must be assigned above the block that fills them. put
     * replaces the value on a duplicate key, so a later line wins.
     */
    private static final Map<String, float[]> EXACT_PALETTES = new HashMap<>(450);

    static {
        // Base Schools
        EXACT_PALETTES.put("FIRE", PALETTE_FIRE);
        // Keys here and below are written in upper case because getSchoolPalette upper-cases its
        // input before looking it up. A lower-case key added here could never be matched.
        EXACT_PALETTES.put("FROST", PALETTE_FROST);
        EXACT_PALETTES.put("LIGHTNING", PALETTE_LIGHTNING);
        EXACT_PALETTES.put("EARTH", PALETTE_EARTH);
        EXACT_PALETTES.put("WATER", PALETTE_WATER);
        EXACT_PALETTES.put("WIND", PALETTE_WIND);
        EXACT_PALETTES.put("DEATH", PALETTE_DEATH);
        EXACT_PALETTES.put("VOID", PALETTE_VOID);
        EXACT_PALETTES.put("HOLY", PALETTE_HOLY);
        EXACT_PALETTES.put("TIME", PALETTE_TIME);

        // Specific Mappings
        EXACT_PALETTES.put("PYROMANCY", PALETTE_FIRE);
        // These aliases point at the same arrays as the base schools, so PYROMANCY and FIRE
        // resolve to one object, and TERRAMANCY and GEOMANCY both reach PALETTE_EARTH.
        EXACT_PALETTES.put("CRYOMANCY", PALETTE_FROST);
        EXACT_PALETTES.put("ELECTROMANCY", PALETTE_LIGHTNING);
        EXACT_PALETTES.put("TERRAMANCY", PALETTE_EARTH);
        EXACT_PALETTES.put("GEOMANCY", PALETTE_EARTH);
        EXACT_PALETTES.put("HYDROMANCY", PALETTE_WATER);
        EXACT_PALETTES.put("AEROMANCY", PALETTE_WIND);
        EXACT_PALETTES.put("NECROMANCY", PALETTE_DEATH);
        EXACT_PALETTES.put("ASTROMANCY", PALETTE_VOID);
        EXACT_PALETTES.put("CHRONOMANCY", PALETTE_TIME);
        EXACT_PALETTES.put("FROSTFIRE", PALETTE_FROSTFIRE);
        EXACT_PALETTES.put("CRIMSON", PALETTE_CRIMSON);
        EXACT_PALETTES.put("WITHER", PALETTE_WITHER);
        EXACT_PALETTES.put("CORPSE", PALETTE_CORPSE);
        EXACT_PALETTES.put("PRISMATIC", PALETTE_PRISMATIC);
        EXACT_PALETTES.put("OBSIDIAN", PALETTE_OBSIDIAN);

        // Named Spells
        EXACT_PALETTES.put("SOLAR_SUPERNOVA", PALETTE_FIRE);
        // Named spells are listed in school groups, but only the mapped value matters. An exact
        // hit returns immediately and never reaches the keyword tests, so an entry here overrides
        // whatever its words would match later.
        EXACT_PALETTES.put("HELLFIRE_METEOR", PALETTE_FIRE);
        EXACT_PALETTES.put("PYROCLASTIC_FISSURE", PALETTE_FIRE);
        EXACT_PALETTES.put("SOLAR_FLAME_WHIRL", PALETTE_FIRE);
        EXACT_PALETTES.put("PHOENIX_CORONA", PALETTE_FIRE);
        EXACT_PALETTES.put("PRIMAL_HASTE_WARCRY", PALETTE_FIRE);
        EXACT_PALETTES.put("SOLAR_CAUTERIZE_BRAND", PALETTE_FIRE);
        EXACT_PALETTES.put("PRIMORDIAL_BLAST_CATACLYSM", PALETTE_FIRE);

        EXACT_PALETTES.put("ABSOLUTE_ZERO_LANCE", PALETTE_FROST);
        EXACT_PALETTES.put("PERMAFROST_GLACIER", PALETTE_FROST);
        EXACT_PALETTES.put("BLIZZARD_MAELSTROM", PALETTE_FROST);
        EXACT_PALETTES.put("FROSTFIRE_CASCADE", PALETTE_FROSTFIRE);
        EXACT_PALETTES.put("GLACIAL_MIRROR_AEGIS", PALETTE_FROST);
        EXACT_PALETTES.put("CRYSTALLINE_STASIS_AEGIS", PALETTE_FROST);
        EXACT_PALETTES.put("CRYORADIANT_FLASH_BURST", PALETTE_FROST);
        EXACT_PALETTES.put("GLACIAL_AGE_CRYOFREEZE", PALETTE_FROST);

        EXACT_PALETTES.put("BALL_LIGHTNING_ORBITER", PALETTE_LIGHTNING);
        EXACT_PALETTES.put("TESLA_COIL_CONDUIT", PALETTE_LIGHTNING);
        EXACT_PALETTES.put("THUNDERHEAD_STRIKE", PALETTE_LIGHTNING);
        EXACT_PALETTES.put("IONIC_REPULSION_NOVA", PALETTE_LIGHTNING);
        EXACT_PALETTES.put("LIGHTNING_ROD_AEGIS", PALETTE_LIGHTNING);
        EXACT_PALETTES.put("ECHOING_POWER_SURGE", PALETTE_LIGHTNING);
        EXACT_PALETTES.put("KINETIC_RIPOSTE_REFLECTOR", PALETTE_LIGHTNING);
        EXACT_PALETTES.put("MAGNETIC_REPULSION_SPHERE", PALETTE_LIGHTNING);
        EXACT_PALETTES.put("ARCANE_SILENCE_SIGIL", PALETTE_LIGHTNING);

        EXACT_PALETTES.put("TECTONIC_EARTHQUAKE", PALETTE_EARTH);
        // A group member can map to a different palette: OBSIDIAN_BARRICADE gets PALETTE_OBSIDIAN
        // rather than PALETTE_EARTH purely because of this entry.
        EXACT_PALETTES.put("OBSIDIAN_BARRICADE", PALETTE_OBSIDIAN);
        EXACT_PALETTES.put("GRAVITATIONAL_ANCHOR_MINE", PALETTE_EARTH);
        EXACT_PALETTES.put("SEISMIC_STONE_JAVELIN", PALETTE_EARTH);
        EXACT_PALETTES.put("CRYSTALLINE_CARAPACE", PALETTE_EARTH);
        EXACT_PALETTES.put("RETRIBUTION_SPIKES_AURA", PALETTE_EARTH);
        EXACT_PALETTES.put("OSSEOUS_CAGE_TRAP", PALETTE_EARTH);
        EXACT_PALETTES.put("PETRIFYING_GORGON_GAZE", PALETTE_EARTH);
        EXACT_PALETTES.put("EARTHEN_COLOSSEUM_LEAP", PALETTE_EARTH);
        EXACT_PALETTES.put("TECTONIC_RUPTURE_QUAKE", PALETTE_EARTH);

        EXACT_PALETTES.put("TIDAL_SURGE_WAVE", PALETTE_WATER);
        EXACT_PALETTES.put("ABYSSAL_WHIRLPOOL", PALETTE_WATER);
        EXACT_PALETTES.put("HEALING_SPRING_SANCTUARY", PALETTE_WATER);
        EXACT_PALETTES.put("PRESSURIZED_HYDRO_CANNON", PALETTE_WATER);
        EXACT_PALETTES.put("OCEANIC_CONDUIT_AEGIS", PALETTE_WATER);
        EXACT_PALETTES.put("ABYSSAL_CHAIN_HARPOON", PALETTE_WATER);
        EXACT_PALETTES.put("VERDANT_CHAIN_MENDING", PALETTE_WATER);
        EXACT_PALETTES.put("SACRED_FONT_OF_LIFE", PALETTE_WATER);

        EXACT_PALETTES.put("TYPHOON_CYCLONE", PALETTE_WIND);
        EXACT_PALETTES.put("ZEPHYR_DASH_NOVA", PALETTE_WIND);
        EXACT_PALETTES.put("VACUUM_IMPLOSION_MINE", PALETTE_WIND);
        EXACT_PALETTES.put("AERO_SLASH_BARRAGE", PALETTE_WIND);
        EXACT_PALETTES.put("SKY_WALKER_AEGIS", PALETTE_WIND);
        EXACT_PALETTES.put("TEMPEST_WINDFURY_SHROUD", PALETTE_WIND);
        EXACT_PALETTES.put("AERO_BULWARK_DEFLECTOR", PALETTE_WIND);
        EXACT_PALETTES.put("ZEPHYR_RUSH_WARDRIVE", PALETTE_WIND);
        EXACT_PALETTES.put("AERIAL_DISENGAGE_VAULT", PALETTE_WIND);

        EXACT_PALETTES.put("CORPSE_DETONATION", PALETTE_CORPSE);
        EXACT_PALETTES.put("EPIDEMIC_MIASMA", PALETTE_DEATH);
        EXACT_PALETTES.put("LEECHING_BLOOD_TETHER", PALETTE_CRIMSON);
        EXACT_PALETTES.put("WITHERING_DEATH_NOVA", PALETTE_WITHER);
        EXACT_PALETTES.put("SOUL_HARVEST_AEGIS", PALETTE_DEATH);
        EXACT_PALETTES.put("ABYSSAL_FRENZY_COVENANT", PALETTE_DEATH);
        EXACT_PALETTES.put("NETHER_VOID_ANTIMAGIC_CARAPACE", PALETTE_DEATH);
        EXACT_PALETTES.put("FRAILTY_CURSE_MIASMA", PALETTE_DEATH);
        EXACT_PALETTES.put("ENFEEBLING_WITHER_HEX", PALETTE_WITHER);

        EXACT_PALETTES.put("EVENT_HORIZON_SINGULARITY", PALETTE_VOID);
        EXACT_PALETTES.put("SUPERMASSIVE_STARFALL", PALETTE_VOID);
        EXACT_PALETTES.put("COSMIC_RIFT_DISC", PALETTE_VOID);
        EXACT_PALETTES.put("STASIS_TEMPORAL_MINE", PALETTE_VOID);
        EXACT_PALETTES.put("ASTRAL_PROJECTION_AEGIS", PALETTE_VOID);
        EXACT_PALETTES.put("CELESTIAL_AVATAR_ASCENSION", PALETTE_VOID);
        EXACT_PALETTES.put("ASTRAL_ABSORPTION_WARD", PALETTE_VOID);
        EXACT_PALETTES.put("VOID_PHASE_STEP", PALETTE_VOID);
        EXACT_PALETTES.put("SOUL_BEACON_TETHER", PALETTE_VOID);
        EXACT_PALETTES.put("TWIN_RIFT_PORTAL_WAYPOINT", PALETTE_VOID);
        EXACT_PALETTES.put("DOOMSDAY_JUDGEMENT_CALL", PALETTE_VOID);
        EXACT_PALETTES.put("ABYSSAL_BLACKOUT_VEIL", PALETTE_VOID);
        EXACT_PALETTES.put("SUPERNOVA_EVENT_SINGULARITY", PALETTE_VOID);

        EXACT_PALETTES.put("JUDGEMENT_SOLAR_BEAM", PALETTE_HOLY);
        EXACT_PALETTES.put("SANCTIFIED_GROUND_SANCTUARY", PALETTE_HOLY);
        EXACT_PALETTES.put("SERAPHIC_HEAVEN_NOVA", PALETTE_HOLY);
        EXACT_PALETTES.put("DIVINE_INTERVENTION_SIGIL", PALETTE_HOLY);
        EXACT_PALETTES.put("ARCHANGEL_VALOR_AEGIS", PALETTE_HOLY);
        EXACT_PALETTES.put("RADIANT_RETRIBUTION_BRAND", PALETTE_HOLY);
        EXACT_PALETTES.put("INVULNERABILITY_SANCTUM", PALETTE_HOLY);
        EXACT_PALETTES.put("PURIFYING_AURORA_BURST", PALETTE_HOLY);
        EXACT_PALETTES.put("SPIRITUAL_CONDUIT_LINK", PALETTE_HOLY);
        EXACT_PALETTES.put("AURA_OF_MARTYRDOM", PALETTE_HOLY);
        EXACT_PALETTES.put("CELESTIAL_TRANQUILITY_HYMN", PALETTE_HOLY);

        EXACT_PALETTES.put("TIME_STOP_DISTORTION", PALETTE_TIME);
        EXACT_PALETTES.put("CHRONO_REWIND_BEACON", PALETTE_TIME);
        EXACT_PALETTES.put("TRANSMUTATION_SIGIL", PALETTE_TIME);
        EXACT_PALETTES.put("VERDANT_GROWTH_BLOOM", PALETTE_TIME);
        EXACT_PALETTES.put("PRISMATIC_BEAM_OF_ANCIENTS", PALETTE_PRISMATIC);
        EXACT_PALETTES.put("GOLDEN_STASIS_CASCADE", PALETTE_TIME);
        EXACT_PALETTES.put("TRANSMUTATION_BEAST_CURSE", PALETTE_TIME);
        EXACT_PALETTES.put("TEMPORAL_STASIS_BUBBLE", PALETTE_TIME);
        EXACT_PALETTES.put("TEMPORAL_REVIVAL_SIGIL", PALETTE_TIME);
        EXACT_PALETTES.put("CHRONO_REVERSAL_STASIS", PALETTE_TIME);

        // Creature Archetypes
        EXACT_PALETTES.put("CANINE", PALETTE_FIRE);
        // Archetype keys are single words, so getSchoolPalette resolves them by exact hit. They
        // also catch compound keys through the prefix or suffix step: "UNDEAD_BRUTE" gives
        // PALETTE_DEATH through the prefix UNDEAD.
        EXACT_PALETTES.put("ARTHROPOD", PALETTE_EARTH);
        EXACT_PALETTES.put("VOLATILE", PALETTE_FIRE);
        EXACT_PALETTES.put("COLOSSUS", PALETTE_EARTH);
        EXACT_PALETTES.put("ECHOLOCATOR", PALETTE_VOID);
        EXACT_PALETTES.put("AERIAL", PALETTE_WIND);
        EXACT_PALETTES.put("PHASER", PALETTE_VOID);
        EXACT_PALETTES.put("RAVAGER", PALETTE_EARTH);
        EXACT_PALETTES.put("GUARDIAN", PALETTE_WATER);
        EXACT_PALETTES.put("UNDEAD", PALETTE_DEATH);
        EXACT_PALETTES.put("SLIME", PALETTE_DEATH);
        EXACT_PALETTES.put("RAPTOR", PALETTE_WIND);

        // --- CREATURE ATTACK DERIVATIONS ---
        // CANINE permutations
        registerDerivation("Flaming Jaws Pounce", PALETTE_FIRE);
        // Attack names are given in display form with spaces and punctuation. registerDerivation
        // stores each under two upper-case spellings, so both the display form and the identifier
        // form hit the map directly.
        registerDerivation("Glacial Fang Rush", PALETTE_FROST);
        registerDerivation("Storm Snap Pounce", PALETTE_LIGHTNING);
        registerDerivation("Cragjaw Tremor Leap", PALETTE_EARTH);
        registerDerivation("Tidal Maw Surge", PALETTE_WATER);
        registerDerivation("Zephyr Gale Pounce", PALETTE_WIND);
        registerDerivation("Venom Fang Ravage", PALETTE_DEATH);
        registerDerivation("Singularity Maw Blink", PALETTE_VOID);
        registerDerivation("Radiant Lionheart Pounce", PALETTE_HOLY);
        registerDerivation("Chrono Mirage Lunge", PALETTE_TIME);

        // ARTHROPOD permutations
        registerDerivation("Cinderweb Grapple", PALETTE_FIRE);
        registerDerivation("Glacial Web Tether", PALETTE_FROST);
        registerDerivation("Electrified Web Hook", PALETTE_LIGHTNING);
        registerDerivation("Petrified Thread Snare", PALETTE_EARTH);
        registerDerivation("Hydro-Filament Net", PALETTE_WATER);
        registerDerivation("Aerodynamic Gale Grapple", PALETTE_WIND);
        registerDerivation("Venomous Spinneret Harpoon", PALETTE_DEATH);
        registerDerivation("Cosmic Tether Rift", PALETTE_VOID);
        registerDerivation("Blessed Light Filament", PALETTE_HOLY);
        registerDerivation("Temporal Tether Loop", PALETTE_TIME);

        // VOLATILE permutations
        registerDerivation("Thermobaric Magma Nova", PALETTE_FIRE);
        // Only spaces are rewritten, so hyphens survive: this name is stored as "CRYO-CONCUSSION
        // SHATTER" and "CRYO-CONCUSSION_SHATTER".
        registerDerivation("Cryo-Concussion Shatter", PALETTE_FROST);
        registerDerivation("Charged Overload Burst", PALETTE_LIGHTNING);
        registerDerivation("Seismic Shrapnel Rupture", PALETTE_EARTH);
        registerDerivation("Steam Pressure Geyser", PALETTE_WATER);
        registerDerivation("Gale Shockwave Blast", PALETTE_WIND);
        registerDerivation("Toxic Blight Detonation", PALETTE_DEATH);
        registerDerivation("Supernova Event Collapse", PALETTE_VOID);
        registerDerivation("Sanctified Dawn Burst", PALETTE_HOLY);
        registerDerivation("Chronosphere Shockwave", PALETTE_TIME);

        // COLOSSUS permutations
        registerDerivation("Magma Fissure Eruption", PALETTE_FIRE);
        registerDerivation("Permafrost Glacial Crest", PALETTE_FROST);
        registerDerivation("Fulgurite Ground Shock", PALETTE_LIGHTNING);
        registerDerivation("Tectonic Quake Rupture", PALETTE_EARTH);
        registerDerivation("Abyssal Trench Surge", PALETTE_WATER);
        registerDerivation("Supersonic Shock Ridge", PALETTE_WIND);
        registerDerivation("Bone Spike Catacomb", PALETTE_DEATH);
        registerDerivation("Astral Fault Rift", PALETTE_VOID);
        registerDerivation("Consecrated Pillar Strike", PALETTE_HOLY);
        registerDerivation("Seismic Stasis Rift", PALETTE_TIME);

        // ECHOLOCATOR permutations
        registerDerivation("Pyro-Acoustic Shockwave", PALETTE_FIRE);
        registerDerivation("Cryo-Resonance Ray", PALETTE_FROST);
        registerDerivation("Electromagnetic Rail Pulse", PALETTE_LIGHTNING);
        registerDerivation("Seismic Ultrasound Drill", PALETTE_EARTH);
        registerDerivation("Sonar Depth Cavitation", PALETTE_WATER);
        registerDerivation("Vortex Sonic Shriek", PALETTE_WIND);
        registerDerivation("Sculk Necro-Screech", PALETTE_DEATH);
        registerDerivation("Graviton Resonance Lance", PALETTE_VOID);
        registerDerivation("Celestial Hymn Ray", PALETTE_HOLY);
        registerDerivation("Temporal Echo Beam", PALETTE_TIME);

        // AERIAL permutations
        registerDerivation("Inferno Meteor Divebomb", PALETTE_FIRE);
        registerDerivation("Blizzard Hailfall Salvo", PALETTE_FROST);
        registerDerivation("Thunderbolt Dive", PALETTE_LIGHTNING);
        registerDerivation("Meteorite Impact Slam", PALETTE_EARTH);
        registerDerivation("Water Spout Plunge", PALETTE_WATER);
        registerDerivation("Typhoon Divebomb", PALETTE_WIND);
        registerDerivation("Blight Miasma Dive", PALETTE_DEATH);
        registerDerivation("Singularity Drop", PALETTE_VOID);
        registerDerivation("Dawnbreaker Descent", PALETTE_HOLY);
        registerDerivation("Chronoshift Dive", PALETTE_TIME);

        // PHASER permutations
        registerDerivation("Blink & Hellfire Breach", PALETTE_FIRE);
        registerDerivation("Cryo-Phase Blink", PALETTE_FROST);
        registerDerivation("Thunder Step Warp", PALETTE_LIGHTNING);
        registerDerivation("Earthquake Phase Shift", PALETTE_EARTH);
        registerDerivation("Tidal Warp & Whirlpool", PALETTE_WATER);
        registerDerivation("Zephyr Slipstream Warp", PALETTE_WIND);
        registerDerivation("Shadow Step Decay", PALETTE_DEATH);
        registerDerivation("Event Horizon Rift", PALETTE_VOID);
        registerDerivation("Divine Translocation", PALETTE_HOLY);
        registerDerivation("Chrono Discard & Relocate", PALETTE_TIME);

        // RAVAGER permutations
        registerDerivation("Infernal Bulldozer", PALETTE_FIRE);
        registerDerivation("Glacial Ram Charge", PALETTE_FROST);
        registerDerivation("Voltaic Freight Train", PALETTE_LIGHTNING);
        registerDerivation("Tectonic Battering Ram", PALETTE_EARTH);
        registerDerivation("Tsunami Breaker Charge", PALETTE_WATER);
        registerDerivation("Gale Cyclone Trample", PALETTE_WIND);
        registerDerivation("Plague Scourge Trample", PALETTE_DEATH);
        registerDerivation("Astral Juggernaut", PALETTE_VOID);
        // The apostrophe stays in both keys: "CRUSADER'S UNSTOPPABLE CHARGE" and
        // "CRUSADER'S_UNSTOPPABLE_CHARGE".
        registerDerivation("Crusader's Unstoppable Charge", PALETTE_HOLY);
        registerDerivation("Temporal Overdrive Trample", PALETTE_TIME);

        // GUARDIAN permutations
        registerDerivation("Thermal Laser Ignition", PALETTE_FIRE);
        registerDerivation("Sub-Zero Cryo-Gaze", PALETTE_FROST);
        registerDerivation("Arcing Tesla Ray", PALETTE_LIGHTNING);
        registerDerivation("Crystalline Petrifying Gaze", PALETTE_EARTH);
        registerDerivation("Whirlpool Pressure Beam", PALETTE_WATER);
        registerDerivation("Aerodynamic Cutting Ray", PALETTE_WIND);
        registerDerivation("Decaying Death Ray", PALETTE_DEATH);
        registerDerivation("Void Beam of Oblivion", PALETTE_VOID);
        registerDerivation("Solar Purification Beam", PALETTE_HOLY);
        registerDerivation("Entropy Acceleration Ray", PALETTE_TIME);

        // UNDEAD permutations
        registerDerivation("Pyre Scythe Cleave", PALETTE_FIRE);
        registerDerivation("Frostmourne Ice Cleave", PALETTE_FROST);
        registerDerivation("Static Reaping Swipe", PALETTE_LIGHTNING);
        registerDerivation("Shatterstone Cleave", PALETTE_EARTH);
        registerDerivation("Abyssal Current Cleave", PALETTE_WATER);
        registerDerivation("Ghostly Razor Scythe", PALETTE_WIND);
        registerDerivation("Soul Harvest Cleave", PALETTE_DEATH);
        registerDerivation("Spatial Tear Cleave", PALETTE_VOID);
        registerDerivation("Consecrated Retribution Sweep", PALETTE_HOLY);
        registerDerivation("Decay Age Sweep", PALETTE_TIME);

        // SLIME permutations
        registerDerivation("Magma Slam & Molten Pool", PALETTE_FIRE);
        registerDerivation("Glacial Slime Bounce", PALETTE_FROST);
        registerDerivation("Conductive Plasma Splat", PALETTE_LIGHTNING);
        registerDerivation("Mud Slide & Quicksand Quake", PALETTE_EARTH);
        registerDerivation("Aquatic Bubble Bounce", PALETTE_WATER);
        registerDerivation("Bouncy Elastic Trampoline", PALETTE_WIND);
        registerDerivation("Caustic Acid Splatter", PALETTE_DEATH);
        registerDerivation("Void Goo Implosion", PALETTE_VOID);
        registerDerivation("Blessed Mending Slime", PALETTE_HOLY);
        registerDerivation("Chronogel Stasis Trap", PALETTE_TIME);

        // RAPTOR permutations
        registerDerivation("Phoenix Dive Slash", PALETTE_FIRE);
        registerDerivation("Frostfeather Razor Dive", PALETTE_FROST);
        registerDerivation("Storm Talon Strike", PALETTE_LIGHTNING);
        registerDerivation("Gargoyle Talon Rake", PALETTE_EARTH);
        registerDerivation("Aqua-Glider Swoop", PALETTE_WATER);
        registerDerivation("Supersonic Talon Sonic Boom", PALETTE_WIND);
        registerDerivation("Venomous Talon Gouge", PALETTE_DEATH);
        registerDerivation("Phase-Feather Shadow Swoop", PALETTE_VOID);
        registerDerivation("Seraphic Wing Slice", PALETTE_HOLY);
        registerDerivation("Chrono Slipstream Swoop", PALETTE_TIME);
    }

    /**
     * Registers one attack name under two keys that share one palette array. For example, "Glacial
     * Fang Rush" becomes "GLACIAL FANG RUSH" and "GLACIAL_FANG_RUSH", both mapped to
     * PALETTE_FROST.
     */
    private static void registerDerivation(String attackName, float[] palette) {
        // Upper-casing here matches how getSchoolPalette normalizes its input, so a caller passing
        // the display name in any letter case still gets a hit.
        EXACT_PALETTES.put(attackName.toUpperCase().trim(), palette);
        // trim runs after the replacement here, so any leading or trailing spaces would already be
        // underscores and would stay in the key; the names registered above have none. A name
        // without spaces yields the same key twice, and the second put just rewrites it.
        EXACT_PALETTES.put(attackName.toUpperCase().replace(" ", "_").trim(), palette);
    }

    /**
     * Retrieves the elemental gradient color palette for a specific spell school or creature attack.
     * Resolves colors via O(1) Exact Dictionary indexing or fuzzy substring matching.
     * Returns: [coreR, coreG, coreB, fireTintR, fireTintG, fireTintB]
     */
    public static float[] getSchoolPalette(String schoolOrArchetype) {
        // Null is handled before any normalization, because toUpperCase on null would throw. The
        // result is PALETTE_DEFAULT_PYRO, not the fallback used for unknown names.
        if (schoolOrArchetype == null) return PALETTE_DEFAULT_PYRO;
        // Normalizes the same way the keys were stored: upper case, outer whitespace removed,
        // inner spaces and underscores kept as given. As a result, "Glacial Fang Rush" and
        // "glacial_fang_rush" both hit exactly.
        String key = schoolOrArchetype.toUpperCase().trim();
        
        // 1. Direct Exact-Dictionary O(1) Lookup
        float[] exact = EXACT_PALETTES.get(key);
        // An exact hit wins over every rule below, which is how individual spells are pinned to
        // palettes their words would not pick.
        if (exact != null) return exact;

        // 2. Fuzzy Prefix/Suffix Match (e.g. "fire_bolt" -> "fire")
        int idx = key.lastIndexOf('_');
        // Only the last underscore is used, and idx > 0 skips keys with no underscore or only a
        // leading one. For example, "SOLAR_FLAME_WHIRL_II" is not stored, idx is 17, and the
        // prefix "SOLAR_FLAME_WHIRL" is stored, so it returns PALETTE_FIRE.
        if (idx > 0) {
            // The prefix is tried before the suffix, so "FIRE_FROST" gets PALETTE_FIRE from
            // "FIRE", and "FROST" is never looked up.
            String prefix = key.substring(0, idx);
            float[] pMatch = EXACT_PALETTES.get(prefix);
            if (pMatch != null) return pMatch;

            // When the prefix misses, "ARCANE_FROST" tries "ARCANE", which is not stored, then the
            // suffix "FROST", which returns PALETTE_FROST. Only one segment is stripped:
            // "GREATER_FIRE_BOLT" tries "GREATER_FIRE" and "BOLT", both absent, and falls through
            // to the keyword tests, where FIRE matches.
            String suffix = key.substring(idx + 1);
            float[] sMatch = EXACT_PALETTES.get(suffix);
            if (sMatch != null) return sMatch;
        }

        // 3. Specific overrides, checked before the general keywords
        if (key.contains("REWIND")) return PALETTE_TIME;
        // These SOLAR phrases would otherwise reach the fire test, which contains SOLAR. For
        // example, "SOLAR_LANCE_STRIKE" misses the exact key, the prefix "SOLAR_LANCE" and the
        // suffix "STRIKE", then matches SOLAR_LANCE here and gets PALETTE_HOLY.
        if (key.contains("JUDGEMENT_SOLAR") || key.contains("SOLAR_BEAM") || key.contains("SOLAR_AVATAR") || key.contains("SOLAR_RAY") || key.contains("SOLAR_LANCE") || key.contains("SOLAR_IMPACT") || key.contains("SOLAR_DISINTEGRATE")) return PALETTE_HOLY;
        // Handled ahead of the death test, which matches SOUL.
        if (key.contains("SOUL_BEACON")) return PALETTE_VOID;
        // Handled ahead of the earth test, which matches CRYSTAL.
        if (key.contains("CRYSTALLINE_STASIS")) return PALETTE_FROST;
        // Handled ahead of the time test, which matches TEMPORAL.
        if (key.contains("STASIS_TEMPORAL")) return PALETTE_VOID;
        // Handled ahead of the void test, which matches VOID.
        if (key.contains("NETHER_VOID")) return PALETTE_DEATH;
        // Handled ahead of the time test, which matches VERDANT.
        if (key.contains("VERDANT_CHAIN")) return PALETTE_WATER;
        // Without this line, the holy test's JUDGEMENT would claim these keys.
        if (key.contains("DOOMSDAY_JUDGEMENT")) return PALETTE_VOID;
        // Must come before both the fire test (FIRE) and the frost test (FROST). For example,
        // "FROSTFIRE BLAST" has no underscore, skips the prefix and suffix step, and resolves here
        // to PALETTE_FROSTFIRE.
        if (key.contains("FROSTFIRE")) return PALETTE_FROSTFIRE;
        // The two ABYSSAL_ overrides route these phrases away from the water test's ABYSSAL, which
        // also excludes BLACKOUT and FRENZY on its own.
        if (key.contains("ABYSSAL_BLACKOUT")) return PALETTE_VOID;
        if (key.contains("ABYSSAL_FRENZY")) return PALETTE_DEATH;

        // Special palette keywords
        if (key.contains("BLOOD") || key.contains("LEECHING") || key.contains("CRIMSON") || key.contains("RIPOSTE") || key.contains("FEINT") || key.contains("BLADE_VORTEX") || key.contains("VORTEX") || key.contains("FLURRY") || key.contains("EXSANGUINATE") || key.contains("SIPHON")) return PALETTE_CRIMSON;
        // Special palettes run before the school tests. DEATH_NOVA is claimed here, so such keys
        // get PALETTE_WITHER instead of reaching the DEATH keyword.
        if (key.contains("WITHER") || key.contains("DEATH_NOVA")) return PALETTE_WITHER;
        // CORPSE is checked before the death test, so keys that also contain DEATH or NECRO still
        // get PALETTE_CORPSE.
        if (key.contains("CORPSE")) return PALETTE_CORPSE;
        // PRISMATIC and OBSIDIAN have no school test of their own, so this line and the next are
        // the only keyword route to those palettes.
        if (key.contains("PRISMATIC")) return PALETTE_PRISMATIC;
        if (key.contains("OBSIDIAN")) return PALETTE_OBSIDIAN;

        // School Class Keywords
        if (key.contains("PYRO") || key.contains("FIRE") || key.contains("SOLAR") || key.contains("HELLFIRE") || key.contains("PHOENIX") || key.contains("PRIMAL_HASTE") || key.contains("PRIMORDIAL_BLAST") || key.contains("FLAMING") || key.contains("MAGMA") || key.contains("THERMOBARIC") || key.contains("INFERNO") || key.contains("INFERNAL") || key.contains("PYRE")) return PALETTE_FIRE;
        // Keywords match inside longer words: "NOVICE_SLICE" misses every earlier step and returns
        // PALETTE_FROST here because it contains ICE.
        if (key.contains("CRYO") || key.contains("FROST") || key.contains("ICE") || key.contains("GLACIAL") || key.contains("ZERO") || key.contains("BLIZZARD") || key.contains("SUB-ZERO") || key.contains("FROSTMOURNE") || key.contains("FROSTFEATHER") || key.contains("PERMAFROST") || key.contains("HAILFALL")) return PALETTE_FROST;
        // Keywords written with a space, such as "RAIL PULSE", only match keys that keep their
        // spaces, that is, display-form names. The underscore forms of those attacks are already
        // exact keys.
        if (key.contains("ELECTRO") || key.contains("THUNDER") || key.contains("LIGHTNING") || key.contains("TESLA") || key.contains("IONIC") || key.contains("ECHOING") || key.contains("KINETIC") || key.contains("MAGNETIC") || key.contains("SILENCE") || key.contains("STORM") || key.contains("ELECTRIFIED") || key.contains("OVERLOAD") || key.contains("FULGURITE") || key.contains("RAIL PULSE") || key.contains("THUNDERBOLT") || key.contains("STATIC")) return PALETTE_LIGHTNING;
        // The earth test runs before the water, wind and death tests. For example, "GEO_TIDAL"
        // misses the prefix GEO, since only GEOMANCY is stored, misses the suffix TIDAL, and
        // resolves here to PALETTE_EARTH through GEO.
        if (key.contains("TERRA") || key.contains("EARTH") || key.contains("TECTONIC") || key.contains("SEISMIC") || key.contains("CRYSTAL") || key.contains("GEO") || key.contains("GRAVITATIONAL") || key.contains("ANCHOR") || key.contains("RETRIBUTION_SPIKES") || key.contains("OSSEOUS") || key.contains("GORGON") || key.contains("PETRIFY") || key.contains("CRAGJAW") || key.contains("TREMOR") || key.contains("PETRIFIED") || key.contains("SHRAPNEL") || key.contains("ULTRASOUND") || key.contains("METEORITE") || key.contains("BATTERING RAM") || key.contains("SHATTERSTONE") || key.contains("MUD SLIDE") || key.contains("GARGOYLE")) return PALETTE_EARTH;
        // ABYSSAL counts for water only when neither BLACKOUT nor FRENZY appears anywhere in the
        // key. Such keys fall through to the tests below and may end at the fallback.
        if (key.contains("HYDRO") || key.contains("WATER") || key.contains("TIDAL") || key.contains("OCEAN") || key.contains("SPRING") || key.contains("FONT") || key.contains("GEYSER") || key.contains("TRENCH") || key.contains("SONAR") || key.contains("CAVITATION") || key.contains("WATER SPOUT") || key.contains("TSUNAMI") || key.contains("WHIRLPOOL") || key.contains("AQUATIC") || key.contains("AQUA-GLIDER") || (key.contains("ABYSSAL") && !key.contains("BLACKOUT") && !key.contains("FRENZY"))) return PALETTE_WATER;
        // Wind is tested before void, so a key holding both WIND and TEMPEST gets PALETTE_WIND
        // even though TEMPEST is a void keyword.
        if (key.contains("AERO") || key.contains("WIND") || key.contains("TYPHOON") || key.contains("ZEPHYR") || key.contains("GALE") || key.contains("VACUUM") || key.contains("SKY_WALKER") || key.contains("VAULT") || key.contains("AERODYNAMIC") || key.contains("SUPERSONIC") || key.contains("CYCLONE") || key.contains("CUTTING RAY") || key.contains("RAZOR SCYTHE") || key.contains("TRAMPOLINE") || key.contains("SONIC BOOM")) return PALETTE_WIND;
        // The death test comes after the override, CRIMSON, WITHER and CORPSE tests, so it only
        // sees keys that none of those claimed.
        if (key.contains("DEATH") || key.contains("NECRO") || key.contains("TOXIC") || key.contains("PLAGUE") || key.contains("EPIDEMIC") || key.contains("SOUL") || key.contains("FRAILTY") || key.contains("VENOM") || key.contains("SPINNERET") || key.contains("BONE SPIKE") || key.contains("CATACOMB") || key.contains("SCULK") || key.contains("MIASMA") || key.contains("DECAY") || key.contains("SCOURGE") || key.contains("SOUL HARVEST") || key.contains("CAUSTIC ACID")) return PALETTE_DEATH;
        // Void keywords include short substrings such as RIFT and DROP, so any still-unmatched key
        // containing them lands here before the holy and time tests run.
        if (key.contains("VOID") || key.contains("ASTRO") || key.contains("COSMIC") || key.contains("EVENT_HORIZON") || key.contains("SINGULARITY") || key.contains("STARFALL") || key.contains("RIFT") || key.contains("ASTRAL") || key.contains("CELESTIAL_AVATAR") || key.contains("COLLAPSE") || key.contains("GRAVITON") || key.contains("DROP") || key.contains("JUGGERNAUT") || key.contains("OBLIVION") || key.contains("SPATIAL TEAR") || key.contains("GOO IMPLOSION") || key.contains("PHASE-FEATHER") || key.contains("MANA_WARD") || key.contains("PHASE_STEP") || key.contains("TEMPEST") || key.contains("ARCHON") || key.contains("VOID_RIFT") || key.contains("PURPLE") || key.contains("VOID_TEMPEST")) return PALETTE_VOID;
        // Reached only by keys that no earlier test claimed. JUDGEMENT phrases already routed by
        // the DOOMSDAY_JUDGEMENT or SOLAR overrides never get here.
        if (key.contains("HOLY") || key.contains("DIVINE") || key.contains("JUDGEMENT") || key.contains("SANCTIFIED") || key.contains("SERAPHIC") || key.contains("VALOR") || key.contains("RADIANT") || key.contains("SANCTUM") || key.contains("AURORA") || key.contains("CONDUIT") || key.contains("MARTYRDOM") || key.contains("TRANQUILITY") || key.contains("LIONHEART") || key.contains("BLESSED") || key.contains("DAWN") || key.contains("CONSECRATED") || key.contains("CELESTIAL HYMN") || key.contains("DAWNBREAKER") || key.contains("TRANSLOCATION") || key.contains("CRUSADER") || key.contains("PURIFICATION") || key.contains("RETRIBUTION SWEEP") || key.contains("AVENGING") || key.contains("WRATH")) return PALETTE_HOLY;
        // This is the last keyword test; a key matching none of these returns
        // PALETTE_FALLBACK_PYRO below.
        if (key.contains("CHRONO") || key.contains("TIME") || key.contains("TEMPORAL") || key.contains("TRANSMUTATION") || key.contains("VERDANT") || key.contains("CASCADE") || key.contains("MIRAGE") || key.contains("CHRONOSPHERE") || key.contains("STASIS RIFT") || key.contains("ECHO BEAM") || key.contains("CHRONOSHIFT") || key.contains("DISCARD") || key.contains("ENTROPY ACCELERATION") || key.contains("DECAY AGE") || key.contains("CHRONOGEL")) return PALETTE_TIME;

        // 4. Neutral pyro fallback
        return PALETTE_FALLBACK_PYRO;
    }
}
