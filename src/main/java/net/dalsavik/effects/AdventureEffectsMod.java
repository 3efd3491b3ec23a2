/*
 * Builds every status effect as a static constant, each with its category, colour, pulse timing
 * and attribute modifiers, and records it in an insertion-ordered map through add. Class
 * initialisation creates all the constants before onInitialize runs. onInitialize then registers
 * each map entry under MOD_ID, with the map key as the path. AdventureStatusEffect reads
 * TOXIC_VENOM directly, so that constant and the registered entry are the same instance.
 */
package net.dalsavik.effects;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsavik.effects.AdventureStatusEffect.Special;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1291;
import net.minecraft.class_1322;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The elemental status effects shared by spells, mobs and gear, registered under
 * "dalsavik_effects". Harmful effects pulse damage, beneficial ones grant the attribute bonuses
 * their names promise.
 */
public class AdventureEffectsMod implements ModInitializer {
    public static final String MOD_ID = "dalsavik_effects";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * This map must stay above the effect constants, because static fields initialise from top to
     * bottom and add would otherwise meet a null map. A repeated id would replace the earlier
     * value while keeping the first entry's position, so the earlier effect would never be
     * registered.
     */
    private static final Map<String, class_1291> EFFECTS = new LinkedHashMap<>();
    /**
     * Guards registerEffects so that the registry receives each id only once.
     */
    private static boolean registered = false;

    /**
     * GOOD, BAD, ADD and TOTAL must also be declared before the constants that read them, for the
     * same top-to-bottom initialisation reason.
     */
    private static final class_4081 GOOD = class_4081.field_18271;
    private static final class_4081 BAD = class_4081.field_18272;
    private static final class_1322.class_1323 ADD = class_1322.class_1323.field_6328;
    private static final class_1322.class_1323 TOTAL = class_1322.class_1323.field_6331;

    // --- Elemental debuffs ---
    public static final class_1291 BLEEDING = add("bleeding", new AdventureStatusEffect(BAD, 0x8B0000, 20, 1.0f, 0.0f));
    /**
     * The arguments after the colour are the pulse interval in ticks, then damage and heal per
     * level. This one deals 0.5 every 40 ticks, which is 1.0 at amplifier 1, on top of a -0.30
     * TOTAL speed modifier.
     */
    public static final class_1291 FROSTBITE = add("frostbite", new AdventureStatusEffect(BAD, 0x7FD4FF, 40, 0.5f, 0.0f)
            .modifier(class_5134.field_23719, "frostbite_speed", -0.30, TOTAL));
    public static final class_1291 TOXIC_VENOM = add("toxic_venom", new AdventureStatusEffect(BAD, 0x4CAF50, 20, 1.0f, 0.0f));
    public static final class_1291 DARK_FLAME = add("dark_flame", new AdventureStatusEffect(BAD, 0x4A148C, 20, 1.0f, 0.0f)
            .modifier(class_5134.field_23724, "dark_flame_armor", -2.0, ADD));
    /**
     * This is GOOD yet has damage 2. HOLY_LIGHT sends the 2-per-level pulse only to the undead and
     * the 1-per-level heal only to everyone else, every 40 ticks.
     */
    public static final class_1291 HOLY_RADIANCE = add("holy_radiance", new AdventureStatusEffect(GOOD, 0xFFE082, 40, 2.0f, 1.0f,
            Special.HOLY_LIGHT));
    public static final class_1291 ELECTRO_SHOCK = add("electro_shock", new AdventureStatusEffect(BAD, 0xFFEA00, 40, 2.0f, 0.0f));
    /**
     * The two-argument constructor gives a 20-tick interval with zero damage and heal, so effects
     * built this way act only through their modifiers.
     */
    public static final class_1291 SUNDERED_ARMOR = add("sundered_armor", new AdventureStatusEffect(BAD, 0x9E9E9E)
            .modifier(class_5134.field_23724, "sundered_armor", -0.30, TOTAL));
    public static final class_1291 MOLTEN_BURN = add("molten_burn", new AdventureStatusEffect(BAD, 0xFF6D00, 20, 1.5f, 0.0f));
    /**
     * Pulses every 30 ticks instead of 20, for 1 per level.
     */
    public static final class_1291 LEECHING_SPORES = add("leeching_spores", new AdventureStatusEffect(BAD, 0x8BC34A, 30, 1.0f, 0.0f));
    /**
     * Besides 1 damage per level every 20 ticks, SINK holds vertical speed at or below -0.05 per
     * level on every tick.
     */
    public static final class_1291 VOID_CRUSH = add("void_crush", new AdventureStatusEffect(BAD, 0x311B92, 20, 1.0f, 0.0f, Special.SINK)
            .modifier(class_5134.field_23719, "void_crush_speed", -0.20, TOTAL));
    public static final class_1291 ABYSSAL_DECAY = add("abyssal_decay", new AdventureStatusEffect(BAD, 0x1A237E, 20, 1.0f, 0.0f));
    public static final class_1291 SOLAR_BLINDNESS = add("solar_blindness", new AdventureStatusEffect(BAD, 0xFFF59D, 20, 0.5f, 0.0f));
    /**
     * Two modifiers on one effect each need their own key, because the key alone decides the
     * modifier UUID.
     */
    public static final class_1291 TEMPORAL_STASIS = add("temporal_stasis", new AdventureStatusEffect(BAD, 0xFBC02D)
            .modifier(class_5134.field_23719, "temporal_stasis_speed", -0.60, TOTAL)
            .modifier(class_5134.field_23723, "temporal_stasis_attack_speed", -0.60, TOTAL));

    // --- Buffs ---
    public static final class_1291 ZEPHYR_SURGE = add("zephyr_surge", new AdventureStatusEffect(GOOD, 0xE0F7FA)
            .modifier(class_5134.field_23719, "zephyr_surge_speed", 0.35, TOTAL)
            .modifier(class_5134.field_23723, "zephyr_surge_attack_speed", 0.30, TOTAL));
    /**
     * Three modifiers, all using ADD. Their keys share the diamond_bastion prefix, so no other
     * effect produces the same UUIDs.
     */
    public static final class_1291 DIAMOND_BASTION = add("diamond_bastion", new AdventureStatusEffect(GOOD, 0x4DD0E1)
            .modifier(class_5134.field_23724, "diamond_bastion_armor", 8.0, ADD)
            .modifier(class_5134.field_23725, "diamond_bastion_toughness", 4.0, ADD)
            .modifier(class_5134.field_23718, "diamond_bastion_knockback", 0.5, ADD));

    // --- Advanced elemental buffs ---
    public static final class_1291 IGNITED_WRATH = add("ignited_wrath", new AdventureStatusEffect(GOOD, 0xFF3D00)
            .modifier(class_5134.field_23721, "ignited_wrath_damage", 3.0, ADD)
            .modifier(class_5134.field_23719, "ignited_wrath_speed", 0.10, TOTAL));
    /**
     * Heals 1 per level every 40 ticks. While the entity is burning, FIRE_TO_HEALTH puts the fire
     * out and heals max(heal, 1) × 2 instead, which is 2 at amplifier 0 and 4 at amplifier 1.
     */
    public static final class_1291 PHOENIX_HEARTH = add("phoenix_hearth", new AdventureStatusEffect(GOOD, 0xFF9100, 40, 0.0f, 1.0f,
            Special.FIRE_TO_HEALTH));
    public static final class_1291 CRYO_ARMOR = add("cryo_armor", new AdventureStatusEffect(GOOD, 0x80DEEA)
            .modifier(class_5134.field_23724, "cryo_armor_armor", 6.0, ADD)
            .modifier(class_5134.field_23725, "cryo_armor_toughness", 3.0, ADD));
    /**
     * UNFREEZE works on every tick regardless of the interval; the 20-tick pulse itself has
     * nothing to deal.
     */
    public static final class_1291 GLACIAL_GRACE = add("glacial_grace", new AdventureStatusEffect(GOOD, 0xB3E5FC, 20, 0.0f, 0.0f,
            Special.UNFREEZE)
            .modifier(class_5134.field_23719, "glacial_grace_speed", 0.25, TOTAL));
    public static final class_1291 THUNDER_SURGE = add("thunder_surge", new AdventureStatusEffect(GOOD, 0xFFEB3B)
            .modifier(class_5134.field_23723, "thunder_surge_attack_speed", 0.35, TOTAL)
            .modifier(class_5134.field_23719, "thunder_surge_speed", 0.20, TOTAL));
    /**
     * ZAP_HOSTILES hits hostile mobs within 3 blocks for 2 per level every 40 ticks, while the
     * bearer takes nothing because damage is 0.
     */
    public static final class_1291 STATIC_BARRIER = add("static_barrier", new AdventureStatusEffect(GOOD, 0x00B0FF, 40, 0.0f, 0.0f,
            Special.ZAP_HOSTILES)
            .modifier(class_5134.field_23724, "static_barrier_armor", 4.0, ADD));
    /**
     * WATER_BREATHING refills air on every tick and, when the effect is applied, removes poison
     * and TOXIC_VENOM.
     */
    public static final class_1291 CLEANSING_TIDE = add("cleansing_tide", new AdventureStatusEffect(GOOD, 0x2979FF, 20, 0.0f, 0.0f,
            Special.WATER_BREATHING));
    /**
     * Heals 1 per level every 40 ticks, but only while isWet holds.
     */
    public static final class_1291 RIPTIDE_VIGOR = add("riptide_vigor", new AdventureStatusEffect(GOOD, 0x00ACC1, 40, 0.0f, 1.0f,
            Special.WET_REGEN)
            .modifier(class_5134.field_23719, "riptide_vigor_speed", 0.15, TOTAL));
    public static final class_1291 ZEPHYR_FLIGHT = add("zephyr_flight", new AdventureStatusEffect(GOOD, 0xF1F8E9, 20, 0.0f, 0.0f,
            Special.SOFT_FALL));
    public static final class_1291 GALE_SWIFTNESS = add("gale_swiftness", new AdventureStatusEffect(GOOD, 0xDCEDC8)
            .modifier(class_5134.field_23719, "gale_swiftness_speed", 0.40, TOTAL)
            .modifier(class_5134.field_23723, "gale_swiftness_attack_speed", 0.25, TOTAL));
    public static final class_1291 STONE_FORM = add("stone_form", new AdventureStatusEffect(GOOD, 0x8D6E63)
            .modifier(class_5134.field_23724, "stone_form_armor", 10.0, ADD)
            .modifier(class_5134.field_23718, "stone_form_knockback", 1.0, ADD));
    public static final class_1291 TECTONIC_FORTITUDE = add("tectonic_fortitude", new AdventureStatusEffect(GOOD, 0xA1887F)
            .modifier(class_5134.field_23716, "tectonic_fortitude_health", 4.0, ADD)
            .modifier(class_5134.field_23725, "tectonic_fortitude_toughness", 2.0, ADD));
    /**
     * Heals 1 per level every 40 ticks, and players also get food on each pulse.
     */
    public static final class_1291 VERDANT_VITALITY = add("verdant_vitality", new AdventureStatusEffect(GOOD, 0x00E676, 40, 0.0f, 1.0f,
            Special.FEED));
    /**
     * Every 40 ticks, undead within 4 blocks take 2 per level while the bearer heals 1 per level.
     */
    public static final class_1291 DIVINE_AEGIS = add("divine_aegis", new AdventureStatusEffect(GOOD, 0xFFD54F, 40, 0.0f, 1.0f,
            Special.UNDEAD_AURA)
            .modifier(class_5134.field_23724, "divine_aegis_armor", 4.0, ADD));
    public static final class_1291 ASTRAL_WEAVE = add("astral_weave", new AdventureStatusEffect(GOOD, 0xE040FB)
            .modifier(class_5134.field_23719, "astral_weave_speed", 0.15, TOTAL));

    // --- Dark advanced debuffs ---
    public static final class_1291 SANGUINE_RUSH = add("sanguine_rush", new AdventureStatusEffect(GOOD, 0xC62828, 40, 0.0f, 0.5f)
            .modifier(class_5134.field_23721, "sanguine_rush_damage", 3.0, ADD)
            .modifier(class_5134.field_23719, "sanguine_rush_speed", 0.15, TOTAL));
    /**
     * STARVE applies 0.5 per level to players on each pulse, alongside 1 damage per level to any
     * entity.
     */
    public static final class_1291 CINDER_BLIGHT = add("cinder_blight", new AdventureStatusEffect(BAD, 0xBF360C, 20, 1.0f, 0.0f,
            Special.STARVE));
    public static final class_1291 PERMAFROST_CHILL = add("permafrost_chill", new AdventureStatusEffect(BAD, 0x81D4FA)
            .modifier(class_5134.field_23719, "permafrost_chill_speed", -0.35, TOTAL)
            .modifier(class_5134.field_23723, "permafrost_chill_attack_speed", -0.30, TOTAL));
    public static final class_1291 BRITTLE_BONES = add("brittle_bones", new AdventureStatusEffect(BAD, 0xEEEEEE)
            .modifier(class_5134.field_23724, "brittle_bones_armor", -6.0, ADD));
    public static final class_1291 PARALYTIC_SHOCK = add("paralytic_shock", new AdventureStatusEffect(BAD, 0xFFFF00, 30, 1.0f, 0.0f)
            .modifier(class_5134.field_23719, "paralytic_shock_speed", -0.90, TOTAL));
    public static final class_1291 MAGNETIC_POLARIZATION = add("magnetic_polarization", new AdventureStatusEffect(BAD, 0x90A4AE)
            .modifier(class_5134.field_23719, "magnetic_polarization_speed", -0.20, TOTAL));
    /**
     * Base damage is zero, so this hurts only through DRAIN_AIR: 2 per level per pulse once air is
     * at or below 0.
     */
    public static final class_1291 WATERLOGGED = add("waterlogged", new AdventureStatusEffect(BAD, 0x1565C0, 20, 0.0f, 0.0f,
            Special.DRAIN_AIR));
    public static final class_1291 DROWNING_TORMENT = add("drowning_torment", new AdventureStatusEffect(BAD, 0x0D47A1)
            .modifier(class_5134.field_23721, "drowning_torment_damage", -3.0, ADD));
    /**
     * Drains air and deals 1 per level every 30 ticks, plus 2 per level once air runs out. That
     * makes 3 per pulse at amplifier 0.
     */
    public static final class_1291 SUFFOCATING_GALE = add("suffocating_gale", new AdventureStatusEffect(BAD, 0xB0BEC5, 30, 1.0f, 0.0f,
            Special.DRAIN_AIR));
    public static final class_1291 WIND_SHEAR = add("wind_shear", new AdventureStatusEffect(BAD, 0xCFD8DC, 20, 0.5f, 0.0f)
            .modifier(class_5134.field_23723, "wind_shear_attack_speed", -0.25, TOTAL));
    public static final class_1291 PETRIFIED_CURSE = add("petrified_curse", new AdventureStatusEffect(BAD, 0x757575)
            .modifier(class_5134.field_23719, "petrified_curse_speed", -0.50, TOTAL)
            .modifier(class_5134.field_23723, "petrified_curse_attack_speed", -0.40, TOTAL));
    public static final class_1291 QUICKSAND_SINK = add("quicksand_sink", new AdventureStatusEffect(BAD, 0xD7CCC8, 20, 0.0f, 0.0f,
            Special.SINK)
            .modifier(class_5134.field_23719, "quicksand_sink_speed", -0.30, TOTAL));
    /**
     * Zero damage: the 20-tick pulse only adds random horizontal jolts.
     */
    public static final class_1291 SPORE_SPASM = add("spore_spasm", new AdventureStatusEffect(BAD, 0x9CCC65, 20, 0.0f, 0.0f,
            Special.SPASM));
    public static final class_1291 VOID_LEECH = add("void_leech", new AdventureStatusEffect(BAD, 0x4527A0, 20, 1.0f, 0.0f,
            Special.STARVE));
    /**
     * Deals 1 per level every 20 ticks, doubled to 2 per level against the undead.
     */
    public static final class_1291 SOLAR_FLARE_SEARING = add("solar_flare_searing", new AdventureStatusEffect(BAD, 0xFFAB00, 20, 1.0f, 0.0f,
            Special.SMITE_UNDEAD));
    public static final class_1291 CHRONO_LOCK = add("chrono_lock", new AdventureStatusEffect(BAD, 0xF9A825)
            .modifier(class_5134.field_23719, "chrono_lock_speed", -0.60, TOTAL)
            .modifier(class_5134.field_23723, "chrono_lock_attack_speed", -0.50, TOTAL));
    /**
     * At amplifier 1 a moving target takes 1 × 2 × 3 = 6 every 20 ticks; standing still, it takes
     * 2.
     */
    public static final class_1291 HEMORRHAGE = add("hemorrhage", new AdventureStatusEffect(BAD, 0xB71C1C, 20, 1.0f, 0.0f,
            Special.WORSE_WHEN_MOVING));

    /**
     * Returns its argument so each constant can be declared and recorded in one expression. It
     * registers nothing, so the effects stay unregistered until onInitialize.
     */
    private static class_1291 add(String id, class_1291 effect) {
        EFFECTS.put(id, effect);
        return effect;
    }

    @Override
    public void onInitialize() {
        registerEffects();
        // The logged count is the map size, which matches the number of constants only when every
        // id is unique.
        LOGGER.info("[Adventure Effects] Registered {} status effects.", EFFECTS.size());
    }

    /**
     * Puts every effect into the status effect registry once; later calls do nothing.
     */
    private static synchronized void registerEffects() {
        // The flag is set before the loop, so if one registration throws, a later call will not
        // retry the rest; synchronized keeps two threads from both passing the check.
        if (registered) return;
        registered = true;
        for (Map.Entry<String, class_1291> entry : EFFECTS.entrySet()) {
            // Each id becomes MOD_ID:key, for example dalsavik_effects:frostbite. Entries are
            // registered in declaration order because the map keeps insertion order.
            class_2378.method_10230(class_7923.field_41174, new class_2960(MOD_ID, entry.getKey()), entry.getValue());
        }
    }
}
