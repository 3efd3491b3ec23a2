/*
 * Defines each RPG attribute once as a ranged, synced attribute and records it by short name in an
 * insertion-ordered map; initialize later registers that whole map once. Static initialisers run
 * in textual order, so ALL must sit above the constants whose initialisers call create. getValue
 * reads an entity's current value with a caller-given fallback, and getAllAttributes hands out a
 * read-only copy of the map's values.
 */
package net.dalsavik.core.attribute;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1329;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The shared RPG attributes. The constants exist as soon as the class loads; initialize() puts
 * them into the attribute registry under "dalsavik_core", so that attribute containers can hold
 * them.
 *
 * Primary stats start at 10, and only points above 10 add power. Chances, resistances, lifesteal,
 * spell damage and bonus experience hold fractions (0.05 is 5%). Crit damage is a multiplier
 * starting at 1.5. Elemental and weapon damages are flat bonus damage. Draw speed and rage and
 * threat generation are multipliers starting at 1.0.
 */
public class AdventureAttributes {
    /**
     * Used in both registry ids and translation keys; for example, "strength" becomes id
     * dalsavik_core:strength and key attribute.name.dalsavik_core.strength.
     */
    private static final String NAMESPACE = "dalsavik_core";

    /**
     * Must be declared before the constants: their initialisers call create, which would find this
     * field still null and throw while the class loads. Insertion order is declaration order,
     * which is the order getAllAttributes reports.
     */
    private static final Map<String, class_1320> ALL = new LinkedHashMap<>();
    /**
     * Makes initialize run its loop at most once.
     */
    private static boolean registered = false;

    // --- Primary stats ---
    public static final class_1320 STRENGTH = create("strength", 10.0, 0.0, 1024.0);
    public static final class_1320 DEXTERITY = create("dexterity", 10.0, 0.0, 1024.0);
    public static final class_1320 INTELLIGENCE = create("intelligence", 10.0, 0.0, 1024.0);
    public static final class_1320 WISDOM = create("wisdom", 10.0, 0.0, 1024.0);
    public static final class_1320 VITALITY = create("vitality", 10.0, 0.0, 1024.0);
    /**
     * Luck starts at 0 and may go down to -1024, unlike the other primary stats, which cannot drop
     * below 0.
     */
    public static final class_1320 LUCK = create("luck", 0.0, -1024.0, 1024.0);

    // --- Combat ---
    public static final class_1320 LIFESTEAL = create("lifesteal", 0.0, 0.0, 1.0);
    public static final class_1320 CRITICAL_CHANCE = create("critical_chance", 0.05, 0.0, 1.0);
    /**
     * At the 1.5 default, a 10-damage crit becomes 15.
     */
    public static final class_1320 CRITICAL_DAMAGE = create("critical_damage", 1.5, 0.0, 100.0);
    public static final class_1320 DAMAGE_REFLECTION = create("damage_reflection", 0.0, 0.0, 1.0);
    public static final class_1320 ARMOR_PENETRATION = create("armor_penetration", 0.0, 0.0, 1.0);
    public static final class_1320 EVASION = create("evasion", 0.0, 0.0, 1.0);
    public static final class_1320 ATTACK_REACH = create("attack_reach", 0.0, 0.0, 64.0);
    public static final class_1320 THREAT_GENERATION = create("threat_generation", 1.0, 0.0, 100.0);

    // --- Survival ---
    public static final class_1320 HEALTH_REGEN = create("health_regen", 0.0, 0.0, 1024.0);
    public static final class_1320 BLOCK_CHANCE = create("block_chance", 0.0, 0.0, 1.0);
    public static final class_1320 ELEMENTAL_RESISTANCE = create("elemental_resistance", 0.0, 0.0, 1.0);
    /**
     * Bonus experience is a fraction too, but its cap of 100 lies far above the 1.0 cap of the
     * chance stats.
     */
    public static final class_1320 BONUS_EXPERIENCE = create("bonus_experience", 0.0, 0.0, 100.0);
    public static final class_1320 SHIELD_EFFICIENCY = create("shield_efficiency", 0.0, 0.0, 100.0);

    // --- Ranged ---
    public static final class_1320 RANGED_DAMAGE = create("ranged_damage", 0.0, 0.0, 2048.0);
    public static final class_1320 PROJECTILE_SPEED = create("projectile_speed", 0.0, 0.0, 100.0);
    /**
     * Draw speed starts at 1.0, which leaves the speed unchanged.
     */
    public static final class_1320 DRAW_SPEED = create("draw_speed", 1.0, 0.0, 100.0);

    // --- Magic and resources ---
    public static final class_1320 SPELL_DAMAGE = create("spell_damage", 0.0, 0.0, 100.0);
    public static final class_1320 COOLDOWN_REDUCTION = create("cooldown_reduction", 0.0, 0.0, 1.0);
    public static final class_1320 SPELL_CRITICAL_CHANCE = create("spell_critical_chance", 0.05, 0.0, 1.0);
    public static final class_1320 SPELL_CRITICAL_DAMAGE = create("spell_critical_damage", 1.5, 0.0, 100.0);
    public static final class_1320 MANA_REGEN = create("mana_regen", 0.0, 0.0, 1024.0);
    /**
     * Max mana starts at 0 and is capped at 100000.
     */
    public static final class_1320 MAX_MANA = create("max_mana", 0.0, 0.0, 100000.0);
    public static final class_1320 ENERGY_REGEN = create("energy_regen", 0.0, 0.0, 1024.0);
    public static final class_1320 RAGE_GENERATION = create("rage_generation", 1.0, 0.0, 100.0);

    /**
     * The spell-power names of the spell stats. Crit chance and crit damage are the same objects
     * as SPELL_CRITICAL_CHANCE and SPELL_CRITICAL_DAMAGE; haste is a cast speed fraction and
     * arcane a flat arcane damage bonus.
     */
    public static final class_1320 SPELL_POWER_CRITICAL_CHANCE = SPELL_CRITICAL_CHANCE;
    public static final class_1320 SPELL_POWER_CRITICAL_DAMAGE = SPELL_CRITICAL_DAMAGE;
    /**
     * Stored as "spell_haste" and "arcane_damage", so these ids differ from the constant names.
     */
    public static final class_1320 SPELL_POWER_HASTE = create("spell_haste", 0.0, 0.0, 1.0);
    public static final class_1320 SPELL_POWER_ARCANE = create("arcane_damage", 0.0, 0.0, 2048.0);

    // --- Elemental damage ---
    public static final class_1320 FIRE_DAMAGE = create("fire_damage", 0.0, 0.0, 2048.0);
    public static final class_1320 COLD_DAMAGE = create("cold_damage", 0.0, 0.0, 2048.0);
    public static final class_1320 LIGHTNING_DAMAGE = create("lightning_damage", 0.0, 0.0, 2048.0);
    public static final class_1320 NATURE_DAMAGE = create("nature_damage", 0.0, 0.0, 2048.0);
    public static final class_1320 DARK_DAMAGE = create("dark_damage", 0.0, 0.0, 2048.0);
    public static final class_1320 HOLY_DAMAGE = create("holy_damage", 0.0, 0.0, 2048.0);

    // --- Weapon damage ---
    public static final class_1320 SWORD_DAMAGE = create("sword_damage", 0.0, 0.0, 2048.0);
    public static final class_1320 DAGGER_DAMAGE = create("dagger_damage", 0.0, 0.0, 2048.0);
    public static final class_1320 BOW_DAMAGE = create("bow_damage", 0.0, 0.0, 2048.0);
    public static final class_1320 CROSSBOW_DAMAGE = create("crossbow_damage", 0.0, 0.0, 2048.0);
    public static final class_1320 GUN_DAMAGE = create("gun_damage", 0.0, 0.0, 2048.0);
    public static final class_1320 BATTLEAXE_DAMAGE = create("battleaxe_damage", 0.0, 0.0, 2048.0);
    public static final class_1320 GREATAXE_DAMAGE = create("greataxe_damage", 0.0, 0.0, 2048.0);
    public static final class_1320 WARHAMMER_DAMAGE = create("warhammer_damage", 0.0, 0.0, 2048.0);
    public static final class_1320 SCYTHE_DAMAGE = create("scythe_damage", 0.0, 0.0, 2048.0);
    public static final class_1320 SPEAR_DAMAGE = create("spear_damage", 0.0, 0.0, 2048.0);
    public static final class_1320 STAFF_DAMAGE = create("staff_damage", 0.0, 0.0, 2048.0);
    public static final class_1320 SCEPTER_DAMAGE = create("scepter_damage", 0.0, 0.0, 2048.0);
    public static final class_1320 GAUNTLET_DAMAGE = create("gauntlet_damage", 0.0, 0.0, 2048.0);

    /**
     * Builds, flags and records an attribute without registering it; registration waits for
     * initialize, but the constant can be used as soon as the class loads.
     */
    private static class_1320 create(String name, double fallback, double min, double max) {
        class_1329 attribute = new class_1329("attribute.name." + NAMESPACE + "." + name, fallback, min, max);
        // Tracked, so the values reach clients with the entity's attribute sync.
        attribute.method_26829(true);
        // The short name is the key, so a repeated name would replace the earlier entry; names
        // must stay unique.
        ALL.put(name, attribute);
        return attribute;
    }

    /**
     * Registers every attribute once; later calls do nothing.
     */
    public static synchronized void initialize() {
        if (registered) return;
        registered = true;
        for (Map.Entry<String, class_1320> entry : ALL.entrySet()) {
            // Each id is NAMESPACE plus the short map key.
            class_2378.method_10230(class_7923.field_41190, new class_2960(NAMESPACE, entry.getKey()), entry.getValue());
        }
    }

    /**
     * Every distinct attribute of this class, in declaration order. The spell-power aliases are
     * not listed twice.
     */
    public static List<class_1320> getAllAttributes() {
        // A fresh copy wrapped read-only, so callers can change neither the map nor the list they
        // get.
        return Collections.unmodifiableList(new ArrayList<>(ALL.values()));
    }

    /**
     * The entity's current value, or the fallback when the entity is null or its container has no
     * instance of the attribute.
     */
    public static double getValue(class_1309 entity, class_1320 attribute, double fallback) {
        // Example: a caller passing 10.0 gets 10.0 for a null entity, a null attribute, or an
        // entity whose container lacks the attribute.
        if (entity == null || attribute == null) return fallback;
        class_1324 instance = entity.method_5996(attribute);
        return instance != null ? instance.method_6194() : fallback;
    }
}
