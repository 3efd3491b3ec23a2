/*
 * Chooses a named archetype for a synthesized spell and carries out its effect in the world.
 * identifyArchetype scores every enum constant against the grid's runes, form, element and school
 * weights. executeArchetype then switches on the archetype's delivery form and builds each cast
 * from shared helpers: target queries (enemiesAround, enemiesAlong, alliesAround, aimPoint,
 * aimTarget), hitEnemy for damage, and applySupportEffects and applyHexEffects for status effects.
 * Timed behaviour such as leap slams, cloud ticks and aura pulses is queued through
 * CastingStanceEngine.scheduleDelayedTask and reads state captured at cast time. The only state
 * shared between casts is the static waypoint map, which is keyed by caster and archetype.
 */
package net.dalsavik.spelltesting.synthesis;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.dalsavik.ancientmagic.mana.PlayerManaManager;
import net.dalsavik.core.morph.MorphManager;
import net.dalsavik.spellengine.entity.ScalableSpellProjectile;
import net.dalsavik.spellengine.entity.SpellEngineBlackHoleEntity;
import net.dalsavik.spellengine.entity.SpellEngineFireballEntity;
import net.dalsavik.spellengine.entity.SpellEngineIceEntity;
import net.dalsavik.spellengine.entity.SpellEngineMineEntity;
import net.dalsavik.spellengine.entity.SpellEngineNatureMotherEntity;
import net.dalsavik.spellengine.entity.SpellEnginePoisonEntity;
import net.dalsavik.spellengine.entity.SpellEngineSanctuaryEntity;
import net.dalsavik.spellengine.entity.SpellEngineThunderEntity;
import net.dalsavik.spellengine.entity.SpellEngineWindwallEntity;
import net.dalsavik.spellengine.network.SpellEngineNetwork;
import net.dalsavik.spelltesting.grimoire.GrimoireRecipe;
import net.dalsavik.spelltesting.grimoire.GrimoireRecipeRegistry;
import net.dalsavik.spelltesting.interrupt.InterruptEngine;
import net.dalsavik.spelltesting.reaction.ElementalReactionManager;
import net.dalsavik.spelltesting.rune.RuneType;
import net.dalsavik.spelltesting.stance.CastingStanceEngine;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.DeliveryForm;
import net.dalsavik.spelltesting.synthesis.SpellSynthesisResult.PrimaryElement;
import net.dalsavik.spelltesting.telegraph.SpellTelegraphManager;
import net.minecraft.class_124;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3966;

/**
 * The named spell archetypes a synthesis can resolve to, and what casting each one does.
 * <p>
 * Every archetype has a school (classical name, as MagicSchool and the synthesizer read it), a
 * delivery form and a primary element. Utility archetypes also carry their radius, duration and
 * buff text. Casting runs by delivery form: projectiles launch the spell engine's entities, areas
 * hit around the caster or the aimed point, storms telegraph a delayed strike, wards and buffs
 * apply status effects, movement forms move the caster. Visuals go through SpellEngineNetwork
 * under the archetype's name, which the client visuals key their palettes and meshes on.
 */
public class ArchetypeRegistry {

    /**
     * Constants built with three arguments are combat archetypes. Those built with radius,
     * duration and text are utility archetypes. Declaration order matters: identifyArchetype
     * breaks score ties in favour of the earlier constant.
     */
    public enum SpellArchetype {
        // Combat archetypes (the grimoire's combat recipes)
        SOLAR_SUPERNOVA("Pyromancy", DeliveryForm.NOVA, PrimaryElement.FIRE),
        HELLFIRE_METEOR("Pyromancy", DeliveryForm.STORM, PrimaryElement.FIRE),
        PYROCLASTIC_FISSURE("Pyromancy", DeliveryForm.LINGERING_CLOUD, PrimaryElement.MAGMA),
        SOLAR_FLAME_WHIRL("Pyromancy", DeliveryForm.VORTEX, PrimaryElement.FIRE),
        PHOENIX_CORONA("Pyromancy", DeliveryForm.PERSISTENT_AURA, PrimaryElement.FIRE),
        ABSOLUTE_ZERO_LANCE("Cryomancy", DeliveryForm.LANCE, PrimaryElement.FROST),
        PERMAFROST_GLACIER("Cryomancy", DeliveryForm.BLAST, PrimaryElement.FROST),
        BLIZZARD_MAELSTROM("Cryomancy", DeliveryForm.VORTEX, PrimaryElement.FROST),
        FROSTFIRE_CASCADE("Cryomancy", DeliveryForm.NOVA, PrimaryElement.FROST),
        GLACIAL_MIRROR_AEGIS("Cryomancy", DeliveryForm.PROTECTIVE_WARD, PrimaryElement.FROST),
        BALL_LIGHTNING_ORBITER("Electromancy", DeliveryForm.PROJECTILE, PrimaryElement.LIGHTNING),
        TESLA_COIL_CONDUIT("Electromancy", DeliveryForm.PERSISTENT_AURA, PrimaryElement.TESLA),
        THUNDERHEAD_STRIKE("Electromancy", DeliveryForm.STORM, PrimaryElement.LIGHTNING),
        IONIC_REPULSION_NOVA("Electromancy", DeliveryForm.NOVA, PrimaryElement.LIGHTNING),
        LIGHTNING_ROD_AEGIS("Electromancy", DeliveryForm.PROTECTIVE_WARD, PrimaryElement.LIGHTNING),
        SEISMIC_STONE_JAVELIN("Terramancy", DeliveryForm.PROJECTILE, PrimaryElement.EARTH),
        GRAVITATIONAL_ANCHOR_MINE("Terramancy", DeliveryForm.BLAST, PrimaryElement.EARTH),
        TECTONIC_EARTHQUAKE("Terramancy", DeliveryForm.GROUND_SLAM, PrimaryElement.EARTH),
        OBSIDIAN_BARRICADE("Terramancy", DeliveryForm.DEFENSIVE_WARD, PrimaryElement.EARTH),
        CRYSTALLINE_CARAPACE("Terramancy", DeliveryForm.PROTECTIVE_WARD, PrimaryElement.EARTH),
        TIDAL_SURGE_WAVE("Hydromancy", DeliveryForm.WAVE, PrimaryElement.WATER),
        PRESSURIZED_HYDRO_CANNON("Hydromancy", DeliveryForm.PIERCING_BEAM, PrimaryElement.WATER),
        ABYSSAL_WHIRLPOOL("Hydromancy", DeliveryForm.VORTEX, PrimaryElement.WATER),
        HEALING_SPRING_SANCTUARY("Hydromancy", DeliveryForm.PERSISTENT_AURA, PrimaryElement.WATER),
        OCEANIC_CONDUIT_AEGIS("Hydromancy", DeliveryForm.PROTECTIVE_WARD, PrimaryElement.WATER),
        AERO_SLASH_BARRAGE("Aeromancy", DeliveryForm.BOLT, PrimaryElement.WIND),
        VACUUM_IMPLOSION_MINE("Aeromancy", DeliveryForm.BLAST, PrimaryElement.WIND),
        ZEPHYR_DASH_NOVA("Aeromancy", DeliveryForm.DASH, PrimaryElement.WIND),
        TYPHOON_CYCLONE("Aeromancy", DeliveryForm.VORTEX, PrimaryElement.WIND),
        SKY_WALKER_AEGIS("Aeromancy", DeliveryForm.PROTECTIVE_WARD, PrimaryElement.WIND),
        CORPSE_DETONATION("Necromancy", DeliveryForm.BLAST, PrimaryElement.BLIGHT),
        EPIDEMIC_MIASMA("Necromancy", DeliveryForm.LINGERING_CLOUD, PrimaryElement.ACID),
        LEECHING_BLOOD_TETHER("Necromancy", DeliveryForm.PIERCING_BEAM, PrimaryElement.BLOOD),
        WITHERING_DEATH_NOVA("Necromancy", DeliveryForm.NOVA, PrimaryElement.SOUL),
        SOUL_HARVEST_AEGIS("Necromancy", DeliveryForm.PROTECTIVE_WARD, PrimaryElement.SOUL),
        COSMIC_RIFT_DISC("Astromancy", DeliveryForm.PROJECTILE, PrimaryElement.VOID),
        STASIS_TEMPORAL_MINE("Astromancy", DeliveryForm.BLAST, PrimaryElement.VOID),
        SUPERMASSIVE_STARFALL("Astromancy", DeliveryForm.STORM, PrimaryElement.ASTRAL),
        EVENT_HORIZON_SINGULARITY("Astromancy", DeliveryForm.SINGULARITY, PrimaryElement.VOID),
        ASTRAL_PROJECTION_AEGIS("Astromancy", DeliveryForm.PROTECTIVE_WARD, PrimaryElement.ASTRAL),
        JUDGEMENT_SOLAR_BEAM("Holy", DeliveryForm.STORM, PrimaryElement.HOLY),
        DIVINE_INTERVENTION_SIGIL("Holy", DeliveryForm.PROTECTIVE_WARD, PrimaryElement.HOLY),
        SERAPHIC_HEAVEN_NOVA("Holy", DeliveryForm.NOVA, PrimaryElement.HOLY),
        SANCTIFIED_GROUND_SANCTUARY("Holy", DeliveryForm.PERSISTENT_AURA, PrimaryElement.HOLY),
        ARCHANGEL_VALOR_AEGIS("Holy", DeliveryForm.PROTECTIVE_WARD, PrimaryElement.HOLY),
        PRISMATIC_BEAM_OF_ANCIENTS("Chronomancy", DeliveryForm.PIERCING_BEAM, PrimaryElement.ARCANE),
        TRANSMUTATION_SIGIL("Chronomancy", DeliveryForm.NOVA_AREA, PrimaryElement.TIME),
        VERDANT_GROWTH_BLOOM("Chronomancy", DeliveryForm.NOVA, PrimaryElement.LIFE),
        TIME_STOP_DISTORTION("Chronomancy", DeliveryForm.NOVA_AREA, PrimaryElement.TIME),
        CHRONO_REWIND_BEACON("Chronomancy", DeliveryForm.PERSISTENT_AURA, PrimaryElement.TIME),
        CELESTIAL_SOLAR_CHAKRAM("Holy", DeliveryForm.PROJECTILE, PrimaryElement.HOLY),
        PRISMATIC_CRYSTAL_SPIRE("Terramancy", DeliveryForm.BLAST, PrimaryElement.EARTH),
        VOID_SINGULARITY_RIFT("Astromancy", DeliveryForm.SINGULARITY, PrimaryElement.VOID),
        THUNDER_STORM_CONDUIT("Electromancy", DeliveryForm.STORM, PrimaryElement.LIGHTNING),
        GLACIAL_FROST_WALL("Cryomancy", DeliveryForm.DEFENSIVE_WARD, PrimaryElement.FROST),

        // Utility archetypes (the grimoire's utility recipes)
        DOOMSDAY_JUDGEMENT_CALL("Holy", DeliveryForm.STORM, PrimaryElement.HOLY, 50.0f, 60, "Strikes every enemy within 50 blocks"),
        TECTONIC_RUPTURE_QUAKE("Terramancy", DeliveryForm.GROUND_SLAM, PrimaryElement.EARTH, 8.0f, 0, "Ruptures the ground and staggers foes"),
        ABYSSAL_BLACKOUT_VEIL("Astromancy", DeliveryForm.TEAM_BUFF, PrimaryElement.VOID, 16.0f, 300, "Blinds monsters, Night Vision + Strength I for the team"),
        CHRONO_REVERSAL_STASIS("Chronomancy", DeliveryForm.SELF_UTILITY, PrimaryElement.TIME, 0.0f, 100, "Rewinds health and cleanses the caster"),
        PRIMORDIAL_BLAST_CATACLYSM("Pyromancy", DeliveryForm.BLAST, PrimaryElement.PLASMA, 7.0f, 0, "Cataclysmic elemental detonation"),
        GLACIAL_AGE_CRYOFREEZE("Cryomancy", DeliveryForm.NOVA_AREA, PrimaryElement.FROST, 9.0f, 100, "Freezes every enemy in range solid"),
        SUPERNOVA_EVENT_SINGULARITY("Astromancy", DeliveryForm.SINGULARITY, PrimaryElement.SUPERNOVA, 8.0f, 0, "Collapsing star that drags foes in"),
        PRIMAL_HASTE_WARCRY("Pyromancy", DeliveryForm.TEAM_BUFF, PrimaryElement.FIRE, 12.0f, 300, "+35% attack speed and run speed for the team"),
        CELESTIAL_AVATAR_ASCENSION("Holy", DeliveryForm.TRANSFORMATION, PrimaryElement.HOLY, 0.0f, 0, "Ascends into a celestial avatar form"),
        RETRIBUTION_SPIKES_AURA("Terramancy", DeliveryForm.PERSISTENT_AURA, PrimaryElement.EARTH, 4.0f, 300, "Reflects 150% of melee damage to attackers"),
        SOLAR_CAUTERIZE_BRAND("Pyromancy", DeliveryForm.SELF_UTILITY, PrimaryElement.FIRE, 0.0f, 200, "Cauterizes wounds: Regeneration II and Fire Resistance"),
        ECHOING_POWER_SURGE("Electromancy", DeliveryForm.SELF_UTILITY, PrimaryElement.LIGHTNING, 0.0f, 200, "Strength II and Haste II surge"),
        TEMPEST_WINDFURY_SHROUD("Aeromancy", DeliveryForm.SELF_UTILITY, PrimaryElement.WIND, 0.0f, 300, "Speed II, Jump Boost II and Slow Falling"),
        ABYSSAL_FRENZY_COVENANT("Necromancy", DeliveryForm.TEAM_BUFF, PrimaryElement.BLOOD, 10.0f, 240, "Strength II for the team at the cost of health"),
        RADIANT_RETRIBUTION_BRAND("Holy", DeliveryForm.SELF_UTILITY, PrimaryElement.HOLY, 6.0f, 200, "Attackers are marked and burned by holy light"),
        CRYSTALLINE_STASIS_AEGIS("Cryomancy", DeliveryForm.DEFENSIVE_WARD, PrimaryElement.FROST, 0.0f, 80, "Ice block: frozen in place and immune to damage"),
        INVULNERABILITY_SANCTUM("Holy", DeliveryForm.DEFENSIVE_WARD, PrimaryElement.HOLY, 0.0f, 120, "6 seconds of complete immunity to damage"),
        GOLDEN_STASIS_CASCADE("Chronomancy", DeliveryForm.NOVA_AREA, PrimaryElement.TIME, 10.0f, 100, "Freezes everyone nearby in golden stasis"),
        AERO_BULWARK_DEFLECTOR("Aeromancy", DeliveryForm.DEFENSIVE_WARD, PrimaryElement.WIND, 6.0f, 100, "Wind wall that destroys incoming projectiles"),
        ASTRAL_ABSORPTION_WARD("Astromancy", DeliveryForm.PROTECTIVE_WARD, PrimaryElement.ASTRAL, 8.0f, 300, "Absorption III for the team"),
        NETHER_VOID_ANTIMAGIC_CARAPACE("Astromancy", DeliveryForm.PROTECTIVE_WARD, PrimaryElement.VOID, 0.0f, 200, "Resistance II and Fire Resistance"),
        KINETIC_RIPOSTE_REFLECTOR("Electromancy", DeliveryForm.SHIELD_PARRY, PrimaryElement.LIGHTNING, 4.0f, 60, "Parry barrier that stuns and repels attackers"),
        MAGNETIC_REPULSION_SPHERE("Electromancy", DeliveryForm.PROTECTIVE_WARD, PrimaryElement.LIGHTNING, 6.0f, 160, "Repels enemies and grants Resistance I"),
        TRANSMUTATION_BEAST_CURSE("Chronomancy", DeliveryForm.NOVA_AREA, PrimaryElement.TIME, 8.0f, 160, "Weakness II, Slowness II and Nausea on foes"),
        FRAILTY_CURSE_MIASMA("Necromancy", DeliveryForm.LINGERING_CLOUD, PrimaryElement.BLIGHT, 6.0f, 160, "Weakness and Mining Fatigue cloud"),
        ENFEEBLING_WITHER_HEX("Necromancy", DeliveryForm.NOVA_AREA, PrimaryElement.SOUL, 8.0f, 160, "Wither II and Weakness on foes"),
        OSSEOUS_CAGE_TRAP("Necromancy", DeliveryForm.NOVA_AREA, PrimaryElement.EARTH, 5.0f, 80, "Roots foes in a bone cage"),
        TEMPORAL_STASIS_BUBBLE("Chronomancy", DeliveryForm.NOVA_AREA, PrimaryElement.TIME, 6.0f, 120, "Slowness IV bubble"),
        ARCANE_SILENCE_SIGIL("Astromancy", DeliveryForm.NOVA_AREA, PrimaryElement.ARCANE, 8.0f, 100, "Silences casting enemies"),
        CRYORADIANT_FLASH_BURST("Cryomancy", DeliveryForm.NOVA, PrimaryElement.FROST, 7.0f, 80, "Blinding frost flash"),
        PETRIFYING_GORGON_GAZE("Terramancy", DeliveryForm.LANCE, PrimaryElement.EARTH, 0.0f, 100, "Petrifies targets in its gaze"),
        VOID_PHASE_STEP("Astromancy", DeliveryForm.SHADOWSTEP, PrimaryElement.VOID, 0.0f, 0, "Teleports behind the target with a guaranteed critical hit"),
        ABYSSAL_CHAIN_HARPOON("Hydromancy", DeliveryForm.GRAPPLE, PrimaryElement.WATER, 0.0f, 0, "Yanks the target to the caster"),
        ZEPHYR_RUSH_WARDRIVE("Aeromancy", DeliveryForm.SELF_UTILITY, PrimaryElement.WIND, 0.0f, 200, "Speed III and passing through mobs"),
        SOUL_BEACON_TETHER("Necromancy", DeliveryForm.SELF_UTILITY, PrimaryElement.SOUL, 0.0f, 0, "Marks a beacon; recast to return to it"),
        EARTHEN_COLOSSEUM_LEAP("Terramancy", DeliveryForm.LEAP, PrimaryElement.EARTH, 5.0f, 0, "Leaps forward and slams down"),
        AERIAL_DISENGAGE_VAULT("Aeromancy", DeliveryForm.VAULT, PrimaryElement.WIND, 0.0f, 60, "Backflips away with Slow Falling"),
        TWIN_RIFT_PORTAL_WAYPOINT("Astromancy", DeliveryForm.SELF_UTILITY, PrimaryElement.VOID, 0.0f, 0, "Opens a rift; recast to travel back through it"),
        VERDANT_CHAIN_MENDING("Chronomancy", DeliveryForm.TEAM_BUFF, PrimaryElement.LIFE, 12.0f, 0, "Healing that jumps between wounded allies"),
        TEMPORAL_REVIVAL_SIGIL("Chronomancy", DeliveryForm.TEAM_BUFF, PrimaryElement.TIME, 8.0f, 400, "Absorption IV and Regeneration to survive lethal blows"),
        PURIFYING_AURORA_BURST("Holy", DeliveryForm.TEAM_BUFF, PrimaryElement.HOLY, 10.0f, 0, "Removes every harmful effect from allies"),
        SACRED_FONT_OF_LIFE("Hydromancy", DeliveryForm.PERSISTENT_AURA, PrimaryElement.WATER, 5.0f, 280, "Healing fountain restoring health and mana"),
        SPIRITUAL_CONDUIT_LINK("Necromancy", DeliveryForm.TEAM_BUFF, PrimaryElement.SOUL, 10.0f, 200, "Regeneration I shared by linked allies"),
        AURA_OF_MARTYRDOM("Holy", DeliveryForm.PERSISTENT_AURA, PrimaryElement.HOLY, 8.0f, 200, "Allies gain Resistance I while the caster bleeds"),
        CELESTIAL_TRANQUILITY_HYMN("Holy", DeliveryForm.TEAM_BUFF, PrimaryElement.HOLY, 12.0f, 300, "Regeneration II and Resistance I for the team");

        /**
         * Derived from the constant name by toTitle, so renaming a constant also changes its
         * displayed title and its fromString match.
         */
        public final String title;
        /** Classical school name, e.g. "Pyromancy". */
        public final String school;
        /**
         * The same value for every constant.
         */
        public final String icon;
        /**
         * Built once in the constructor from the form's and element's desc fields, plus the buff
         * text for utility archetypes.
         */
        public final String description;
        private final DeliveryForm form;
        private final PrimaryElement element;
        /**
         * Set to true only through the utility constructor, even when the radius and duration are
         * zero, as for CELESTIAL_AVATAR_ASCENSION.
         */
        private final boolean utility;
        /**
         * Zero for combat archetypes. executeArchetype uses it when the spell gives no radius, and
         * as a minimum radius for utility casts.
         */
        private final float utilityRadius;
        /**
         * Meaning depends on the form. For STORM it is the strike delay. Otherwise it is the
         * effect duration, and it overrides the spell's own duration when positive.
         */
        private final int durationTicks;
        private final String buffMagnitudeDesc;

        /**
         * Combat constructor: no radius, no duration and empty buff text, so the description comes
         * from the form and the element.
         */
        SpellArchetype(String school, DeliveryForm form, PrimaryElement element) {
            this(school, form, element, false, 0.0f, 0, "");
        }

        /**
         * Utility constructor: marks the constant as utility whatever values it receives.
         */
        SpellArchetype(String school, DeliveryForm form, PrimaryElement element, float utilityRadius, int durationTicks, String buffMagnitudeDesc) {
            this(school, form, element, true, utilityRadius, durationTicks, buffMagnitudeDesc);
        }

        SpellArchetype(String school, DeliveryForm form, PrimaryElement element, boolean utility,
                       float utilityRadius, int durationTicks, String buffMagnitudeDesc) {
            this.school = school;
            this.form = form;
            this.element = element;
            this.utility = utility;
            this.utilityRadius = utilityRadius;
            this.durationTicks = durationTicks;
            this.buffMagnitudeDesc = buffMagnitudeDesc;
            // name() can be called here because the enum base constructor sets the name before
            // this body runs.
            this.title = toTitle(name());
            this.icon = "*";
            // A utility archetype with buff text gets the form text plus that text and a period.
            // Every other archetype gets the form text plus the element text.
            this.description = utility && !buffMagnitudeDesc.isEmpty()
                    ? form.desc + " " + buffMagnitudeDesc + "."
                    : form.desc + " " + element.desc;
        }

        /** "SACRED_FONT_OF_LIFE" gives "Sacred Font of Life". */
        private static String toTitle(String constant) {
            // Each underscore-separated word keeps its first letter and lower-cases the rest. For
            // example, "HELLFIRE_METEOR" becomes "Hellfire Meteor".
            StringBuilder sb = new StringBuilder();
            for (String word : constant.split("_")) {
                if (sb.length() > 0) sb.append(' ');
                // "OF" is lower-cased only when it is not the first word, as in
                // "PRISMATIC_BEAM_OF_ANCIENTS" becoming "Prismatic Beam of Ancients". A leading
                // "OF" would become "Of".
                if (word.equals("OF") && sb.length() > 0) {
                    sb.append("of");
                } else {
                    sb.append(word.charAt(0)).append(word.substring(1).toLowerCase(Locale.ROOT));
                }
            }
            return sb.toString();
        }

        public DeliveryForm getDeliveryForm() {
            return form;
        }

        public PrimaryElement getPrimaryElement() {
            return element;
        }

        public boolean isUtility() {
            return utility;
        }

        public float getUtilityRadius() {
            return utilityRadius;
        }

        public int getDurationTicks() {
            return durationTicks;
        }

        public String getBuffMagnitudeDesc() {
            return buffMagnitudeDesc;
        }

        public boolean isTransformation() {
            return form == DeliveryForm.TRANSFORMATION;
        }

        /** The mob a transformation archetype turns the caster into; null for the others. */
        public String getTransformationMobId() {
            // Every TRANSFORMATION archetype maps to the same mob id. executeTransformationSpell
            // prefers a mob id carried by the spell over this one.
            return isTransformation() ? "minecraft:allay" : null;
        }

        /** "Combat - Projectile", "Utility - Mobility" and so on, for the grimoire's filters. */
        public String getTacticalCategory() {
            // The tests run in order and the first match wins, so the movement and ward checks
            // take priority over the specific form checks below them. Any form that no test claims
            // ends up as "Area Damage".
            String role;
            if (form.isMovement()) role = "Mobility";
            else if (form.isWard() || form == DeliveryForm.SHIELD_PARRY) role = "Defense";
            else if (form == DeliveryForm.TEAM_BUFF) role = "Support";
            else if (form == DeliveryForm.SELF_UTILITY) role = "Empowerment";
            else if (form == DeliveryForm.TRANSFORMATION) role = "Transformation";
            else if (form == DeliveryForm.PERSISTENT_AURA) role = "Aura";
            else if (form == DeliveryForm.STORM) role = "Bombardment";
            else if (form == DeliveryForm.VORTEX || form == DeliveryForm.SINGULARITY) role = "Crowd Control";
            else if (form == DeliveryForm.LINGERING_CLOUD) role = "Area Denial";
            else if (form == DeliveryForm.LANCE || form == DeliveryForm.PIERCING_BEAM) role = "Beam";
            else if (form == DeliveryForm.BOLT || form == DeliveryForm.PROJECTILE) role = "Projectile";
            else role = "Area Damage";
            // The prefix comes from the utility flag, not from the form. TECTONIC_RUPTURE_QUAKE
            // and TECTONIC_EARTHQUAKE share GROUND_SLAM, yet one reads "Utility - " and the other
            // "Combat - ".
            return (utility ? "Utility - " : "Combat - ") + role;
        }

        /** Crafting badge naming the archetype and its school. */
        public String getBadge() {
            return "§d[Archetype] §f" + title + " §8(" + school + ")";
        }
    }

    // =========================================================================
    // LOOKUP
    // =========================================================================

    /**
     * Resolves a constant name or a title, in any case, with spaces or hyphens for underscores.
     * Null when nothing matches.
     */
    public static SpellArchetype fromString(String name) {
        // Null, empty or whitespace-only input returns null without scanning.
        if (name == null || name.isBlank()) return null;
        // Normalizes constant-style input, so "void phase-step" becomes "VOID_PHASE_STEP".
        String key = name.trim().toUpperCase(Locale.ROOT).replace(' ', '_').replace('-', '_');
        for (SpellArchetype a : SpellArchetype.values()) {
            // Two ways to match: the normalized key against the constant name, or the trimmed raw
            // input against the title ignoring case, so "sacred font of life" matches either way.
            // The first constant that matches is returned.
            if (a.name().equals(key) || a.title.equalsIgnoreCase(name.trim())) return a;
        }
        return null;
    }

    /**
     * Picks the archetype that best fits a synthesis. Each archetype scores 4 per rune of its
     * grimoire recipe present in the grid (4 more when all are), 3 for the same delivery form, 3
     * for the same element, and up to 2 from the element weight of its school. The first highest
     * score wins; with nothing scoring, the first archetype of the element, then of the form, then
     * SOLAR_SUPERNOVA. Never null.
     */
    public static SpellArchetype identifyArchetype(DeliveryForm form, PrimaryElement element, List<RuneType> runes,
                                                   int fireW, int iceW, int thunderW, int natureW, int voidW, int holyW) {
        // A null rune list counts as an empty grid, which turns off rune scoring for every
        // archetype.
        List<RuneType> present = runes != null ? runes : List.of();
        SpellArchetype best = null;
        int bestScore = 0;
        for (SpellArchetype a : SpellArchetype.values()) {
            int score = 0;
            // The recipe is looked up once per archetype on each call. An archetype with no recipe
            // simply earns no rune points.
            GrimoireRecipe recipe = GrimoireRecipeRegistry.getRecipe(a);
            // An empty grid skips this block, so the full-set bonus cannot be earned from zero
            // matches.
            if (recipe != null && !present.isEmpty()) {
                int matched = 0;
                for (RuneType r : recipe.requiredRunes()) {
                    if (present.contains(r)) matched++;
                }
                // Example: a three-rune recipe with two of its runes present scores 8. With all
                // three present it scores 12, plus 4 from the next line, for 16.
                score += matched * 4;
                // Presence is checked with contains, so extra copies of a rune in the grid add
                // nothing.
                if (matched > 0 && matched == recipe.requiredRunes().size()) score += 4;
            }
            // A null form or element never matches, so it adds nothing here.
            if (form != null && a.form == form) score += 3;
            if (element != null && a.element == element) score += 3;
            // Schools share weights: Terramancy and Chronomancy both read natureW, and Astromancy
            // and Necromancy both read voidW. Any other school string scores 0.
            int weight = switch (a.school) {
                case "Pyromancy" -> fireW;
                case "Cryomancy" -> iceW;
                case "Electromancy" -> thunderW;
                case "Terramancy", "Chronomancy" -> natureW;
                case "Astromancy", "Necromancy" -> voidW;
                case "Holy" -> holyW;
                default -> 0;
            };
            // Integer division buckets the weight: 0–9 gives 0, 10–19 gives 1, and 20 or more
            // gives 2. Negative weights are clamped to 0.
            score += Math.min(2, Math.max(0, weight) / 10);
            // Strict comparison means an archetype with score 0 is never chosen, and ties go to
            // the earlier constant. Example: form STORM, element HOLY, no runes, holyW 25 and
            // other weights 0. JUDGEMENT_SOLAR_BEAM scores 3+3+2=8. DOOMSDAY_JUDGEMENT_CALL also
            // scores 8 but is declared later, so JUDGEMENT_SOLAR_BEAM wins.
            if (score > bestScore) {
                bestScore = score;
                best = a;
            }
        }
        // Reached only when every archetype scored zero.
        if (best != null) return best;
        for (SpellArchetype a : SpellArchetype.values()) {
            if (a.element == element) return a;
        }
        for (SpellArchetype a : SpellArchetype.values()) {
            if (a.form == form) return a;
        }
        // The last resort keeps the result non-null.
        return SpellArchetype.SOLAR_SUPERNOVA;
    }

    // =========================================================================
    // CASTING
    // =========================================================================

    /**
     * Casts the archetype for the caster on the server. Damage is the spell's base damage times
     * mult (at least 1); radius and range come from the spell, falling back to the archetype's
     * utility radius and to 24 blocks.
     */
    public static void executeArchetype(SpellArchetype arch, class_3218 world, class_1657 caster,
                                        SpellSynthesisResult spell, float mult, class_1799 stack) {
        // A missing archetype, world or caster makes the cast do nothing. A null spell is allowed,
        // and every value below falls back to a default.
        if (arch == null || world == null || caster == null) return;
        String id = arch.name();
        // The base damage is 10 when the spell has none. Example: base 0 and mult 1.5 give 15.
        // Mult 0.05 gives 0.5, which is raised to 1.
        float dmg = Math.max(1.0f, (spell != null && spell.baseDamage > 0 ? spell.baseDamage : 10.0f) * mult);
        // Spell radius first, then the archetype's utility radius, then 4. The result is always
        // positive.
        float radius = spell != null && spell.radius > 0 ? spell.radius : (arch.utilityRadius > 0 ? arch.utilityRadius : 4.0f);
        // A utility archetype never casts smaller than its own radius. A spell radius of 3 on
        // GOLDEN_STASIS_CASCADE still yields 10.
        if (arch.utilityRadius > 0 && arch.utility) radius = Math.max(radius, arch.utilityRadius);
        // Range sets how far aimPoint and aimTarget reach and scales WAVE and GRAPPLE.
        float range = spell != null && spell.range > 0 ? spell.range : 24.0f;
        // The archetype's own duration beats the spell's. The spell's is used only for archetypes
        // with zero, and 200 ticks is the last default.
        int duration = arch.durationTicks > 0 ? arch.durationTicks
                : (spell != null && spell.durationTicks > 0 ? spell.durationTicks : 200);
        // The spell's element overrides the archetype's. This changes which projectile entity
        // launches and which hit riders apply, for example a COSMIC_RIFT_DISC cast with a FIRE
        // spell.
        PrimaryElement element = spell != null && spell.primaryElement != null ? spell.primaryElement : arch.element;
        // Eye, look and feet are captured once, before any branch moves the caster. Delayed tasks
        // that need a current position read it again.
        class_243 eye = caster.method_33571();
        class_243 look = caster.method_5828(1.0f);
        class_243 feet = caster.method_19538();

        switch (arch.form) {
            case BOLT, PROJECTILE -> {
                // Extra forks are capped at 4, so a spell fires 1 to 5 projectiles. For example,
                // forkCount 2 gives 3 and forkCount 9 gives 5.
                int count = 1 + Math.min(4, spell != null ? spell.forkCount : 0);
                // The barrage always fires at least three.
                if (arch == SpellArchetype.AERO_SLASH_BARRAGE) count = Math.max(3, count);
                for (int i = 0; i < count; i++) {
                    // Fans the shots 8 degrees apart, centred on the look direction: count 3 gives
                    // -8, 0 and +8, and count 2 gives -4 and +4.
                    float yawOffset = (i - (count - 1) / 2.0f) * 8.0f;
                    launchProjectile(world, caster, element, dmg, radius, id, spell, yawOffset);
                }
            }
            case LANCE, PIERCING_BEAM -> {
                class_243 end = aimPoint(caster, range);
                // Every enemy within 1.2 blocks of the eye-to-aim segment takes full damage. There
                // is no limit on how many it pierces.
                for (class_1309 t : enemiesAlong(world, caster, eye, end, 1.2)) {
                    hitEnemy(world, caster, t, dmg, element, spell, stack);
                    applyHexEffects(arch, t, duration);
                    // The heal is 30% of the base dmg for each target, not of the reacted total.
                    // With dmg 10, three targets heal 9.
                    if (arch == SpellArchetype.LEECHING_BLOOD_TETHER) caster.method_6025(dmg * 0.3f);
                }
                List<class_243> points = new ArrayList<>();
                points.add(eye);
                points.add(end);
                // The beam visual runs from the eye to the aim point even when nothing was hit.
                SpellEngineNetwork.broadcastChainLightning(world, points, id);
            }
            // Centred on the caster's feet and pushes enemies outward.
            case NOVA, GROUND_SLAM, CLEAVE -> areaStrike(world, caster, arch, feet, radius, dmg, element, spell, stack, duration, true);
            case BLAST, NOVA_AREA -> {
                class_243 target = aimPoint(caster, range);
                // Chosen by name suffix: the three archetypes whose names end in "_MINE" place a
                // mine entity at the aim point instead of striking at once, and the radius is not
                // passed to the mine.
                if (id.endsWith("_MINE")) {
                    world.method_8649(new SpellEngineMineEntity(world, caster, target, dmg, id));
                } else {
                    // Strikes at the aim point without pushing enemies.
                    areaStrike(world, caster, arch, target, radius, dmg, element, spell, stack, duration, false);
                }
            }
            case WAVE -> {
                // Searches only half the range around the caster; with range 24 that is 12 blocks.
                for (class_1309 t : enemiesAround(world, caster, feet, range * 0.5f)) {
                    class_243 to = t.method_19538().method_1020(feet);
                    // Keeps only enemies in front of the caster. A dot product of at least 0.5
                    // with the look vector means within about 60 degrees. Enemies at the caster's
                    // exact position are skipped, because their direction cannot be normalized.
                    if (to.method_1027() < 1.0E-4 || to.method_1029().method_1026(look) < 0.5) continue;
                    hitEnemy(world, caster, t, dmg, element, spell, stack);
                    // Pushes along the caster's horizontal look at 1.2 strength with 0.3 lift,
                    // whatever the enemy's own position.
                    t.method_5762(look.field_1352 * 1.2, 0.3, look.field_1350 * 1.2);
                    t.field_6037 = true;
                }
                // The visual sits a quarter of the range ahead and covers half the range: with
                // range 24, 6 blocks ahead with radius 12.
                SpellEngineNetwork.broadcastPlayerNova(world, feet.method_1019(look.method_1021(range * 0.25)), range * 0.5f, 20, id);
            }
            case STORM -> {
                class_243 target = aimPoint(caster, range);
                // For storms the archetype's duration is the strike delay, so
                // DOOMSDAY_JUDGEMENT_CALL lands after 60 ticks and combat storms after 30.
                int delay = arch.durationTicks > 0 ? arch.durationTicks : 30;
                // No damage is done here. The telegraph gets the spell, mult and stack, not the
                // computed dmg, and handles the strike itself.
                SpellTelegraphManager.spawnTelegraph(world, caster, target, radius, delay, spell, mult, stack);
                // The calldown visual outlasts the delay by 20 ticks.
                SpellEngineNetwork.broadcastTargetedCalldown(world, target, delay, delay + 20, id);
            }
            case VORTEX, SINGULARITY -> {
                // Both VORTEX and SINGULARITY spawn the same entity, which is given the computed
                // damage and radius.
                SpellEngineBlackHoleEntity hole = new SpellEngineBlackHoleEntity(world, caster, dmg, radius, id);
                // Starts drifting at 0.35 blocks per tick along the full look, including its
                // vertical part.
                hole.method_18800(look.field_1352 * 0.35, look.field_1351 * 0.35, look.field_1350 * 0.35);
                world.method_8649(hole);
            }
            case LINGERING_CLOUD -> lingeringCloud(world, caster, arch, aimPoint(caster, range), radius, dmg, element, spell, stack, duration);
            case PERSISTENT_AURA -> {
                // Matched by name: HEALING_SPRING_SANCTUARY, SANCTIFIED_GROUND_SANCTUARY and
                // SACRED_FONT_OF_LIFE place an entity at the feet and skip the buffs and pulses
                // below. No duration is passed to it.
                if (id.contains("SANCTUARY") || id.contains("FONT")) {
                    world.method_8649(new SpellEngineSanctuaryEntity(world, caster, feet, radius, id));
                } else {
                    SpellEngineNetwork.broadcastCelestialAegis(world, caster, duration, id);
                    // The buffs here go to the caster alone, not to nearby allies.
                    applySupportEffects(arch, caster, caster, duration);
                    // Only combat auras deal damage, at 35% of dmg per second; with dmg 10 that is
                    // 3.5 per pulse.
                    if (!arch.utility) auraPulses(world, caster, arch, radius, dmg * 0.35f, element, spell, stack, duration);
                }
            }
            case PROTECTIVE_WARD, DEFENSIVE_WARD, SHIELD_PARRY -> {
                if (arch == SpellArchetype.AERO_BULWARK_DEFLECTOR) {
                    // The wall is placed 3 blocks ahead along the horizontal look and uses the
                    // caster's yaw.
                    class_243 wallPos = feet.method_1019(new class_243(look.field_1352, 0, look.field_1350).method_1029().method_1021(3.0));
                    world.method_8649(new SpellEngineWindwallEntity(world, caster, wallPos, caster.method_36454(), 6.0f, 4.0f));
                }
                // The radius is always positive here, so protective wards cover allies in range,
                // caster included. Defensive wards and parries affect only the caster.
                List<class_1657> targets = arch.form == DeliveryForm.PROTECTIVE_WARD && radius > 0
                        ? alliesAround(world, caster, feet, radius) : List.of(caster);
                for (class_1657 ally : targets) {
                    applySupportEffects(arch, caster, ally, duration);
                    SpellEngineNetwork.broadcastCelestialAegis(world, ally, duration, id);
                }
                // These two also push every enemy within the radius away from the caster's feet
                // and debuff them.
                if (arch == SpellArchetype.KINETIC_RIPOSTE_REFLECTOR || arch == SpellArchetype.MAGNETIC_REPULSION_SPHERE) {
                    for (class_1309 t : enemiesAround(world, caster, feet, radius)) {
                        knockAway(t, feet, 1.2);
                        applyHexEffects(arch, t, duration);
                    }
                }
            }
            case SELF_UTILITY, TEAM_BUFF -> {
                // The waypoint archetypes skip buffs and visuals entirely. The return prevents the
                // team logic below from running.
                if (arch == SpellArchetype.SOUL_BEACON_TETHER || arch == SpellArchetype.TWIN_RIFT_PORTAL_WAYPOINT) {
                    useWaypoint(world, caster, arch);
                    return;
                }
                // TEAM_BUFF reaches every ally in range. alliesAround always includes the caster,
                // so the caster is buffed too.
                List<class_1657> targets = arch.form == DeliveryForm.TEAM_BUFF ? alliesAround(world, caster, feet, radius) : List.of(caster);
                // The chain visual starts at the caster's eye. Only VERDANT_CHAIN_MENDING adds
                // further points.
                List<class_243> chain = new ArrayList<>();
                chain.add(eye);
                for (class_1657 ally : targets) {
                    applySupportEffects(arch, caster, ally, duration);
                    if (arch == SpellArchetype.VERDANT_CHAIN_MENDING) {
                        // The heal is 60% of dmg with a floor of 4: dmg 10 heals 6, and dmg 5
                        // heals 4. The caster is healed as well, and the caster's eye becomes the
                        // second chain point.
                        ally.method_6025(Math.max(4.0f, dmg * 0.6f));
                        chain.add(ally.method_33571());
                    }
                }
                // More than one point means mending ran. Every other buff shows a nova of at least
                // radius 2.
                if (chain.size() > 1) {
                    SpellEngineNetwork.broadcastChainLightning(world, chain, id);
                } else {
                    SpellEngineNetwork.broadcastPlayerNova(world, feet, Math.max(2.0f, radius), 20, id);
                }
                // These two archetypes also debuff every enemy within the radius, using the same
                // duration as the buff.
                if (arch == SpellArchetype.ABYSSAL_BLACKOUT_VEIL || arch == SpellArchetype.RADIANT_RETRIBUTION_BRAND) {
                    for (class_1309 t : enemiesAround(world, caster, feet, radius)) applyHexEffects(arch, t, duration);
                }
            }
            case LEAP -> {
                // Launches 1.4 along the horizontal look with 0.9 lift.
                caster.method_18800(look.field_1352 * 1.4, 0.9, look.field_1350 * 1.4);
                caster.field_6037 = true;
                // 40 ticks of the same effect that AERIAL_DISENGAGE_VAULT grants through
                // applySupportEffects.
                caster.method_6092(new class_1293(class_1294.field_5906, 40, 0));
                // This copy exists because radius is reassigned above, so it cannot be captured by
                // the lambda directly.
                float slamRadius = radius;
                // The slam fires 16 ticks later at wherever the caster is then, with a 60-tick hex
                // duration and outward push.
                CastingStanceEngine.scheduleDelayedTask(world, 16, () ->
                        areaStrike(world, caster, arch, caster.method_19538(), slamRadius, dmg, element, spell, stack, 60, true));
            }
            case DASH -> {
                class_243 flat = new class_243(look.field_1352, 0, look.field_1350);
                // When looking straight up or down the flat vector is near zero and left
                // unnormalized, so the dash path has no length and the caster gains no horizontal
                // speed.
                if (flat.method_1027() > 1.0E-4) flat = flat.method_1029();
                class_243 end = feet.method_1019(flat.method_1021(8.0));
                // The 8-block path is raised 1 block and checked with width 1.5. Enemies on it are
                // hit at cast time, before the caster actually moves.
                for (class_1309 t : enemiesAlong(world, caster, feet.method_1031(0, 1, 0), end.method_1031(0, 1, 0), 1.5)) {
                    hitEnemy(world, caster, t, dmg, element, spell, stack);
                }
                // Sets 2.2 horizontal speed with a small 0.2 lift.
                caster.method_18800(flat.field_1352 * 2.2, 0.2, flat.field_1350 * 2.2);
                caster.field_6037 = true;
                SpellEngineNetwork.broadcastPlayerNova(world, feet, 3.0f, 14, id);
            }
            case VAULT -> {
                // The velocity is the reverse of the horizontal look, sending the caster backward
                // with 0.9 lift.
                caster.method_18800(-look.field_1352 * 1.5, 0.9, -look.field_1350 * 1.5);
                caster.field_6037 = true;
                applySupportEffects(arch, caster, caster, duration);
                SpellEngineNetwork.broadcastPlayerNova(world, feet, 2.5f, 14, id);
            }
            case SHADOWSTEP -> {
                // With no enemy in sight, the caster gets a message and the cast has no other
                // effect.
                class_1309 target = aimTarget(world, caster, range);
                if (target == null) {
                    caster.method_7353(class_2561.method_43470("§7No target in sight.").method_27692(class_124.field_1080), true);
                    return;
                }
                class_243 tLook = target.method_5828(1.0f);
                // The target's look is flattened but not normalized, so looking level puts the
                // caster 1.5 blocks behind it. A target looking steeply up or down shortens that
                // distance.
                class_243 behind = target.method_19538().method_1020(new class_243(tLook.field_1352, 0, tLook.field_1350).method_1021(1.5));
                caster.method_20620(behind.field_1352, behind.field_1351, behind.field_1350);
                // Shadowstep hits for 1.5 times dmg.
                hitEnemy(world, caster, target, dmg * 1.5f, element, spell, stack);
                SpellEngineNetwork.broadcastPlayerNova(world, behind, 2.0f, 14, id);
            }
            case GRAPPLE -> {
                class_1309 target = aimTarget(world, caster, range);
                if (target != null) {
                    // The pull is a quarter of the gap from the target's feet to the caster's eye.
                    // A target 12 blocks away gets 3 blocks per tick of velocity.
                    class_243 pull = eye.method_1020(target.method_19538()).method_1021(0.25);
                    // Adds 0.4 lift, capped at 1.0 upward.
                    target.method_18800(pull.field_1352, Math.min(1.0, pull.field_1351 + 0.4), pull.field_1350);
                    target.field_6037 = true;
                    // Grapple deals half damage, after the pull is set.
                    hitEnemy(world, caster, target, dmg * 0.5f, element, spell, stack);
                    List<class_243> chain = new ArrayList<>();
                    chain.add(eye);
                    chain.add(target.method_33571());
                    SpellEngineNetwork.broadcastChainLightning(world, chain, id);
                } else {
                    // With no target, the caster is pulled toward the aim point instead, at 0.2 of
                    // the gap and with lift capped at 1.2.
                    class_243 anchor = aimPoint(caster, range);
                    class_243 pull = anchor.method_1020(feet).method_1021(0.2);
                    caster.method_18800(pull.field_1352, Math.min(1.2, pull.field_1351 + 0.4), pull.field_1350);
                    caster.field_6037 = true;
                }
            }
            case TRANSFORMATION -> {
                // Only server-side players can transform. Other casters get no effect.
                if (caster instanceof class_3222 player) {
                    executeTransformationSpell(arch, world, player, spell, stack);
                }
            }
        }
    }

    /**
     * Turns the player into the archetype's creature (or the spell's own mob) as an elemental
     * transformation, reserving mana (health for blood spells) while it lasts. The morph data
     * carries the keys the client avatar visual and the revert path read.
     */
    public static void executeTransformationSpell(SpellArchetype arch, class_3218 world, class_3222 player,
                                                  SpellSynthesisResult spell, class_1799 stack) {
        // Returns without reserving anything when the world or player is missing.
        if (world == null || player == null) return;
        // Mob id priority: the spell's own non-empty mob, then the archetype's, then
        // "minecraft:wolf".
        String mobId = spell != null && spell.transformationMobId != null && !spell.transformationMobId.isEmpty()
                ? spell.transformationMobId
                : (arch != null && arch.getTransformationMobId() != null ? arch.getTransformationMobId() : "minecraft:wolf");
        PrimaryElement element = spell != null && spell.primaryElement != null ? spell.primaryElement
                : (arch != null ? arch.element : PrimaryElement.FIRE);
        // The transform id is the archetype name, then the spell name, then "CATALYST_" plus the
        // mob id. It is stored in the morph data and names the visual.
        String transformId = arch != null ? arch.name() : (spell != null ? spell.spellName : "CATALYST_" + mobId);

        // Reserves 35 when the spell gives no positive amount.
        int reserved = spell != null && spell.reservedAmount > 0 ? spell.reservedAmount : 35;
        boolean healthReserve = spell != null && spell.resourceType == SpellSynthesisResult.SpellResourceType.BLOOD;
        // BLOOD spells reserve health, and all other spells reserve mana.
        boolean ok = healthReserve ? PlayerManaManager.reserveHealth(player, reserved) : PlayerManaManager.reserveMana(player, reserved);
        // A failed reservation sends a message and returns before any morph, sound or buff is
        // applied.
        if (!ok) {
            player.method_7353(class_2561.method_43470("§c* Cannot transform: not enough " + (healthReserve ? "Health" : "Mana") + " to reserve!")
                    .method_27692(class_124.field_1061), true);
            return;
        }

        // The hue array must hold at least six values. The first three are stored as floats and
        // the last three are cast to ints below.
        float[] hue = MobCatalystRegistry.getElementalHueShift(element);
        String formTitle = MobCatalystRegistry.getCleanMobName(mobId);
        class_2487 nbt = new class_2487();
        nbt.method_10556("IsElementalTransformation", true);
        nbt.method_10582("TransformationId", transformId);
        nbt.method_10582("Element", element.name());
        nbt.method_10582("FormTitle", formTitle);
        nbt.method_10548("HueR", hue[0]);
        nbt.method_10548("HueG", hue[1]);
        nbt.method_10548("HueB", hue[2]);
        // The cast truncates, so 12.9 is stored as 12.
        nbt.method_10569("AddR", (int) hue[3]);
        nbt.method_10569("AddG", (int) hue[4]);
        nbt.method_10569("AddB", (int) hue[5]);
        nbt.method_10582("ReservationType", healthReserve ? "HEALTH" : "MANA");
        // For health reservations this stores 0; the reserved health amount appears only in the
        // chat message.
        nbt.method_10569("ReservedMana", healthReserve ? 0 : reserved);
        MorphManager.setMorph(player, new class_2960(mobId), nbt, -1);

        // The nova is tinted with the first three hue values, so it matches the morph tint.
        SpellEngineNetwork.broadcastPlayerNova(world, player.method_19538(), 3.5f, 24, transformId, hue[0], hue[1], hue[2]);
        // Sound and buffs follow the morph, and run only when the reservation succeeded.
        playBeastTransformSound(world, player.method_19538(), mobId);
        applyElementalTransformationBuffs(player, element);
        player.method_7353(class_2561.method_43470("§6* Transformed into " + formTitle + "! (" + reserved
                + (healthReserve ? " Health" : " Mana") + " Reserved) *").method_27692(class_124.field_1065), true);
    }

    /** Plays the creature's own ambient sound ("entity.<mob>.ambient" in its namespace), deepened. */
    public static void playBeastTransformSound(class_3218 world, class_243 pos, String mobId) {
        if (world == null || pos == null || mobId == null || mobId.isEmpty()) return;
        // A mob id that cannot be parsed makes the call silent rather than throwing.
        class_2960 id = class_2960.method_12829(mobId);
        if (id == null) return;
        // Builds the sound path from the mob id: "minecraft:wolf" gives
        // "minecraft:entity.wolf.ambient".
        class_3414 sound = class_3414.method_47908(new class_2960(id.method_12836(), "entity." + id.method_12832() + ".ambient"));
        // Volume 1.4 and pitch 0.8. Pitch below 1 plays the sound lower.
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, sound, class_3419.field_15248, 1.4f, 0.8f);
    }

    /** One minute of the element's signature buffs for a transformed player. */
    public static void applyElementalTransformationBuffs(class_3222 player, PrimaryElement element) {
        if (player == null || element == null) return;
        // 1200 ticks is 60 seconds at 20 ticks per second. Every branch uses it.
        int t = 1200;
        switch (element) {
            case FIRE, MAGMA, PLASMA, DRAGONFIRE, SUPERNOVA -> {
                give(player, class_1294.field_5918, t, 0);
                give(player, class_1294.field_5910, t, 0);
            }
            case FROST, ICE_LANCE -> give(player, class_1294.field_5907, t, 0);
            case LIGHTNING, TESLA -> give(player, class_1294.field_5904, t, 1);
            case WIND, STEAM -> {
                give(player, class_1294.field_5913, t, 1);
                give(player, class_1294.field_5906, t, 0);
            }
            case LIFE, BLIGHT, ACID -> give(player, class_1294.field_5924, t, 0);
            case EARTH -> {
                give(player, class_1294.field_5907, t, 0);
                give(player, class_1294.field_5917, t, 0);
            }
            case WATER -> {
                give(player, class_1294.field_5923, t, 0);
                give(player, class_1294.field_5900, t, 0);
            }
            case BLOOD, SOUL -> give(player, class_1294.field_5910, t, 1);
            case HOLY -> {
                give(player, class_1294.field_5924, t, 0);
                give(player, class_1294.field_5898, t, 1);
            }
            // Elements without a case here, such as VOID, ASTRAL, ARCANE and TIME, get this pair.
            default -> {
                give(player, class_1294.field_5925, t, 0);
                give(player, class_1294.field_5904, t, 0);
            }
        }
    }

    // =========================================================================
    // FORM HELPERS
    // =========================================================================

    /** Launches the spell engine projectile of the element along the caster's look, turned by yawOffset. */
    private static void launchProjectile(class_3218 world, class_1657 caster, PrimaryElement element, float dmg, float radius,
                                         String id, SpellSynthesisResult spell, float yawOffset) {
        class_1676 projectile;
        float speed;
        // The element picks the entity type and base speed. Elements not listed, such as
        // LIGHTNING, HOLY and WIND, fall to the thunder entity at 2.4. The fireball and poison
        // entities are not given the archetype id.
        switch (element) {
            case FIRE, MAGMA, PLASMA, SUPERNOVA, DRAGONFIRE -> {
                projectile = new SpellEngineFireballEntity(world, caster, dmg, radius);
                speed = 1.8f;
            }
            case FROST, ICE_LANCE, STEAM, WATER -> {
                projectile = new SpellEngineIceEntity(world, caster, dmg, radius, id);
                speed = 1.9f;
            }
            case LIFE, EARTH -> {
                projectile = new SpellEngineNatureMotherEntity(world, caster, dmg, radius, id);
                speed = 0.8f;
            }
            case BLOOD, ACID, BLIGHT, SOUL -> {
                projectile = new SpellEnginePoisonEntity(world, caster, dmg, radius);
                speed = 1.3f;
            }
            case VOID, ASTRAL, ECLIPSE -> {
                projectile = new SpellEngineBlackHoleEntity(world, caster, dmg, radius, id);
                speed = 0.6f;
            }
            default -> {
                projectile = new SpellEngineThunderEntity(world, caster, dmg, radius, id);
                speed = 2.4f;
            }
        }
        if (spell != null) {
            // A speed bonus of 0.5 turns 1.8 into 2.7. Negative bonuses are ignored rather than
            // slowing the shot.
            speed *= 1.0f + Math.max(0.0f, spell.projectileSpeedBonus);
            // Scale applies only to entities that implement ScalableSpellProjectile, and only when
            // it is positive.
            if (projectile instanceof ScalableSpellProjectile scalable && spell.projectileScale > 0) {
                scalable.setProjectileScale(spell.projectileScale);
            }
        }
        // Fired at the caster's pitch, with the fan offset added to the caster's yaw.
        projectile.method_24919(caster, caster.method_36455(), caster.method_36454() + yawOffset, 0.0f, speed, 0.0f);
        world.method_8649(projectile);
    }

    /** Damages every enemy within radius of center, with the archetype's hex effects and a nova visual. */
    private static void areaStrike(class_3218 world, class_1657 caster, SpellArchetype arch, class_243 center, float radius,
                                   float dmg, PrimaryElement element, SpellSynthesisResult spell, class_1799 stack,
                                   int duration, boolean pushAway) {
        // Listed archetypes only debuff: they neither damage nor push.
        boolean harmless = arch == SpellArchetype.GOLDEN_STASIS_CASCADE || arch == SpellArchetype.TEMPORAL_STASIS_BUBBLE
                || arch == SpellArchetype.TRANSMUTATION_BEAST_CURSE || arch == SpellArchetype.ARCANE_SILENCE_SIGIL
                || arch == SpellArchetype.OSSEOUS_CAGE_TRAP || arch == SpellArchetype.ENFEEBLING_WITHER_HEX;
        // The hex applies to every enemy in range whether or not it was damaged.
        for (class_1309 t : enemiesAround(world, caster, center, radius)) {
            if (!harmless) hitEnemy(world, caster, t, dmg, element, spell, stack);
            applyHexEffects(arch, t, duration);
            if (pushAway && !harmless) knockAway(t, center, 0.8);
        }
        // The effect does not spare friends: the caster and teammates in range receive the same
        // two effects at amplifiers 5 and 4 for the full duration.
        if (arch == SpellArchetype.GOLDEN_STASIS_CASCADE) {
            // Golden stasis holds friends as well as foes.
            for (class_1657 ally : alliesAround(world, caster, center, radius)) {
                give(ally, class_1294.field_5909, duration, 5);
                give(ally, class_1294.field_5907, duration, 4);
            }
        }
        // The visual uses the strike radius and is sent even when no enemy was in range.
        SpellEngineNetwork.broadcastPlayerNova(world, center, radius, 20, arch.name());
    }

    /** A hazard at pos that hits enemies inside it once a second for the duration. */
    private static void lingeringCloud(class_3218 world, class_1657 caster, SpellArchetype arch, class_243 pos, float radius,
                                       float dmg, PrimaryElement element, SpellSynthesisResult spell, class_1799 stack, int duration) {
        // Each tick deals 30% of dmg, with a floor of 1; dmg 10 gives 3 per pulse.
        float pulseDmg = Math.max(1.0f, dmg * 0.3f);
        // One task per 20 ticks of duration. Duration 160 queues pulses at ticks 1, 21 and so on
        // up to 141, which is eight pulses.
        for (int t = 0; t < duration; t += 20) {
            // The position is fixed at cast time, so the cloud does not follow the caster. The
            // pulses keep firing even if the caster dies.
            CastingStanceEngine.scheduleDelayedTask(world, t + 1, () -> {
                for (class_1309 e : enemiesAround(world, caster, pos, radius)) {
                    // Utility clouds such as FRAILTY_CURSE_MIASMA apply their debuffs for 40 ticks
                    // on each pulse instead of damaging. With pulses every 20 ticks, the debuff
                    // stays up while an enemy remains inside.
                    if (arch.utility) {
                        applyHexEffects(arch, e, 40);
                    } else {
                        hitEnemy(world, caster, e, pulseDmg, element, spell, stack);
                    }
                }
                SpellEngineNetwork.broadcastPlayerNova(world, pos, radius, 20, arch.name());
            });
        }
    }

    /** Damage pulses around the caster once a second while a combat aura lasts. */
    private static void auraPulses(class_3218 world, class_1657 caster, SpellArchetype arch, float radius, float dmg,
                                   PrimaryElement element, SpellSynthesisResult spell, class_1799 stack, int duration) {
        // Pulses run from 20 through duration inclusive: duration 200 gives ten pulses, the first
        // one second after the cast.
        for (int t = 20; t <= duration; t += 20) {
            CastingStanceEngine.scheduleDelayedTask(world, t, () -> {
                // Each pulse checks the caster separately, so a dead caster's pulses do nothing
                // but remain queued.
                if (!caster.method_5805()) return;
                // Centred on the caster's current position, so the aura moves with the caster.
                for (class_1309 e : enemiesAround(world, caster, caster.method_19538(), radius)) {
                    hitEnemy(world, caster, e, Math.max(1.0f, dmg), element, spell, stack);
                }
            });
        }
    }

    /** Marked waypoints, by caster UUID and archetype: dimension id and position. */
    private static final Map<String, Waypoint> WAYPOINTS = new ConcurrentHashMap<>();

    /**
     * The dimension is kept as its id string so a return can be refused in another dimension.
     */
    private record Waypoint(String dimension, class_243 pos) {
    }

    /**
     * The first cast marks a waypoint for the caster; the next returns the caster to it (in the
     * same dimension) and clears it.
     */
    private static void useWaypoint(class_3218 world, class_1657 caster, SpellArchetype arch) {
        // Keyed per archetype, so SOUL_BEACON_TETHER and TWIN_RIFT_PORTAL_WAYPOINT keep separate
        // marks for the same caster.
        String key = caster.method_5845() + ":" + arch.name();
        String dim = world.method_27983().method_29177().toString();
        Waypoint mark = WAYPOINTS.get(key);
        // A mark from another dimension is not used. The else branch overwrites it with the
        // caster's current position.
        if (mark != null && mark.dimension().equals(dim)) {
            WAYPOINTS.remove(key);
            class_243 back = mark.pos();
            // A nova plays at the departure point and another at the arrival point, around the
            // teleport.
            SpellEngineNetwork.broadcastPlayerNova(world, caster.method_19538(), 2.5f, 16, arch.name());
            caster.method_20620(back.field_1352, back.field_1351, back.field_1350);
            SpellEngineNetwork.broadcastPlayerNova(world, back, 2.5f, 16, arch.name());
            caster.method_7353(class_2561.method_43470("§d* " + arch.title + ": returned to the waypoint.").method_27692(class_124.field_1076), true);
        } else {
            // The new mark replaces any old one and stores the caster's feet position.
            WAYPOINTS.put(key, new Waypoint(dim, caster.method_19538()));
            SpellEngineNetwork.broadcastCelestialAegis(world, caster, 40, arch.name());
            caster.method_7353(class_2561.method_43470("§d* " + arch.title + ": waypoint marked. Cast again to return.").method_27692(class_124.field_1076), true);
        }
    }

    /** Buffs from a ward, aura or blessing archetype on one ally. */
    private static void applySupportEffects(SpellArchetype arch, class_1657 caster, class_1657 ally, int d) {
        // Archetypes without a case fall to the default, which buffs only combat ward forms.
        switch (arch) {
            case ABYSSAL_BLACKOUT_VEIL -> { give(ally, class_1294.field_5925, d, 0); give(ally, class_1294.field_5910, d, 0); }
            // Removes the listed debuffs, heals 30% of the ally's max health, then grants one
            // effect at amplifier 1.
            case CHRONO_REVERSAL_STASIS -> { cleanse(ally); ally.method_6025(ally.method_6063() * 0.3f); give(ally, class_1294.field_5907, d, 1); }
            case PRIMAL_HASTE_WARCRY -> { give(ally, class_1294.field_5904, d, 1); give(ally, class_1294.field_5917, d, 1); }
            case SOLAR_CAUTERIZE_BRAND -> { give(ally, class_1294.field_5924, d, 1); give(ally, class_1294.field_5918, d, 0); }
            case ECHOING_POWER_SURGE -> { give(ally, class_1294.field_5910, d, 1); give(ally, class_1294.field_5917, d, 1); }
            case TEMPEST_WINDFURY_SHROUD -> { give(ally, class_1294.field_5904, d, 1); give(ally, class_1294.field_5913, d, 1); give(ally, class_1294.field_5906, d, 0); }
            // The buff costs 2 damage per affected player, and the caster pays it too.
            case ABYSSAL_FRENZY_COVENANT -> { give(ally, class_1294.field_5910, d, 1); ally.method_5643(ally.method_48923().method_48831(), 2.0f); }
            case RADIANT_RETRIBUTION_BRAND, RETRIBUTION_SPIKES_AURA -> { give(ally, class_1294.field_5907, d, 0); give(ally, class_1294.field_5924, d, 0); }
            case CRYSTALLINE_STASIS_AEGIS -> { give(ally, class_1294.field_5907, d, 4); give(ally, class_1294.field_5909, d, 6); }
            case INVULNERABILITY_SANCTUM -> give(ally, class_1294.field_5907, d, 4);
            case ASTRAL_ABSORPTION_WARD -> give(ally, class_1294.field_5898, d, 2);
            case NETHER_VOID_ANTIMAGIC_CARAPACE -> { give(ally, class_1294.field_5907, d, 1); give(ally, class_1294.field_5918, d, 0); }
            case KINETIC_RIPOSTE_REFLECTOR, MAGNETIC_REPULSION_SPHERE, AERO_BULWARK_DEFLECTOR -> give(ally, class_1294.field_5907, d, 0);
            case AERIAL_DISENGAGE_VAULT -> give(ally, class_1294.field_5906, d, 0);
            case ZEPHYR_RUSH_WARDRIVE -> give(ally, class_1294.field_5904, d, 2);
            case TEMPORAL_REVIVAL_SIGIL -> { give(ally, class_1294.field_5898, d, 3); give(ally, class_1294.field_5924, d, 0); }
            case PURIFYING_AURORA_BURST -> cleanse(ally);
            case SPIRITUAL_CONDUIT_LINK -> give(ally, class_1294.field_5924, d, 0);
            case AURA_OF_MARTYRDOM -> give(ally, class_1294.field_5907, d, 0);
            case CELESTIAL_TRANQUILITY_HYMN -> { give(ally, class_1294.field_5924, d, 1); give(ally, class_1294.field_5907, d, 0); }
            case PHOENIX_CORONA -> give(ally, class_1294.field_5918, d, 0);
            case CHRONO_REWIND_BEACON -> give(ally, class_1294.field_5924, d, 0);
            // Uses a fixed 100 ticks whatever d is, because the archetype's own duration is 0.
            case VERDANT_CHAIN_MENDING -> give(ally, class_1294.field_5924, 100, 0);
            default -> {
                // Combat wards: a shield scaled by the ward kind.
                if (arch.form.isWard()) {
                    // Defensive wards get amplifier 1 and the other ward forms get 0. Both also
                    // receive the second effect at amplifier 1.
                    give(ally, class_1294.field_5907, d, arch.form == DeliveryForm.DEFENSIVE_WARD ? 1 : 0);
                    give(ally, class_1294.field_5898, d, 1);
                }
            }
        }
    }

    /** Debuffs an archetype leaves on an enemy it hits. */
    private static void applyHexEffects(SpellArchetype arch, class_1309 t, int d) {
        // Archetypes without a case leave no debuff; plain damage is applied separately by
        // hitEnemy.
        switch (arch) {
            case ABYSSAL_BLACKOUT_VEIL -> give(t, class_1294.field_5919, d, 0);
            // Also sets the target burning for 4 seconds, using the same call hitEnemy uses for
            // burns.
            case RADIANT_RETRIBUTION_BRAND -> { give(t, class_1294.field_5912, d, 0); t.method_5639(4); }
            // Besides the slow at amplifier 5, the target's freeze counter is set to the effect
            // duration.
            case GLACIAL_AGE_CRYOFREEZE, GOLDEN_STASIS_CASCADE -> { give(t, class_1294.field_5909, d, 5); t.method_32317(d); }
            case KINETIC_RIPOSTE_REFLECTOR -> give(t, class_1294.field_5909, d, 3);
            case TRANSMUTATION_BEAST_CURSE -> { give(t, class_1294.field_5911, d, 1); give(t, class_1294.field_5909, d, 1); give(t, class_1294.field_5916, d, 0); }
            case FRAILTY_CURSE_MIASMA -> { give(t, class_1294.field_5911, d, 0); give(t, class_1294.field_5901, d, 1); }
            case ENFEEBLING_WITHER_HEX -> { give(t, class_1294.field_5920, d, 1); give(t, class_1294.field_5911, d, 0); }
            case OSSEOUS_CAGE_TRAP, PETRIFYING_GORGON_GAZE -> give(t, class_1294.field_5909, d, 6);
            case TEMPORAL_STASIS_BUBBLE, TIME_STOP_DISTORTION -> give(t, class_1294.field_5909, d, 3);
            case ARCANE_SILENCE_SIGIL -> {
                give(t, class_1294.field_5911, d, 0);
                // Cancels only an entity that InterruptEngine reports as casting; other targets
                // just get the debuff.
                if (InterruptEngine.isEntityCasting(t)) InterruptEngine.cancelEntityCast(t);
            }
            case CRYORADIANT_FLASH_BURST -> { give(t, class_1294.field_5919, d, 0); t.method_32317(d); }
            // A fixed 20 ticks regardless of d.
            case MAGNETIC_REPULSION_SPHERE -> give(t, class_1294.field_5902, 20, 0);
            default -> {
            }
        }
    }

    /** One spell hit: elemental reaction bonus, damage, lifesteal, burn and freeze riders. */
    private static void hitEnemy(class_3218 world, class_1657 caster, class_1309 target, float dmg, PrimaryElement element,
                                 SpellSynthesisResult spell, class_1799 stack) {
        // The reaction bonus is added to the base damage. Example: dmg 10 with a reaction bonus of
        // 4 gives 14.
        float total = dmg + ElementalReactionManager.applyElementAndReact(world, caster, target, element, dmg, stack);
        // Holy damage against an entity ElementalReactionManager marks unholy is multiplied by
        // 1.5, so 14 becomes 21.
        if (element == PrimaryElement.HOLY && ElementalReactionManager.isUnholyEntity(target)) total *= 1.5f;
        // The damage is attributed to the caster.
        target.method_5643(caster.method_48923().method_48802(caster), total);
        if (spell != null) {
            // Lifesteal is taken from the final total, after the reaction and holy bonuses.
            if (spell.lifestealRatio > 0) caster.method_6025(total * spell.lifestealRatio);
            // Ticks are converted to whole seconds with a floor of 1. burnDurationTicks 50 gives 2
            // seconds, and 10 gives 1.
            if (spell.burnDurationTicks > 0) target.method_5639(Math.max(1, spell.burnDurationTicks / 20));
            // The spell's freeze applies a slow at amplifier 2 for the spell's own tick count.
            if (spell.freezeDurationTicks > 0) give(target, class_1294.field_5909, spell.freezeDurationTicks, 2);
        }
        // Element riders always apply, even when spell is null, on top of the spell's riders.
        switch (element) {
            case FIRE, MAGMA, PLASMA, DRAGONFIRE, SUPERNOVA -> target.method_5639(3);
            case FROST, ICE_LANCE -> give(target, class_1294.field_5909, 60, 1);
            case ACID, BLIGHT -> give(target, class_1294.field_5899, 80, 0);
            case SOUL -> give(target, class_1294.field_5920, 60, 0);
            default -> {
            }
        }
    }

    private static void knockAway(class_1309 t, class_243 from, double strength) {
        class_243 away = t.method_19538().method_1020(from);
        // Only the horizontal direction is used. An entity exactly at the centre gets a zero push
        // and receives just the 0.35 lift.
        away = away.method_1027() > 1.0E-4 ? new class_243(away.field_1352, 0, away.field_1350).method_1029() : class_243.field_1353;
        t.method_5762(away.field_1352 * strength, 0.35, away.field_1350 * strength);
        t.field_6037 = true;
    }

    /**
     * Removes a fixed list of eight effects. Anything not on the list, including beneficial
     * effects, is kept.
     */
    private static void cleanse(class_1309 e) {
        for (class_1291 bad : new class_1291[] {class_1294.field_5909, class_1294.field_5899, class_1294.field_5920,
                class_1294.field_5911, class_1294.field_5919, class_1294.field_5916, class_1294.field_5901, class_1294.field_38092}) {
            e.method_6016(bad);
        }
    }

    private static void give(class_1309 e, class_1291 effect, int duration, int amplifier) {
        // The duration is floored at 1 tick, so a zero or negative value still applies the effect
        // briefly.
        e.method_6092(new class_1293(effect, Math.max(1, duration), amplifier));
    }

    /** Where the caster's crosshair meets a block, or the point range blocks ahead. */
    private static class_243 aimPoint(class_1657 caster, float range) {
        // Casts a ray against the world up to range blocks from the caster's view.
        class_239 hit = caster.method_5745(range, 1.0f, false);
        // A miss falls through to the point exactly range blocks along the look from the eye.
        if (hit != null && hit.method_17783() != class_239.class_240.field_1333) return hit.method_17784();
        return caster.method_33571().method_1019(caster.method_5828(1.0f).method_1021(range));
    }

    /** The first living enemy along the caster's look within range, or null. */
    private static class_1309 aimTarget(class_3218 world, class_1657 caster, float range) {
        class_243 eye = caster.method_33571();
        class_243 end = eye.method_1019(caster.method_5828(1.0f).method_1021(range));
        // The search box is the caster's bounding box swept along the look ray and grown by 1
        // block, so entities near the ray are considered.
        class_238 box = caster.method_5829().method_18804(end.method_1020(eye)).method_1014(1.0);
        // Only living enemies are candidates. The distance limit is passed as range squared.
        class_3966 hit = class_1675.method_18075(caster, eye, end, box,
                e -> e instanceof class_1309 l && isEnemy(caster, l), (double) range * range);
        return hit != null && hit.method_17782() instanceof class_1309 l ? l : null;
    }

    private static boolean isEnemy(class_1657 caster, class_1309 e) {
        // Excludes the caster, dead entities, spectators and the caster's teammates.
        return e != caster && e.method_5805() && !e.method_7325() && !caster.method_5722(e);
    }

    private static List<class_1309> enemiesAround(class_3218 world, class_1657 caster, class_243 center, float radius) {
        // A cube query first, refined below to a sphere.
        class_238 box = new class_238(center.field_1352 - radius, center.field_1351 - radius, center.field_1350 - radius,
                center.field_1352 + radius, center.field_1351 + radius, center.field_1350 + radius);
        double r2 = (double) radius * radius;
        // The distance is measured to the centre of the entity's box, with 1 added to the squared
        // radius. Radius 4 admits centres within √17, about 4.12 blocks.
        return world.method_8390(class_1309.class, box, e -> isEnemy(caster, e) && e.method_5829().method_1005().method_1025(center) <= r2 + 1.0);
    }

    /** Enemies within width of the segment from start to end. */
    private static List<class_1309> enemiesAlong(class_3218 world, class_1657 caster, class_243 start, class_243 end, double width) {
        // The query box covers the whole segment, grown by the width on every side.
        class_238 box = new class_238(start.field_1352, start.field_1351, start.field_1350, end.field_1352, end.field_1351, end.field_1350).method_1014(width);
        class_243 seg = end.method_1020(start);
        // The floor avoids dividing by zero when start and end coincide.
        double len2 = Math.max(1.0E-6, seg.method_1027());
        return world.method_8390(class_1309.class, box, e -> {
            if (!isEnemy(caster, e)) return false;
            class_243 c = e.method_5829().method_1005();
            // Projects the entity's centre onto the segment, clamped to the endpoints, to find the
            // nearest point on the segment.
            double t = Math.max(0.0, Math.min(1.0, c.method_1020(start).method_1026(seg) / len2));
            // An entity counts as on the path when within width plus half its own width. With
            // width 1.2 and an entity 0.6 wide, that is 1.5 blocks.
            return c.method_1025(start.method_1019(seg.method_1021(t))) <= (width + e.method_17681() * 0.5) * (width + e.method_17681() * 0.5);
        });
    }

    /** The caster and the players within radius on the caster's team (all players when there are no teams). */
    private static List<class_1657> alliesAround(class_3218 world, class_1657 caster, class_243 center, float radius) {
        List<class_1657> allies = new ArrayList<>();
        // The caster is always included first, regardless of the centre or radius.
        allies.add(caster);
        double r2 = (double) radius * radius;
        for (class_1657 p : world.method_18456()) {
            // Skips dead players and spectators. The caster is skipped here because it was already
            // added.
            if (p == caster || !p.method_5805() || p.method_7325()) continue;
            if (p.method_19538().method_1025(center) > r2) continue;
            // A caster with no team accepts every remaining player in range. A caster on a team
            // accepts only teammates.
            if (caster.method_5781() == null || caster.method_5722(p)) allies.add(p);
        }
        return allies;
    }
}
