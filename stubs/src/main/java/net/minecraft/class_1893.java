// Stand-in for Minecraft 1.20.1 (intermediary names): Enchantments.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only some of the game's enchantments are held here, each knowing only its id and maximum level.
 */
public class class_1893 {
    /** The enchantments by id ("minecraft:path"). */
    static final Map<String, class_1887> BY_ID = new LinkedHashMap<>();

    /** PROTECTION. */
    public static final class_1887 field_9111 = register("protection", 4);
    /** SHARPNESS. */
    public static final class_1887 field_9118 = register("sharpness", 5);
    /** KNOCKBACK. */
    public static final class_1887 field_9121 = register("knockback", 2);
    /** FIRE_ASPECT. */
    public static final class_1887 field_9124 = register("fire_aspect", 2);
    /** LOOTING. */
    public static final class_1887 field_9110 = register("looting", 3);
    /** EFFICIENCY. */
    public static final class_1887 field_9131 = register("efficiency", 5);
    /** UNBREAKING. */
    public static final class_1887 field_9119 = register("unbreaking", 3);
    /** POWER. */
    public static final class_1887 field_9103 = register("power", 5);
    /** PUNCH. */
    public static final class_1887 field_9116 = register("punch", 2);
    /** FLAME. */
    public static final class_1887 field_9126 = register("flame", 1);
    /** INFINITY. */
    public static final class_1887 field_9125 = register("infinity", 1);
    /** LUCK_OF_THE_SEA. */
    public static final class_1887 LUCK_OF_THE_SEA = register("luck_of_the_sea", 3);
    /** LURE. */
    public static final class_1887 LURE = register("lure", 3);
    /** IMPALING. */
    public static final class_1887 field_9106 = register("impaling", 5);
    /** MULTISHOT. */
    public static final class_1887 field_9108 = register("multishot", 1);
    /** QUICK_CHARGE. */
    public static final class_1887 field_9098 = register("quick_charge", 3);
    /** PIERCING. */
    public static final class_1887 field_9132 = register("piercing", 4);
    /** MENDING. */
    public static final class_1887 field_9101 = register("mending", 1);

    private static class_1887 register(String id, int maxLevel) {
        // These bare enchantments have no rarity, slots, target or compatibility rules, unlike the
        // game's own enchantment classes.
        class_1887 enchantment = new class_1887(id, maxLevel) {
        };
        BY_ID.put(enchantment.getId(), enchantment);
        return class_2378.method_10230(class_7923.field_41176, new class_2960(id), enchantment);
    }
}
