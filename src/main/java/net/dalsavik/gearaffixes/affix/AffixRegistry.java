/*
 * Builds a fixed catalogue of gear affixes once, when the class loads, and files each one through
 * register into an id map and into per-slot prefix and suffix lists. Each entry is an Affix with
 * an id, display name, type, gear slot, free-text description and one or more attribute modifiers
 * added with chained addMod calls. The static block first registers hand-written weapon, head,
 * chest, legs, feet and offhand entries. Four loops over HEAD, CHEST, LEGS and FEET then generate
 * shared stat, mana, rage and energy entries with slot-derived ids, and a final call to
 * registerMythicBrackets adds the mythic entries plus the quiver and tome sets. register sends an
 * entry to the mythic or the standard maps according to its mythicBracket field and splits each by
 * type and slot. The five getters only read those maps, so everything is available as soon as the
 * class has loaded, in registration order.
 */
package net.dalsavik.gearaffixes.affix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalsavik.customattributes.attribute.ModAttributes;
import net.minecraft.class_1322;
import net.minecraft.class_5134;

/**
 * Affix Registry
 *
 * Holds every gear affix, indexed by id and by gear slot. Regular prefixes and
 * suffixes go into the standard pools; Mythic Bracket affixes go into separate
 * mythic pools.
 *
 * Vanilla attributes used (class_5134):
 *   field_23716 → Max Health
 *   field_23718 → Knockback Resistance
 *   field_23719 → Movement Speed
 *   field_23721 → Attack Damage
 *   field_23723 → Attack Speed
 *   field_23724 → Armor
 *   field_23725 → Armor Toughness
 * All other stats come from ModAttributes.
 */
public class AffixRegistry {

    /**
     * Every registered affix by id, standard and mythic alike; get reads only this map.
     * HashMap.put replaces an earlier value under the same id while the slot lists below keep both
     * objects, so each id must be unique across all slots, generated ids such as "head_p_mighty"
     * included. All five maps are declared before the static block because Java runs static
     * initializers in text order; declared after it, they would still be null when the block calls
     * register.
     */
    private static final Map<String, Affix> ALL_AFFIXES = new HashMap<>();
    /**
     * Standard prefix pool, one ArrayList per slot in registration order. A slot key exists only
     * after register has filed a prefix for that slot, which is why getPrefixes needs a default
     * for absent slots.
     */
    private static final Map<Affix.GearSlot, List<Affix>> PREFIXES_BY_SLOT = new HashMap<>();
    /**
     * Suffix counterpart of PREFIXES_BY_SLOT. register files any non-mythic entry whose type is
     * not PREFIX here, so a type other than PREFIX or SUFFIX would also end up in this map.
     */
    private static final Map<Affix.GearSlot, List<Affix>> SUFFIXES_BY_SLOT = new HashMap<>();
    /**
     * Mythic prefix pool, kept apart so that getPrefixes never returns a mythic entry. It is
     * filled only by register calls on affixes whose mythicBracket field is true.
     */
    private static final Map<Affix.GearSlot, List<Affix>> MYTHIC_PREFIXES_BY_SLOT = new HashMap<>();
    /**
     * Mythic suffix pool. Within this class asMythicBracket is called only inside
     * registerMythicBrackets, and every one of those entries passes the same extra float pair,
     * 1.15f and 1.50f, to the Affix constructor.
     */
    private static final Map<Affix.GearSlot, List<Affix>> MYTHIC_SUFFIXES_BY_SLOT = new HashMap<>();

    static {

        // ════════════════════════════════════════════════════════════════════
        // WEAPON PREFIXES
        // ════════════════════════════════════════════════════════════════════

        register(new Affix("w_p_vampiric", "Mosquito-Bite", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+8% Lifesteal, +2.0 Attack Damage")
                .addMod(ModAttributes.LIFESTEAL, 0.08, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23721, 2.0, class_1322.class_1323.field_6328));

        // Crit-chance prefix; 0.12 appears as +12% in the description. The description is free
        // text that this class never derives from the modifiers, so a changed value also needs the
        // text changed by hand.
        register(new Affix("w_p_serrated", "Tetanus-Tipped", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+12% Crit Chance, +1.5 Attack Damage")
                .addMod(ModAttributes.CRITICAL_CHANCE, 0.12, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23721, 1.5, class_1322.class_1323.field_6328));

        // War-Crime's name string lists Button-Mashing. This entry gives 0.24 crit damage and 2.5
        // Attack Damage, against 0.28 and 4.5 on the mythic entry.
        register(new Affix("w_p_berserk", "Button-Mashing", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+24% Crit Damage, +2.5 Attack Damage")
                .addMod(ModAttributes.CRITICAL_DAMAGE, 0.24, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23721, 2.5, class_1322.class_1323.field_6328));

        // Deep-Fried and Freezer-Burned below share the 1.5 Attack Damage modifier and differ only
        // in element and amount: 5.0 fire against 4.5 cold.
        register(new Affix("w_p_volcanic", "Deep-Fried", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+5.0 Fire Damage, +1.5 Attack Damage")
                .addMod(ModAttributes.FIRE_DAMAGE, 5.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23721, 1.5, class_1322.class_1323.field_6328));

        // Cold counterpart of Deep-Fried. Its amount is 0.5 lower than the fire and lightning
        // prefixes beside it.
        register(new Affix("w_p_glacial", "Freezer-Burned", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+4.5 Cold Damage, +1.5 Attack Damage")
                .addMod(ModAttributes.COLD_DAMAGE, 4.5, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23721, 1.5, class_1322.class_1323.field_6328));

        // Attack Speed takes field_6330 as its third addMod argument, unlike the flat damage
        // values. Across this registry every attack speed, movement speed and draw speed modifier
        // uses field_6330 with a fractional value such as 0.12, and every other modifier uses
        // field_6328. New entries for those three stats should keep that pairing.
        register(new Affix("w_p_thundering", "Fork-In-Socket", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+5.0 Lightning Damage, +12% Attack Speed")
                .addMod(ModAttributes.LIGHTNING_DAMAGE, 5.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23723, 0.12, class_1322.class_1323.field_6330));

        // The addMod calls run in a different order from the description, with armor penetration
        // first. register files an entry by id, slot, type and mythic flag alone, so the order of
        // modifiers never changes which pool the entry joins.
        register(new Affix("w_p_executioner", "Hitbox-Abusing", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+4.0 Attack Damage, +18% Armor Pen")
                .addMod(ModAttributes.ARMOR_PENETRATION, 0.18, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23721, 4.0, class_1322.class_1323.field_6328));

        // At 0.16, this is the largest attack speed among regular weapon affixes. The weapon
        // mythics Aimbot and of Salt reach 0.18.
        register(new Affix("w_p_nimble", "Carpal-Tunnel", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+16% Attack Speed, +1.5 Attack Damage")
                .addMod(class_5134.field_23723, 0.16, class_1322.class_1323.field_6330)
                .addMod(class_5134.field_23721, 1.5, class_1322.class_1323.field_6328));

        // Tryhard's adds no flat Attack Damage, unlike most weapon prefixes above it. Aimbot's
        // name string lists it together with Hitbox-Abusing and Sweaty.
        register(new Affix("w_p_keen", "Tryhard's", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+10% Crit Chance, +18% Crit Damage")
                .addMod(ModAttributes.CRITICAL_CHANCE, 0.10, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.CRITICAL_DAMAGE, 0.18, class_1322.class_1323.field_6328));

        // Cinderblock carries the highest Attack Damage among regular weapon affixes, 5.0. It is
        // also the only regular weapon entry with a knockback modifier.
        register(new Affix("w_p_titan", "Cinderblock", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+5.0 Attack Damage, +20% Knockback Res")
                .addMod(class_5134.field_23721, 5.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23718, 0.20, class_1322.class_1323.field_6328));

        // Three modifiers where its neighbours have two. Each addMod returns an Affix, so the
        // calls chain to any length, and register receives the affix only after the last call has
        // run.
        register(new Affix("w_p_cosmic", "Tin-Foil", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+3.0 Attack Damage, +10% Crit Chance, +2.0 Luck")
                .addMod(class_5134.field_23721, 3.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.CRITICAL_CHANCE, 0.10, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LUCK, 2.0, class_1322.class_1323.field_6328));

        // ── WEAPON SUFFIXES ──────────────────────────────────────────────────

        register(new Affix("w_s_leech", "of Parasites", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+8% Lifesteal")
                .addMod(ModAttributes.LIFESTEAL, 0.08, class_1322.class_1323.field_6328));

        // First weapon suffix with two modifiers. getSuffixes(WEAPON) returns it in one list with
        // the weapon stat, mana, rage and energy suffixes registered further down, all in
        // registration order.
        register(new Affix("w_s_slaughter", "of Left-Clicking", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+2.5 Attack Damage, +12% Attack Speed")
                .addMod(class_5134.field_23721, 2.5, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23723, 0.12, class_1322.class_1323.field_6330));

        // 5.5 fire, 0.5 above the Deep-Fried prefix's 5.0, which spends its second modifier on
        // Attack Damage instead. of War-Crimes lists this name with of Brain-Freeze and of Static.
        register(new Affix("w_s_inferno", "of Arson", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+5.5 Fire Damage")
                .addMod(ModAttributes.FIRE_DAMAGE, 5.5, class_1322.class_1323.field_6328));

        // Cold suffix at 5.0, again 0.5 below the fire and lightning suffixes on either side of
        // it.
        register(new Affix("w_s_blizzard", "of Brain-Freeze", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+5.0 Cold Damage")
                .addMod(ModAttributes.COLD_DAMAGE, 5.0, class_1322.class_1323.field_6328));

        // Lightning suffix matching of Arson's 5.5; of War-Crimes raises each of the three
        // elements to 6.5.
        register(new Affix("w_s_storms", "of Static", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+5.5 Lightning Damage")
                .addMod(ModAttributes.LIGHTNING_DAMAGE, 5.5, class_1322.class_1323.field_6328));

        // At 0.28, this is the largest crit damage among regular weapon affixes, and War-Crime
        // reuses the same 0.28 unchanged.
        register(new Affix("w_s_annihilation", "of Overkill", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+28% Critical Damage")
                .addMod(ModAttributes.CRITICAL_DAMAGE, 0.28, class_1322.class_1323.field_6328));

        // Its 2.5 Luck is the highest in the first weapon group. The stat section later adds
        // RNG-Carried and of Plot-Armor at the same 2.5.
        register(new Affix("w_s_fortune", "of Scamming", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+2.5 Luck, +1.5 Attack Damage")
                .addMod(ModAttributes.LUCK, 2.5, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23721, 1.5, class_1322.class_1323.field_6328));

        // Evasion on a weapon suffix; the attack speed half again takes field_6330 as its third
        // addMod argument.
        register(new Affix("w_s_duelist", "of Panic-Rolling", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+10% Evasion, +10% Attack Speed")
                .addMod(ModAttributes.EVASION, 0.10, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23723, 0.10, class_1322.class_1323.field_6330));

        // 0.20 armor penetration, above Hitbox-Abusing's 0.18. of Uninstalling lists this name and
        // gives 0.24.
        register(new Affix("w_s_piercing", "of Can-Opening", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+20% Armor Penetration")
                .addMod(ModAttributes.ARMOR_PENETRATION, 0.20, class_1322.class_1323.field_6328));

        // The only entry in the first weapon group that adds Max Health. of Gigachad lists of Bonk
        // and gives 8.0 Max Health with 4.0 Attack Damage.
        register(new Affix("w_s_colossus", "of Bonk", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+3.5 Attack Damage, +6.0 Max Health")
                .addMod(class_5134.field_23721, 3.5, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23716, 6.0, class_1322.class_1323.field_6328));

        // ════════════════════════════════════════════════════════════════════
        // HEAD AFFIXES
        // ════════════════════════════════════════════════════════════════════

        register(new Affix("h_p_mindful", "Overthinking", Affix.Type.PREFIX,
                Affix.GearSlot.HEAD, "+2.0 Armor, +1.5 Health Regen")
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.HEALTH_REGEN, 1.5, class_1322.class_1323.field_6328));

        // Concussion-Proof lists Hard-Hat with Thick-Skulled and Bubble-Wrapped. Its 3.0 Armor is
        // the largest Armor on any regular head prefix, including the looped stat prefixes.
        register(new Affix("h_p_fortified", "Hard-Hat", Affix.Type.PREFIX,
                Affix.GearSlot.HEAD, "+3.0 Armor, +1.5 Armor Toughness")
                .addMod(class_5134.field_23724, 3.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23725, 1.5, class_1322.class_1323.field_6328));

        // Reflection of 0.15 appears as +15% Thorns Reflection. DAMAGE_REFLECTION uses field_6328
        // throughout this class, like the other fractional custom stats.
        register(new Affix("h_p_warded", "Porcupine", Affix.Type.PREFIX,
                Affix.GearSlot.HEAD, "+2.0 Armor, +15% Thorns Reflection")
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DAMAGE_REFLECTION, 0.15, class_1322.class_1323.field_6328));

        // 5-Head gives Max Health and Luck but no Armor. It is one of only two hand-written head
        // prefixes without Armor; Bubble-Wrapped is the other.
        register(new Affix("h_p_enlightened", "5-Head", Affix.Type.PREFIX,
                Affix.GearSlot.HEAD, "+2.0 Max Health, +1.5 Luck")
                .addMod(class_5134.field_23716, 2.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LUCK, 1.5, class_1322.class_1323.field_6328));

        // Wallhack's name string lists Squinting with Blurry and RNG-Carried; the 0.10 crit chance
        // here becomes 0.14 on the mythic.
        register(new Affix("h_p_eagle", "Squinting", Affix.Type.PREFIX,
                Affix.GearSlot.HEAD, "+10% Crit Chance, +1.0 Armor")
                .addMod(ModAttributes.CRITICAL_CHANCE, 0.10, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 1.0, class_1322.class_1323.field_6328));

        // Same shape as Sunburned below: 2.0 Armor plus 2.5 elemental damage, with only the
        // element differing.
        register(new Affix("h_p_glacial", "Ice-Pack", Affix.Type.PREFIX,
                Affix.GearSlot.HEAD, "+2.0 Armor, +2.5 Cold Damage")
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.COLD_DAMAGE, 2.5, class_1322.class_1323.field_6328));

        // Manager-Seeking lists Sunburned and carries 4.0 fire damage against 2.5 here.
        register(new Affix("h_p_solar", "Sunburned", Affix.Type.PREFIX,
                Affix.GearSlot.HEAD, "+2.0 Armor, +2.5 Fire Damage")
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.FIRE_DAMAGE, 2.5, class_1322.class_1323.field_6328));

        // Concussion-Proof lists Bubble-Wrapped and gives 8.0 Max Health where this entry gives
        // 4.0.
        register(new Affix("h_p_resilient", "Bubble-Wrapped", Affix.Type.PREFIX,
                Affix.GearSlot.HEAD, "+4.0 Max Health, +1.0 Health Regen")
                .addMod(class_5134.field_23716, 4.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.HEALTH_REGEN, 1.0, class_1322.class_1323.field_6328));

        // Thick-Skulled leads with 2.5 Armor Toughness, the most on any regular head affix,
        // against Hard-Hat's 1.5.
        register(new Affix("h_p_cranial", "Thick-Skulled", Affix.Type.PREFIX,
                Affix.GearSlot.HEAD, "+2.5 Armor Toughness, +1.0 Armor")
                .addMod(class_5134.field_23725, 2.5, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 1.0, class_1322.class_1323.field_6328));

        // 0.10 evasion with 1.5 Armor; Wallhack raises the evasion to 0.14.
        register(new Affix("h_p_mirage", "Blurry", Affix.Type.PREFIX,
                Affix.GearSlot.HEAD, "+10% Evasion, +1.5 Armor")
                .addMod(ModAttributes.EVASION, 0.10, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 1.5, class_1322.class_1323.field_6328));

        // First head suffix. Hand-written head ids use the short code "h_", while the looped
        // entries for the same slot start with "head_", so get must be called with whichever form
        // the entry was built with.
        register(new Affix("h_s_clarity", "of Ibuprofen", Affix.Type.SUFFIX,
                Affix.GearSlot.HEAD, "+2.0 Health Regen")
                .addMod(ModAttributes.HEALTH_REGEN, 2.0, class_1322.class_1323.field_6328));

        // Same Luck and Max Health amounts as 5-Head, 1.5 and 2.0, but filed as a suffix, so
        // getSuffixes(HEAD) returns it and getPrefixes(HEAD) does not.
        register(new Affix("h_s_owl", "of All-Nighters", Affix.Type.SUFFIX,
                Affix.GearSlot.HEAD, "+1.5 Luck, +2.0 Max Health")
                .addMod(ModAttributes.LUCK, 1.5, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23716, 2.0, class_1322.class_1323.field_6328));

        // At 0.20, the largest reflection among regular head affixes. of Brick-Skulls lists this
        // name and gives 0.25.
        register(new Affix("h_s_deflection", "of Headbutts", Affix.Type.SUFFIX,
                Affix.GearSlot.HEAD, "+20% Thorns Reflection")
                .addMod(ModAttributes.DAMAGE_REFLECTION, 0.20, class_1322.class_1323.field_6328));

        // of Brick-Skulls lists of Stubbornness and keeps the armour pair, at 4.0 Armor and 3.0
        // Toughness.
        register(new Affix("h_s_ironwill", "of Stubbornness", Affix.Type.SUFFIX,
                Affix.GearSlot.HEAD, "+2.0 Armor Toughness, +2.0 Armor")
                .addMod(class_5134.field_23725, 2.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328));

        // A single 4.0 Max Health modifier; of Brick-Skulls lists it and gives 6.0.
        register(new Affix("h_s_vitality", "of Neck-Meat", Affix.Type.SUFFIX,
                Affix.GearSlot.HEAD, "+4.0 Max Health")
                .addMod(class_5134.field_23716, 4.0, class_1322.class_1323.field_6328));

        // 0.12 evasion, 0.02 above the Blurry prefix. of Ultra-Instinct lists of Ducking and gives
        // 0.16.
        register(new Affix("h_s_mirage", "of Ducking", Affix.Type.SUFFIX,
                Affix.GearSlot.HEAD, "+12% Evasion")
                .addMod(ModAttributes.EVASION, 0.12, class_1322.class_1323.field_6328));

        // of Hot-Takes and of Ice-Cubes below mirror each other at 3.0 element plus 1.0 Armor. of
        // Main-Characters lists both and gives 4.0 of each element.
        register(new Affix("h_s_radiance", "of Hot-Takes", Affix.Type.SUFFIX,
                Affix.GearSlot.HEAD, "+3.0 Fire Damage, +1.0 Armor")
                .addMod(ModAttributes.FIRE_DAMAGE, 3.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 1.0, class_1322.class_1323.field_6328));

        // Cold twin of of Hot-Takes, with the same 3.0 amount and the same 1.0 Armor.
        register(new Affix("h_s_zero", "of Ice-Cubes", Affix.Type.SUFFIX,
                Affix.GearSlot.HEAD, "+3.0 Cold Damage, +1.0 Armor")
                .addMod(ModAttributes.COLD_DAMAGE, 3.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 1.0, class_1322.class_1323.field_6328));

        register(new Affix("h_s_sentinel", "of Posture", Affix.Type.SUFFIX,
                Affix.GearSlot.HEAD, "+2.5 Armor, +1.0 Knockback Res")
                .addMod(class_5134.field_23724, 2.5, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23718, 0.10, class_1322.class_1323.field_6328));

        // of Ego ties with of Neck-Meat for the most Max Health on a head suffix, 4.0, and also
        // adds regen; of Main-Characters lists it.
        register(new Affix("h_s_ascension", "of Ego", Affix.Type.SUFFIX,
                Affix.GearSlot.HEAD, "+4.0 Max Health, +1.5 Health Regen")
                .addMod(class_5134.field_23716, 4.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.HEALTH_REGEN, 1.5, class_1322.class_1323.field_6328));

        // ════════════════════════════════════════════════════════════════════
        // CHEST AFFIXES
        // ════════════════════════════════════════════════════════════════════

        register(new Affix("c_p_juggernaut", "Wide-Load", Affix.Type.PREFIX,
                Affix.GearSlot.CHEST, "+5.0 Armor, +3.0 Armor Toughness")
                .addMod(class_5134.field_23724, 5.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23725, 3.0, class_1322.class_1323.field_6328));

        // Absolute-Unit's 8.0 is the largest Max Health on a regular chest prefix. Server-Crashing
        // lists it with Wide-Load and Fridge-Built and gives 12.0.
        register(new Affix("c_p_colossal", "Absolute-Unit", Affix.Type.PREFIX,
                Affix.GearSlot.CHEST, "+8.0 Max Health, +2.0 Armor")
                .addMod(class_5134.field_23716, 8.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328));

        // 0.30 reflection, double the head prefix Porcupine's 0.15. OSHA-Defying lists
        // Cactus-Hugger's and gives 0.40.
        register(new Affix("c_p_spiked", "Cactus-Hugger's", Affix.Type.PREFIX,
                Affix.GearSlot.CHEST, "+3.0 Armor, +30% Thorns Reflection")
                .addMod(class_5134.field_23724, 3.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DAMAGE_REFLECTION, 0.30, class_1322.class_1323.field_6328));

        // Mosquito-Net puts 0.10 lifesteal on armour, above the weapon prefix Mosquito-Bite's
        // 0.08. Raid-Boss lists it and gives 0.14.
        register(new Affix("c_p_vampiric", "Mosquito-Net", Affix.Type.PREFIX,
                Affix.GearSlot.CHEST, "+2.0 Armor, +10% Lifesteal")
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LIFESTEAL, 0.10, class_1322.class_1323.field_6328));

        // 4.0 fire with 3.0 Armor; OSHA-Defying lists Greasy and gives 5.5 fire.
        register(new Affix("c_p_molten", "Greasy", Affix.Type.PREFIX,
                Affix.GearSlot.CHEST, "+3.0 Armor, +4.0 Fire Damage")
                .addMod(class_5134.field_23724, 3.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.FIRE_DAMAGE, 4.0, class_1322.class_1323.field_6328));

        // Cold counterpart of Greasy, 0.5 lower at 3.5, with the same 3.0 Armor.
        register(new Affix("c_p_frozen", "Air-Conditioned", Affix.Type.PREFIX,
                Affix.GearSlot.CHEST, "+3.0 Armor, +3.5 Cold Damage")
                .addMod(class_5134.field_23724, 3.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.COLD_DAMAGE, 3.5, class_1322.class_1323.field_6328));

        register(new Affix("c_p_bastion", "Load-Bearing", Affix.Type.PREFIX,
                Affix.GearSlot.CHEST, "+4.0 Armor Toughness, +2.0 Knockback Res")
                .addMod(class_5134.field_23725, 4.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23718, 0.20, class_1322.class_1323.field_6328));

        // The only regular chest prefix with Health Regen, at 2.5. OSHA-Defying lists Duct-Taped
        // and gives 3.5.
        register(new Affix("c_p_regenerating", "Duct-Taped", Affix.Type.PREFIX,
                Affix.GearSlot.CHEST, "+2.0 Armor, +2.5 Health Regen")
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.HEALTH_REGEN, 2.5, class_1322.class_1323.field_6328));

        // Camo-Painted's 0.15 evasion; Zero-Hitbox lists it with Sweaty and Hydrated and gives
        // 0.20.
        register(new Affix("c_p_shadow", "Camo-Painted", Affix.Type.PREFIX,
                Affix.GearSlot.CHEST, "+15% Evasion, +2.0 Armor")
                .addMod(ModAttributes.EVASION, 0.15, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328));

        // Fridge-Built's 6.0 Armor is the highest Armor on any regular chest affix, and it adds
        // 6.0 Max Health on top.
        register(new Affix("c_p_titan", "Fridge-Built", Affix.Type.PREFIX,
                Affix.GearSlot.CHEST, "+6.0 Armor, +6.0 Max Health")
                .addMod(class_5134.field_23724, 6.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23716, 6.0, class_1322.class_1323.field_6328));

        // A single 10.0 Max Health, the largest flat Max Health on any regular affix. God-Mode
        // lists it and gives 14.0.
        register(new Affix("c_s_immortality", "of Refusing-Death", Affix.Type.SUFFIX,
                Affix.GearSlot.CHEST, "+10.0 Max Health")
                .addMod(class_5134.field_23716, 10.0, class_1322.class_1323.field_6328));

        // 0.35 reflection, shared as the regular maximum with the offhand suffix of Clapback. of
        // Instant-Karma lists of Spite and gives 0.45.
        register(new Affix("c_s_retribution", "of Spite", Affix.Type.SUFFIX,
                Affix.GearSlot.CHEST, "+35% Thorns Reflection")
                .addMod(ModAttributes.DAMAGE_REFLECTION, 0.35, class_1322.class_1323.field_6328));

        register(new Affix("c_s_mountain", "of Deadweight", Affix.Type.SUFFIX,
                Affix.GearSlot.CHEST, "+4.0 Armor Toughness, +3.0 Knockback Res")
                .addMod(class_5134.field_23725, 4.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23718, 0.30, class_1322.class_1323.field_6328));

        // 3.0 Health Regen alone, tied for the largest regular regen; God-Mode lists of Nap-Time
        // and gives 4.0.
        register(new Affix("c_s_regen", "of Nap-Time", Affix.Type.SUFFIX,
                Affix.GearSlot.CHEST, "+3.0 Health Regen")
                .addMod(ModAttributes.HEALTH_REGEN, 3.0, class_1322.class_1323.field_6328));

        // of Heartburn mixes 6.0 Max Health with 4.0 fire, the same fire amount as the Greasy
        // prefix.
        register(new Affix("c_s_phoenix", "of Heartburn", Affix.Type.SUFFIX,
                Affix.GearSlot.CHEST, "+6.0 Max Health, +4.0 Fire Damage")
                .addMod(class_5134.field_23716, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.FIRE_DAMAGE, 4.0, class_1322.class_1323.field_6328));

        // Its display name, of Touching-Grass, is also used by the feet suffix b_s_stride. The
        // registry keys only by id, so both entries exist side by side and only the id tells them
        // apart.
        register(new Affix("c_s_glade", "of Touching-Grass", Affix.Type.SUFFIX,
                Affix.GearSlot.CHEST, "+6.0 Max Health, +2.0 Health Regen")
                .addMod(class_5134.field_23716, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.HEALTH_REGEN, 2.0, class_1322.class_1323.field_6328));

        // Movement speed 0.05 uses field_6330 as its third addMod argument, while evasion uses
        // field_6328. Alt-F4 lists of Ghosting and gives 0.18 evasion and 0.08 movement speed.
        register(new Affix("c_s_phantom", "of Ghosting", Affix.Type.SUFFIX,
                Affix.GearSlot.CHEST, "+15% Evasion, +5% Move Speed")
                .addMod(ModAttributes.EVASION, 0.15, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23719, 0.05, class_1322.class_1323.field_6330));

        // Mirrors the offhand suffix of Deadbolts with the numbers swapped: 4.0 Armor and 2.0
        // Toughness here, 4.0 Toughness and 2.0 Armor there.
        register(new Affix("c_s_ironclad", "of Slab-Plate", Affix.Type.SUFFIX,
                Affix.GearSlot.CHEST, "+4.0 Armor, +2.0 Armor Toughness")
                .addMod(class_5134.field_23724, 4.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23725, 2.0, class_1322.class_1323.field_6328));

        // A chest suffix that adds Attack Damage. of Instant-Karma lists of Biting and gives 0.12
        // lifesteal, with no Attack Damage.
        register(new Affix("c_s_bloodlust", "of Biting", Affix.Type.SUFFIX,
                Affix.GearSlot.CHEST, "+10% Lifesteal, +1.5 Attack Damage")
                .addMod(ModAttributes.LIFESTEAL, 0.10, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23721, 1.5, class_1322.class_1323.field_6328));

        // God-Mode lists of the Bunker; the 5.0 Armor here becomes 6.0 there.
        register(new Affix("c_s_fortress", "of the Bunker", Affix.Type.SUFFIX,
                Affix.GearSlot.CHEST, "+5.0 Armor, +4.0 Max Health")
                .addMod(class_5134.field_23724, 5.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23716, 4.0, class_1322.class_1323.field_6328));

        // ════════════════════════════════════════════════════════════════════
        // LEGS AFFIXES
        // ════════════════════════════════════════════════════════════════════

        register(new Affix("l_p_fleet", "Late-For-Work", Affix.Type.PREFIX,
                Affix.GearSlot.LEGS, "+10% Move Speed, +2.0 Armor")
                .addMod(class_5134.field_23719, 0.10, class_1322.class_1323.field_6330)
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328));

        register(new Affix("l_p_sturdy", "Cargo-Pocket", Affix.Type.PREFIX,
                Affix.GearSlot.LEGS, "+3.0 Armor, +2.0 Knockback Res")
                .addMod(class_5134.field_23724, 3.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23718, 0.20, class_1322.class_1323.field_6328));

        // Double-Stitched gives 4.0 Armor and 2.0 Toughness. Thunder-Thigh lists it with Chonky
        // and Static-Cling and gives 6.0 and 3.5.
        register(new Affix("l_p_reinforced", "Double-Stitched", Affix.Type.PREFIX,
                Affix.GearSlot.LEGS, "+4.0 Armor, +2.0 Armor Toughness")
                .addMod(class_5134.field_23724, 4.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23725, 2.0, class_1322.class_1323.field_6328));

        // Parkour-Fail adds evasion through field_6328 and move speed through field_6330. Noclip
        // lists it and gives 0.16 of each.
        register(new Affix("l_p_acrobat", "Parkour-Fail", Affix.Type.PREFIX,
                Affix.GearSlot.LEGS, "+12% Evasion, +5% Move Speed")
                .addMod(ModAttributes.EVASION, 0.12, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23719, 0.05, class_1322.class_1323.field_6330));

        // At 0.20, this reflection sits between Porcupine's 0.15 and Cactus-Hugger's 0.30.
        register(new Affix("l_p_thorny", "Nettle-Rash", Affix.Type.PREFIX,
                Affix.GearSlot.LEGS, "+2.0 Armor, +20% Thorns Reflection")
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DAMAGE_REFLECTION, 0.20, class_1322.class_1323.field_6328));

        // Same 4.0 Max Health as Bubble-Wrapped with 0.5 more regen. Couch-Locked lists Sweatpants
        // and gives 2.5 regen.
        register(new Affix("l_p_infused", "Sweatpants", Affix.Type.PREFIX,
                Affix.GearSlot.LEGS, "+4.0 Max Health, +1.5 Health Regen")
                .addMod(class_5134.field_23716, 4.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.HEALTH_REGEN, 1.5, class_1322.class_1323.field_6328));

        // Chonky gives 4.0 Armor and 4.0 Max Health; Thunder-Thigh gives 6.0 Armor and 8.0 Max
        // Health.
        register(new Affix("l_p_dreadnought", "Chonky", Affix.Type.PREFIX,
                Affix.GearSlot.LEGS, "+4.0 Armor, +4.0 Max Health")
                .addMod(class_5134.field_23724, 4.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23716, 4.0, class_1322.class_1323.field_6328));

        // Static-Cling is the only regular legs affix with lightning damage, at 3.5; Thunder-Thigh
        // gives 5.0.
        register(new Affix("l_p_voltaic", "Static-Cling", Affix.Type.PREFIX,
                Affix.GearSlot.LEGS, "+2.0 Armor, +3.5 Lightning Damage")
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LIGHTNING_DAMAGE, 3.5, class_1322.class_1323.field_6328));

        // 3.0 cold with 3.0 Armor, the same cold amount as the feet prefix Cold-Feet, which
        // carries 2.0 Armor instead.
        register(new Affix("l_p_frostguard", "Snow-Pants", Affix.Type.PREFIX,
                Affix.GearSlot.LEGS, "+3.0 Armor, +3.0 Cold Damage")
                .addMod(class_5134.field_23724, 3.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.COLD_DAMAGE, 3.0, class_1322.class_1323.field_6328));

        register(new Affix("l_p_unyielding", "Suspenders", Affix.Type.PREFIX,
                Affix.GearSlot.LEGS, "+3.0 Armor Toughness, +2.0 Knockback Res")
                .addMod(class_5134.field_23725, 3.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23718, 0.20, class_1322.class_1323.field_6328));

        // 0.15 move speed alone; Hyper-Speed lists of Scrambling and gives 0.20.
        register(new Affix("l_s_wind", "of Scrambling", Affix.Type.SUFFIX,
                Affix.GearSlot.LEGS, "+15% Movement Speed")
                .addMod(class_5134.field_23719, 0.15, class_1322.class_1323.field_6330));

        register(new Affix("l_s_sentinel", "of Leg-Day", Affix.Type.SUFFIX,
                Affix.GearSlot.LEGS, "+3.0 Armor, +1.5 Knockback Res")
                .addMod(class_5134.field_23724, 3.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23718, 0.15, class_1322.class_1323.field_6328));

        // At 0.25, the largest reflection on any legs affix. of Razor-Wire lists it and gives
        // 0.35.
        register(new Affix("l_s_barbed", "of Chafing", Affix.Type.SUFFIX,
                Affix.GearSlot.LEGS, "+25% Thorns Reflection")
                .addMod(ModAttributes.DAMAGE_REFLECTION, 0.25, class_1322.class_1323.field_6328));

        // of Squats gives 6.0 Max Health, the most on any regular legs affix. of Never-Skipping
        // lists it and gives 8.0.
        register(new Affix("l_s_resilience", "of Squats", Affix.Type.SUFFIX,
                Affix.GearSlot.LEGS, "+6.0 Max Health, +1.0 Armor")
                .addMod(class_5134.field_23716, 6.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 1.0, class_1322.class_1323.field_6328));

        // 0.15 evasion alone; Hyper-Speed lists of Splits and gives 0.16.
        register(new Affix("l_s_acrobat", "of Splits", Affix.Type.SUFFIX,
                Affix.GearSlot.LEGS, "+15% Evasion")
                .addMod(ModAttributes.EVASION, 0.15, class_1322.class_1323.field_6328));

        // 0.12 move speed through field_6330, plus 1.0 Armor through field_6328.
        register(new Affix("l_s_quickness", "of Hustle", Affix.Type.SUFFIX,
                Affix.GearSlot.LEGS, "+12% Move Speed, +1.0 Armor")
                .addMod(class_5134.field_23719, 0.12, class_1322.class_1323.field_6330)
                .addMod(class_5134.field_23724, 1.0, class_1322.class_1323.field_6328));

        register(new Affix("l_s_grounding", "of Kneecaps", Affix.Type.SUFFIX,
                Affix.GearSlot.LEGS, "+3.0 Knockback Res, +2.0 Armor Toughness")
                .addMod(class_5134.field_23718, 0.30, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23725, 2.0, class_1322.class_1323.field_6328));

        // of Stretching gives 2.0 regen and 3.0 Max Health. of Couch-Surfing lists it and gives
        // 3.0 regen.
        register(new Affix("l_s_rejuv", "of Stretching", Affix.Type.SUFFIX,
                Affix.GearSlot.LEGS, "+2.0 Health Regen, +3.0 Max Health")
                .addMod(ModAttributes.HEALTH_REGEN, 2.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23716, 3.0, class_1322.class_1323.field_6328));

        // of Shin-Guards gives 3.5 Armor and 2.0 Toughness; of Razor-Wire gives 5.0 and 3.0.
        register(new Affix("l_s_guardian", "of Shin-Guards", Affix.Type.SUFFIX,
                Affix.GearSlot.LEGS, "+3.5 Armor, +2.0 Armor Toughness")
                .addMod(class_5134.field_23724, 3.5, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23725, 2.0, class_1322.class_1323.field_6328));

        // Move speed and Luck at exactly the values of the feet suffix of Detours, 0.10 and 2.0.
        // of Couch-Surfing lists of Hitchhiking and gives 0.12 and 3.5.
        register(new Affix("l_s_wanderer", "of Hitchhiking", Affix.Type.SUFFIX,
                Affix.GearSlot.LEGS, "+10% Move Speed, +2.0 Luck")
                .addMod(class_5134.field_23719, 0.10, class_1322.class_1323.field_6330)
                .addMod(ModAttributes.LUCK, 2.0, class_1322.class_1323.field_6328));

        // ════════════════════════════════════════════════════════════════════
        // FEET AFFIXES
        // ════════════════════════════════════════════════════════════════════

        register(new Affix("b_p_zephyr", "Socks-On-Tile", Affix.Type.PREFIX,
                Affix.GearSlot.FEET, "+18% Movement Speed, +1.0 Armor")
                .addMod(class_5134.field_23719, 0.18, class_1322.class_1323.field_6330)
                .addMod(class_5134.field_23724, 1.0, class_1322.class_1323.field_6328));

        // Tip-Toeing gives 0.15 evasion and 0.08 move speed, each with its own third addMod
        // argument.
        register(new Affix("b_p_prowler", "Tip-Toeing", Affix.Type.PREFIX,
                Affix.GearSlot.FEET, "+15% Evasion, +8% Move Speed")
                .addMod(ModAttributes.EVASION, 0.15, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23719, 0.08, class_1322.class_1323.field_6330));

        register(new Affix("b_p_stomping", "Upstairs-Neighbor's", Affix.Type.PREFIX,
                Affix.GearSlot.FEET, "+2.0 Armor, +2.0 Knockback Res")
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23718, 0.20, class_1322.class_1323.field_6328));

        register(new Affix("b_p_grounded", "Lead-Lined", Affix.Type.PREFIX,
                Affix.GearSlot.FEET, "+2.5 Armor Toughness, +2.0 Knockback Res")
                .addMod(class_5134.field_23725, 2.5, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23718, 0.20, class_1322.class_1323.field_6328));

        // Three modifiers: Armor, fire, and 0.05 move speed through field_6330. Sport-Mode lists
        // Hot-Coal with Jaywalker's and Shuffle-Spark.
        register(new Affix("b_p_blazing", "Hot-Coal", Affix.Type.PREFIX,
                Affix.GearSlot.FEET, "+2.0 Armor, +3.0 Fire Damage, +5% Move Speed")
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.FIRE_DAMAGE, 3.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23719, 0.05, class_1322.class_1323.field_6330));

        // Cold-Feet and Shuffle-Spark below share 2.0 Armor and 3.0 element damage, and differ
        // only in element.
        register(new Affix("b_p_glacier", "Cold-Feet", Affix.Type.PREFIX,
                Affix.GearSlot.FEET, "+2.0 Armor, +3.0 Cold Damage")
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.COLD_DAMAGE, 3.0, class_1322.class_1323.field_6328));

        // Sport-Mode lists Shuffle-Spark and gives 4.5 lightning where this gives 3.0.
        register(new Affix("b_p_shockwave", "Shuffle-Spark", Affix.Type.PREFIX,
                Affix.GearSlot.FEET, "+2.0 Armor, +3.0 Lightning Damage")
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LIGHTNING_DAMAGE, 3.0, class_1322.class_1323.field_6328));

        // Steel-Toed's 3.5 is the highest Armor on a regular feet affix. Its name appears in two
        // feet mythic name strings, Forklift-Certified and Lawn-Mowing.
        register(new Affix("b_p_plated", "Steel-Toed", Affix.Type.PREFIX,
                Affix.GearSlot.FEET, "+3.5 Armor, +1.5 Armor Toughness")
                .addMod(class_5134.field_23724, 3.5, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23725, 1.5, class_1322.class_1323.field_6328));

        // Equal 0.10 move speed and evasion, each with its own third addMod argument; Bhopping
        // lists Pogo-Stick.
        register(new Affix("b_p_springing", "Pogo-Stick", Affix.Type.PREFIX,
                Affix.GearSlot.FEET, "+10% Move Speed, +10% Evasion")
                .addMod(class_5134.field_23719, 0.10, class_1322.class_1323.field_6330)
                .addMod(ModAttributes.EVASION, 0.10, class_1322.class_1323.field_6328));

        // Jaywalker's 0.20 ties with of Skedaddling as the largest regular move speed. Sport-Mode
        // lists it and gives 0.22.
        register(new Affix("b_p_hermes", "Jaywalker's", Affix.Type.PREFIX,
                Affix.GearSlot.FEET, "+20% Move Speed, +1.5 Luck")
                .addMod(class_5134.field_23719, 0.20, class_1322.class_1323.field_6330)
                .addMod(ModAttributes.LUCK, 1.5, class_1322.class_1323.field_6328));

        // 0.20 move speed alone; of Speedrunning lists of Skedaddling and gives 0.24.
        register(new Affix("b_s_windrunner", "of Skedaddling", Affix.Type.SUFFIX,
                Affix.GearSlot.FEET, "+20% Movement Speed")
                .addMod(class_5134.field_23719, 0.20, class_1322.class_1323.field_6330));

        // At 0.18, the largest evasion on a regular feet affix. of Ankle-Breaking lists of Juking
        // and gives 0.22.
        register(new Affix("b_s_ghost", "of Juking", Affix.Type.SUFFIX,
                Affix.GearSlot.FEET, "+18% Evasion")
                .addMod(ModAttributes.EVASION, 0.18, class_1322.class_1323.field_6328));

        // The only regular feet affix with Attack Damage. of Ankle-Breaking lists it and gives
        // 3.0.
        register(new Affix("b_s_impact", "of Stubbed-Toes", Affix.Type.SUFFIX,
                Affix.GearSlot.FEET, "+2.0 Attack Damage, +1.0 Armor")
                .addMod(class_5134.field_23721, 2.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 1.0, class_1322.class_1323.field_6328));

        register(new Affix("b_s_equilibrium", "of Velcro", Affix.Type.SUFFIX,
                Affix.GearSlot.FEET, "+3.0 Knockback Res")
                .addMod(class_5134.field_23718, 0.30, class_1322.class_1323.field_6328));

        // Both modifiers, move speed and attack speed, use field_6330. of Speedrunning lists of
        // Sprinting and gives 0.24 and 0.14.
        register(new Affix("b_s_haste", "of Sprinting", Affix.Type.SUFFIX,
                Affix.GearSlot.FEET, "+15% Move Speed, +10% Attack Speed")
                .addMod(class_5134.field_23719, 0.15, class_1322.class_1323.field_6330)
                .addMod(class_5134.field_23723, 0.10, class_1322.class_1323.field_6330));

        // of Detours shares its values with the legs suffix of Hitchhiking. of Speedrunning lists
        // it and gives 3.0 Luck.
        register(new Affix("b_s_explorer", "of Detours", Affix.Type.SUFFIX,
                Affix.GearSlot.FEET, "+10% Move Speed, +2.0 Luck")
                .addMod(class_5134.field_23719, 0.10, class_1322.class_1323.field_6330)
                .addMod(ModAttributes.LUCK, 2.0, class_1322.class_1323.field_6328));

        register(new Affix("b_s_anchor", "of Concrete", Affix.Type.SUFFIX,
                Affix.GearSlot.FEET, "+2.5 Armor Toughness, +2.0 Knockback Res")
                .addMod(class_5134.field_23725, 2.5, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23718, 0.20, class_1322.class_1323.field_6328));

        // 0.12 move speed and 0.12 evasion. of Ankle-Breaking lists of Moonwalking and gives 0.16
        // and 0.22.
        register(new Affix("b_s_sylph", "of Moonwalking", Affix.Type.SUFFIX,
                Affix.GearSlot.FEET, "+12% Move Speed, +12% Evasion")
                .addMod(class_5134.field_23719, 0.12, class_1322.class_1323.field_6330)
                .addMod(ModAttributes.EVASION, 0.12, class_1322.class_1323.field_6328));

        // of Calluses gives 4.0 Max Health and 2.0 Armor. of Deadlifting lists it and gives 6.0
        // Max Health.
        register(new Affix("b_s_fortitude", "of Calluses", Affix.Type.SUFFIX,
                Affix.GearSlot.FEET, "+4.0 Max Health, +2.0 Armor")
                .addMod(class_5134.field_23716, 4.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328));

        // Shares its display name with the chest suffix c_s_glade, and the two stay distinct only
        // because their ids differ. of Cardio lists the name and gives 0.18 move speed and 2.5
        // regen.
        register(new Affix("b_s_stride", "of Touching-Grass", Affix.Type.SUFFIX,
                Affix.GearSlot.FEET, "+15% Move Speed, +1.0 Health Regen")
                .addMod(class_5134.field_23719, 0.15, class_1322.class_1323.field_6330)
                .addMod(ModAttributes.HEALTH_REGEN, 1.0, class_1322.class_1323.field_6328));

        // ════════════════════════════════════════════════════════════════════
        // OFFHAND AFFIXES
        // ════════════════════════════════════════════════════════════════════

        register(new Affix("o_p_aegis", "Manhole-Cover", Affix.Type.PREFIX,
                Affix.GearSlot.OFFHAND, "+4.0 Armor, +3.0 Armor Toughness")
                .addMod(class_5134.field_23724, 4.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23725, 3.0, class_1322.class_1323.field_6328));

        // Thumbtack's 0.30 reflection; Uno-Reverse lists it with No-U and Car-Battery and gives
        // 0.45.
        register(new Affix("o_p_barbed", "Thumbtack", Affix.Type.PREFIX,
                Affix.GearSlot.OFFHAND, "+2.0 Armor, +30% Thorns Reflection")
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DAMAGE_REFLECTION, 0.30, class_1322.class_1323.field_6328));

        register(new Affix("o_p_bulwark", "Fridge-Door", Affix.Type.PREFIX,
                Affix.GearSlot.OFFHAND, "+3.0 Knockback Res, +4.0 Max Health")
                .addMod(class_5134.field_23718, 0.30, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23716, 4.0, class_1322.class_1323.field_6328));

        // Leech-Plated gives 0.10 lifesteal with 1.0 Armor. Door-Bouncer's lists it and gives
        // 0.12.
        register(new Affix("o_p_vampiric", "Leech-Plated", Affix.Type.PREFIX,
                Affix.GearSlot.OFFHAND, "+1.0 Armor, +10% Lifesteal")
                .addMod(class_5134.field_23724, 1.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LIFESTEAL, 0.10, class_1322.class_1323.field_6328));

        // No-U gives 0.15 evasion and 2.0 Armor. Uno-Reverse lists it and gives 0.20 evasion.
        register(new Affix("o_p_mirror", "No-U", Affix.Type.PREFIX,
                Affix.GearSlot.OFFHAND, "+15% Evasion, +2.0 Armor")
                .addMod(ModAttributes.EVASION, 0.15, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328));

        // Stove-Lid and Freezer-Door share 2.0 Armor and differ at 4.0 fire against 3.5 cold.
        // Inspector's lists both and gives 5.0 of each element.
        register(new Affix("o_p_solar", "Stove-Lid", Affix.Type.PREFIX,
                Affix.GearSlot.OFFHAND, "+2.0 Armor, +4.0 Fire Damage")
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.FIRE_DAMAGE, 4.0, class_1322.class_1323.field_6328));

        // Cold twin of Stove-Lid, 0.5 lower.
        register(new Affix("o_p_glacial", "Freezer-Door", Affix.Type.PREFIX,
                Affix.GearSlot.OFFHAND, "+2.0 Armor, +3.5 Cold Damage")
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.COLD_DAMAGE, 3.5, class_1322.class_1323.field_6328));

        // Car-Battery is the only regular offhand affix with lightning, at 4.0; Uno-Reverse gives
        // 5.0.
        register(new Affix("o_p_conduit", "Car-Battery", Affix.Type.PREFIX,
                Affix.GearSlot.OFFHAND, "+2.0 Armor, +4.0 Lightning Damage")
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LIGHTNING_DAMAGE, 4.0, class_1322.class_1323.field_6328));

        // Crossing-Guard's gives 3.0 Armor and 2.0 regen. Door-Bouncer's lists it and gives 3.0
        // regen.
        register(new Affix("o_p_protector", "Crossing-Guard's", Affix.Type.PREFIX,
                Affix.GearSlot.OFFHAND, "+3.0 Armor, +2.0 Health Regen")
                .addMod(class_5134.field_23724, 3.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.HEALTH_REGEN, 2.0, class_1322.class_1323.field_6328));

        // Dumpster-Lid gives 5.0 Armor and 6.0 Max Health. Plot-Armored lists it with
        // Manhole-Cover and Fridge-Door and gives 7.0 and 10.0.
        register(new Affix("o_p_titanic", "Dumpster-Lid", Affix.Type.PREFIX,
                Affix.GearSlot.OFFHAND, "+5.0 Armor, +6.0 Max Health")
                .addMod(class_5134.field_23724, 5.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23716, 6.0, class_1322.class_1323.field_6328));

        // of Deadbolts gives 4.0 Toughness and 2.0 Armor. of Lockdown lists it and gives 5.0
        // Toughness.
        register(new Affix("o_s_bastion", "of Deadbolts", Affix.Type.SUFFIX,
                Affix.GearSlot.OFFHAND, "+4.0 Armor Toughness, +2.0 Armor")
                .addMod(class_5134.field_23725, 4.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328));

        // 0.35 reflection alone; of Cope lists of Clapback and gives 0.45.
        register(new Affix("o_s_retaliation", "of Clapback", Affix.Type.SUFFIX,
                Affix.GearSlot.OFFHAND, "+35% Thorns Reflection")
                .addMod(ModAttributes.DAMAGE_REFLECTION, 0.35, class_1322.class_1323.field_6328));

        // 8.0 Max Health alone; of Lockdown lists of Sandbags and gives 12.0.
        register(new Affix("o_s_fortress", "of Sandbags", Affix.Type.SUFFIX,
                Affix.GearSlot.OFFHAND, "+8.0 Max Health")
                .addMod(class_5134.field_23716, 8.0, class_1322.class_1323.field_6328));

        // At 0.20, the largest evasion on any regular affix. of Tax-Writeoffs lists of Dodging and
        // gives 0.22.
        register(new Affix("o_s_reflection", "of Dodging", Affix.Type.SUFFIX,
                Affix.GearSlot.OFFHAND, "+20% Evasion")
                .addMod(ModAttributes.EVASION, 0.20, class_1322.class_1323.field_6328));

        // Its 3.0 regen ties with of Nap-Time as the largest regen on a regular affix; of Lockdown
        // gives 3.5.
        register(new Affix("o_s_sanctuary", "of Safe-Spaces", Affix.Type.SUFFIX,
                Affix.GearSlot.OFFHAND, "+3.0 Health Regen, +2.0 Armor")
                .addMod(ModAttributes.HEALTH_REGEN, 3.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328));

        register(new Affix("o_s_defiance", "of Heckling", Affix.Type.SUFFIX,
                Affix.GearSlot.OFFHAND, "+3.0 Knockback Res, +20% Thorns")
                .addMod(class_5134.field_23718, 0.30, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DAMAGE_REFLECTION, 0.20, class_1322.class_1323.field_6328));

        // of Overtime gives 6.0 Max Health and 2.0 Toughness; of Union-Breaks lists it.
        register(new Affix("o_s_endurance", "of Overtime", Affix.Type.SUFFIX,
                Affix.GearSlot.OFFHAND, "+6.0 Max Health, +2.0 Armor Toughness")
                .addMod(class_5134.field_23716, 6.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23725, 2.0, class_1322.class_1323.field_6328));

        register(new Affix("o_s_phalanx", "of Riot-Control", Affix.Type.SUFFIX,
                Affix.GearSlot.OFFHAND, "+3.5 Armor, +2.0 Knockback Res")
                .addMod(class_5134.field_23724, 3.5, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23718, 0.20, class_1322.class_1323.field_6328));

        // At 0.12, the largest lifesteal on a regular affix. of Tax-Writeoffs lists of Siphoning
        // and gives 0.14.
        register(new Affix("o_s_bloodguard", "of Siphoning", Affix.Type.SUFFIX,
                Affix.GearSlot.OFFHAND, "+12% Lifesteal, +2.0 Max Health")
                .addMod(ModAttributes.LIFESTEAL, 0.12, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23716, 2.0, class_1322.class_1323.field_6328));

        // of Union-Breaks lists of Bodyblocking with of Overtime and of Dad-Strength, and gives 10
        // Strength and 10 Vitality, above the offhand of Dad-Strength's 6 each.
        register(new Affix("o_s_guardian", "of Bodyblocking", Affix.Type.SUFFIX,
                Affix.GearSlot.OFFHAND, "+3.0 Armor, +4.0 Max Health")
                .addMod(class_5134.field_23724, 3.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23716, 4.0, class_1322.class_1323.field_6328));

        // ════════════════════════════════════════════════════════════════════
        // WEAPON — STAT AFFIXES
        // ════════════════════════════════════════════════════════════════════

        // ── Primary stat prefixes ───────────────────────────────────────────

        register(new Affix("w_p_mighty", "Gym-Bro's", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+8 Strength, +1.0 Attack Damage")
                .addMod(ModAttributes.STRENGTH, 8.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23721, 1.0, class_1322.class_1323.field_6328));

        // Core stat values are whole points written as doubles, so 8.0 shows as +8. Sweaty's
        // attack speed half uses field_6330.
        register(new Affix("w_p_agile", "Sweaty", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+8 Dexterity, +10% Attack Speed")
                .addMod(ModAttributes.DEXTERITY, 8.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23723, 0.10, class_1322.class_1323.field_6330));

        // Wiki-Tab pairs Intelligence with SPELL_DAMAGE 0.12, which the description calls +12%
        // Spell Power. Microwave-Nuke lists it and gives 10 Intelligence and 0.18.
        register(new Affix("w_p_brilliant", "Wiki-Tab", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+8 Intelligence, +12% Spell Power")
                .addMod(ModAttributes.INTELLIGENCE, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.SPELL_DAMAGE, 0.12, class_1322.class_1323.field_6328));

        // MAX_MANA takes 15.0 here; the tome affixes use larger mana values, from 25 to 60.
        register(new Affix("w_p_wise", "Backseat", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+8 Wisdom, +15 Max Mana")
                .addMod(ModAttributes.WISDOM, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.MAX_MANA, 15.0, class_1322.class_1323.field_6328));

        // Dad-Bod adds Vitality and 3.0 Max Health. The looped armour and offhand entries with the
        // same display name use Armor instead of Max Health.
        register(new Affix("w_p_stalwart", "Dad-Bod", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+8 Vitality, +3.0 Max Health")
                .addMod(ModAttributes.VITALITY, 8.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23716, 3.0, class_1322.class_1323.field_6328));

        // The six primary entries cover Strength, Dexterity, Intelligence, Wisdom, Vitality and
        // Luck: 8 points each for the first five, and 2.5 Luck here.
        register(new Affix("w_p_fortunate", "RNG-Carried", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+2.5 Luck, +10% Crit Chance")
                .addMod(ModAttributes.LUCK, 2.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.CRITICAL_CHANCE, 0.10, class_1322.class_1323.field_6328));

        // ── Hybrid prefixes ─────────────────────────────────────────────────

        register(new Affix("w_p_juggernaut", "Bouncer's", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+6 Strength, +6 Vitality")
                .addMod(ModAttributes.STRENGTH, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.VITALITY, 6.0, class_1322.class_1323.field_6328));

        // The hybrid prefixes form one entry per pair of the six stats, 15 in all. Ordinary pairs
        // give 6 points each, Intelligence with Wisdom gives 7 and 7, and any pair that includes
        // Luck gives 6 plus 2.0 Luck. The hybrid suffixes further down follow the same 15-pair
        // grid.
        register(new Affix("w_p_gladiator", "Pit-Fighter's", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+6 Strength, +6 Dexterity")
                .addMod(ModAttributes.STRENGTH, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DEXTERITY, 6.0, class_1322.class_1323.field_6328));

        // Nerd-Bonk shares its display name with the looped armour _p_spellblade entries, which
        // give 5 and 5 instead of 6 and 6.
        register(new Affix("w_p_spellblade", "Nerd-Bonk", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+6 Strength, +6 Intelligence")
                .addMod(ModAttributes.STRENGTH, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.INTELLIGENCE, 6.0, class_1322.class_1323.field_6328));

        // Preachy's offhand version, o_p_crusader, adds 2.0 Armor to the same 6 Strength and 6
        // Wisdom.
        register(new Affix("w_p_crusader", "Preachy", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+6 Strength, +6 Wisdom")
                .addMod(ModAttributes.STRENGTH, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.WISDOM, 6.0, class_1322.class_1323.field_6328));

        // A Luck pair, so Strength stays at 6 while Luck is 2.0, following the grid's rule for
        // Luck.
        register(new Affix("w_p_reaver", "Looter's", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+6 Strength, +2.0 Luck")
                .addMod(ModAttributes.STRENGTH, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LUCK, 2.0, class_1322.class_1323.field_6328));

        // The armour loop registers a 5-and-5 Prepper's for each armour slot; Tactical-Cargo lists
        // that display name.
        register(new Affix("w_p_pathfinder", "Prepper's", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+6 Dexterity, +6 Vitality")
                .addMod(ModAttributes.DEXTERITY, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.VITALITY, 6.0, class_1322.class_1323.field_6328));

        // Min-Maxer's has no armour-loop counterpart, because the loop's hybrid prefixes cover
        // only six of the fifteen pairs.
        register(new Affix("w_p_nightblade", "Min-Maxer's", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+6 Dexterity, +6 Intelligence")
                .addMod(ModAttributes.DEXTERITY, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.INTELLIGENCE, 6.0, class_1322.class_1323.field_6328));

        // Frame-Perfect lists Speedrunner's and gives 8 Dexterity and 8 Wisdom against 6 and 6
        // here.
        register(new Affix("w_p_windwalker", "Speedrunner's", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+6 Dexterity, +6 Wisdom")
                .addMod(ModAttributes.DEXTERITY, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.WISDOM, 6.0, class_1322.class_1323.field_6328));

        // Five-Finger gives Dexterity with 2.0 Luck, the grid's Luck-pair form.
        register(new Affix("w_p_thief", "Five-Finger", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+6 Dexterity, +2.0 Luck")
                .addMod(ModAttributes.DEXTERITY, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LUCK, 2.0, class_1322.class_1323.field_6328));

        // Big-Brain is the only pair at 7 points. The same display name appears on the looped
        // armour _p_archmage entries (6 and 6) and on the tome prefix t_p_astral, which gives
        // spell crit stats instead.
        register(new Affix("w_p_archmage", "Big-Brain", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+7 Intelligence, +7 Wisdom")
                .addMod(ModAttributes.INTELLIGENCE, 7.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.WISDOM, 7.0, class_1322.class_1323.field_6328));

        // Sleep-Deprived pairs Intelligence with Vitality at 6 each.
        register(new Affix("w_p_warlock", "Sleep-Deprived", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+6 Intelligence, +6 Vitality")
                .addMod(ModAttributes.INTELLIGENCE, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.VITALITY, 6.0, class_1322.class_1323.field_6328));

        // Spreadsheet is the Intelligence-and-Luck pair: 6 points and 2.0 Luck.
        register(new Affix("w_p_scholar", "Spreadsheet", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+6 Intelligence, +2.0 Luck")
                .addMod(ModAttributes.INTELLIGENCE, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LUCK, 2.0, class_1322.class_1323.field_6328));

        // Boomer's display name is reused by the looped armour _p_guardian entries at 5 and 5 and
        // by the offhand o_p_guardian_o, which adds Armor.
        register(new Affix("w_p_guardian", "Boomer's", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+6 Wisdom, +6 Vitality")
                .addMod(ModAttributes.WISDOM, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.VITALITY, 6.0, class_1322.class_1323.field_6328));

        // Tin-Hat is the Wisdom-and-Luck pair.
        register(new Affix("w_p_prophet", "Tin-Hat", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+6 Wisdom, +2.0 Luck")
                .addMod(ModAttributes.WISDOM, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LUCK, 2.0, class_1322.class_1323.field_6328));

        // Cockroach completes the 15-pair grid with Vitality and Luck.
        register(new Affix("w_p_survivor", "Cockroach", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+6 Vitality, +2.0 Luck")
                .addMod(ModAttributes.VITALITY, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LUCK, 2.0, class_1322.class_1323.field_6328));

        // ── Single stat suffixes ────────────────────────────────────────────

        register(new Affix("w_s_strength", "of Beef", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+8 Strength")
                .addMod(ModAttributes.STRENGTH, 8.0, class_1322.class_1323.field_6328));

        // Single-stat weapon suffixes give 8 points, matching the primary prefixes. The looped
        // armour suffixes with the same display names give 6.
        register(new Affix("w_s_dexterity", "of Sweat", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+8 Dexterity")
                .addMod(ModAttributes.DEXTERITY, 8.0, class_1322.class_1323.field_6328));

        // of Nerd-Rage, 8 Intelligence; the armour loop gives 6 under the same name.
        register(new Affix("w_s_intelligence", "of Nerd-Rage", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+8 Intelligence")
                .addMod(ModAttributes.INTELLIGENCE, 8.0, class_1322.class_1323.field_6328));

        // of Hindsight, 8 Wisdom alone.
        register(new Affix("w_s_wisdom", "of Hindsight", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+8 Wisdom")
                .addMod(ModAttributes.WISDOM, 8.0, class_1322.class_1323.field_6328));

        // The id ends in "_w", as do w_s_sanctuary_w and w_s_fortitude_w; get needs the exact id
        // text. of Gigachad lists of Chonk and gives 10 Vitality.
        register(new Affix("w_s_vitality_w", "of Chonk", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+8 Vitality")
                .addMod(ModAttributes.VITALITY, 8.0, class_1322.class_1323.field_6328));

        // 2.5 Luck alone. of Jet-Fuel lists of Plot-Armor and gives 4.0 Luck.
        register(new Affix("w_s_goodfortune", "of Plot-Armor", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+2.5 Luck")
                .addMod(ModAttributes.LUCK, 2.5, class_1322.class_1323.field_6328));

        // ── Hybrid weapon suffixes ──────────────────────────────────────────

        register(new Affix("w_s_bear", "of Dad-Strength", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+6 Strength, +6 Vitality")
                .addMod(ModAttributes.STRENGTH, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.VITALITY, 6.0, class_1322.class_1323.field_6328));

        // of Zoomies is the Strength-and-Dexterity pair. Alt-F4 lists this display name; the chest
        // version from the armour loop gives 5 and 5.
        register(new Affix("w_s_tiger", "of Zoomies", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+6 Strength, +6 Dexterity")
                .addMod(ModAttributes.STRENGTH, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DEXTERITY, 6.0, class_1322.class_1323.field_6328));

        // of Cast-Iron pairs Strength with Intelligence at 6 each.
        register(new Affix("w_s_battlemage", "of Cast-Iron", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+6 Strength, +6 Intelligence")
                .addMod(ModAttributes.STRENGTH, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.INTELLIGENCE, 6.0, class_1322.class_1323.field_6328));

        // of Guilt pairs Strength with Wisdom at 6 each.
        register(new Affix("w_s_devotion", "of Guilt", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+6 Strength, +6 Wisdom")
                .addMod(ModAttributes.STRENGTH, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.WISDOM, 6.0, class_1322.class_1323.field_6328));

        // of Tax-Fraud is the Strength-and-Luck pair: 6 and 2.0.
        register(new Affix("w_s_plunderer", "of Tax-Fraud", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+6 Strength, +2.0 Luck")
                .addMod(ModAttributes.STRENGTH, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LUCK, 2.0, class_1322.class_1323.field_6328));

        // of Stray-Dogs pairs Dexterity with Vitality; the armour loop reuses the name at 5 and 5.
        register(new Affix("w_s_wolf", "of Stray-Dogs", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+6 Dexterity, +6 Vitality")
                .addMod(ModAttributes.DEXTERITY, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.VITALITY, 6.0, class_1322.class_1323.field_6328));

        // of Gaslighting pairs Dexterity with Intelligence at 6 each.
        register(new Affix("w_s_shadow", "of Gaslighting", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+6 Dexterity, +6 Intelligence")
                .addMod(ModAttributes.DEXTERITY, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.INTELLIGENCE, 6.0, class_1322.class_1323.field_6328));

        // of Vibes pairs Dexterity with Wisdom at 6 each.
        register(new Affix("w_s_zephyr", "of Vibes", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+6 Dexterity, +6 Wisdom")
                .addMod(ModAttributes.DEXTERITY, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.WISDOM, 6.0, class_1322.class_1323.field_6328));

        // of Sticky-Fingers is the Dexterity-and-Luck pair.
        register(new Affix("w_s_rogue", "of Sticky-Fingers", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+6 Dexterity, +2.0 Luck")
                .addMod(ModAttributes.DEXTERITY, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LUCK, 2.0, class_1322.class_1323.field_6328));

        // of Math-Homework is the grid's 7-and-7 pair. The armour loop gives 6 and 6 under the
        // same name, and of Mensa lists it.
        register(new Affix("w_s_magus", "of Math-Homework", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+7 Intelligence, +7 Wisdom")
                .addMod(ModAttributes.INTELLIGENCE, 7.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.WISDOM, 7.0, class_1322.class_1323.field_6328));

        // of Caffeine pairs Intelligence with Vitality at 6 each.
        register(new Affix("w_s_bloodmagic", "of Caffeine", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+6 Intelligence, +6 Vitality")
                .addMod(ModAttributes.INTELLIGENCE, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.VITALITY, 6.0, class_1322.class_1323.field_6328));

        // of Spoilers is the Intelligence-and-Luck pair.
        register(new Affix("w_s_discovery", "of Spoilers", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+6 Intelligence, +2.0 Luck")
                .addMod(ModAttributes.INTELLIGENCE, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LUCK, 2.0, class_1322.class_1323.field_6328));

        // Another "_w" id. The display name of Comfort-Food is reused by the armour loop at 5 and
        // 5, and Peak-Performance and of Couch-Surfing list it.
        register(new Affix("w_s_sanctuary_w", "of Comfort-Food", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+6 Wisdom, +6 Vitality")
                .addMod(ModAttributes.WISDOM, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.VITALITY, 6.0, class_1322.class_1323.field_6328));

        // of Lucky-Guesses is the Wisdom-and-Luck pair.
        register(new Affix("w_s_prophecy", "of Lucky-Guesses", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+6 Wisdom, +2.0 Luck")
                .addMod(ModAttributes.WISDOM, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LUCK, 2.0, class_1322.class_1323.field_6328));

        // of Stubborn-Guts completes the suffix grid with Vitality and Luck, under another "_w"
        // id.
        register(new Affix("w_s_fortitude_w", "of Stubborn-Guts", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+6 Vitality, +2.0 Luck")
                .addMod(ModAttributes.VITALITY, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LUCK, 2.0, class_1322.class_1323.field_6328));

        // ════════════════════════════════════════════════════════════════════
        // ARMOR — STAT AFFIXES for HEAD / CHEST / LEGS / FEET
        // Ids are prefixed with the lowercase slot name.
        // ════════════════════════════════════════════════════════════════════

        for (Affix.GearSlot slot : new Affix.GearSlot[]{
                Affix.GearSlot.HEAD, Affix.GearSlot.CHEST,
                Affix.GearSlot.LEGS, Affix.GearSlot.FEET}) {

            // name() gives the declared constant name and toLowerCase turns it into, for example,
            // "head", so the first entry becomes "head_p_mighty". Each pass registers 6 primary
            // prefixes, 6 hybrid prefixes and 9 suffixes, 21 per slot and 84 over the four slots,
            // all sharing display names with the weapon stat entries.
            String pfx = slot.name().toLowerCase();

            // ── Primary stat prefixes ────────────────────────────────────

            register(new Affix(pfx + "_p_mighty", "Gym-Bro's", Affix.Type.PREFIX,
                    slot, "+6 Strength, +2.0 Armor")
                    .addMod(ModAttributes.STRENGTH, 6.0, class_1322.class_1323.field_6328)
                    .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328));

            // Registered once per pass, so HEAD, CHEST, LEGS and FEET each get a Sweaty with 6
            // Dexterity and 1.5 Armor, under ids head_p_agile, chest_p_agile, legs_p_agile and
            // feet_p_agile.
            register(new Affix(pfx + "_p_agile", "Sweaty", Affix.Type.PREFIX,
                    slot, "+6 Dexterity, +1.5 Armor")
                    .addMod(ModAttributes.DEXTERITY, 6.0, class_1322.class_1323.field_6328)
                    .addMod(class_5134.field_23724, 1.5, class_1322.class_1323.field_6328));

            // The mental-stat primaries, Wiki-Tab and Backseat, carry 1.5 Armor, below Gym-Bro's
            // 2.0.
            register(new Affix(pfx + "_p_brilliant", "Wiki-Tab", Affix.Type.PREFIX,
                    slot, "+6 Intelligence, +1.5 Armor")
                    .addMod(ModAttributes.INTELLIGENCE, 6.0, class_1322.class_1323.field_6328)
                    .addMod(class_5134.field_23724, 1.5, class_1322.class_1323.field_6328));

            // Backseat on armour has no mana modifier, unlike the weapon version's 15 Max Mana.
            register(new Affix(pfx + "_p_wise", "Backseat", Affix.Type.PREFIX,
                    slot, "+6 Wisdom, +1.5 Armor")
                    .addMod(ModAttributes.WISDOM, 6.0, class_1322.class_1323.field_6328)
                    .addMod(class_5134.field_23724, 1.5, class_1322.class_1323.field_6328));

            // At 2.5 Armor, the most Armor among the six looped primary prefixes.
            register(new Affix(pfx + "_p_stalwart", "Dad-Bod", Affix.Type.PREFIX,
                    slot, "+6 Vitality, +2.5 Armor")
                    .addMod(ModAttributes.VITALITY, 6.0, class_1322.class_1323.field_6328)
                    .addMod(class_5134.field_23724, 2.5, class_1322.class_1323.field_6328));

            // Looped RNG-Carried gives 2.0 Luck, 0.5 below the weapon version, plus 1.5 Armor.
            // Wallhack and Tactical-Cargo list this name.
            register(new Affix(pfx + "_p_fortunate", "RNG-Carried", Affix.Type.PREFIX,
                    slot, "+2.0 Luck, +1.5 Armor")
                    .addMod(ModAttributes.LUCK, 2.0, class_1322.class_1323.field_6328)
                    .addMod(class_5134.field_23724, 1.5, class_1322.class_1323.field_6328));

            // ── Hybrid prefixes ──────────────────────────────────────────

            register(new Affix(pfx + "_p_juggernaut", "Bouncer's", Affix.Type.PREFIX,
                    slot, "+5 Strength, +5 Vitality")
                    .addMod(ModAttributes.STRENGTH, 5.0, class_1322.class_1323.field_6328)
                    .addMod(ModAttributes.VITALITY, 5.0, class_1322.class_1323.field_6328));

            // Looped hybrids give 5 points per stat, one below the weapon's 6, and cover six pairs
            // instead of fifteen.
            register(new Affix(pfx + "_p_gladiator", "Pit-Fighter's", Affix.Type.PREFIX,
                    slot, "+5 Strength, +5 Dexterity")
                    .addMod(ModAttributes.STRENGTH, 5.0, class_1322.class_1323.field_6328)
                    .addMod(ModAttributes.DEXTERITY, 5.0, class_1322.class_1323.field_6328));

            // Nerd-Bonk on armour: 5 Strength and 5 Intelligence.
            register(new Affix(pfx + "_p_spellblade", "Nerd-Bonk", Affix.Type.PREFIX,
                    slot, "+5 Strength, +5 Intelligence")
                    .addMod(ModAttributes.STRENGTH, 5.0, class_1322.class_1323.field_6328)
                    .addMod(ModAttributes.INTELLIGENCE, 5.0, class_1322.class_1323.field_6328));

            // Prepper's on armour, 5 and 5; Tactical-Cargo lists the name and gives 8 Vitality and
            // 8 Dexterity.
            register(new Affix(pfx + "_p_pathfinder", "Prepper's", Affix.Type.PREFIX,
                    slot, "+5 Dexterity, +5 Vitality")
                    .addMod(ModAttributes.DEXTERITY, 5.0, class_1322.class_1323.field_6328)
                    .addMod(ModAttributes.VITALITY, 5.0, class_1322.class_1323.field_6328));

            // As on the weapon, the Intelligence-and-Wisdom pair is one point higher than the
            // other hybrids, 6 and 6 here.
            register(new Affix(pfx + "_p_archmage", "Big-Brain", Affix.Type.PREFIX,
                    slot, "+6 Intelligence, +6 Wisdom")
                    .addMod(ModAttributes.INTELLIGENCE, 6.0, class_1322.class_1323.field_6328)
                    .addMod(ModAttributes.WISDOM, 6.0, class_1322.class_1323.field_6328));

            // Boomer's on armour; Lawn-Mowing lists this name and gives 8 Wisdom and 8 Vitality.
            register(new Affix(pfx + "_p_guardian", "Boomer's", Affix.Type.PREFIX,
                    slot, "+5 Wisdom, +5 Vitality")
                    .addMod(ModAttributes.WISDOM, 5.0, class_1322.class_1323.field_6328)
                    .addMod(ModAttributes.VITALITY, 5.0, class_1322.class_1323.field_6328));

            // ── Stat suffixes ────────────────────────────────────────────

            register(new Affix(pfx + "_s_strength", "of Beef", Affix.Type.SUFFIX,
                    slot, "+6 Strength")
                    .addMod(ModAttributes.STRENGTH, 6.0, class_1322.class_1323.field_6328));

            // Looped stat suffixes give 6 points, two below the weapon's 8. This loop has no
            // Vitality or Luck single suffix.
            register(new Affix(pfx + "_s_dexterity", "of Sweat", Affix.Type.SUFFIX,
                    slot, "+6 Dexterity")
                    .addMod(ModAttributes.DEXTERITY, 6.0, class_1322.class_1323.field_6328));

            // of Nerd-Rage at 6 Intelligence for each armour slot.
            register(new Affix(pfx + "_s_intelligence", "of Nerd-Rage", Affix.Type.SUFFIX,
                    slot, "+6 Intelligence")
                    .addMod(ModAttributes.INTELLIGENCE, 6.0, class_1322.class_1323.field_6328));

            // of Hindsight at 6 Wisdom for each armour slot.
            register(new Affix(pfx + "_s_wisdom", "of Hindsight", Affix.Type.SUFFIX,
                    slot, "+6 Wisdom")
                    .addMod(ModAttributes.WISDOM, 6.0, class_1322.class_1323.field_6328));

            // of Dad-Strength at 5 and 5; Peak-Performance lists it and gives 8 Strength and 8
            // Vitality.
            register(new Affix(pfx + "_s_bear", "of Dad-Strength", Affix.Type.SUFFIX,
                    slot, "+5 Strength, +5 Vitality")
                    .addMod(ModAttributes.STRENGTH, 5.0, class_1322.class_1323.field_6328)
                    .addMod(ModAttributes.VITALITY, 5.0, class_1322.class_1323.field_6328));

            // of Zoomies on armour; Alt-F4 lists this name.
            register(new Affix(pfx + "_s_tiger", "of Zoomies", Affix.Type.SUFFIX,
                    slot, "+5 Strength, +5 Dexterity")
                    .addMod(ModAttributes.STRENGTH, 5.0, class_1322.class_1323.field_6328)
                    .addMod(ModAttributes.DEXTERITY, 5.0, class_1322.class_1323.field_6328));

            // of Stray-Dogs on armour, 5 Dexterity and 5 Vitality.
            register(new Affix(pfx + "_s_wolf", "of Stray-Dogs", Affix.Type.SUFFIX,
                    slot, "+5 Dexterity, +5 Vitality")
                    .addMod(ModAttributes.DEXTERITY, 5.0, class_1322.class_1323.field_6328)
                    .addMod(ModAttributes.VITALITY, 5.0, class_1322.class_1323.field_6328));

            // of Math-Homework on armour keeps the one-point bonus, 6 and 6; of Mensa lists it.
            register(new Affix(pfx + "_s_magus", "of Math-Homework", Affix.Type.SUFFIX,
                    slot, "+6 Intelligence, +6 Wisdom")
                    .addMod(ModAttributes.INTELLIGENCE, 6.0, class_1322.class_1323.field_6328)
                    .addMod(ModAttributes.WISDOM, 6.0, class_1322.class_1323.field_6328));

            // Last entry of each pass; of Comfort-Food on armour gives 5 Wisdom and 5 Vitality.
            register(new Affix(pfx + "_s_sanctuary", "of Comfort-Food", Affix.Type.SUFFIX,
                    slot, "+5 Wisdom, +5 Vitality")
                    .addMod(ModAttributes.WISDOM, 5.0, class_1322.class_1323.field_6328)
                    .addMod(ModAttributes.VITALITY, 5.0, class_1322.class_1323.field_6328));
        }

        // ── OFFHAND STAT AFFIXES ─────────────────────────────────────────────

        register(new Affix("o_p_mighty", "Gym-Bro's", Affix.Type.PREFIX,
                Affix.GearSlot.OFFHAND, "+6 Strength, +2.0 Armor")
                .addMod(ModAttributes.STRENGTH, 6.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328));

        // The id ends in "_o", as does o_p_guardian_o. 8 Vitality matches the weapon value rather
        // than the loop's 6.
        register(new Affix("o_p_stalwart_o", "Dad-Bod", Affix.Type.PREFIX,
                Affix.GearSlot.OFFHAND, "+8 Vitality, +3.0 Armor")
                .addMod(ModAttributes.VITALITY, 8.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 3.0, class_1322.class_1323.field_6328));

        // Offhand hybrids carry three modifiers: the 6-and-6 pair plus 2.0 Armor. Door-Bouncer's
        // lists Bouncer's and gives 10 and 10.
        register(new Affix("o_p_juggernaut", "Bouncer's", Affix.Type.PREFIX,
                Affix.GearSlot.OFFHAND, "+6 Strength, +6 Vitality, +2.0 Armor")
                .addMod(ModAttributes.STRENGTH, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.VITALITY, 6.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328));

        // Offhand Preachy: the weapon's Strength and Wisdom pair plus 2.0 Armor.
        register(new Affix("o_p_crusader", "Preachy", Affix.Type.PREFIX,
                Affix.GearSlot.OFFHAND, "+6 Strength, +6 Wisdom, +2.0 Armor")
                .addMod(ModAttributes.STRENGTH, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.WISDOM, 6.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328));

        // Offhand Boomer's at 6 and 6 plus Armor, one point per stat above the looped armour
        // version.
        register(new Affix("o_p_guardian_o", "Boomer's", Affix.Type.PREFIX,
                Affix.GearSlot.OFFHAND, "+6 Wisdom, +6 Vitality, +2.0 Armor")
                .addMod(ModAttributes.WISDOM, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.VITALITY, 6.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328));

        // 6 Strength, the same as the looped armour of Beef.
        register(new Affix("o_s_strength", "of Beef", Affix.Type.SUFFIX,
                Affix.GearSlot.OFFHAND, "+6 Strength")
                .addMod(ModAttributes.STRENGTH, 6.0, class_1322.class_1323.field_6328));

        // of Chonk here is 8 Vitality, the weapon value, under the id o_s_vitality_stat.
        register(new Affix("o_s_vitality_stat", "of Chonk", Affix.Type.SUFFIX,
                Affix.GearSlot.OFFHAND, "+8 Vitality")
                .addMod(ModAttributes.VITALITY, 8.0, class_1322.class_1323.field_6328));

        register(new Affix("o_s_bear", "of Dad-Strength", Affix.Type.SUFFIX,
                Affix.GearSlot.OFFHAND, "+6 Strength, +6 Vitality")
                .addMod(ModAttributes.STRENGTH, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.VITALITY, 6.0, class_1322.class_1323.field_6328));

        register(new Affix("o_s_titan_stat", "of Deadweight", Affix.Type.SUFFIX,
                Affix.GearSlot.OFFHAND, "+7 Strength, +2.0 Knockback Res")
                .addMod(ModAttributes.STRENGTH, 7.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23718, 0.20, class_1322.class_1323.field_6328));

        // of Concrete also names the feet suffix b_s_anchor; of Deadlifting's name string uses
        // that name.
        register(new Affix("o_s_bulwark", "of Concrete", Affix.Type.SUFFIX,
                Affix.GearSlot.OFFHAND, "+6 Vitality, +3.0 Armor")
                .addMod(ModAttributes.VITALITY, 6.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 3.0, class_1322.class_1323.field_6328));

        // ════════════════════════════════════════════════════════════════════
        // MANA AFFIXES
        // ════════════════════════════════════════════════════════════════════

        register(new Affix("w_p_enlightened", "Caffeinated", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+1.5 Mana Regen, +10% Spell Power")
                .addMod(ModAttributes.MANA_REGEN, 1.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.SPELL_DAMAGE, 0.10, class_1322.class_1323.field_6328));

        // 2.0 Mana Regen alone. of Jet-Fuel lists of Blue-Juice and gives 2.5.
        register(new Affix("w_s_mana_clarity", "of Blue-Juice", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+2.0 Mana Regen")
                .addMod(ModAttributes.MANA_REGEN, 2.0, class_1322.class_1323.field_6328));

        // Second loop over the armour slots. Each pass adds one prefix and one suffix, so this
        // loop contributes 8 entries, with ids such as chest_p_serene and feet_s_flow.
        for (Affix.GearSlot slot : new Affix.GearSlot[]{
                Affix.GearSlot.HEAD, Affix.GearSlot.CHEST,
                Affix.GearSlot.LEGS, Affix.GearSlot.FEET}) {

            // Recomputed on each pass with the same lowercase rule as the stat loop.
            String pfx = slot.name().toLowerCase();

            // 1.2 Mana Regen, 0.3 below the weapon prefix Caffeinated. Galaxy-Brain, Zero-Hitbox
            // and Couch-Locked list Hydrated.
            register(new Affix(pfx + "_p_serene", "Hydrated", Affix.Type.PREFIX,
                    slot, "+1.2 Mana Regen, +1.5 Armor")
                    .addMod(ModAttributes.MANA_REGEN, 1.2, class_1322.class_1323.field_6328)
                    .addMod(class_5134.field_23724, 1.5, class_1322.class_1323.field_6328));

            // Each armour slot gets 1.2 regen under the name of Blue-Juice, which also names the
            // weapon and offhand mana suffixes at 2.0.
            register(new Affix(pfx + "_s_flow", "of Blue-Juice", Affix.Type.SUFFIX,
                    slot, "+1.2 Mana Regen")
                    .addMod(ModAttributes.MANA_REGEN, 1.2, class_1322.class_1323.field_6328));
        }

        // Sippy-Cup gives 1.5 Mana Regen and 2.0 Armor. Inspector's lists it and gives 2.0 regen.
        register(new Affix("o_p_mystic_focus", "Sippy-Cup", Affix.Type.PREFIX,
                Affix.GearSlot.OFFHAND, "+1.5 Mana Regen, +2.0 Armor")
                .addMod(ModAttributes.MANA_REGEN, 1.5, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328));

        // One more entry named of Blue-Juice; its distinct id, o_s_meditation, keeps it from
        // clashing in ALL_AFFIXES.
        register(new Affix("o_s_meditation", "of Blue-Juice", Affix.Type.SUFFIX,
                Affix.GearSlot.OFFHAND, "+2.0 Mana Regen")
                .addMod(ModAttributes.MANA_REGEN, 2.0, class_1322.class_1323.field_6328));

        // ════════════════════════════════════════════════════════════════════
        // RAGE AFFIXES
        // ════════════════════════════════════════════════════════════════════

        register(new Affix("w_p_furious", "Malding", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+25% Rage Generation, +1.5 Attack Damage")
                .addMod(ModAttributes.RAGE_GENERATION, 0.25, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23721, 1.5, class_1322.class_1323.field_6328));

        // At 0.30, the largest rage generation on a regular affix; of Uninstalling keeps 0.30.
        register(new Affix("w_s_wrath", "of Road-Rage", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+30% Rage Generation")
                .addMod(ModAttributes.RAGE_GENERATION, 0.30, class_1322.class_1323.field_6328));

        // Third armour loop: a rage prefix and a rage suffix for each slot, 8 entries.
        for (Affix.GearSlot slot : new Affix.GearSlot[]{
                Affix.GearSlot.HEAD, Affix.GearSlot.CHEST,
                Affix.GearSlot.LEGS, Affix.GearSlot.FEET}) {

            // Same slot-derived id scheme, giving ids such as legs_p_berserker.
            String pfx = slot.name().toLowerCase();

            // 0.15 rage with 2.0 Armor on every armour slot. Manager-Seeking and Raid-Boss list
            // Malding and give 0.25.
            register(new Affix(pfx + "_p_berserker", "Malding", Affix.Type.PREFIX,
                    slot, "+15% Rage Generation, +2.0 Armor")
                    .addMod(ModAttributes.RAGE_GENERATION, 0.15, class_1322.class_1323.field_6328)
                    .addMod(class_5134.field_23724, 2.0, class_1322.class_1323.field_6328));

            // 0.20 rage on each armour slot; of Razor-Wire lists of Road-Rage and gives 0.25.
            register(new Affix(pfx + "_s_frenzy", "of Road-Rage", Affix.Type.SUFFIX,
                    slot, "+20% Rage Generation")
                    .addMod(ModAttributes.RAGE_GENERATION, 0.20, class_1322.class_1323.field_6328));
        }

        // Rage-Quit gives 0.20 rage with 2.5 Armor, 0.05 above the armour Malding's rage.
        register(new Affix("o_p_indomitable", "Rage-Quit", Affix.Type.PREFIX,
                Affix.GearSlot.OFFHAND, "+20% Rage Generation, +2.5 Armor")
                .addMod(ModAttributes.RAGE_GENERATION, 0.20, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 2.5, class_1322.class_1323.field_6328));

        // The offhand rage suffix at 0.25 sits between the armour 0.20 and the weapon 0.30; of
        // Cope gives the same 0.25.
        register(new Affix("o_s_warmonger", "of Road-Rage", Affix.Type.SUFFIX,
                Affix.GearSlot.OFFHAND, "+25% Rage Generation")
                .addMod(ModAttributes.RAGE_GENERATION, 0.25, class_1322.class_1323.field_6328));

        // ════════════════════════════════════════════════════════════════════
        // ENERGY REGEN AFFIXES
        // ════════════════════════════════════════════════════════════════════

        register(new Affix("w_p_invigorating", "Twitchy", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+1.0 Energy Regen, +10% Attack Speed")
                .addMod(ModAttributes.ENERGY_REGEN, 1.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23723, 0.10, class_1322.class_1323.field_6330));

        // The single modifier is ENERGY_REGEN at 1.2. of Jet-Fuel lists of Espresso and gives 1.5.
        register(new Affix("w_s_vitality_energy", "of Espresso", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+1.2 Energy Regen")
                .addMod(ModAttributes.ENERGY_REGEN, 1.2, class_1322.class_1323.field_6328));

        // Fourth and last armour loop, adding 8 energy entries.
        for (Affix.GearSlot slot : new Affix.GearSlot[]{
                Affix.GearSlot.HEAD, Affix.GearSlot.CHEST,
                Affix.GearSlot.LEGS, Affix.GearSlot.FEET}) {

            // Same lowercase rule, giving ids such as feet_p_focused.
            String pfx = slot.name().toLowerCase();

            // 0.8 Energy Regen and 1.5 Armor. Frame-Perfect, Noclip and Bhopping list Twitchy.
            register(new Affix(pfx + "_p_focused", "Twitchy", Affix.Type.PREFIX,
                    slot, "+0.8 Energy Regen, +1.5 Armor")
                    .addMod(ModAttributes.ENERGY_REGEN, 0.8, class_1322.class_1323.field_6328)
                    .addMod(class_5134.field_23724, 1.5, class_1322.class_1323.field_6328));

            // 0.8 energy plus 0.05 movement speed through field_6330. Several mythic suffixes list
            // of Espresso.
            register(new Affix(pfx + "_s_swiftstep", "of Espresso", Affix.Type.SUFFIX,
                    slot, "+0.8 Energy Regen, +5% Movement Speed")
                    .addMod(ModAttributes.ENERGY_REGEN, 0.8, class_1322.class_1323.field_6328)
                    .addMod(class_5134.field_23719, 0.05, class_1322.class_1323.field_6330));
        }

        // Block chance appears on two entries in this class: this one at 0.10 and Uno-Reverse at
        // 0.14.
        register(new Affix("o_p_nimble_parry", "Twitchy", Affix.Type.PREFIX,
                Affix.GearSlot.OFFHAND, "+0.8 Energy Regen, +10% Block Chance")
                .addMod(ModAttributes.ENERGY_REGEN, 0.8, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.BLOCK_CHANCE, 0.10, class_1322.class_1323.field_6328));

        // 1.0 Energy Regen; of Tax-Writeoffs lists of Espresso and gives 1.2.
        register(new Affix("o_s_tireless", "of Espresso", Affix.Type.SUFFIX,
                Affix.GearSlot.OFFHAND, "+1.0 Energy Regen")
                .addMod(ModAttributes.ENERGY_REGEN, 1.0, class_1322.class_1323.field_6328));

        // Runs last, so every regular affix from this block is already pooled before any mythic
        // entry is added. The method also registers the standard quiver and tome sets. Those carry
        // no asMythicBracket call, like the entries above, because register routes by the affix's
        // mythicBracket field, not by the method that calls it.
        registerMythicBrackets();
    }

    // ════════════════════════════════════════════════════════════════════════
    // Public API
    // ════════════════════════════════════════════════════════════════════════

    public static void register(Affix affix) {
        // The id map is written before the pool, with no check for an existing id: a repeated id
        // replaces the map entry while the old object stays in its slot list. Because the builder
        // chain is evaluated as the argument, register sees the affix with every addMod and
        // asMythicBracket call already applied.
        ALL_AFFIXES.put(affix.id, affix);
        // The tier picks the pair of maps first, then the type splits prefix from suffix. A PREFIX
        // entry goes to the prefix map of its tier, and anything else goes to the suffix map.
        if (affix.mythicBracket) {
            // Mythic Brackets are kept out of the standard pools
            if (affix.type == Affix.Type.PREFIX)
                MYTHIC_PREFIXES_BY_SLOT.computeIfAbsent(affix.slot, k -> new ArrayList<>()).add(affix);
            else
                MYTHIC_SUFFIXES_BY_SLOT.computeIfAbsent(affix.slot, k -> new ArrayList<>()).add(affix);
        } else if (affix.type == Affix.Type.PREFIX) {
            // computeIfAbsent creates the slot's list on its first prefix and reuses it
            // afterwards, so lists keep registration order. Registering the same object twice
            // would add it twice.
            PREFIXES_BY_SLOT.computeIfAbsent(affix.slot, k -> new ArrayList<>()).add(affix);
        } else {
            // Every non-mythic entry whose type is not PREFIX ends up here; for example, w_s_leech
            // lands under WEAPON.
            SUFFIXES_BY_SLOT.computeIfAbsent(affix.slot, k -> new ArrayList<>()).add(affix);
        }
    }

    /**
     * Unknown ids return null, as HashMap.get does. The result may be standard or mythic, so a
     * caller that needs the tier has to read it from the returned affix.
     */
    public static Affix get(String id) { return ALL_AFFIXES.get(id); }

    /** Standard (non-mythic) prefixes for the given slot. */
    public static List<Affix> getPrefixes(Affix.GearSlot slot) {
        // Returns the registry's own list, not a copy, so a caller that adds or removes entries
        // changes the pool for everyone. For a slot without standard prefixes the fallback is
        // Collections.emptyList(), which throws UnsupportedOperationException on add.
        return PREFIXES_BY_SLOT.getOrDefault(slot, Collections.emptyList());
    }

    /** Standard (non-mythic) suffixes for the given slot. */
    public static List<Affix> getSuffixes(Affix.GearSlot slot) {
        // Same sharing rule as getPrefixes. For example, getSuffixes(QUIVER) yields the ten
        // standard quiver suffixes in the order registerMythicBrackets adds them.
        return SUFFIXES_BY_SLOT.getOrDefault(slot, Collections.emptyList());
    }

    /** Mythic Bracket prefixes for the given slot. */
    public static List<Affix> getMythicPrefixes(Affix.GearSlot slot) {
        // All eight slots used here, QUIVER and TOME included, receive mythic prefixes, so the
        // empty fallback appears only for a slot constant outside those eight.
        return MYTHIC_PREFIXES_BY_SLOT.getOrDefault(slot, Collections.emptyList());
    }

    /** Mythic Bracket suffixes for the given slot. */
    public static List<Affix> getMythicSuffixes(Affix.GearSlot slot) {
        // The mythic suffix lists hold 5 entries for WEAPON, 2 for TOME and 4 for each other slot,
        // and are shared the same way as the standard lists.
        return MYTHIC_SUFFIXES_BY_SLOT.getOrDefault(slot, Collections.emptyList());
    }

    // ════════════════════════════════════════════════════════════════════════
    // MYTHIC BRACKET AFFIXES
    // Each one names the three regular affixes it combines via asMythicBracket.
    // ════════════════════════════════════════════════════════════════════════
    private static void registerMythicBrackets() {

        // ── Weapon ──────────────────────────────────────────────────────────

        register(new Affix("mb_w_p_warcrime", "War-Crime", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+10 Strength, +4.5 Attack Damage, +28% Crit Damage, +10% Lifesteal",
                1.15f, 1.50f).asMythicBracket("Button-Mashing + Mosquito-Bite + Gym-Bro's")
                .addMod(ModAttributes.STRENGTH, 10.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23721, 4.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.CRITICAL_DAMAGE, 0.28, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LIFESTEAL, 0.10, class_1322.class_1323.field_6328));

        // The Hitbox-Abusing, Tryhard's and Sweaty entries give 4.0 Attack Damage, 0.18 armor
        // penetration, 0.10 crit chance, 0.18 crit damage, 8 Dexterity and 0.10 attack speed.
        // Aimbot keeps Dexterity (10), crit chance (0.16), armor penetration (0.22) and attack
        // speed (0.18, through field_6330), with no Attack Damage or crit damage.
        register(new Affix("mb_w_p_aimbot", "Aimbot", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+10 Dexterity, +16% Crit Chance, +22% Armor Pen, +18% Attack Speed",
                1.15f, 1.50f).asMythicBracket("Hitbox-Abusing + Tryhard's + Sweaty")
                .addMod(ModAttributes.DEXTERITY, 10.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.CRITICAL_CHANCE, 0.16, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.ARMOR_PENETRATION, 0.22, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23723, 0.18, class_1322.class_1323.field_6330));

        // The three named prefixes give 5.0 fire, 5.0 lightning and 8 Intelligence; Microwave-Nuke
        // raises these to 7.0, 7.0 and 10, and lifts spell damage from Wiki-Tab's 0.12 to 0.18.
        register(new Affix("mb_w_p_nuke", "Microwave-Nuke", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+10 Intelligence, +7.0 Fire Damage, +7.0 Lightning Damage, +18% Spell Power",
                1.15f, 1.50f).asMythicBracket("Deep-Fried + Fork-In-Socket + Wiki-Tab")
                .addMod(ModAttributes.INTELLIGENCE, 10.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.FIRE_DAMAGE, 7.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LIGHTNING_DAMAGE, 7.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.SPELL_DAMAGE, 0.18, class_1322.class_1323.field_6328));

        // Carpal-Tunnel, the weapon Twitchy and Speedrunner's give 0.26 attack speed between them;
        // Frame-Perfect gives none, using 8 Dexterity, 8 Wisdom, 1.5 energy and 0.25 crit damage
        // instead.
        register(new Affix("mb_w_p_frameperfect", "Frame-Perfect", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+8 Dexterity, +8 Wisdom, +1.5 Energy Regen, +25% Crit Damage",
                1.15f, 1.50f).asMythicBracket("Carpal-Tunnel + Twitchy + Speedrunner's")
                .addMod(ModAttributes.DEXTERITY, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.WISDOM, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.ENERGY_REGEN, 1.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.CRITICAL_DAMAGE, 0.25, class_1322.class_1323.field_6328));

        // The only weapon mythic with five modifiers. Its description groups the three 8-point
        // core stats under one phrase while the code adds each separately, with 4.0 Luck and 0.14
        // crit chance.
        register(new Affix("mb_w_p_devtool", "Dev-Console", Affix.Type.PREFIX,
                Affix.GearSlot.WEAPON, "+8 All Primary Stats (STR/DEX/INT), +4.0 Luck, +14% Crit Chance",
                1.15f, 1.50f).asMythicBracket("Tin-Foil + Big-Brain + RNG-Carried")
                .addMod(ModAttributes.STRENGTH, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DEXTERITY, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.INTELLIGENCE, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LUCK, 4.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.CRITICAL_CHANCE, 0.14, class_1322.class_1323.field_6328));

        // of Overkill gives 0.28 crit damage and of Can-Opening 0.20 armor penetration; this
        // mythic gives 0.35 and 0.24, and the same 0.30 rage as the weapon of Road-Rage.
        register(new Affix("mb_w_s_uninstalling", "of Uninstalling", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+35% Crit Damage, +24% Armor Pen, +3.5 Attack Damage, +30% Rage Gen",
                1.15f, 1.50f).asMythicBracket("of Overkill + of Can-Opening + of Road-Rage")
                .addMod(ModAttributes.CRITICAL_DAMAGE, 0.35, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.ARMOR_PENETRATION, 0.24, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23721, 3.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.RAGE_GENERATION, 0.30, class_1322.class_1323.field_6328));

        // of Salt lifts lifesteal from of Parasites' 0.08 to 0.12 and evasion from of
        // Panic-Rolling's 0.10 to 0.12. Its 0.18 attack speed uses field_6330.
        register(new Affix("mb_w_s_salt", "of Salt", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+12% Lifesteal, +18% Attack Speed, +8 Dexterity, +12% Evasion",
                1.15f, 1.50f).asMythicBracket("of Parasites + of Left-Clicking + of Panic-Rolling")
                .addMod(ModAttributes.LIFESTEAL, 0.12, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23723, 0.18, class_1322.class_1323.field_6330)
                .addMod(ModAttributes.DEXTERITY, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.EVASION, 0.12, class_1322.class_1323.field_6328));

        // of Arson, of Brain-Freeze and of Static give 5.5, 5.0 and 5.5; this evens all three
        // elements to 6.5 and adds 8 Intelligence.
        register(new Affix("mb_w_s_warcrimes", "of War-Crimes", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+6.5 Fire Damage, +6.5 Cold Damage, +6.5 Lightning Damage, +8 Intelligence",
                1.15f, 1.50f).asMythicBracket("of Arson + of Brain-Freeze + of Static")
                .addMod(ModAttributes.FIRE_DAMAGE, 6.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.COLD_DAMAGE, 6.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LIGHTNING_DAMAGE, 6.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.INTELLIGENCE, 8.0, class_1322.class_1323.field_6328));

        // of Beef, of Chonk and of Bonk give 8 Strength, 8 Vitality, 3.5 Attack Damage and 6.0 Max
        // Health; of Gigachad gives 10, 10, 4.0 and 8.0.
        register(new Affix("mb_w_s_giga", "of Gigachad", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+10 Strength, +10 Vitality, +8.0 Max Health, +4.0 Attack Damage",
                1.15f, 1.50f).asMythicBracket("of Beef + of Chonk + of Bonk")
                .addMod(ModAttributes.STRENGTH, 10.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.VITALITY, 10.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23716, 8.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23721, 4.0, class_1322.class_1323.field_6328));

        // The weapon of Blue-Juice, of Espresso and of Plot-Armor give 2.0 mana regen, 1.2 energy
        // and 2.5 Luck; of Jet-Fuel gives 2.5, 1.5 and 4.0, plus 10 Wisdom.
        register(new Affix("mb_w_s_redbull", "of Jet-Fuel", Affix.Type.SUFFIX,
                Affix.GearSlot.WEAPON, "+2.5 Mana Regen, +1.5 Energy Regen, +10 Wisdom, +4.0 Luck",
                1.15f, 1.50f).asMythicBracket("of Blue-Juice + of Espresso + of Plot-Armor")
                .addMod(ModAttributes.MANA_REGEN, 2.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.ENERGY_REGEN, 1.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.WISDOM, 10.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LUCK, 4.0, class_1322.class_1323.field_6328));

        // ── Head ────────────────────────────────────────────────────────────

        register(new Affix("mb_h_p_galaxybrain", "Galaxy-Brain", Affix.Type.PREFIX,
                Affix.GearSlot.HEAD, "+10 Intelligence, +10 Wisdom, +2.0 Mana Regen, +3.5 Armor",
                1.15f, 1.50f).asMythicBracket("Overthinking + Big-Brain + Hydrated")
                .addMod(ModAttributes.INTELLIGENCE, 10.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.WISDOM, 10.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.MANA_REGEN, 2.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 3.5, class_1322.class_1323.field_6328));

        // Hard-Hat, Thick-Skulled and Bubble-Wrapped give 4.0 Armor, 4.0 Toughness and 4.0 Max
        // Health in total; Concussion-Proof gives 5.0, 3.5 and 8.0, and adds 8 Vitality.
        register(new Affix("mb_h_p_concussion", "Concussion-Proof", Affix.Type.PREFIX,
                Affix.GearSlot.HEAD, "+5.0 Armor, +3.5 Armor Toughness, +8.0 Max Health, +8 Vitality",
                1.15f, 1.50f).asMythicBracket("Hard-Hat + Thick-Skulled + Bubble-Wrapped")
                .addMod(class_5134.field_23724, 5.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23725, 3.5, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23716, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.VITALITY, 8.0, class_1322.class_1323.field_6328));

        // Squinting and Blurry give 0.10 crit chance and 0.10 evasion; Wallhack gives 0.14 of
        // each, plus 8 Dexterity and 3.0 Luck against the head RNG-Carried's 2.0.
        register(new Affix("mb_h_p_wallhack", "Wallhack", Affix.Type.PREFIX,
                Affix.GearSlot.HEAD, "+14% Crit Chance, +14% Evasion, +8 Dexterity, +3.0 Luck",
                1.15f, 1.50f).asMythicBracket("Squinting + Blurry + RNG-Carried")
                .addMod(ModAttributes.CRITICAL_CHANCE, 0.14, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.EVASION, 0.14, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DEXTERITY, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LUCK, 3.0, class_1322.class_1323.field_6328));

        // The head Malding gives 0.15 rage and Porcupine 0.15 reflection; Manager-Seeking gives
        // 0.25 of each, 4.0 fire and 8 Strength.
        register(new Affix("mb_h_p_karen", "Manager-Seeking", Affix.Type.PREFIX,
                Affix.GearSlot.HEAD, "+8 Strength, +25% Rage Generation, +25% Thorns, +4.0 Fire Damage",
                1.15f, 1.50f).asMythicBracket("Sunburned + Porcupine + Malding")
                .addMod(ModAttributes.STRENGTH, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.RAGE_GENERATION, 0.25, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DAMAGE_REFLECTION, 0.25, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.FIRE_DAMAGE, 4.0, class_1322.class_1323.field_6328));

        // The head of Math-Homework, of Ibuprofen and of Blue-Juice give 6 Intelligence, 6 Wisdom,
        // 2.0 regen and 1.2 mana regen; of Mensa gives 8, 8, 3.0 and 2.0.
        register(new Affix("mb_h_s_mensa", "of Mensa", Affix.Type.SUFFIX,
                Affix.GearSlot.HEAD, "+8 Intelligence, +8 Wisdom, +3.0 Health Regen, +2.0 Mana Regen",
                1.15f, 1.50f).asMythicBracket("of Math-Homework + of Ibuprofen + of Blue-Juice")
                .addMod(ModAttributes.INTELLIGENCE, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.WISDOM, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.HEALTH_REGEN, 3.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.MANA_REGEN, 2.0, class_1322.class_1323.field_6328));

        // of Stubbornness, of Neck-Meat and of Headbutts give 2.0 Armor, 2.0 Toughness, 4.0 Max
        // Health and 0.20 reflection; of Brick-Skulls gives 4.0, 3.0, 6.0 and 0.25.
        register(new Affix("mb_h_s_brickwall", "of Brick-Skulls", Affix.Type.SUFFIX,
                Affix.GearSlot.HEAD, "+4.0 Armor, +3.0 Armor Toughness, +6.0 Max Health, +25% Thorns",
                1.15f, 1.50f).asMythicBracket("of Stubbornness + of Neck-Meat + of Headbutts")
                .addMod(class_5134.field_23724, 4.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23725, 3.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23716, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DAMAGE_REFLECTION, 0.25, class_1322.class_1323.field_6328));

        // of Ducking gives 0.12 evasion and the head of Espresso 0.8 energy; this mythic gives
        // 0.16 and 1.2, with 8 Dexterity and 3.0 Luck.
        register(new Affix("mb_h_s_ultrainstinct", "of Ultra-Instinct", Affix.Type.SUFFIX,
                Affix.GearSlot.HEAD, "+16% Evasion, +8 Dexterity, +1.2 Energy Regen, +3.0 Luck",
                1.15f, 1.50f).asMythicBracket("of Ducking + of Sweat + of Espresso")
                .addMod(ModAttributes.EVASION, 0.16, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DEXTERITY, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.ENERGY_REGEN, 1.2, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LUCK, 3.0, class_1322.class_1323.field_6328));

        // of Hot-Takes and of Ice-Cubes give 3.0 of each element; of Main-Characters gives 4.0 of
        // each, 6.0 Max Health against of Ego's 4.0, and 8 Strength.
        register(new Affix("mb_h_s_mainchar", "of Main-Characters", Affix.Type.SUFFIX,
                Affix.GearSlot.HEAD, "+8 Strength, +6.0 Max Health, +4.0 Fire Damage, +4.0 Cold Damage",
                1.15f, 1.50f).asMythicBracket("of Ego + of Hot-Takes + of Ice-Cubes")
                .addMod(ModAttributes.STRENGTH, 8.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23716, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.FIRE_DAMAGE, 4.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.COLD_DAMAGE, 4.0, class_1322.class_1323.field_6328));

        // ── Chest ───────────────────────────────────────────────────────────

        register(new Affix("mb_c_p_servercrash", "Server-Crashing", Affix.Type.PREFIX,
                Affix.GearSlot.CHEST, "+8.0 Armor, +5.0 Armor Toughness, +12.0 Max Health, +10 Vitality",
                1.15f, 1.50f).asMythicBracket("Wide-Load + Absolute-Unit + Fridge-Built")
                .addMod(class_5134.field_23724, 8.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23725, 5.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23716, 12.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.VITALITY, 10.0, class_1322.class_1323.field_6328));

        // Cactus-Hugger's, Greasy and Duct-Taped give 8.0 Armor in total with 0.30 reflection, 4.0
        // fire and 2.5 regen; OSHA-Defying gives 5.0 Armor, 0.40, 5.5 and 3.5.
        register(new Affix("mb_c_p_hazmat", "OSHA-Defying", Affix.Type.PREFIX,
                Affix.GearSlot.CHEST, "+5.0 Armor, +40% Thorns Reflection, +5.5 Fire Damage, +3.5 Health Regen",
                1.15f, 1.50f).asMythicBracket("Cactus-Hugger's + Greasy + Duct-Taped")
                .addMod(class_5134.field_23724, 5.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DAMAGE_REFLECTION, 0.40, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.FIRE_DAMAGE, 5.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.HEALTH_REGEN, 3.5, class_1322.class_1323.field_6328));

        // The chest Bouncer's gives 5 Strength and 5 Vitality; Raid-Boss gives 10 Strength with no
        // Vitality, 0.14 lifesteal, 5.0 Armor and 0.25 rage.
        register(new Affix("mb_c_p_raidboss", "Raid-Boss", Affix.Type.PREFIX,
                Affix.GearSlot.CHEST, "+10 Strength, +14% Lifesteal, +5.0 Armor, +25% Rage Generation",
                1.15f, 1.50f).asMythicBracket("Mosquito-Net + Bouncer's + Malding")
                .addMod(ModAttributes.STRENGTH, 10.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LIFESTEAL, 0.14, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 5.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.RAGE_GENERATION, 0.25, class_1322.class_1323.field_6328));

        // Camo-Painted gives 0.15 evasion and the chest Sweaty 6 Dexterity; Zero-Hitbox gives 0.20
        // and 8, plus 8 Intelligence and 1.8 mana regen.
        register(new Affix("mb_c_p_hitbox", "Zero-Hitbox", Affix.Type.PREFIX,
                Affix.GearSlot.CHEST, "+20% Evasion, +8 Dexterity, +8 Intelligence, +1.8 Mana Regen",
                1.15f, 1.50f).asMythicBracket("Camo-Painted + Sweaty + Hydrated")
                .addMod(ModAttributes.EVASION, 0.20, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DEXTERITY, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.INTELLIGENCE, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.MANA_REGEN, 1.8, class_1322.class_1323.field_6328));

        // of Refusing-Death, of Nap-Time and of the Bunker give 14.0 Max Health, 3.0 regen and 5.0
        // Armor; God-Mode gives 14.0, 4.0 and 6.0.
        register(new Affix("mb_c_s_godmode", "of God-Mode", Affix.Type.SUFFIX,
                Affix.GearSlot.CHEST, "+14.0 Max Health, +4.0 Health Regen, +6.0 Armor, +30% Knockback Res",
                1.15f, 1.50f).asMythicBracket("of Refusing-Death + of Nap-Time + of the Bunker")
                .addMod(class_5134.field_23716, 14.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.HEALTH_REGEN, 4.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 6.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23718, 0.30, class_1322.class_1323.field_6328));

        // At 0.45, tied for the largest reflection in the registry; of Instant-Karma adds 4.0
        // Toughness, which none of its three named suffixes has.
        register(new Affix("mb_c_s_karmic", "of Instant-Karma", Affix.Type.SUFFIX,
                Affix.GearSlot.CHEST, "+45% Thorns Reflection, +4.0 Armor Toughness, +12% Lifesteal, +8 Strength",
                1.15f, 1.50f).asMythicBracket("of Spite + of Biting + of Beef")
                .addMod(ModAttributes.DAMAGE_REFLECTION, 0.45, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23725, 4.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LIFESTEAL, 0.12, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.STRENGTH, 8.0, class_1322.class_1323.field_6328));

        // Alt-F4's 0.08 movement speed uses field_6330. of Ghosting and the chest of Espresso give
        // 0.05 each.
        register(new Affix("mb_c_s_altf4", "of Alt-F4", Affix.Type.SUFFIX,
                Affix.GearSlot.CHEST, "+18% Evasion, +8% Move Speed, +8 Dexterity, +1.2 Energy Regen",
                1.15f, 1.50f).asMythicBracket("of Ghosting + of Zoomies + of Espresso")
                .addMod(ModAttributes.EVASION, 0.18, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23719, 0.08, class_1322.class_1323.field_6330)
                .addMod(ModAttributes.DEXTERITY, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.ENERGY_REGEN, 1.2, class_1322.class_1323.field_6328));

        // The chest of Dad-Strength, of Touching-Grass and of Comfort-Food give 5 Strength, 10
        // Vitality, 5 Wisdom and 2.0 regen; Peak-Performance gives 8, 8, 8 and 3.0.
        register(new Affix("mb_c_s_dadbuild", "of Peak-Performance", Affix.Type.SUFFIX,
                Affix.GearSlot.CHEST, "+8 Strength, +8 Vitality, +8 Wisdom, +3.0 Health Regen",
                1.15f, 1.50f).asMythicBracket("of Dad-Strength + of Touching-Grass + of Comfort-Food")
                .addMod(ModAttributes.STRENGTH, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.VITALITY, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.WISDOM, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.HEALTH_REGEN, 3.0, class_1322.class_1323.field_6328));

        // ── Legs ────────────────────────────────────────────────────────────

        register(new Affix("mb_l_p_thunderthighs", "Thunder-Thigh", Affix.Type.PREFIX,
                Affix.GearSlot.LEGS, "+6.0 Armor, +3.5 Armor Toughness, +8.0 Max Health, +5.0 Lightning Damage",
                1.15f, 1.50f).asMythicBracket("Chonky + Double-Stitched + Static-Cling")
                .addMod(class_5134.field_23724, 6.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23725, 3.5, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23716, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LIGHTNING_DAMAGE, 5.0, class_1322.class_1323.field_6328));

        // The legs Prepper's gives 5 Dexterity and 5 Vitality and the legs RNG-Carried 2.0 Luck;
        // Tactical-Cargo gives 8, 8 and 3.0, plus 4.0 Armor.
        register(new Affix("mb_l_p_cargoshorts", "Tactical-Cargo", Affix.Type.PREFIX,
                Affix.GearSlot.LEGS, "+8 Vitality, +8 Dexterity, +4.0 Armor, +3.0 Luck",
                1.15f, 1.50f).asMythicBracket("Cargo-Pocket + Prepper's + RNG-Carried")
                .addMod(ModAttributes.VITALITY, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DEXTERITY, 8.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 4.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LUCK, 3.0, class_1322.class_1323.field_6328));

        // Late-For-Work and Parkour-Fail give 0.15 movement speed between them and Parkour-Fail
        // 0.12 evasion; Noclip gives 0.16 of each, 1.2 energy and 8 Dexterity.
        register(new Affix("mb_l_p_noclip", "Noclip", Affix.Type.PREFIX,
                Affix.GearSlot.LEGS, "+16% Move Speed, +16% Evasion, +1.2 Energy Regen, +8 Dexterity",
                1.15f, 1.50f).asMythicBracket("Late-For-Work + Parkour-Fail + Twitchy")
                .addMod(class_5134.field_23719, 0.16, class_1322.class_1323.field_6330)
                .addMod(ModAttributes.EVASION, 0.16, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.ENERGY_REGEN, 1.2, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DEXTERITY, 8.0, class_1322.class_1323.field_6328));

        // Sweatpants, the legs Big-Brain and Hydrated give 1.5 regen, 6 Intelligence, 6 Wisdom and
        // 1.2 mana regen; Couch-Locked gives 2.5, 8, 8 and 1.8.
        register(new Affix("mb_l_p_sweatlord", "Couch-Locked", Affix.Type.PREFIX,
                Affix.GearSlot.LEGS, "+8 Intelligence, +8 Wisdom, +2.5 Health Regen, +1.8 Mana Regen",
                1.15f, 1.50f).asMythicBracket("Sweatpants + Big-Brain + Hydrated")
                .addMod(ModAttributes.INTELLIGENCE, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.WISDOM, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.HEALTH_REGEN, 2.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.MANA_REGEN, 1.8, class_1322.class_1323.field_6328));

        // of Squats gives 6.0 Max Health; of Never-Skipping gives 8.0 with 8 Strength and 8
        // Vitality, which none of its three named suffixes has.
        register(new Affix("mb_l_s_neverlegday", "of Never-Skipping", Affix.Type.SUFFIX,
                Affix.GearSlot.LEGS, "+8 Strength, +8 Vitality, +8.0 Max Health, +35% Knockback Res",
                1.15f, 1.50f).asMythicBracket("of Leg-Day + of Squats + of Kneecaps")
                .addMod(ModAttributes.STRENGTH, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.VITALITY, 8.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23716, 8.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23718, 0.35, class_1322.class_1323.field_6328));

        // of Scrambling and of Splits give 0.15 each; Hyper-Speed gives 0.20 movement speed
        // through field_6330 and 0.16 evasion through field_6328.
        register(new Affix("mb_l_s_zoomer", "of Hyper-Speed", Affix.Type.SUFFIX,
                Affix.GearSlot.LEGS, "+20% Move Speed, +16% Evasion, +8 Dexterity, +1.0 Energy Regen",
                1.15f, 1.50f).asMythicBracket("of Scrambling + of Splits + of Espresso")
                .addMod(class_5134.field_23719, 0.20, class_1322.class_1323.field_6330)
                .addMod(ModAttributes.EVASION, 0.16, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DEXTERITY, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.ENERGY_REGEN, 1.0, class_1322.class_1323.field_6328));

        // of Chafing gives 0.25 reflection and of Shin-Guards 3.5 Armor and 2.0 Toughness; of
        // Razor-Wire gives 0.35, 5.0 and 3.0, with 0.25 rage against the legs of Road-Rage's 0.20.
        register(new Affix("mb_l_s_porcupine", "of Razor-Wire", Affix.Type.SUFFIX,
                Affix.GearSlot.LEGS, "+35% Thorns Reflection, +5.0 Armor, +3.0 Armor Toughness, +25% Rage Gen",
                1.15f, 1.50f).asMythicBracket("of Chafing + of Shin-Guards + of Road-Rage")
                .addMod(ModAttributes.DAMAGE_REFLECTION, 0.35, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 5.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23725, 3.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.RAGE_GENERATION, 0.25, class_1322.class_1323.field_6328));

        // of Stretching and of Hitchhiking give 2.0 regen, 0.10 movement speed and 2.0 Luck; of
        // Couch-Surfing gives 3.0, 0.12 and 3.5, plus 8 Wisdom.
        register(new Affix("mb_l_s_freeloader", "of Couch-Surfing", Affix.Type.SUFFIX,
                Affix.GearSlot.LEGS, "+3.0 Health Regen, +12% Move Speed, +3.5 Luck, +8 Wisdom",
                1.15f, 1.50f).asMythicBracket("of Stretching + of Hitchhiking + of Comfort-Food")
                .addMod(ModAttributes.HEALTH_REGEN, 3.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23719, 0.12, class_1322.class_1323.field_6330)
                .addMod(ModAttributes.LUCK, 3.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.WISDOM, 8.0, class_1322.class_1323.field_6328));

        // ── Feet ────────────────────────────────────────────────────────────

        register(new Affix("mb_b_p_bhopping", "Bhopping", Affix.Type.PREFIX,
                Affix.GearSlot.FEET, "+25% Move Speed, +18% Evasion, +8 Dexterity, +1.2 Energy Regen",
                1.15f, 1.50f).asMythicBracket("Socks-On-Tile + Pogo-Stick + Twitchy")
                .addMod(class_5134.field_23719, 0.25, class_1322.class_1323.field_6330)
                .addMod(ModAttributes.EVASION, 0.18, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DEXTERITY, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.ENERGY_REGEN, 1.2, class_1322.class_1323.field_6328));

        // Steel-Toed and Lead-Lined give 4.0 Toughness between them and 5.5 Armor with
        // Upstairs-Neighbor's; Forklift-Certified gives 3.5 and 5.0, plus 8 Strength.
        register(new Affix("mb_b_p_forklift", "Forklift-Certified", Affix.Type.PREFIX,
                Affix.GearSlot.FEET, "+5.0 Armor, +3.5 Armor Toughness, +35% Knockback Res, +8 Strength",
                1.15f, 1.50f).asMythicBracket("Steel-Toed + Lead-Lined + Upstairs-Neighbor's")
                .addMod(class_5134.field_23724, 5.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23725, 3.5, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23718, 0.35, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.STRENGTH, 8.0, class_1322.class_1323.field_6328));

        // Jaywalker's and Hot-Coal give 0.25 movement speed together; Sport-Mode gives 0.22, with
        // 4.5 fire, 4.5 lightning and 3.0 Luck.
        register(new Affix("mb_b_p_crocs", "Sport-Mode", Affix.Type.PREFIX,
                Affix.GearSlot.FEET, "+22% Move Speed, +4.5 Fire Damage, +4.5 Lightning Damage, +3.0 Luck",
                1.15f, 1.50f).asMythicBracket("Jaywalker's + Hot-Coal + Shuffle-Spark")
                .addMod(class_5134.field_23719, 0.22, class_1322.class_1323.field_6330)
                .addMod(ModAttributes.FIRE_DAMAGE, 4.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LIGHTNING_DAMAGE, 4.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LUCK, 3.0, class_1322.class_1323.field_6328));

        // The feet Dad-Bod and Boomer's give 11 Vitality and 5 Wisdom; Lawn-Mowing gives 8 and 8,
        // plus 6.0 Max Health and 4.0 Armor.
        register(new Affix("mb_b_p_dadshoes", "Lawn-Mowing", Affix.Type.PREFIX,
                Affix.GearSlot.FEET, "+8 Vitality, +8 Wisdom, +6.0 Max Health, +4.0 Armor",
                1.15f, 1.50f).asMythicBracket("Dad-Bod + Boomer's + Steel-Toed")
                .addMod(ModAttributes.VITALITY, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.WISDOM, 8.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23716, 6.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 4.0, class_1322.class_1323.field_6328));

        // Both of its speed modifiers use field_6330. The three named suffixes give 0.45 movement
        // speed in total; this mythic gives 0.24, plus 0.16 evasion that none of them has.
        register(new Affix("mb_b_s_speedrun", "of Speedrunning", Affix.Type.SUFFIX,
                Affix.GearSlot.FEET, "+24% Move Speed, +14% Attack Speed, +16% Evasion, +3.0 Luck",
                1.15f, 1.50f).asMythicBracket("of Skedaddling + of Sprinting + of Detours")
                .addMod(class_5134.field_23719, 0.24, class_1322.class_1323.field_6330)
                .addMod(class_5134.field_23723, 0.14, class_1322.class_1323.field_6330)
                .addMod(ModAttributes.EVASION, 0.16, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LUCK, 3.0, class_1322.class_1323.field_6328));

        // of Juking and of Moonwalking give 0.30 evasion between them; of Ankle-Breaking gives
        // 0.22 evasion, 0.16 movement speed and 3.0 Attack Damage against of Stubbed-Toes' 2.0.
        register(new Affix("mb_b_s_ankles", "of Ankle-Breaking", Affix.Type.SUFFIX,
                Affix.GearSlot.FEET, "+22% Evasion, +16% Move Speed, +8 Dexterity, +3.0 Attack Damage",
                1.15f, 1.50f).asMythicBracket("of Juking + of Moonwalking + of Stubbed-Toes")
                .addMod(ModAttributes.EVASION, 0.22, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23719, 0.16, class_1322.class_1323.field_6330)
                .addMod(ModAttributes.DEXTERITY, 8.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23721, 3.0, class_1322.class_1323.field_6328));

        // of Calluses gives 4.0 Max Health and of Concrete 2.5 Toughness; of Deadlifting gives 6.0
        // and 3.5, plus 8 Strength.
        register(new Affix("mb_b_s_deadlift", "of Deadlifting", Affix.Type.SUFFIX,
                Affix.GearSlot.FEET, "+40% Knockback Res, +3.5 Armor Toughness, +6.0 Max Health, +8 Strength",
                1.15f, 1.50f).asMythicBracket("of Velcro + of Concrete + of Calluses")
                .addMod(class_5134.field_23718, 0.40, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23725, 3.5, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23716, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.STRENGTH, 8.0, class_1322.class_1323.field_6328));

        // The only mythic adding all three regen stats. The feet of Touching-Grass, of Blue-Juice
        // and of Espresso give 1.0, 1.2 and 0.8; of Cardio gives 2.5, 1.5 and 1.2.
        register(new Affix("mb_b_s_marathon", "of Cardio", Affix.Type.SUFFIX,
                Affix.GearSlot.FEET, "+18% Move Speed, +2.5 Health Regen, +1.5 Mana Regen, +1.2 Energy Regen",
                1.15f, 1.50f).asMythicBracket("of Touching-Grass + of Blue-Juice + of Espresso")
                .addMod(class_5134.field_23719, 0.18, class_1322.class_1323.field_6330)
                .addMod(ModAttributes.HEALTH_REGEN, 2.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.MANA_REGEN, 1.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.ENERGY_REGEN, 1.2, class_1322.class_1323.field_6328));

        // ── Offhand ─────────────────────────────────────────────────────────

        register(new Affix("mb_o_p_plotarmor", "Plot-Armored", Affix.Type.PREFIX,
                Affix.GearSlot.OFFHAND, "+7.0 Armor, +4.5 Armor Toughness, +10.0 Max Health, +40% Knockback Res",
                1.15f, 1.50f).asMythicBracket("Manhole-Cover + Fridge-Door + Dumpster-Lid")
                .addMod(class_5134.field_23724, 7.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23725, 4.5, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23716, 10.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23718, 0.40, class_1322.class_1323.field_6328));

        // Block chance is 0.14 here, above the offhand Twitchy's 0.10. No-U and Thumbtack give
        // 0.15 evasion and 0.30 reflection; Uno-Reverse gives 0.20 and 0.45.
        register(new Affix("mb_o_p_unoreverse", "Uno-Reverse", Affix.Type.PREFIX,
                Affix.GearSlot.OFFHAND, "+45% Thorns Reflection, +20% Evasion, +14% Block Chance, +5.0 Lightning Damage",
                1.15f, 1.50f).asMythicBracket("No-U + Thumbtack + Car-Battery")
                .addMod(ModAttributes.DAMAGE_REFLECTION, 0.45, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.EVASION, 0.20, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.BLOCK_CHANCE, 0.14, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LIGHTNING_DAMAGE, 5.0, class_1322.class_1323.field_6328));

        // The offhand Bouncer's gives 6 Strength and 6 Vitality; Door-Bouncer's gives 10 and 10,
        // 0.12 lifesteal against Leech-Plated's 0.10, and 3.0 regen against Crossing-Guard's 2.0.
        register(new Affix("mb_o_p_bouncer", "Door-Bouncer's", Affix.Type.PREFIX,
                Affix.GearSlot.OFFHAND, "+10 Strength, +10 Vitality, +12% Lifesteal, +3.0 Health Regen",
                1.15f, 1.50f).asMythicBracket("Bouncer's + Leech-Plated + Crossing-Guard's")
                .addMod(ModAttributes.STRENGTH, 10.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.VITALITY, 10.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LIFESTEAL, 0.12, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.HEALTH_REGEN, 3.0, class_1322.class_1323.field_6328));

        // Stove-Lid and Freezer-Door give 4.0 fire and 3.5 cold; Inspector's gives 5.0 of each,
        // 2.0 mana regen against Sippy-Cup's 1.5, and 8 Wisdom.
        register(new Affix("mb_o_p_clipboard", "Inspector's", Affix.Type.PREFIX,
                Affix.GearSlot.OFFHAND, "+8 Wisdom, +2.0 Mana Regen, +5.0 Fire Damage, +5.0 Cold Damage",
                1.15f, 1.50f).asMythicBracket("Sippy-Cup + Stove-Lid + Freezer-Door")
                .addMod(ModAttributes.WISDOM, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.MANA_REGEN, 2.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.FIRE_DAMAGE, 5.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.COLD_DAMAGE, 5.0, class_1322.class_1323.field_6328));

        // of Clapback and of Heckling give 0.55 reflection between them; of Cope gives 0.45, with
        // 0.25 rage and 4.0 Armor.
        register(new Affix("mb_o_s_cope", "of Cope", Affix.Type.SUFFIX,
                Affix.GearSlot.OFFHAND, "+45% Thorns Reflection, +35% Knockback Res, +25% Rage Gen, +4.0 Armor",
                1.15f, 1.50f).asMythicBracket("of Clapback + of Heckling + of Road-Rage")
                .addMod(ModAttributes.DAMAGE_REFLECTION, 0.45, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23718, 0.35, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.RAGE_GENERATION, 0.25, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 4.0, class_1322.class_1323.field_6328));

        // of Deadbolts, of Sandbags and of Safe-Spaces give 4.0 Toughness, 8.0 Max Health and 3.0
        // regen; of Lockdown gives 5.0, 12.0 and 3.5.
        register(new Affix("mb_o_s_bunker", "of Lockdown", Affix.Type.SUFFIX,
                Affix.GearSlot.OFFHAND, "+12.0 Max Health, +5.0 Armor Toughness, +4.0 Armor, +3.5 Health Regen",
                1.15f, 1.50f).asMythicBracket("of Deadbolts + of Sandbags + of Safe-Spaces")
                .addMod(class_5134.field_23716, 12.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23725, 5.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 4.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.HEALTH_REGEN, 3.5, class_1322.class_1323.field_6328));

        // of Siphoning gives 0.12 lifesteal and of Dodging 0.20 evasion; of Tax-Writeoffs gives
        // 0.14 and 0.22, 1.2 energy, and 2.0 mana regen, which none of its named suffixes has.
        register(new Affix("mb_o_s_taxwriteoff", "of Tax-Writeoffs", Affix.Type.SUFFIX,
                Affix.GearSlot.OFFHAND, "+14% Lifesteal, +22% Evasion, +2.0 Mana Regen, +1.2 Energy Regen",
                1.15f, 1.50f).asMythicBracket("of Siphoning + of Dodging + of Espresso")
                .addMod(ModAttributes.LIFESTEAL, 0.14, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.EVASION, 0.22, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.MANA_REGEN, 2.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.ENERGY_REGEN, 1.2, class_1322.class_1323.field_6328));

        // of Overtime and of Bodyblocking give 10.0 Max Health between them; of Union-Breaks gives
        // 8.0, with 10 Strength, 10 Vitality and 4.5 Armor.
        register(new Affix("mb_o_s_union", "of Union-Breaks", Affix.Type.SUFFIX,
                Affix.GearSlot.OFFHAND, "+10 Strength, +10 Vitality, +8.0 Max Health, +4.5 Armor",
                1.15f, 1.50f).asMythicBracket("of Overtime + of Bodyblocking + of Dad-Strength")
                .addMod(ModAttributes.STRENGTH, 10.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.VITALITY, 10.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23716, 8.0, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23724, 4.5, class_1322.class_1323.field_6328));

        // ════════════════════════════════════════════════════════════════════
        // QUIVER AFFIXES
        // ════════════════════════════════════════════════════════════════════

        // Prefixes
        register(new Affix("q_p_fletched", "Laser-Guided", Affix.Type.PREFIX,
                Affix.GearSlot.QUIVER, "+12% Crit Chance, +14% Draw Speed")
                .addMod(ModAttributes.CRITICAL_CHANCE, 0.12, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DRAW_SPEED, 0.14, class_1322.class_1323.field_6330));

        // Quiver entries are added inside registerMythicBrackets but filed by register like any
        // standard affix, giving 11 quiver prefixes and 10 quiver suffixes. RANGED_DAMAGE appears
        // only on quiver affixes.
        register(new Affix("q_p_bodkin", "Armor-Cracking", Affix.Type.PREFIX,
                Affix.GearSlot.QUIVER, "+18% Armor Penetration, +2.5 Ranged Damage")
                .addMod(ModAttributes.ARMOR_PENETRATION, 0.18, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.RANGED_DAMAGE, 2.5, class_1322.class_1323.field_6328));

        // The description groups three separate modifiers, BOW_DAMAGE, CROSSBOW_DAMAGE and
        // GUN_DAMAGE, each 2.0. Dragon-Breath lists Barbed-Wire.
        register(new Affix("q_p_broadhead", "Barbed-Wire", Affix.Type.PREFIX,
                Affix.GearSlot.QUIVER, "+24% Crit Damage, +2.0 Bow, Crossbow & Gun Damage")
                .addMod(ModAttributes.CRITICAL_DAMAGE, 0.24, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.BOW_DAMAGE, 2.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.CROSSBOW_DAMAGE, 2.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.GUN_DAMAGE, 2.0, class_1322.class_1323.field_6328));

        // Both modifiers use field_6330, the draw speed and the movement speed.
        register(new Affix("q_p_tailwind", "Tailwind-Boosted", Affix.Type.PREFIX,
                Affix.GearSlot.QUIVER, "+18% Draw Speed, +10% Move Speed")
                .addMod(ModAttributes.DRAW_SPEED, 0.18, class_1322.class_1323.field_6330)
                .addMod(class_5134.field_23719, 0.10, class_1322.class_1323.field_6330));

        // Napalm-Dipped gives 5.0 fire with 0.10 crit chance; Dragon-Breath gives 7.0 fire and
        // 0.15.
        register(new Affix("q_p_incendiary", "Napalm-Dipped", Affix.Type.PREFIX,
                Affix.GearSlot.QUIVER, "+5.0 Fire Damage, +10% Crit Chance")
                .addMod(ModAttributes.FIRE_DAMAGE, 5.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.CRITICAL_CHANCE, 0.10, class_1322.class_1323.field_6328));

        // 4.5 cold, 0.5 below Napalm-Dipped's fire, paired with draw speed through field_6330.
        register(new Affix("q_p_cryo", "Liquid-Nitrogen", Affix.Type.PREFIX,
                Affix.GearSlot.QUIVER, "+4.5 Cold Damage, +12% Draw Speed")
                .addMod(ModAttributes.COLD_DAMAGE, 4.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DRAW_SPEED, 0.12, class_1322.class_1323.field_6330));

        // Orbital-Ballistic lists Railgun-Charged and gives 6.0 lightning against 5.0 here.
        register(new Affix("q_p_voltaic", "Railgun-Charged", Affix.Type.PREFIX,
                Affix.GearSlot.QUIVER, "+5.0 Lightning Damage, +15% Crit Damage")
                .addMod(ModAttributes.LIGHTNING_DAMAGE, 5.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.CRITICAL_DAMAGE, 0.15, class_1322.class_1323.field_6328));

        // Ghillie-Wrapped uses 5.0 written with a decimal, while the description also writes
        // Dexterity as 5.0; Full-Auto lists it.
        register(new Affix("q_p_stalker", "Ghillie-Wrapped", Affix.Type.PREFIX,
                Affix.GearSlot.QUIVER, "+5.0 Dexterity, +12% Evasion")
                .addMod(ModAttributes.DEXTERITY, 5.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.EVASION, 0.12, class_1322.class_1323.field_6328));

        // Aimbotter's has three modifiers; Pixel-Perfect lists it and gives 0.18 crit chance and
        // 0.36 crit damage.
        register(new Affix("q_p_deadeye", "Aimbotter's", Affix.Type.PREFIX,
                Affix.GearSlot.QUIVER, "+10% Crit Chance, +20% Crit Damage, +2.0 Luck")
                .addMod(ModAttributes.CRITICAL_CHANCE, 0.10, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.CRITICAL_DAMAGE, 0.20, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LUCK, 2.0, class_1322.class_1323.field_6328));

        // CROSSBOW_DAMAGE and GUN_DAMAGE each get 3.5, with no bow modifier. Orbital-Ballistic
        // lists Crank-Wound.
        register(new Affix("q_p_arbalest", "Crank-Wound", Affix.Type.PREFIX,
                Affix.GearSlot.QUIVER, "+3.5 Crossbow & Gun Damage, +15% Armor Penetration")
                .addMod(ModAttributes.CROSSBOW_DAMAGE, 3.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.GUN_DAMAGE, 3.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.ARMOR_PENETRATION, 0.15, class_1322.class_1323.field_6328));

        // Recurve-Tuned appears in two quiver mythic name strings, Pixel-Perfect and Full-Auto.
        register(new Affix("q_p_longbow", "Recurve-Tuned", Affix.Type.PREFIX,
                Affix.GearSlot.QUIVER, "+3.5 Bow Damage, +15% Draw Speed")
                .addMod(ModAttributes.BOW_DAMAGE, 3.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DRAW_SPEED, 0.15, class_1322.class_1323.field_6330));

        // Suffixes
        register(new Affix("q_s_hawk", "of the Hawk-Eye", Affix.Type.SUFFIX,
                Affix.GearSlot.QUIVER, "+12% Critical Chance, +4.0 Dexterity")
                .addMod(ModAttributes.CRITICAL_CHANCE, 0.12, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DEXTERITY, 4.0, class_1322.class_1323.field_6328));

        // of Ballistics gives 3.0 ranged damage and 0.16 armor penetration. Both of
        // Heavy-Artillery and of Soul-Fletching list it.
        register(new Affix("q_s_ballistics", "of Ballistics", Affix.Type.SUFFIX,
                Affix.GearSlot.QUIVER, "+3.0 Ranged Damage, +16% Armor Penetration")
                .addMod(ModAttributes.RANGED_DAMAGE, 3.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.ARMOR_PENETRATION, 0.16, class_1322.class_1323.field_6328));

        // 0.20 draw speed is the largest on a regular quiver affix; of Wind-Striding lists of
        // Rapid-Reload and gives 0.26.
        register(new Affix("q_s_rapidfire", "of Rapid-Reload", Affix.Type.SUFFIX,
                Affix.GearSlot.QUIVER, "+20% Draw Speed, +0.8 Energy Regen")
                .addMod(ModAttributes.DRAW_SPEED, 0.20, class_1322.class_1323.field_6330)
                .addMod(ModAttributes.ENERGY_REGEN, 0.8, class_1322.class_1323.field_6328));

        // 0.28 crit damage, equal to the weapon's of Overkill; of Aimbot-Clips gives 0.42.
        register(new Affix("q_s_headshot", "of 360-No-Scopes", Affix.Type.SUFFIX,
                Affix.GearSlot.QUIVER, "+28% Critical Damage")
                .addMod(ModAttributes.CRITICAL_DAMAGE, 0.28, class_1322.class_1323.field_6328));

        // of Heart-Seeking gives 0.08 lifesteal and 2.0 ranged damage; of Soul-Fletching gives
        // 0.12 and 4.5.
        register(new Affix("q_s_siphoning", "of Heart-Seeking", Affix.Type.SUFFIX,
                Affix.GearSlot.QUIVER, "+8% Lifesteal, +2.0 Ranged Damage")
                .addMod(ModAttributes.LIFESTEAL, 0.08, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.RANGED_DAMAGE, 2.0, class_1322.class_1323.field_6328));

        // 0.12 movement speed and 0.12 evasion, each with its own third addMod argument; of
        // Wind-Striding lists of Kiting.
        register(new Affix("q_s_windwalk", "of Kiting", Affix.Type.SUFFIX,
                Affix.GearSlot.QUIVER, "+12% Move Speed, +12% Evasion")
                .addMod(class_5134.field_23719, 0.12, class_1322.class_1323.field_6330)
                .addMod(ModAttributes.EVASION, 0.12, class_1322.class_1323.field_6328));

        // 3.5 Luck, the largest Luck on a regular quiver affix; of Aimbot-Clips gives 5.0.
        register(new Affix("q_s_fortune", "of Trick-Shots", Affix.Type.SUFFIX,
                Affix.GearSlot.QUIVER, "+3.5 Luck, +10% Crit Chance")
                .addMod(ModAttributes.LUCK, 3.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.CRITICAL_CHANCE, 0.10, class_1322.class_1323.field_6328));

        // Two of the three weapon-type damages at 2.5, with no bow modifier; of Heavy-Artillery
        // gives 5.5 to all three types.
        register(new Affix("q_s_siege", "of Siege-Breakers", Affix.Type.SUFFIX,
                Affix.GearSlot.QUIVER, "+22% Armor Penetration, +2.5 Crossbow & Gun Damage")
                .addMod(ModAttributes.ARMOR_PENETRATION, 0.22, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.CROSSBOW_DAMAGE, 2.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.GUN_DAMAGE, 2.5, class_1322.class_1323.field_6328));

        // of Arrow-Rain gives 3.0 bow damage and 0.14 draw speed through field_6330.
        register(new Affix("q_s_volley", "of Arrow-Rain", Affix.Type.SUFFIX,
                Affix.GearSlot.QUIVER, "+3.0 Bow Damage, +14% Draw Speed")
                .addMod(ModAttributes.BOW_DAMAGE, 3.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DRAW_SPEED, 0.14, class_1322.class_1323.field_6330));

        // The last standard quiver suffix, giving 5.0 Vitality and 1.0 Energy Regen; of
        // Wind-Striding lists of the Ranger.
        register(new Affix("q_s_endurance", "of the Ranger", Affix.Type.SUFFIX,
                Affix.GearSlot.QUIVER, "+5.0 Vitality, +1.0 Energy Regen")
                .addMod(ModAttributes.VITALITY, 5.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.ENERGY_REGEN, 1.0, class_1322.class_1323.field_6328));

        // ── Mythic Brackets for QUIVER ──────────────────────────────────────

        register(new Affix("mb_q_p_aimbot", "Pixel-Perfect", Affix.Type.PREFIX,
                Affix.GearSlot.QUIVER, "+18% Crit Chance, +36% Crit Damage, +24% Draw Speed, +10 Dexterity",
                1.15f, 1.50f).asMythicBracket("Aimbotter's + Laser-Guided + Recurve-Tuned")
                .addMod(ModAttributes.CRITICAL_CHANCE, 0.18, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.CRITICAL_DAMAGE, 0.36, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DRAW_SPEED, 0.24, class_1322.class_1323.field_6330)
                .addMod(ModAttributes.DEXTERITY, 10.0, class_1322.class_1323.field_6328));

        // The only quiver mythic with five modifiers, one each for bow, crossbow and gun damage at
        // 5.0. Its 0.28 armor penetration compares with Armor-Cracking's 0.18.
        register(new Affix("mb_q_p_railgun", "Orbital-Ballistic", Affix.Type.PREFIX,
                Affix.GearSlot.QUIVER, "+5.0 Bow, Crossbow & Gun Damage, +28% Armor Pen, +6.0 Lightning Damage",
                1.15f, 1.50f).asMythicBracket("Railgun-Charged + Crank-Wound + Armor-Cracking")
                .addMod(ModAttributes.BOW_DAMAGE, 5.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.CROSSBOW_DAMAGE, 5.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.GUN_DAMAGE, 5.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.ARMOR_PENETRATION, 0.28, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LIGHTNING_DAMAGE, 6.0, class_1322.class_1323.field_6328));

        // Tailwind-Boosted and Recurve-Tuned give 0.33 draw speed together; Full-Auto gives 0.30.
        // Draw speed and movement speed both use field_6330.
        register(new Affix("mb_q_p_gatling", "Full-Auto", Affix.Type.PREFIX,
                Affix.GearSlot.QUIVER, "+30% Draw Speed, +4.5 Ranged Damage, +1.5 Energy Regen, +14% Move Speed",
                1.15f, 1.50f).asMythicBracket("Tailwind-Boosted + Recurve-Tuned + Ghillie-Wrapped")
                .addMod(ModAttributes.DRAW_SPEED, 0.30, class_1322.class_1323.field_6330)
                .addMod(ModAttributes.RANGED_DAMAGE, 4.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.ENERGY_REGEN, 1.5, class_1322.class_1323.field_6328)
                .addMod(class_5134.field_23719, 0.14, class_1322.class_1323.field_6330));

        // Napalm-Dipped and Liquid-Nitrogen give 5.0 fire and 4.5 cold; Dragon-Breath gives 7.0 of
        // each, 0.15 crit chance and 4.0 ranged damage.
        register(new Affix("mb_q_p_hellfire", "Dragon-Breath", Affix.Type.PREFIX,
                Affix.GearSlot.QUIVER, "+7.0 Fire Damage, +7.0 Cold Damage, +15% Crit Chance, +4.0 Ranged Damage",
                1.15f, 1.50f).asMythicBracket("Napalm-Dipped + Liquid-Nitrogen + Barbed-Wire")
                .addMod(ModAttributes.FIRE_DAMAGE, 7.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.COLD_DAMAGE, 7.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.CRITICAL_CHANCE, 0.15, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.RANGED_DAMAGE, 4.0, class_1322.class_1323.field_6328));

        // of 360-No-Scopes gives 0.28 crit damage, and of the Hawk-Eye and of Trick-Shots give
        // 0.22 crit chance together; of Aimbot-Clips gives 0.42 and 0.16.
        register(new Affix("mb_q_s_deadeye", "of Aimbot-Clips", Affix.Type.SUFFIX,
                Affix.GearSlot.QUIVER, "+42% Crit Damage, +16% Crit Chance, +5.0 Luck, +4.0 Ranged Damage",
                1.15f, 1.50f).asMythicBracket("of 360-No-Scopes + of the Hawk-Eye + of Trick-Shots")
                .addMod(ModAttributes.CRITICAL_DAMAGE, 0.42, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.CRITICAL_CHANCE, 0.16, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LUCK, 5.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.RANGED_DAMAGE, 4.0, class_1322.class_1323.field_6328));

        // Modifier order differs from the other quiver entries, with crossbow listed before bow;
        // each of the three damage types gets 5.5.
        register(new Affix("mb_q_s_ballista", "of Heavy-Artillery", Affix.Type.SUFFIX,
                Affix.GearSlot.QUIVER, "+32% Armor Penetration, +5.5 Bow, Crossbow & Gun Damage, +8 Vitality",
                1.15f, 1.50f).asMythicBracket("of Siege-Breakers + of Ballistics + of Arrow-Rain")
                .addMod(ModAttributes.ARMOR_PENETRATION, 0.32, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.CROSSBOW_DAMAGE, 5.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.BOW_DAMAGE, 5.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.GUN_DAMAGE, 5.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.VITALITY, 8.0, class_1322.class_1323.field_6328));

        // Three of its four modifiers are speeds or evasion. Draw speed and movement speed use
        // field_6330; of Kiting's 0.12 values rise to 0.18.
        register(new Affix("mb_q_s_phantom", "of Wind-Striding", Affix.Type.SUFFIX,
                Affix.GearSlot.QUIVER, "+26% Draw Speed, +18% Move Speed, +18% Evasion, +1.5 Energy Regen",
                1.15f, 1.50f).asMythicBracket("of Rapid-Reload + of Kiting + of the Ranger")
                .addMod(ModAttributes.DRAW_SPEED, 0.26, class_1322.class_1323.field_6330)
                .addMod(class_5134.field_23719, 0.18, class_1322.class_1323.field_6330)
                .addMod(ModAttributes.EVASION, 0.18, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.ENERGY_REGEN, 1.5, class_1322.class_1323.field_6328));

        // of the Hawk-Eye appears in two quiver mythic name strings, here and in of Aimbot-Clips.
        // 10 Dexterity compares with of the Hawk-Eye's 4.0.
        register(new Affix("mb_q_s_reaper", "of Soul-Fletching", Affix.Type.SUFFIX,
                Affix.GearSlot.QUIVER, "+12% Lifesteal, +10 Dexterity, +28% Crit Damage, +4.5 Ranged Damage",
                1.15f, 1.50f).asMythicBracket("of Heart-Seeking + of the Hawk-Eye + of Ballistics")
                .addMod(ModAttributes.LIFESTEAL, 0.12, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.DEXTERITY, 10.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.CRITICAL_DAMAGE, 0.28, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.RANGED_DAMAGE, 4.5, class_1322.class_1323.field_6328));

        // ════════════════════════════════════════════════════════════════════
        // TOME AFFIXES
        // ════════════════════════════════════════════════════════════════════

        // Prefixes
        register(new Affix("t_p_archmage", "Spell-Crammed", Affix.Type.PREFIX,
                Affix.GearSlot.TOME, "+12% Spell Damage, +30 Max Mana")
                .addMod(ModAttributes.SPELL_DAMAGE, 0.12, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.MAX_MANA, 30.0, class_1322.class_1323.field_6328));

        // Tome entries are again filed as standard: 8 prefixes and 8 suffixes, with 2 tome mythics
        // of each type. Mana-Chugging's 2.2 mana regen is the largest on a regular affix.
        register(new Affix("t_p_leywoven", "Mana-Chugging", Affix.Type.PREFIX,
                Affix.GearSlot.TOME, "+2.2 Mana Regen, +6.0 Wisdom")
                .addMod(ModAttributes.MANA_REGEN, 2.2, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.WISDOM, 6.0, class_1322.class_1323.field_6328));

        // COOLDOWN_REDUCTION appears only on tome affixes, at 0.06 to 0.15, all through
        // field_6328.
        register(new Affix("t_p_chronos", "Speed-Reading", Affix.Type.PREFIX,
                Affix.GearSlot.TOME, "+8% Cooldown Reduction, +6.0 Intelligence")
                .addMod(ModAttributes.COOLDOWN_REDUCTION, 0.08, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.INTELLIGENCE, 6.0, class_1322.class_1323.field_6328));

        // Shares the display name Big-Brain with the weapon and looped armour _p_archmage entries,
        // but adds spell crit stats. Omniscient-Codex lists Big-Brain.
        register(new Affix("t_p_astral", "Big-Brain", Affix.Type.PREFIX,
                Affix.GearSlot.TOME, "+10% Spell Crit Chance, +18% Spell Crit Damage")
                .addMod(ModAttributes.SPELL_CRITICAL_CHANCE, 0.10, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.SPELL_CRITICAL_DAMAGE, 0.18, class_1322.class_1323.field_6328));

        // 5.5 fire with 0.10 spell damage, matching the fire amount of the weapon suffix of Arson.
        register(new Affix("t_p_pyretic", "Scorched-Page", Affix.Type.PREFIX,
                Affix.GearSlot.TOME, "+5.5 Fire Damage, +10% Spell Damage")
                .addMod(ModAttributes.FIRE_DAMAGE, 5.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.SPELL_DAMAGE, 0.10, class_1322.class_1323.field_6328));

        // Rime-Bound pairs 5.5 cold with 25 Max Mana, the smallest mana amount on a tome affix.
        register(new Affix("t_p_cryogenic", "Rime-Bound", Affix.Type.PREFIX,
                Affix.GearSlot.TOME, "+5.5 Cold Damage, +25 Max Mana")
                .addMod(ModAttributes.COLD_DAMAGE, 5.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.MAX_MANA, 25.0, class_1322.class_1323.field_6328));

        // Lightning with 0.06 cooldown reduction; Time-Looping lists Storm-Scripted.
        register(new Affix("t_p_voltaic", "Storm-Scripted", Affix.Type.PREFIX,
                Affix.GearSlot.TOME, "+5.5 Lightning Damage, +6% Cooldown Reduction")
                .addMod(ModAttributes.LIGHTNING_DAMAGE, 5.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.COOLDOWN_REDUCTION, 0.06, class_1322.class_1323.field_6328));

        // DARK_DAMAGE appears only on this entry, at 5.5.
        register(new Affix("t_p_eldritch", "Forbidden-Index", Affix.Type.PREFIX,
                Affix.GearSlot.TOME, "+5.5 Dark Damage, +8% Lifesteal")
                .addMod(ModAttributes.DARK_DAMAGE, 5.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LIFESTEAL, 0.08, class_1322.class_1323.field_6328));

        // Suffixes
        register(new Affix("t_s_erudition", "of Cliff-Notes", Affix.Type.SUFFIX,
                Affix.GearSlot.TOME, "+8.0 Intelligence, +10% Spell Damage")
                .addMod(ModAttributes.INTELLIGENCE, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.SPELL_DAMAGE, 0.10, class_1322.class_1323.field_6328));

        // 40 Max Mana, the largest on a regular affix. of Forbidden-Theorems and of
        // Leyline-Singularity both list of Infinite-Ink.
        register(new Affix("t_s_clarity", "of Infinite-Ink", Affix.Type.SUFFIX,
                Affix.GearSlot.TOME, "+40 Max Mana, +2.0 Mana Regen")
                .addMod(ModAttributes.MAX_MANA, 40.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.MANA_REGEN, 2.0, class_1322.class_1323.field_6328));

        // 0.10 cooldown reduction, the largest among regular tome affixes; of Leyline-Singularity
        // gives 0.14.
        register(new Affix("t_s_incantation", "of Spell-Spamming", Affix.Type.SUFFIX,
                Affix.GearSlot.TOME, "+10% Cooldown Reduction, +1.5 Mana Regen")
                .addMod(ModAttributes.COOLDOWN_REDUCTION, 0.10, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.MANA_REGEN, 1.5, class_1322.class_1323.field_6328));

        // 0.26 spell crit damage; of Forbidden-Theorems lists of Arcane-Crits and gives 0.38.
        register(new Affix("t_s_cataclysm", "of Arcane-Crits", Affix.Type.SUFFIX,
                Affix.GearSlot.TOME, "+26% Spell Crit Damage, +8% Spell Crit Chance")
                .addMod(ModAttributes.SPELL_CRITICAL_DAMAGE, 0.26, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.SPELL_CRITICAL_CHANCE, 0.08, class_1322.class_1323.field_6328));

        // ELEMENTAL_RESISTANCE appears only on this entry, at 0.12.
        register(new Affix("t_s_sanctuary", "of Ward-Weaving", Affix.Type.SUFFIX,
                Affix.GearSlot.TOME, "+12% Elemental Resistance, +6.0 Vitality")
                .addMod(ModAttributes.ELEMENTAL_RESISTANCE, 0.12, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.VITALITY, 6.0, class_1322.class_1323.field_6328));

        // STAFF_DAMAGE and SCEPTER_DAMAGE get 3.5 each; of Leyline-Singularity gives 6.0 of each.
        register(new Affix("t_s_staffmaster", "of the Archon", Affix.Type.SUFFIX,
                Affix.GearSlot.TOME, "+3.5 Staff Damage, +3.5 Scepter Damage")
                .addMod(ModAttributes.STAFF_DAMAGE, 3.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.SCEPTER_DAMAGE, 3.5, class_1322.class_1323.field_6328));

        // SCYTHE_DAMAGE appears only on this entry.
        register(new Affix("t_s_reaping", "of Soul-Harvest", Affix.Type.SUFFIX,
                Affix.GearSlot.TOME, "+3.5 Scythe Damage, +8% Lifesteal")
                .addMod(ModAttributes.SCYTHE_DAMAGE, 3.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.LIFESTEAL, 0.08, class_1322.class_1323.field_6328));

        // BONUS_EXPERIENCE appears only on this entry, at 0.15.
        register(new Affix("t_s_sage", "of the Grand-Library", Affix.Type.SUFFIX,
                Affix.GearSlot.TOME, "+8.0 Wisdom, +15% Bonus Experience")
                .addMod(ModAttributes.WISDOM, 8.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.BONUS_EXPERIENCE, 0.15, class_1322.class_1323.field_6328));

        // ── Mythic Brackets for TOME ────────────────────────────────────────

        register(new Affix("mb_t_p_omniscient", "Omniscient-Codex", Affix.Type.PREFIX,
                Affix.GearSlot.TOME, "+22% Spell Damage, +60 Max Mana, +12% Cooldown Reduction, +12 Intelligence",
                1.15f, 1.50f).asMythicBracket("Spell-Crammed + Speed-Reading + Big-Brain")
                .addMod(ModAttributes.SPELL_DAMAGE, 0.22, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.MAX_MANA, 60.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.COOLDOWN_REDUCTION, 0.12, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.INTELLIGENCE, 12.0, class_1322.class_1323.field_6328));

        // Speed-Reading and Storm-Scripted give 0.14 cooldown reduction together; Time-Looping
        // gives 0.15, with 3.8 mana regen against Mana-Chugging's 2.2.
        register(new Affix("mb_t_p_chronomicon", "Time-Looping", Affix.Type.PREFIX,
                Affix.GearSlot.TOME, "+15% Cooldown Reduction, +3.8 Mana Regen, +16% Spell Crit Chance, +12 Wisdom",
                1.15f, 1.50f).asMythicBracket("Speed-Reading + Mana-Chugging + Storm-Scripted")
                .addMod(ModAttributes.COOLDOWN_REDUCTION, 0.15, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.MANA_REGEN, 3.8, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.SPELL_CRITICAL_CHANCE, 0.16, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.WISDOM, 12.0, class_1322.class_1323.field_6328));

        // of Cliff-Notes, of Arcane-Crits and of Infinite-Ink give 8 Intelligence, 0.26 spell crit
        // damage and 40 Max Mana; this mythic gives 12, 0.38 and 50.
        register(new Affix("mb_t_s_archmage", "of Forbidden-Theorems", Affix.Type.SUFFIX,
                Affix.GearSlot.TOME, "+38% Spell Crit Damage, +18% Spell Damage, +12 Intelligence, +50 Max Mana",
                1.15f, 1.50f).asMythicBracket("of Cliff-Notes + of Arcane-Crits + of Infinite-Ink")
                .addMod(ModAttributes.SPELL_CRITICAL_DAMAGE, 0.38, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.SPELL_DAMAGE, 0.18, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.INTELLIGENCE, 12.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.MAX_MANA, 50.0, class_1322.class_1323.field_6328));

        // The last registration in the class. of Spell-Spamming and of Infinite-Ink give 3.5 mana
        // regen together, the same 3.5 this mythic gives, alongside 0.14 cooldown reduction and
        // 6.0 staff and scepter damage.
        register(new Affix("mb_t_s_leyline", "of Leyline-Singularity", Affix.Type.SUFFIX,
                Affix.GearSlot.TOME, "+14% Cooldown Reduction, +3.5 Mana Regen, +6.0 Staff Damage, +6.0 Scepter Damage",
                1.15f, 1.50f).asMythicBracket("of Spell-Spamming + of the Archon + of Infinite-Ink")
                .addMod(ModAttributes.COOLDOWN_REDUCTION, 0.14, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.MANA_REGEN, 3.5, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.STAFF_DAMAGE, 6.0, class_1322.class_1323.field_6328)
                .addMod(ModAttributes.SCEPTER_DAMAGE, 6.0, class_1322.class_1323.field_6328));
    }
}
