// Stand-in for Minecraft 1.20.1 (intermediary names): Potions.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only some of the game's potions are held here.
 */
public class class_1847 {
    /** The potions by id path. */
    static final Map<String, class_1842> BY_NAME = new LinkedHashMap<>();

    /** EMPTY. */
    public static final class_1842 EMPTY = register(new class_1842("empty"));
    /** HEALING. */
    public static final class_1842 field_8963 = register(new class_1842("healing", new class_1293(class_1294.field_5915, 1, 0)));
    /** STRONG_HEALING. */
    public static final class_1842 field_8980 = register(new class_1842("strong_healing", new class_1293(class_1294.field_5915, 1, 1)));
    /** SWIFTNESS. */
    public static final class_1842 field_9005 = register(new class_1842("swiftness", new class_1293(class_1294.field_5904, 3600, 0)));
    /** STRONG_SWIFTNESS. */
    public static final class_1842 field_8966 = register(new class_1842("strong_swiftness", new class_1293(class_1294.field_5904, 1800, 1)));
    /** STRENGTH. */
    public static final class_1842 field_8978 = register(new class_1842("strength", new class_1293(class_1294.field_5910, 3600, 0)));
    /** STRONG_STRENGTH. */
    public static final class_1842 field_8993 = register(new class_1842("strong_strength", new class_1293(class_1294.field_5910, 1800, 1)));
    /** STRONG_REGENERATION. */
    public static final class_1842 field_8992 = register(new class_1842("strong_regeneration", new class_1293(class_1294.field_5924, 450, 1)));
    /** LONG_FIRE_RESISTANCE. */
    public static final class_1842 field_8969 = register(new class_1842("long_fire_resistance", new class_1293(class_1294.field_5918, 9600, 0)));
    /** LONG_INVISIBILITY. */
    public static final class_1842 field_9000 = register(new class_1842("long_invisibility", new class_1293(class_1294.field_5905, 9600, 0)));
    /** NIGHT_VISION. */
    public static final class_1842 field_8964 = register(new class_1842("night_vision", new class_1293(class_1294.field_5925, 3600, 0)));

    /**
     * Only records the potion in this map by name, whereas the game also registers each potion in
     * its potion registry.
     */
    private static class_1842 register(class_1842 potion) {
        BY_NAME.put(potion.getName(), potion);
        return potion;
    }
}
