// Stand-in for Minecraft 1.20.1 (intermediary names): StatusEffects.
package net.minecraft;

/** StatusEffects: the vanilla status effects, registered in the status effect registry. */
public class class_1294 {
    /** SPEED */
    public static final class_1291 field_5904 = register("speed", new class_1291(class_4081.field_18271, 0x33EBFF).method_5566(class_5134.field_23719, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2, class_1322.class_1323.field_6331));
    /** SLOWNESS */
    public static final class_1291 field_5909 = register("slowness", new class_1291(class_4081.field_18272, 0x8BAFE0).method_5566(class_5134.field_23719, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15, class_1322.class_1323.field_6331));
    /** HASTE */
    public static final class_1291 field_5917 = register("haste", new class_1291(class_4081.field_18271, 0xD9C043).method_5566(class_5134.field_23723, "AF8B6E3F-3328-4C0A-AA36-5BA2BB9DBEF3", 0.1, class_1322.class_1323.field_6331));
    /** MINING_FATIGUE */
    public static final class_1291 field_5901 = register("mining_fatigue", new class_1291(class_4081.field_18272, 0x4A4217).method_5566(class_5134.field_23723, "55FCED67-E92A-486E-9800-B47F202C4386", -0.1, class_1322.class_1323.field_6331));
    /** STRENGTH */
    public static final class_1291 field_5910 = register("strength", new class_1291(class_4081.field_18271, 0xFFC700).method_5566(class_5134.field_23721, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3.0, class_1322.class_1323.field_6328));
    /** INSTANT_HEALTH */
    public static final class_1291 field_5915 = register("instant_health", new class_1291(class_4081.field_18271, 0xF82423));
    /** JUMP_BOOST */
    public static final class_1291 field_5913 = register("jump_boost", new class_1291(class_4081.field_18271, 0xFDFF84));
    /** NAUSEA */
    public static final class_1291 field_5916 = register("nausea", new class_1291(class_4081.field_18272, 0x551D4A));
    /** REGENERATION */
    public static final class_1291 field_5924 = register("regeneration", new class_1291(class_4081.field_18271, 0xCD5CAB));
    /** RESISTANCE */
    public static final class_1291 field_5907 = register("resistance", new class_1291(class_4081.field_18271, 0x9146F0));
    /** FIRE_RESISTANCE */
    public static final class_1291 field_5918 = register("fire_resistance", new class_1291(class_4081.field_18271, 0xFF9900));
    /** WATER_BREATHING */
    public static final class_1291 field_5923 = register("water_breathing", new class_1291(class_4081.field_18271, 0x98DAC0));
    /** INVISIBILITY */
    public static final class_1291 field_5905 = register("invisibility", new class_1291(class_4081.field_18271, 0xF6F6F6));
    /** BLINDNESS */
    public static final class_1291 field_5919 = register("blindness", new class_1291(class_4081.field_18272, 0x1F1F23));
    /** NIGHT_VISION */
    public static final class_1291 field_5925 = register("night_vision", new class_1291(class_4081.field_18271, 0xC2FF66));
    /** HUNGER */
    public static final class_1291 field_5903 = register("hunger", new class_1291(class_4081.field_18272, 0x587653));
    /** WEAKNESS */
    public static final class_1291 field_5911 = register("weakness", new class_1291(class_4081.field_18272, 0x484D48).method_5566(class_5134.field_23721, "22653B89-116E-49DC-9B6B-9971489B5BE5", -4.0, class_1322.class_1323.field_6328));
    /** POISON */
    public static final class_1291 field_5899 = register("poison", new class_1291(class_4081.field_18272, 0x87A363));
    /** WITHER */
    public static final class_1291 field_5920 = register("wither", new class_1291(class_4081.field_18272, 0x736156));
    /** HEALTH_BOOST */
    public static final class_1291 field_5914 = register("health_boost", new class_1291(class_4081.field_18271, 0xF87D23).method_5566(class_5134.field_23716, "5D6F0BA2-1186-46AC-B896-C61C5CEE99CC", 4.0, class_1322.class_1323.field_6328));
    /** ABSORPTION */
    public static final class_1291 field_5898 = register("absorption", new class_1291(class_4081.field_18271, 0x2552A5));
    /** SATURATION */
    public static final class_1291 field_5922 = register("saturation", new class_1291(class_4081.field_18271, 0xF82423));
    /** GLOWING */
    public static final class_1291 field_5912 = register("glowing", new class_1291(class_4081.field_18273, 0x94A061));
    /** LEVITATION */
    public static final class_1291 field_5902 = register("levitation", new class_1291(class_4081.field_18272, 0xCEFFFF));
    /** LUCK */
    public static final class_1291 field_5926 = register("luck", new class_1291(class_4081.field_18271, 0x59C106).method_5566(class_5134.field_23726, "03C3C89D-7037-4B42-869F-B146BCB64D2E", 1.0, class_1322.class_1323.field_6328));
    /** SLOW_FALLING */
    public static final class_1291 field_5906 = register("slow_falling", new class_1291(class_4081.field_18271, 0xF3CFB9));
    /** CONDUIT_POWER */
    public static final class_1291 field_5927 = register("conduit_power", new class_1291(class_4081.field_18271, 0x1DC2D1));
    /** DOLPHINS_GRACE */
    public static final class_1291 field_5900 = register("dolphins_grace", new class_1291(class_4081.field_18271, 0x88A3BE));
    /** HERO_OF_THE_VILLAGE */
    public static final class_1291 field_18980 = register("hero_of_the_village", new class_1291(class_4081.field_18271, 0x44FF44));
    /** DARKNESS */
    public static final class_1291 field_38092 = register("darkness", new class_1291(class_4081.field_18272, 0x292721));

    private class_1294() {
    }

    /**
     * Registers each effect under the minecraft namespace with no raw id; vanilla 1.20.1 passes
     * every effect a fixed raw id as it registers it, which this stub does not set.
     */
    private static class_1291 register(String id, class_1291 effect) {
        return class_2378.method_10230(class_7923.field_41174, new class_2960("minecraft", id), effect);
    }
}
