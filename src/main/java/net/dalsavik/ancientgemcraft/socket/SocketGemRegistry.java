/*
 * Builds and serves a static table of socketable gem and rune effects, each holding one
 * attribute-modifier map for the weapon role and one for the armor role. initialize fills the
 * shared REGISTRY once, through the three tier helpers and the two registerRune overloads, all of
 * which end in register. get, getForStack and getAll only read that table, so they find nothing
 * until initialize or some register call has run. getForStack turns an item stack into a gem id
 * through the item's registry identifier. The summary methods of SocketEffect turn each modifier
 * map into tooltip-style text, taking attribute labels from getShortAttributeName.
 */
package net.dalsavik.ancientgemcraft.socket;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.dalsavik.core.attribute.AdventureAttributes;
import net.minecraft.class_124;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

/**
 * Holds all gem definitions. Each gem has weapon-role and armor-role modifiers.
 */
public class SocketGemRegistry {

    /**
     * One registered gem or rune. id is the REGISTRY key that get and getForStack look up,
     * displayName is the text built by the registering helper (for example "Brilliant Ruby"), and
     * the two maps hold the modifiers for each role.
     */
    public static class SocketEffect {
        public final String id;
        public final String displayName;
        public final class_124 color;
        /**
         * Keyed by attribute, so a role holds at most one modifier per attribute. The helpers here
         * put one or two entries, and only one when both slots name the same attribute.
         */
        public final Map<class_1320, class_1322> weaponModifiers;
        public final Map<class_1320, class_1322> armorModifiers;

        /**
         * Stores the given references directly, with no copy and no null check, so a later change
         * to a caller's map shows through this effect.
         */
        public SocketEffect(String id, String displayName, class_124 color,
                Map<class_1320, class_1322> weaponModifiers,
                Map<class_1320, class_1322> armorModifiers) {
            this.id = id;
            this.displayName = displayName;
            this.color = color;
            this.weaponModifiers = weaponModifiers;
            this.armorModifiers  = armorModifiers;
        }

        /**
         * Both summaries go through formatModifiers, so a role with a null or empty map reads
         * "None".
         */
        public String getWeaponSummary() { return formatModifiers(weaponModifiers); }
        public String getArmorSummary()  { return formatModifiers(armorModifiers); }

        /**
         * Builds one "value label" piece per map entry and joins the pieces with ", ". The pieces
         * follow HashMap iteration order, so the order of the parts in a summary does not follow
         * the order in which the helpers put them.
         */
        private static String formatModifiers(Map<class_1320, class_1322> map) {
            // Null and empty both give "None", so a caller never gets an empty summary string.
            if (map == null || map.isEmpty()) return "None";
            List<String> lines = new ArrayList<>();
            for (Map.Entry<class_1320, class_1322> e : map.entrySet()) {
                class_1322 mod = e.getValue();
                // Zero and positive amounts get an explicit "+". Negatives get no prefix because
                // String.format already prints their minus sign, so -2 would print as "-2".
                String sign = mod.method_6186() >= 0 ? "+" : "";
                // Whole amounts print without decimals, so 22 gives "+22". Other amounts keep one
                // decimal, so 3.5 gives "+3.5", and amounts below 0.05 keep two, so 0.03 gives "+0.03".
                String value;
                // The two operations tested here print as a percentage: the amount is multiplied
                // by 100 and rounded to a whole number, so 0.07 gives "+7%" and 0.25 gives "+25%".
                // This test runs before the whole-number test, so a percent-operation amount of 1
                // prints "+100%", not "+1".
                if (mod.method_6182() == class_1322.class_1323.field_6330
                        || mod.method_6182() == class_1322.class_1323.field_6331)
                    value = String.format("%s%.0f%%", sign, mod.method_6186() * 100);
                else if (mod.method_6186() == Math.floor(mod.method_6186()))
                    value = String.format("%s%.0f", sign, mod.method_6186());
                else
                    value = String.format(Math.abs(mod.method_6186()) < 0.05 ? "%s%.2f" : "%s%.1f", sign, mod.method_6186());
                // A null attribute key gets the label "Unknown" from getShortAttributeName, so
                // that piece would read, for example, "+3 Unknown".
                String attrName = getShortAttributeName(e.getKey());
                lines.add(value + " " + attrName);
            }
            // For the base-tier ruby weapon map this yields "+10 Fire Damage, +3.5 Attack Damage",
            // or the same two pieces in the other order.
            return String.join(", ", lines);
        }
    }

    /**
     * Shared static table keyed by effect id. Every registration path in this class ends in
     * register, which is the only method that writes to it.
     */
    private static final Map<String, SocketEffect> REGISTRY = new HashMap<>();

    /**
     * Adds or replaces: a second effect with an existing id overwrites the first. A null argument
     * throws a NullPointerException when e.id is read.
     */
    public static void register(SocketEffect e) { REGISTRY.put(e.id, e); }
    /**
     * Returns null for an unknown id, and for every id before anything has been registered.
     */
    public static SocketEffect get(String gemId) { return REGISTRY.get(gemId); }

    /**
     * Maps an item stack to its effect through the item's registry identifier. Returns null for a
     * null or empty stack, for an id with no registered effect, and for items outside the three
     * handled namespaces, except the nether_ruby case.
     */
    public static SocketEffect getForStack(class_1799 s) {
        if (s == null || s.method_7960()) return null;
        // Looks up the item's identifier in the item registry. Its namespace picks the branch
        // below, and its path serves as the gem id.
        class_2960 rl = class_7923.field_41178.method_10221(s.method_7909());
        // In these three namespaces the path is used directly as the REGISTRY key. An item
        // "dalsavik_gemcraft:brilliant_jade" therefore resolves to the effect that the jade tier
        // call registers under the id "brilliant_jade".
        if (rl.method_12836().equals("dalsavik_gemcraft")
                || rl.method_12836().equals("dalsavik")
                || rl.method_12836().equals("temp_spell_testing"))
            return REGISTRY.get(rl.method_12832());
        // Reached only for other namespaces. An item whose path is exactly "nether_ruby" shares
        // the base-tier "ruby" effect, and any other such item gets null.
        if (rl.method_12832().equals("nether_ruby")) return REGISTRY.get("ruby");
        return null;
    }

    /**
     * Returns a read-only view over the live map, not a snapshot, so effects registered later show
     * through it. Iteration follows HashMap order, not registration order.
     */
    public static Collection<SocketEffect> getAll() { return Collections.unmodifiableCollection(REGISTRY.values()); }

    /**
     * Registers the whole table in one pass: 4 five-tier gems, 26 dual-modifier runes, 6 four-tier
     * gems, 2 more five-tier gems, 18 three-tier gems and 7 single-modifier pristine runes, for
     * 141 distinct ids. It must run before get, getForStack or getAll can find anything.
     */
    public static void initialize() {
        // Keeps a second call from registering everything again with fresh random UUIDs. It checks
        // only for emptiness, so a single register call made before initialize makes this method
        // skip the entire table.
        if (!REGISTRY.isEmpty()) return;

        // ── SINGLE-GEM TIERS ──
        registerGemTier("ruby", "Ruby", class_124.field_1061,
            new double[]{ 3, 6, 10, 15, 22 }, AdventureAttributes.FIRE_DAMAGE,
            new double[]{ 1, 2, 3.5, 5.5, 8 }, class_5134.field_23721,
            new double[]{ 2, 4, 6, 9, 14 }, class_5134.field_23716,
            new double[]{ 0.05, 0.08, 0.12, 0.16, 0.22 }, AdventureAttributes.ELEMENTAL_RESISTANCE);

        // Five tiers come from registerGemTier, and index t of every array feeds tier t. The
        // pristine sapphire (t = 4) therefore gets 22 Cold Damage and 0.2 Armor Penetration on
        // weapons, and 7 Armor and 0.22 Elemental Resist on armor.
        registerGemTier("sapphire", "Sapphire", class_124.field_1078,
            new double[]{ 3, 6, 10, 15, 22 }, AdventureAttributes.COLD_DAMAGE,
            new double[]{ 0.04, 0.07, 0.11, 0.15, 0.2 }, AdventureAttributes.ARMOR_PENETRATION,
            new double[]{ 1, 2, 3, 5, 7 }, class_5134.field_23724,
            new double[]{ 0.05, 0.08, 0.12, 0.16, 0.22 }, AdventureAttributes.ELEMENTAL_RESISTANCE);

        // Jade's second slots hold the two attributes that registerGemTier switches to a percent
        // operation, so the chipped tier shows "+4% Attack Speed" and "+3% Movement Speed". Its
        // first-slot Evasion amount of 0.03 stays field_6328 and shows "+0.03 Evasion".
        registerGemTier("jade", "Jade", class_124.field_1060,
            new double[]{ 3, 6, 10, 15, 22 }, AdventureAttributes.NATURE_DAMAGE,
            new double[]{ 0.04, 0.07, 0.11, 0.15, 0.2 }, class_5134.field_23723,
            new double[]{ 0.03, 0.05, 0.08, 0.12, 0.16 }, AdventureAttributes.EVASION,
            new double[]{ 0.03, 0.05, 0.08, 0.12, 0.16 }, class_5134.field_23719);

        // Topaz's second slots are neither Attack Speed nor Movement Speed, so all four of its
        // modifiers take field_6328 in every tier.
        registerGemTier("topaz", "Topaz", class_124.field_1054,
            new double[]{ 3, 6, 10, 15, 22 }, AdventureAttributes.LIGHTNING_DAMAGE,
            new double[]{ 0.03, 0.05, 0.08, 0.12, 0.16 }, AdventureAttributes.CRITICAL_CHANCE,
            new double[]{ 0.04, 0.07, 0.11, 0.15, 0.2 }, AdventureAttributes.SPELL_DAMAGE,
            new double[]{ 0.05, 0.08, 0.12, 0.16, 0.22 }, AdventureAttributes.ELEMENTAL_RESISTANCE);

        // ── RUNES ──

        registerRune("rune_a", "Rune A [Ar]", class_124.field_1080,
            AdventureAttributes.CRITICAL_CHANCE, 0.05, class_1322.class_1323.field_6328,
            class_5134.field_23723, 0.07, class_1322.class_1323.field_6330,
            AdventureAttributes.EVASION, 0.06, class_1322.class_1323.field_6328,
            class_5134.field_23719, 0.06, class_1322.class_1323.field_6330);

        // Dual-modifier rune: each attribute comes with its own amount and operation, so, unlike
        // the tier helpers, nothing decides the operation for it. Damage Reflection appears in
        // both the weapon and the armor map, which works because they are separate maps.
        registerRune("rune_b", "Rune B [Bes]", class_124.field_1079,
            AdventureAttributes.FIRE_DAMAGE, 3.5, class_1322.class_1323.field_6328,
            AdventureAttributes.DAMAGE_REFLECTION, 0.08, class_1322.class_1323.field_6328,
            AdventureAttributes.DAMAGE_REFLECTION, 0.1, class_1322.class_1323.field_6328,
            AdventureAttributes.ELEMENTAL_RESISTANCE, 0.08, class_1322.class_1323.field_6328);

        // The Attack Speed modifier is given the percent operation explicitly, so its summary
        // piece reads "+7% Attack Speed".
        registerRune("rune_c", "Rune C [Cel]", class_124.field_1054,
            AdventureAttributes.LIGHTNING_DAMAGE, 4.5, class_1322.class_1323.field_6328,
            class_5134.field_23723, 0.07, class_1322.class_1323.field_6330,
            AdventureAttributes.ELEMENTAL_RESISTANCE, 0.08, class_1322.class_1323.field_6328,
            AdventureAttributes.COOLDOWN_REDUCTION, 0.06, class_1322.class_1323.field_6328);

        registerRune("rune_d", "Rune D [Do]", class_124.field_1065,
            class_5134.field_23721, 2.5, class_1322.class_1323.field_6328,
            AdventureAttributes.ARMOR_PENETRATION, 0.07, class_1322.class_1323.field_6328,
            class_5134.field_23725, 2, class_1322.class_1323.field_6328,
            class_5134.field_23718, 0.12, class_1322.class_1323.field_6328);

        registerRune("rune_e", "Rune E [En]", class_124.field_1068,
            AdventureAttributes.ARMOR_PENETRATION, 0.08, class_1322.class_1323.field_6328,
            AdventureAttributes.ATTACK_REACH, 0.35, class_1322.class_1323.field_6328,
            class_5134.field_23724, 2.5, class_1322.class_1323.field_6328,
            AdventureAttributes.DAMAGE_REFLECTION, 0.07, class_1322.class_1323.field_6328);

        registerRune("rune_f", "Rune F [Fer]", class_124.field_1063,
            class_5134.field_23721, 3, class_1322.class_1323.field_6328,
            AdventureAttributes.ARMOR_PENETRATION, 0.07, class_1322.class_1323.field_6328,
            class_5134.field_23724, 3, class_1322.class_1323.field_6328,
            class_5134.field_23716, 8, class_1322.class_1323.field_6328);

        // Max Health 10 in the first armor slot is a whole amount, so it prints "+10 Max Health"
        // with no decimals.
        registerRune("rune_g", "Rune G [Gol]", class_124.field_1079,
            AdventureAttributes.LIFESTEAL, 0.05, class_1322.class_1323.field_6328,
            AdventureAttributes.CRITICAL_DAMAGE, 0.1, class_1322.class_1323.field_6328,
            class_5134.field_23716, 10, class_1322.class_1323.field_6328,
            AdventureAttributes.HEALTH_REGEN, 1.5, class_1322.class_1323.field_6328);

        registerRune("rune_h", "Rune H [Hal]", class_124.field_1061,
            AdventureAttributes.FIRE_DAMAGE, 5, class_1322.class_1323.field_6328,
            AdventureAttributes.CRITICAL_CHANCE, 0.06, class_1322.class_1323.field_6328,
            AdventureAttributes.ELEMENTAL_RESISTANCE, 0.1, class_1322.class_1323.field_6328,
            AdventureAttributes.DAMAGE_REFLECTION, 0.08, class_1322.class_1323.field_6328);

        registerRune("rune_i", "Rune I [Iri]", class_124.field_1077,
            AdventureAttributes.NATURE_DAMAGE, 4.5, class_1322.class_1323.field_6328,
            AdventureAttributes.ARMOR_PENETRATION, 0.08, class_1322.class_1323.field_6328,
            AdventureAttributes.ELEMENTAL_RESISTANCE, 0.1, class_1322.class_1323.field_6328,
            AdventureAttributes.DAMAGE_REFLECTION, 0.08, class_1322.class_1323.field_6328);

        registerRune("rune_j", "Rune J [Jom]", class_124.field_1064,
            AdventureAttributes.DARK_DAMAGE, 5, class_1322.class_1323.field_6328,
            AdventureAttributes.ARMOR_PENETRATION, 0.08, class_1322.class_1323.field_6328,
            AdventureAttributes.COOLDOWN_REDUCTION, 0.08, class_1322.class_1323.field_6328,
            AdventureAttributes.EVASION, 0.06, class_1322.class_1323.field_6328);

        registerRune("rune_k", "Rune K [Kup]", class_124.field_1075,
            AdventureAttributes.COLD_DAMAGE, 5, class_1322.class_1323.field_6328,
            AdventureAttributes.CRITICAL_CHANCE, 0.06, class_1322.class_1323.field_6328,
            AdventureAttributes.ELEMENTAL_RESISTANCE, 0.1, class_1322.class_1323.field_6328,
            class_5134.field_23725, 2, class_1322.class_1323.field_6328);

        // Bonus EXP is both the second weapon attribute and the second armor attribute, each with
        // its own amount, so both maps carry a Bonus EXP modifier.
        registerRune("rune_l", "Rune L [La]", class_124.field_1054,
            AdventureAttributes.HOLY_DAMAGE, 4.5, class_1322.class_1323.field_6328,
            AdventureAttributes.BONUS_EXPERIENCE, 0.12, class_1322.class_1323.field_6328,
            AdventureAttributes.BLOCK_CHANCE, 0.08, class_1322.class_1323.field_6328,
            AdventureAttributes.BONUS_EXPERIENCE, 0.15, class_1322.class_1323.field_6328);

        // Max Mana 30 and Mana Regen 2 are whole amounts, so the armor summary reads "+30 Max
        // Mana, +2 Mana Regen", with the order following the map.
        registerRune("rune_m", "Rune M [Mon]", class_124.field_1078,
            AdventureAttributes.DARK_DAMAGE, 5, class_1322.class_1323.field_6328,
            AdventureAttributes.THREAT_GENERATION, 0.25, class_1322.class_1323.field_6328,
            AdventureAttributes.MAX_MANA, 30, class_1322.class_1323.field_6328,
            AdventureAttributes.MANA_REGEN, 2, class_1322.class_1323.field_6328);

        registerRune("rune_n", "Rune N [Nos]", class_124.field_1078,
            AdventureAttributes.COLD_DAMAGE, 4.5, class_1322.class_1323.field_6328,
            class_5134.field_23723, 0.08, class_1322.class_1323.field_6330,
            AdventureAttributes.EVASION, 0.08, class_1322.class_1323.field_6328,
            AdventureAttributes.HEALTH_REGEN, 1.5, class_1322.class_1323.field_6328);

        registerRune("rune_o", "Rune O [Ohm]", class_124.field_1076,
            class_5134.field_23721, 3, class_1322.class_1323.field_6328,
            AdventureAttributes.SPELL_DAMAGE, 0.1, class_1322.class_1323.field_6328,
            class_5134.field_23725, 2.5, class_1322.class_1323.field_6328,
            AdventureAttributes.MAX_MANA, 25, class_1322.class_1323.field_6328);

        registerRune("rune_p", "Rune P [Pex]", class_124.field_1060,
            AdventureAttributes.NATURE_DAMAGE, 4.5, class_1322.class_1323.field_6328,
            AdventureAttributes.SPELL_DAMAGE, 0.1, class_1322.class_1323.field_6328,
            AdventureAttributes.HEALTH_REGEN, 2, class_1322.class_1323.field_6328,
            AdventureAttributes.ELEMENTAL_RESISTANCE, 0.08, class_1322.class_1323.field_6328);

        registerRune("rune_q", "Rune Q [Qun]", class_124.field_1062,
            AdventureAttributes.LIGHTNING_DAMAGE, 4.5, class_1322.class_1323.field_6328,
            AdventureAttributes.THREAT_GENERATION, 0.3, class_1322.class_1323.field_6328,
            AdventureAttributes.DAMAGE_REFLECTION, 0.1, class_1322.class_1323.field_6328,
            class_5134.field_23718, 0.15, class_1322.class_1323.field_6328);

        // Movement Speed sits in the first armor slot with an explicit percent operation. The tier
        // helpers always give a first slot field_6328, so a first-slot percent modifier can only
        // be built through registerRune.
        registerRune("rune_r", "Rune R [Reh]", class_124.field_1061,
            AdventureAttributes.PROJECTILE_SPEED, 0.2, class_1322.class_1323.field_6328,
            AdventureAttributes.RANGED_DAMAGE, 3.5, class_1322.class_1323.field_6328,
            class_5134.field_23719, 0.08, class_1322.class_1323.field_6330,
            AdventureAttributes.EVASION, 0.06, class_1322.class_1323.field_6328);

        registerRune("rune_s", "Rune S [Sel]", class_124.field_1068,
            class_5134.field_23723, 0.1, class_1322.class_1323.field_6330,
            AdventureAttributes.CRITICAL_CHANCE, 0.06, class_1322.class_1323.field_6328,
            AdventureAttributes.EVASION, 0.08, class_1322.class_1323.field_6328,
            class_5134.field_23719, 0.08, class_1322.class_1323.field_6330);

        registerRune("rune_t", "Rune T [Tal]", class_124.field_1077,
            AdventureAttributes.LIFESTEAL, 0.05, class_1322.class_1323.field_6328,
            AdventureAttributes.NATURE_DAMAGE, 4.5, class_1322.class_1323.field_6328,
            AdventureAttributes.HEALTH_REGEN, 2.5, class_1322.class_1323.field_6328,
            class_5134.field_23716, 10, class_1322.class_1323.field_6328);

        registerRune("rune_u", "Rune U [Uru]", class_124.field_1064,
            AdventureAttributes.ARMOR_PENETRATION, 0.1, class_1322.class_1323.field_6328,
            AdventureAttributes.DARK_DAMAGE, 4.5, class_1322.class_1323.field_6328,
            AdventureAttributes.ELEMENTAL_RESISTANCE, 0.1, class_1322.class_1323.field_6328,
            class_5134.field_23724, 3, class_1322.class_1323.field_6328);

        registerRune("rune_v", "Rune V [Vel]", class_124.field_1065,
            AdventureAttributes.HOLY_DAMAGE, 5, class_1322.class_1323.field_6328,
            AdventureAttributes.SPELL_DAMAGE, 0.12, class_1322.class_1323.field_6328,
            AdventureAttributes.MAX_MANA, 35, class_1322.class_1323.field_6328,
            AdventureAttributes.MANA_REGEN, 2.5, class_1322.class_1323.field_6328);

        registerRune("rune_w", "Rune W [Wen]", class_124.field_1062,
            AdventureAttributes.FIRE_DAMAGE, 3.5, class_1322.class_1323.field_6328,
            AdventureAttributes.DARK_DAMAGE, 3.5, class_1322.class_1323.field_6328,
            AdventureAttributes.ELEMENTAL_RESISTANCE, 0.1, class_1322.class_1323.field_6328,
            AdventureAttributes.COOLDOWN_REDUCTION, 0.08, class_1322.class_1323.field_6328);

        registerRune("rune_x", "Rune X [Xi]", class_124.field_1076,
            AdventureAttributes.HOLY_DAMAGE, 6, class_1322.class_1323.field_6328,
            AdventureAttributes.CRITICAL_DAMAGE, 0.2, class_1322.class_1323.field_6328,
            AdventureAttributes.SPELL_DAMAGE, 0.14, class_1322.class_1323.field_6328,
            AdventureAttributes.SPELL_POWER_CRITICAL_CHANCE, 0.08, class_1322.class_1323.field_6328);

        registerRune("rune_y", "Rune Y [Yon]", class_124.field_1079,
            AdventureAttributes.FIRE_DAMAGE, 4, class_1322.class_1323.field_6328,
            AdventureAttributes.DARK_DAMAGE, 4, class_1322.class_1323.field_6328,
            AdventureAttributes.LIFESTEAL, 0.06, class_1322.class_1323.field_6328,
            AdventureAttributes.ELEMENTAL_RESISTANCE, 0.1, class_1322.class_1323.field_6328);

        registerRune("rune_z", "Rune Z [Zet]", class_124.field_1065,
            class_5134.field_23721, 4, class_1322.class_1323.field_6328,
            AdventureAttributes.SPELL_DAMAGE, 0.12, class_1322.class_1323.field_6328,
            class_5134.field_23716, 12, class_1322.class_1323.field_6328,
            class_5134.field_23724, 3.5, class_1322.class_1323.field_6328);

        // ── 4-TIER GEMS (flawed/base/brilliant/pristine) ──

        registerGem4Tiers("heart_stone", "Heart Stone", class_124.field_1076,
            /* W1 */ new double[]{ 4, 8, 14, 20 }, class_5134.field_23716,
            /* W2 */ new double[]{ 0.03, 0.06, 0.09, 0.14 }, AdventureAttributes.LIFESTEAL,
            /* A1 */ new double[]{ 6, 12, 18, 26 }, class_5134.field_23716,
            /* A2 */ new double[]{ 1, 2, 3, 4.5 }, AdventureAttributes.HEALTH_REGEN);

        // Four-tier ids start at flawed: "flawed_moon_stone", "moon_stone", "brilliant_moon_stone"
        // and "pristine_moon_stone". Value index 0 goes to the flawed tier, and no chipped moon
        // stone is registered.
        registerGem4Tiers("moon_stone", "Moon Stone", class_124.field_1075,
            /* W1 */ new double[]{ 3.5, 7, 12, 18 }, AdventureAttributes.DARK_DAMAGE,
            /* W2 */ new double[]{ 20, 40, 65, 90 }, AdventureAttributes.MAX_MANA,
            /* A1 */ new double[]{ 0.04, 0.08, 0.13, 0.18 }, AdventureAttributes.EVASION,
            /* A2 */ new double[]{ 1.5, 2.5, 4, 5.5 }, AdventureAttributes.MANA_REGEN);

        registerGem4Tiers("sun_stone", "Sun Stone", class_124.field_1065,
            /* W1 */ new double[]{ 3.5, 7, 12, 18 }, AdventureAttributes.FIRE_DAMAGE,
            /* W2 */ new double[]{ 3, 6, 10, 15 }, AdventureAttributes.HOLY_DAMAGE,
            /* A1 */ new double[]{ 0.06, 0.12, 0.18, 0.25 }, AdventureAttributes.DAMAGE_REFLECTION,
            /* A2 */ new double[]{ 0.05, 0.10, 0.15, 0.22 }, AdventureAttributes.ELEMENTAL_RESISTANCE);

        registerGem4Tiers("star_stone", "Star Stone", class_124.field_1076,
            /* W1 */ new double[]{ 0.04, 0.08, 0.13, 0.18 }, AdventureAttributes.SPELL_CRITICAL_CHANCE,
            /* W2 */ new double[]{ 0.06, 0.12, 0.18, 0.26 }, AdventureAttributes.SPELL_DAMAGE,
            /* A1 */ new double[]{ 0.04, 0.08, 0.12, 0.18 }, AdventureAttributes.COOLDOWN_REDUCTION,
            /* A2 */ new double[]{ 25, 45, 70, 100 }, AdventureAttributes.MAX_MANA);

        registerGem4Tiers("void_stone", "Void Stone", class_124.field_1064,
            /* W1 */ new double[]{ 4, 8, 13, 20 }, AdventureAttributes.DARK_DAMAGE,
            /* W2 */ new double[]{ 0.05, 0.10, 0.16, 0.24 }, AdventureAttributes.ARMOR_PENETRATION,
            /* A1 */ new double[]{ 0.05, 0.10, 0.16, 0.24 }, AdventureAttributes.ELEMENTAL_RESISTANCE,
            /* A2 */ new double[]{ 0.04, 0.07, 0.11, 0.16 }, AdventureAttributes.EVASION);

        // Movement Speed is the first armor attribute here, and the tier helpers give the first
        // slot field_6328. It is therefore added as a plain amount, and its summary piece carries
        // no percent sign.
        registerGem4Tiers("wave_stone", "Wave Stone", class_124.field_1062,
            /* W1 */ new double[]{ 3.5, 7, 12, 18 }, AdventureAttributes.COLD_DAMAGE,
            /* W2 */ new double[]{ 0.06, 0.12, 0.18, 0.26 }, AdventureAttributes.PROJECTILE_SPEED,
            /* A1 */ new double[]{ 0.05, 0.10, 0.15, 0.20 }, class_5134.field_23719,
            /* A2 */ new double[]{ 0.05, 0.10, 0.15, 0.22 }, AdventureAttributes.ELEMENTAL_RESISTANCE);

        // ── 5-TIER GEMS (chipped/flawed/base/brilliant/pristine) ──

        registerGemTier("arachat", "Arachat", class_124.field_1077,
            /* W1: Nature Dmg */ new double[]{ 3, 6, 10, 15, 22 }, AdventureAttributes.NATURE_DAMAGE,
            /* W2: Attack Speed */ new double[]{ 0.04, 0.07, 0.11, 0.15, 0.2 }, class_5134.field_23723,
            /* A1: Evasion */ new double[]{ 0.04, 0.07, 0.11, 0.15, 0.2 }, AdventureAttributes.EVASION,
            /* A2: Elemental Resist */ new double[]{ 0.05, 0.08, 0.12, 0.16, 0.22 }, AdventureAttributes.ELEMENTAL_RESISTANCE);

        // Arachat and Forpal use the same five-tier helper as the ruby group, so their ids
        // likewise run from "chipped_forpal" to "pristine_forpal".
        registerGemTier("forpal", "Forpal", class_124.field_1061,
            /* W1: Crit Chance */ new double[]{ 0.03, 0.06, 0.09, 0.14, 0.2 }, AdventureAttributes.CRITICAL_CHANCE,
            /* W2: Attack Damage */ new double[]{ 1.5, 3, 5, 8, 12 }, class_5134.field_23721,
            /* A1: Armor */ new double[]{ 1, 2, 3.5, 6, 9 }, class_5134.field_23724,
            /* A2: Armor Toughness */ new double[]{ 1, 1.5, 2.5, 4, 6 }, class_5134.field_23725);

        // ── 3-TIER GEMS (base/brilliant/pristine) ──

        registerGem3Tiers("brekyl", "Brekyl", class_124.field_1079,
            new double[]{0.08, 0.14, 0.22}, AdventureAttributes.ARMOR_PENETRATION,
            new double[]{2.5, 5.0, 9.0}, class_5134.field_23721,
            new double[]{0.08, 0.15, 0.24}, AdventureAttributes.DAMAGE_REFLECTION,
            new double[]{2.0, 4.0, 7.0}, class_5134.field_23724);

        // Bonus EXP is in both role maps with identical values per tier, so each Charyl effect
        // carries it twice, once per role.
        registerGem3Tiers("charyl", "Charyl", class_124.field_1065,
            new double[]{0.10, 0.18, 0.28}, AdventureAttributes.BONUS_EXPERIENCE,
            new double[]{0.05, 0.10, 0.16}, AdventureAttributes.CRITICAL_CHANCE,
            new double[]{0.10, 0.18, 0.28}, AdventureAttributes.BONUS_EXPERIENCE,
            new double[]{0.04, 0.08, 0.14}, AdventureAttributes.EVASION);

        // The attribute labelled Armor Toughness is weapon slot 1 and armor slot 2. Neither
        // percent rule covers it, so all four modifiers use field_6328.
        registerGem3Tiers("fortyl", "Fortyl", class_124.field_1068,
            new double[]{2.0, 4.0, 7.0}, class_5134.field_23725,
            new double[]{2.0, 4.5, 7.5}, class_5134.field_23721,
            new double[]{2.5, 5.0, 9.0}, class_5134.field_23724,
            new double[]{1.5, 3.5, 6.0}, class_5134.field_23725);

        registerGem3Tiers("lotyl", "Lotyl", class_124.field_1076,
            new double[]{0.08, 0.16, 0.25}, AdventureAttributes.SPELL_DAMAGE,
            new double[]{20, 40, 70}, AdventureAttributes.MAX_MANA,
            new double[]{1.5, 2.5, 4.0}, AdventureAttributes.MANA_REGEN,
            new double[]{0.06, 0.12, 0.18}, AdventureAttributes.COOLDOWN_REDUCTION);

        registerGem3Tiers("loydyl", "Loydyl", class_124.field_1060,
            new double[]{0.08, 0.16, 0.26}, AdventureAttributes.SPELL_DAMAGE,
            new double[]{0.04, 0.08, 0.14}, AdventureAttributes.LIFESTEAL,
            new double[]{6, 12, 20}, class_5134.field_23716,
            new double[]{1, 2, 3.5}, AdventureAttributes.HEALTH_REGEN);

        registerGem3Tiers("lucyl", "Lucyl", class_124.field_1075,
            new double[]{0.06, 0.12, 0.18}, AdventureAttributes.COOLDOWN_REDUCTION,
            new double[]{0.05, 0.10, 0.16}, AdventureAttributes.SPELL_CRITICAL_CHANCE,
            new double[]{0.06, 0.12, 0.18}, AdventureAttributes.COOLDOWN_REDUCTION,
            new double[]{25, 50, 80}, AdventureAttributes.MAX_MANA);

        registerGem3Tiers("luryl", "Luryl", class_124.field_1064,
            new double[]{0.15, 0.30, 0.45}, AdventureAttributes.CRITICAL_DAMAGE,
            new double[]{0.05, 0.10, 0.16}, AdventureAttributes.CRITICAL_CHANCE,
            new double[]{0.06, 0.12, 0.18}, AdventureAttributes.EVASION,
            new double[]{0.05, 0.10, 0.15}, class_5134.field_23719);

        registerGem3Tiers("resyl", "Resyl", class_124.field_1078,
            new double[]{0.04, 0.08, 0.14}, AdventureAttributes.LIFESTEAL,
            new double[]{2.5, 5.0, 8.5}, class_5134.field_23721,
            new double[]{0.06, 0.12, 0.20}, AdventureAttributes.ELEMENTAL_RESISTANCE,
            new double[]{2.0, 4.0, 6.5}, class_5134.field_23724);

        registerGem3Tiers("riptyl", "Riptyl", class_124.field_1075,
            new double[]{0.12, 0.22, 0.35}, AdventureAttributes.PROJECTILE_SPEED,
            new double[]{0.06, 0.12, 0.18}, AdventureAttributes.CRITICAL_CHANCE,
            new double[]{0.06, 0.12, 0.18}, class_5134.field_23719,
            new double[]{0.05, 0.10, 0.15}, AdventureAttributes.EVASION);

        registerGem3Tiers("snekyl", "Snekyl", class_124.field_1077,
            new double[]{6, 12, 19}, AdventureAttributes.NATURE_DAMAGE,
            new double[]{0.05, 0.10, 0.16}, class_5134.field_23723,
            new double[]{0.06, 0.12, 0.18}, AdventureAttributes.EVASION,
            new double[]{0.05, 0.10, 0.15}, class_5134.field_23719);

        // Attack Speed is weapon slot 1 here. Unlike in Snekyl and Sweryl, it is therefore added
        // with field_6328, and its summary shows a plain number instead of a percentage.
        registerGem3Tiers("spedyl", "Spedyl", class_124.field_1065,
            new double[]{0.08, 0.15, 0.24}, class_5134.field_23723,
            new double[]{0.06, 0.12, 0.18}, AdventureAttributes.PROJECTILE_SPEED,
            new double[]{0.08, 0.15, 0.22}, class_5134.field_23719,
            new double[]{0.05, 0.10, 0.15}, AdventureAttributes.EVASION);

        registerGem3Tiers("stridyl", "Stridyl", class_124.field_1061,
            new double[]{6, 12, 19}, AdventureAttributes.FIRE_DAMAGE,
            new double[]{0.05, 0.10, 0.16}, AdventureAttributes.ARMOR_PENETRATION,
            new double[]{0.08, 0.15, 0.24}, AdventureAttributes.ELEMENTAL_RESISTANCE,
            new double[]{0.05, 0.10, 0.15}, class_5134.field_23719);

        registerGem3Tiers("sweryl", "Sweryl", class_124.field_1054,
            new double[]{6, 12, 19}, AdventureAttributes.LIGHTNING_DAMAGE,
            new double[]{0.06, 0.12, 0.18}, class_5134.field_23723,
            new double[]{0.06, 0.12, 0.18}, AdventureAttributes.EVASION,
            new double[]{0.05, 0.10, 0.15}, class_5134.field_23719);

        registerGem3Tiers("thornyl", "Thornyl", class_124.field_1077,
            new double[]{3, 6, 10}, class_5134.field_23721,
            new double[]{0.04, 0.08, 0.14}, AdventureAttributes.LIFESTEAL,
            new double[]{0.10, 0.20, 0.35}, AdventureAttributes.DAMAGE_REFLECTION,
            new double[]{2.0, 4.0, 7.0}, class_5134.field_23724);

        registerGem3Tiers("flamesine", "Flamesine", class_124.field_1061,
            new double[]{7, 14, 22}, AdventureAttributes.FIRE_DAMAGE,
            new double[]{0.06, 0.12, 0.18}, AdventureAttributes.CRITICAL_CHANCE,
            new double[]{0.08, 0.15, 0.24}, AdventureAttributes.ELEMENTAL_RESISTANCE,
            new double[]{0.06, 0.12, 0.20}, AdventureAttributes.DAMAGE_REFLECTION);

        registerGem3Tiers("isine", "Isine", class_124.field_1075,
            new double[]{7, 14, 22}, AdventureAttributes.COLD_DAMAGE,
            new double[]{0.06, 0.12, 0.18}, AdventureAttributes.ARMOR_PENETRATION,
            new double[]{0.08, 0.15, 0.24}, AdventureAttributes.ELEMENTAL_RESISTANCE,
            new double[]{2.0, 4.0, 7.0}, class_5134.field_23724);

        registerGem3Tiers("knosine", "Knosine", class_124.field_1078,
            new double[]{0.08, 0.16, 0.26}, AdventureAttributes.SPELL_DAMAGE,
            new double[]{25, 50, 80}, AdventureAttributes.MAX_MANA,
            new double[]{1.5, 2.5, 4.0}, AdventureAttributes.MANA_REGEN,
            new double[]{0.06, 0.12, 0.18}, AdventureAttributes.COOLDOWN_REDUCTION);

        registerGem3Tiers("punisine", "Punisine", class_124.field_1079,
            new double[]{0.18, 0.32, 0.50}, AdventureAttributes.CRITICAL_DAMAGE,
            new double[]{0.06, 0.12, 0.18}, AdventureAttributes.ARMOR_PENETRATION,
            new double[]{0.10, 0.18, 0.28}, AdventureAttributes.DAMAGE_REFLECTION,
            new double[]{2.5, 5.0, 8.5}, class_5134.field_23721);

        // ── PRISTINE RUNES ──

        registerRune("pristine_breatite", "Pristine Breatite", class_124.field_1075,
            AdventureAttributes.COLD_DAMAGE, 22, class_1322.class_1323.field_6328,
            AdventureAttributes.ELEMENTAL_RESISTANCE, 0.22, class_1322.class_1323.field_6328);

        // Two attribute triples select the single-modifier registerRune overload, giving one
        // weapon and one armor modifier whose names end in " Weapon" and " Armor" with no number.
        registerRune("pristine_chanelite", "Pristine Chanelite", class_124.field_1076,
            AdventureAttributes.SPELL_DAMAGE, 0.28, class_1322.class_1323.field_6328,
            AdventureAttributes.COOLDOWN_REDUCTION, 0.20, class_1322.class_1323.field_6328);

        registerRune("pristine_endlessite", "Pristine Endlessite", class_124.field_1060,
            class_5134.field_23716, 24, class_1322.class_1323.field_6328,
            AdventureAttributes.HEALTH_REGEN, 4, class_1322.class_1323.field_6328);

        registerRune("pristine_harmonite", "Pristine Harmonite", class_124.field_1065,
            AdventureAttributes.ELEMENTAL_RESISTANCE, 0.22, class_1322.class_1323.field_6328,
            class_5134.field_23724, 8, class_1322.class_1323.field_6328);

        registerRune("pristine_infernite", "Pristine Infernite", class_124.field_1061,
            AdventureAttributes.FIRE_DAMAGE, 24, class_1322.class_1323.field_6328,
            AdventureAttributes.CRITICAL_DAMAGE, 0.35, class_1322.class_1323.field_6328);

        // Both modifiers carry the percent operation explicitly, so the summaries read "+25%
        // Attack Speed" and "+20% Movement Speed".
        registerRune("pristine_multite", "Pristine Multite", class_124.field_1054,
            class_5134.field_23723, 0.25, class_1322.class_1323.field_6330,
            class_5134.field_23719, 0.20, class_1322.class_1323.field_6330);

        registerRune("pristine_silite", "Pristine Silite", class_124.field_1064,
            AdventureAttributes.EVASION, 0.22, class_1322.class_1323.field_6328,
            AdventureAttributes.CRITICAL_DAMAGE, 0.40, class_1322.class_1323.field_6328);
    }

    /**
     * Registers five effects, one per tier, from four per-tier value arrays. Each array needs at
     * least five entries or the loop throws ArrayIndexOutOfBoundsException, and entries past index
     * 4 are ignored. For ruby, tier 2 gives the id "ruby", the name "Ruby" and a first weapon
     * modifier of 10 Fire Damage.
     */
    private static void registerGemTier(String baseName, String displayBase, class_124 color,
            double[] wpnVals1, net.minecraft.class_1320 wpnAttr1,
            double[] wpnVals2, net.minecraft.class_1320 wpnAttr2,
            double[] armVals1, net.minecraft.class_1320 armAttr1,
            double[] armVals2, net.minecraft.class_1320 armAttr2) {
        // Prefixes and names are parallel arrays read at the same index. The empty strings make
        // index 2 the unprefixed base id and display name.
        String[] prefixes = { "chipped_", "flawed_", "", "brilliant_", "pristine_" };
        String[] names    = { "Chipped ", "Flawed ", "", "Brilliant ", "Pristine " };
        for (int t = 0; t < 5; t++) {
            String id = prefixes[t] + baseName;
            String name = names[t] + displayBase;
            // Each tier gets a fresh map, so no two effects share a modifier map.
            Map<net.minecraft.class_1320, class_1322> wMap = new HashMap<>();
            // Every modifier gets a new random UUID, so UUIDs differ between effects and between
            // runs of the program. The first weapon slot always uses field_6328.
            wMap.put(wpnAttr1, new class_1322(UUID.randomUUID(), name + " Weapon 1", wpnVals1[t], class_1322.class_1323.field_6328));
            // The second weapon slot switches to the percent operation only for the attribute
            // labelled Attack Speed, compared by reference. If wpnAttr2 is the same attribute as
            // wpnAttr1, this put replaces the first modifier and the map ends up with one entry.
            wMap.put(wpnAttr2, new class_1322(UUID.randomUUID(), name + " Weapon 2", wpnVals2[t],
                wpnAttr2 == class_5134.field_23723 ? class_1322.class_1323.field_6330 : class_1322.class_1323.field_6328));
            Map<net.minecraft.class_1320, class_1322> aMap = new HashMap<>();
            aMap.put(armAttr1, new class_1322(UUID.randomUUID(), name + " Armor 1", armVals1[t], class_1322.class_1323.field_6328));
            // The armor counterpart uses the percent operation only for the attribute labelled
            // Movement Speed, and likewise replaces the first armor modifier when both slots name
            // the same attribute.
            aMap.put(armAttr2, new class_1322(UUID.randomUUID(), name + " Armor 2", armVals2[t],
                armAttr2 == class_5134.field_23719 ? class_1322.class_1323.field_6330 : class_1322.class_1323.field_6328));
            // register replaces any earlier effect with the same id, so a prefixed id that
            // collides with another registration keeps only the later effect.
            register(new SocketEffect(id, name, color, wMap, aMap));
        }
    }

    /**
     * Same per-tier construction as registerGemTier, without the chipped tier. Arrays need at
     * least four entries, and index 0 feeds the flawed tier.
     */
    private static void registerGem4Tiers(String baseName, String displayBase, class_124 color,
            double[] wpnVals1, net.minecraft.class_1320 wpnAttr1,
            double[] wpnVals2, net.minecraft.class_1320 wpnAttr2,
            double[] armVals1, net.minecraft.class_1320 armAttr1,
            double[] armVals2, net.minecraft.class_1320 armAttr2) {
        // Index 1 is the unprefixed base tier here, not index 2 as in the five-tier helper, so the
        // base value sits second in each array.
        String[] prefixes = { "flawed_", "", "brilliant_", "pristine_" };
        String[] names    = { "Flawed ", "", "Brilliant ", "Pristine " };
        for (int t = 0; t < 4; t++) {
            String id = prefixes[t] + baseName;
            String name = names[t] + displayBase;
            Map<net.minecraft.class_1320, class_1322> wMap = new HashMap<>();
            wMap.put(wpnAttr1, new class_1322(UUID.randomUUID(), name + " Weapon 1", wpnVals1[t], class_1322.class_1323.field_6328));
            // Same rule as the five-tier helper: the second weapon slot takes the percent
            // operation only for the Attack Speed attribute, and the first slot never does.
            wMap.put(wpnAttr2, new class_1322(UUID.randomUUID(), name + " Weapon 2", wpnVals2[t],
                wpnAttr2 == class_5134.field_23723 ? class_1322.class_1323.field_6330 : class_1322.class_1323.field_6328));
            Map<net.minecraft.class_1320, class_1322> aMap = new HashMap<>();
            aMap.put(armAttr1, new class_1322(UUID.randomUUID(), name + " Armor 1", armVals1[t], class_1322.class_1323.field_6328));
            // The second armor slot takes the percent operation only for the Movement Speed
            // attribute.
            aMap.put(armAttr2, new class_1322(UUID.randomUUID(), name + " Armor 2", armVals2[t],
                armAttr2 == class_5134.field_23719 ? class_1322.class_1323.field_6330 : class_1322.class_1323.field_6328));
            register(new SocketEffect(id, name, color, wMap, aMap));
        }
    }

    // 3-tier (base/brilliant/pristine) gem: accepts [3] values, registers 3 entries
    private static void registerGem3Tiers(String baseName, String displayBase, class_124 color,
            double[] wpnVals1, net.minecraft.class_1320 wpnAttr1,
            double[] wpnVals2, net.minecraft.class_1320 wpnAttr2,
            double[] armVals1, net.minecraft.class_1320 armAttr1,
            double[] armVals2, net.minecraft.class_1320 armAttr2) {
        // Index 0 is the base tier, so arrays need three entries and value[0] becomes the
        // unprefixed effect. For example, "brekyl" gets 0.08 Armor Penetration as its first weapon
        // modifier.
        String[] prefixes = { "", "brilliant_", "pristine_" };
        String[] names    = { "", "Brilliant ", "Pristine " };
        for (int t = 0; t < 3; t++) {
            String id = prefixes[t] + baseName;
            String name = names[t] + displayBase;
            Map<net.minecraft.class_1320, class_1322> wMap = new HashMap<>();
            wMap.put(wpnAttr1, new class_1322(UUID.randomUUID(), name + " Weapon 1", wpnVals1[t], class_1322.class_1323.field_6328));
            // The operation choice matches the other tier helpers: percent only for Attack Speed
            // in this second weapon slot, and for Movement Speed in the second armor slot below.
            wMap.put(wpnAttr2, new class_1322(UUID.randomUUID(), name + " Weapon 2", wpnVals2[t],
                wpnAttr2 == class_5134.field_23723 ? class_1322.class_1323.field_6330 : class_1322.class_1323.field_6328));
            Map<net.minecraft.class_1320, class_1322> aMap = new HashMap<>();
            aMap.put(armAttr1, new class_1322(UUID.randomUUID(), name + " Armor 1", armVals1[t], class_1322.class_1323.field_6328));
            aMap.put(armAttr2, new class_1322(UUID.randomUUID(), name + " Armor 2", armVals2[t],
                armAttr2 == class_5134.field_23719 ? class_1322.class_1323.field_6330 : class_1322.class_1323.field_6328));
            register(new SocketEffect(id, name, color, wMap, aMap));
        }
    }

    // Single-modifier rune

    private static void registerRune(String id, String name, class_124 color,
            net.minecraft.class_1320 wAttr, double wVal, class_1322.class_1323 wOp,
            net.minecraft.class_1320 aAttr, double aVal, class_1322.class_1323 aOp) {
        // Exactly one modifier per role, each with the operation the caller passes; nothing is
        // chosen from the attribute.
        Map<net.minecraft.class_1320, class_1322> wMap = new HashMap<>();
        wMap.put(wAttr, new class_1322(UUID.randomUUID(), name + " Weapon", wVal, wOp));
        Map<net.minecraft.class_1320, class_1322> aMap = new HashMap<>();
        aMap.put(aAttr, new class_1322(UUID.randomUUID(), name + " Armor", aVal, aOp));
        register(new SocketEffect(id, name, color, wMap, aMap));
    }

    // Dual-modifier rune

    private static void registerRune(String id, String name, class_124 color,
            net.minecraft.class_1320 wAttr1, double wVal1, class_1322.class_1323 wOp1,
            net.minecraft.class_1320 wAttr2, double wVal2, class_1322.class_1323 wOp2,
            net.minecraft.class_1320 aAttr1, double aVal1, class_1322.class_1323 aOp1,
            net.minecraft.class_1320 aAttr2, double aVal2, class_1322.class_1323 aOp2) {
        // Two modifiers per role with caller-supplied operations and fresh random UUIDs. The
        // weapon modifiers are named with " Weapon 1" and " Weapon 2", and the armor ones
        // likewise.
        Map<net.minecraft.class_1320, class_1322> wMap = new HashMap<>();
        wMap.put(wAttr1, new class_1322(UUID.randomUUID(), name + " Weapon 1", wVal1, wOp1));
        // If wAttr2 is the same attribute as wAttr1, this put replaces the first weapon modifier
        // and only this one stays. The armor pair behaves the same way.
        wMap.put(wAttr2, new class_1322(UUID.randomUUID(), name + " Weapon 2", wVal2, wOp2));
        Map<net.minecraft.class_1320, class_1322> aMap = new HashMap<>();
        aMap.put(aAttr1, new class_1322(UUID.randomUUID(), name + " Armor 1", aVal1, aOp1));
        aMap.put(aAttr2, new class_1322(UUID.randomUUID(), name + " Armor 2", aVal2, aOp2));
        register(new SocketEffect(id, name, color, wMap, aMap));
    }

    /**
     * Turns an attribute into a short display label by comparing it by reference against known
     * attribute objects and returning at the first match. Any attribute not listed falls back to a
     * label built from its translation key.
     */
    public static String getShortAttributeName(net.minecraft.class_1320 attr) {
        // Null returns "Unknown" before any other check, so the fallback below never dereferences
        // null.
        if (attr == null) return "Unknown";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.FIRE_DAMAGE) return "Fire Damage";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.COLD_DAMAGE) return "Cold Damage";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.LIGHTNING_DAMAGE) return "Lightning Damage";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.NATURE_DAMAGE) return "Nature Damage";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.DARK_DAMAGE) return "Dark Damage";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.HOLY_DAMAGE) return "Holy Damage";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.LIFESTEAL) return "Lifesteal";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.CRITICAL_CHANCE) return "Crit Chance";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.CRITICAL_DAMAGE) return "Crit Damage";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.DAMAGE_REFLECTION) return "Damage Reflection";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.ARMOR_PENETRATION) return "Armor Penetration";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.EVASION) return "Evasion";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.HEALTH_REGEN) return "Health Regen";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.BLOCK_CHANCE) return "Block Chance";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.ELEMENTAL_RESISTANCE) return "Elemental Resist";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.BONUS_EXPERIENCE) return "Bonus EXP";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.ATTACK_REACH) return "Attack Reach";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.RANGED_DAMAGE) return "Ranged Damage";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.PROJECTILE_SPEED) return "Projectile Speed";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.DRAW_SPEED) return "Draw Speed";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.SPELL_DAMAGE) return "Spell Damage";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.COOLDOWN_REDUCTION) return "Cooldown Reduction";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.MANA_REGEN) return "Mana Regen";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.MAX_MANA) return "Max Mana";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.THREAT_GENERATION) return "Threat";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.SPELL_POWER_CRITICAL_CHANCE) return "Spell Crit Chance";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.SPELL_POWER_CRITICAL_DAMAGE) return "Spell Crit Damage";
        if (attr == net.dalsavik.core.attribute.AdventureAttributes.SPELL_POWER_HASTE) return "Spell Haste";
        // The remaining checks cover attributes from class_5134. Every test is by identity, so the
        // order of the checks matters only if two constants refer to the same object.
        if (attr == class_5134.field_23721) return "Attack Damage";
        if (attr == class_5134.field_23723) return "Attack Speed";
        if (attr == class_5134.field_23716) return "Max Health";
        if (attr == class_5134.field_23724) return "Armor";
        if (attr == class_5134.field_23725) return "Armor Toughness";
        if (attr == class_5134.field_23719) return "Movement Speed";
        if (attr == class_5134.field_23718) return "Knockback Resist";
        // Fallback for unlisted attributes: take the key's last dot-separated segment, turn
        // underscores into spaces and capitalize only the first letter. A key ending in
        // ".some_stat" gives "Some stat".
        String key = attr.method_26830();
        int dot = key.lastIndexOf('.');
        if (dot != -1) {
            String s = key.substring(dot + 1).replace('_', ' ');
            return Character.toUpperCase(s.charAt(0)) + s.substring(1);
        }
        // A key with no dot is returned unchanged as the label.
        return key;
    }
}
