/*
 * Works out how much a weapon's damage grows with its wielder's attributes. Grades come from the
 * stack's scaling compound or, if it has none, from the weapon type's two default attributes.
 * rollAndApply writes that compound, and getDamageMultiplier turns the grades into a melee factor.
 * calculateSpellDamage multiplies that factor by the colour, cast and support factors. The cast
 * context belongs to one thread: setSpellCastContext must come before a cast's spell damage and
 * clearSpellCastContext after it, or later damage on that thread still counts as a cast.
 */
package net.dalsavik.core.gear;

import java.util.EnumMap;
import java.util.Map;
import java.util.Random;

import net.dalsavik.core.attribute.AdventureAttributes;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

/**
 * Attribute scaling of weapons. Each weapon scales with up to two primary attributes, graded in
 * stars (0 to 5) and stored per stack in the "WeaponScaling" compound under the attribute's short
 * name; a weapon without that compound uses its type's defaults (2 stars primary, 1 secondary).
 * Every star adds 0.5% damage per attribute point above 10.
 *
 * Spells add a colour category on top: red spells grow with strength, green with dexterity and
 * blue with intelligence and spell damage. While a skill cast runs, its weapon and damage factor
 * are held as the cast context of the thread.
 */
public class WeaponScalingHelper {

    public enum RgbCategory {
        RED,
        GREEN,
        BLUE
    }

    /**
     * Links each gradable attribute to two things: its short name, which is the key of its star
     * count in the scaling compound, and the attribute read from the wielder.
     */
    public enum ScalingAttribute {
        STRENGTH("STR", AdventureAttributes.STRENGTH),
        DEXTERITY("DEX", AdventureAttributes.DEXTERITY),
        INTELLIGENCE("INT", AdventureAttributes.INTELLIGENCE),
        WISDOM("WIS", AdventureAttributes.WISDOM),
        VITALITY("VIT", AdventureAttributes.VITALITY),
        LUCK("LUK", AdventureAttributes.LUCK);

        public final String shortName;
        private final class_1320 attribute;

        ScalingAttribute(String shortName, class_1320 attribute) {
            this.shortName = shortName;
            this.attribute = attribute;
        }
    }

    public enum ScalingStar {
        NONE(0), ONE(1), TWO(2), THREE(3), FOUR(4), FIVE(5);

        public final int stars;

        ScalingStar(int stars) {
            this.stars = stars;
        }

        /**
         * Clamps to 0..5 and then indexes values(). This works because each constant's ordinal
         * equals its star count: 7 gives FIVE and -2 gives NONE.
         */
        private static ScalingStar of(int stars) {
            return values()[Math.max(0, Math.min(5, stars))];
        }
    }

    private static final String NBT_SCALING = "WeaponScaling";
    /**
     * Damage fraction per star per attribute point above 10; 2 stars at 14 points give 2 × 0.005 ×
     * 4 = 0.04.
     */
    private static final float PER_STAR_PER_POINT = 0.005f;

    private record CastContext(class_1799 weapon, float damageMultiplier) {}

    /**
     * Holds one context per thread, so a cast on one thread never changes the damage of another.
     * The context stays set until clearSpellCastContext removes it.
     */
    private static final ThreadLocal<CastContext> CAST_CONTEXT = new ThreadLocal<>();

    /**
     * The two attributes a weapon type scales with, primary first; null for no weapon.
     */
    private static ScalingAttribute[] defaultAttributes(WeaponType type) {
        if (type == null) return null;
        // The switch covers every WeaponType without a default, so a new type fails to compile
        // until it is given a pair here.
        return switch (type) {
            case SWORD, SPEAR, HALBERD, GAUNTLET -> new ScalingAttribute[]{ScalingAttribute.STRENGTH, ScalingAttribute.DEXTERITY};
            case DAGGER, GUN, QUIVER -> new ScalingAttribute[]{ScalingAttribute.DEXTERITY, ScalingAttribute.LUCK};
            case BATTLEAXE, GREATAXE, WARHAMMER, MACE -> new ScalingAttribute[]{ScalingAttribute.STRENGTH, ScalingAttribute.VITALITY};
            case STAFF, SCEPTER, WAND, TOME -> new ScalingAttribute[]{ScalingAttribute.INTELLIGENCE, ScalingAttribute.WISDOM};
            case SCYTHE -> new ScalingAttribute[]{ScalingAttribute.INTELLIGENCE, ScalingAttribute.DEXTERITY};
            case BOW, CROSSBOW -> new ScalingAttribute[]{ScalingAttribute.DEXTERITY, ScalingAttribute.VITALITY};
            case SHIELD -> new ScalingAttribute[]{ScalingAttribute.VITALITY, ScalingAttribute.STRENGTH};
        };
    }

    /**
     * Star grades of the stack, only attributes with at least one star. Empty for non-weapons.
     */
    public static Map<ScalingAttribute, ScalingStar> getScalingMap(class_1799 stack) {
        Map<ScalingAttribute, ScalingStar> map = new EnumMap<>(ScalingAttribute.class);
        if (stack == null || stack.method_7960()) return map;
        // A stored compound fully replaces the type defaults, even when it holds no positive
        // counts; then the map is empty and the multiplier stays 1.0.
        if (stack.method_7985() && stack.method_7969().method_10545(NBT_SCALING)) {
            class_2487 tag = stack.method_7969().method_10562(NBT_SCALING);
            for (ScalingAttribute attr : ScalingAttribute.values()) {
                int stars = tag.method_10550(attr.shortName);
                // Counts of zero or less are skipped, and larger ones are clamped to FIVE.
                if (stars > 0) map.put(attr, ScalingStar.of(stars));
            }
            return map;
        }
        // Without a compound the grades come from the type: a sword gives STRENGTH TWO and
        // DEXTERITY ONE.
        ScalingAttribute[] defaults = defaultAttributes(WeaponType.fromItemStack(stack));
        if (defaults != null) {
            map.put(defaults[0], ScalingStar.TWO);
            map.put(defaults[1], ScalingStar.ONE);
        }
        return map;
    }

    /**
     * Rolls new grades for the stack's weapon type and stores them: the primary attribute gets 1
     * to 3 stars plus half the tier number, the secondary 0 to 2 plus a third of it, both capped
     * at 5. Non-weapons are left unchanged.
     */
    public static void rollAndApply(class_1799 stack, GearTier tier, Random random) {
        if (stack == null || stack.method_7960()) return;
        ScalingAttribute[] attrs = defaultAttributes(WeaponType.fromItemStack(stack));
        if (attrs == null) return;
        // A null tier rolls as tier number 0, giving the primary 1 to 3 stars and the secondary 0
        // to 2.
        int t = tier != null ? tier.tierNumber : 0;
        // A fresh compound replaces any earlier roll entirely.
        class_2487 tag = new class_2487();
        // With tier number 4 the primary is 1 + (0..2) + 2, so 3 to 5 stars.
        tag.method_10569(attrs[0].shortName, Math.min(5, 1 + random.nextInt(3) + t / 2));
        int secondary = Math.min(5, random.nextInt(3) + t / 3);
        // A zero secondary is left out, so getScalingMap returns only the primary. Tier number 4
        // gives (0..2) + 1, so 1 to 3 stars.
        if (secondary > 0) tag.method_10569(attrs[1].shortName, secondary);
        stack.method_7948().method_10566(NBT_SCALING, tag);
    }

    /**
     * 1.0 plus 0.5% per star per attribute point above 10: 3 strength stars at 30 strength give
     * 1.3. Points at or below 10 add nothing, so the result is never below 1.0.
     */
    public static float getDamageMultiplier(class_1309 attacker, class_1799 weapon) {
        if (attacker == null || weapon == null || weapon.method_7960()) return 1.0f;
        float bonus = 0.0f;
        for (Map.Entry<ScalingAttribute, ScalingStar> entry : getScalingMap(weapon).entrySet()) {
            double value = AdventureAttributes.getValue(attacker, entry.getKey().attribute, 10.0);
            // Example: a default sword at 20 strength and 14 dexterity adds 2 × 0.005 × 10 = 0.10
            // plus 1 × 0.005 × 4 = 0.02, giving 1.12.
            bonus += entry.getValue().stars * PER_STAR_PER_POINT * (float) Math.max(0.0, value - 10.0);
        }
        return 1.0f + bonus;
    }

    /**
     * Spell damage: the base times the weapon's scaling (the running cast's weapon, if any), the colour category's attribute bonus
     * (1% per point above 10; blue also adds spell damage), the running cast's damage factor and
     * the support multiplier.
     */
    public static float calculateSpellDamage(class_3222 player, class_1799 weapon, float baseDamage, RgbCategory rgb, float supportMult) {
        // Without a player nothing scales, and any cast context factor is ignored too.
        if (player == null) return baseDamage * supportMult;
        CastContext context = CAST_CONTEXT.get();
        // During a cast the weapon chosen by the cast (the casting hand) decides the scaling.
        class_1799 scalingWeapon = context != null && context.weapon() != null && !context.weapon().method_7960()
                ? context.weapon() : weapon;
        float weaponMult = getDamageMultiplier(player, scalingWeapon);
        // A null category reads intelligence like BLUE, but it skips the spell damage term below,
        // which checks rgb itself.
        class_1320 categoryAttr = switch (rgb != null ? rgb : RgbCategory.BLUE) {
            case RED -> AdventureAttributes.STRENGTH;
            case GREEN -> AdventureAttributes.DEXTERITY;
            case BLUE -> AdventureAttributes.INTELLIGENCE;
        };
        // Adds 1% per point above 10: a red spell at 30 strength gives 1.2.
        float categoryMult = 1.0f + 0.01f * (float) Math.max(0.0, AdventureAttributes.getValue(player, categoryAttr, 10.0) - 10.0);
        if (rgb == RgbCategory.BLUE) {
            // Spell damage is added to the factor as it is, so 0.25 spell damage lifts a blue
            // factor of 1.2 to 1.45.
            categoryMult += (float) Math.max(0.0, AdventureAttributes.getValue(player, AdventureAttributes.SPELL_DAMAGE, 0.0));
        }
        float contextMult = context != null ? context.damageMultiplier() : 1.0f;
        // Example: base 10, weapon 1.12, category 1.2, cast factor 1.5 and support 1.0 give 10 ×
        // 1.12 × 1.2 × 1.5 = 20.16.
        return baseDamage * weaponMult * categoryMult * contextMult * supportMult;
    }

    /**
     * Sets the scaling weapon and the cast factor for every spell damage calculated on this thread
     * until clearSpellCastContext. A later call replaces the earlier context.
     */
    public static void setSpellCastContext(class_1799 weapon, float damageMultiplier) {
        CAST_CONTEXT.set(new CastContext(weapon, damageMultiplier));
    }

    public static void clearSpellCastContext() {
        // Removes the thread's context, so later damage on the thread is no longer treated as a
        // cast.
        CAST_CONTEXT.remove();
    }

    /** True while a skill cast runs on this thread; its damage counts as spell damage. */
    public static boolean isSpellCastActive() {
        return CAST_CONTEXT.get() != null;
    }
}
