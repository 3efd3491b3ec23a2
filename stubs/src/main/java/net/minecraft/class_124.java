// Stand-in for Minecraft 1.20.1 (intermediary names): Formatting.
package net.minecraft;

/** Formatting: the sixteen chat colours and the style modifiers, with their § codes. */
public enum class_124 {
    /** BLACK */
    field_1074("black", '0', 0, 0x000000),
    /** DARK_BLUE */
    field_1058("dark_blue", '1', 1, 0x0000AA),
    /** DARK_GREEN */
    field_1077("dark_green", '2', 2, 0x00AA00),
    /** DARK_AQUA */
    field_1062("dark_aqua", '3', 3, 0x00AAAA),
    /** DARK_RED */
    field_1079("dark_red", '4', 4, 0xAA0000),
    /** DARK_PURPLE */
    field_1064("dark_purple", '5', 5, 0xAA00AA),
    /** GOLD */
    field_1065("gold", '6', 6, 0xFFAA00),
    /** GRAY */
    field_1080("gray", '7', 7, 0xAAAAAA),
    /** DARK_GRAY */
    field_1063("dark_gray", '8', 8, 0x555555),
    /** BLUE */
    field_1078("blue", '9', 9, 0x5555FF),
    /** GREEN */
    field_1060("green", 'a', 10, 0x55FF55),
    /** AQUA */
    field_1075("aqua", 'b', 11, 0x55FFFF),
    /** RED */
    field_1061("red", 'c', 12, 0xFF5555),
    /** LIGHT_PURPLE */
    field_1076("light_purple", 'd', 13, 0xFF55FF),
    /** YELLOW */
    field_1054("yellow", 'e', 14, 0xFFFF55),
    /** WHITE */
    field_1068("white", 'f', 15, 0xFFFFFF),
    /** OBFUSCATED */
    field_1051("obfuscated", 'k', -1, null),
    /** BOLD */
    field_1067("bold", 'l', -1, null),
    /** STRIKETHROUGH */
    field_1055("strikethrough", 'm', -1, null),
    /** UNDERLINE */
    field_1073("underline", 'n', -1, null),
    /** ITALIC */
    field_1056("italic", 'o', -1, null),
    /** RESET */
    field_1070("reset", 'r', -1, null);

    private final String name;
    private final char code;
    private final int colorIndex;
    private final Integer colorValue;

    class_124(String name, char code, int colorIndex, Integer colorValue) {
        this.name = name;
        this.code = code;
        this.colorIndex = colorIndex;
        this.colorValue = colorValue;
    }

    /** byColorIndex: null when no colour has the index. */
    public static class_124 method_534(int index) {
        // A negative index gives null here, unlike Minecraft, which returns RESET for it.
        for (class_124 f : values()) {
            if (f.colorIndex == index && f.colorValue != null) return f;
        }
        return null;
    }

    /** byName, case-insensitive; null when unknown. */
    public static class_124 byName(String name) {
        if (name == null) return null;
        // Names must match apart from case here, unlike Minecraft, which also drops every
        // non-letter before comparing, so "darkblue" finds DARK_BLUE there but not here.
        for (class_124 f : values()) {
            if (f.name.equalsIgnoreCase(name)) return f;
        }
        return null;
    }

    /** byCode: the formatting of a § code character; null when unknown. */
    public static class_124 byCode(char code) {
        char c = Character.toLowerCase(code);
        for (class_124 f : values()) {
            if (f.code == c) return f;
        }
        return null;
    }

    /** getColorValue: 0xRRGGBB, null for the modifiers. */
    public Integer method_532() { return colorValue; }
    /** getColorIndex: -1 for the modifiers. */
    public int method_536() { return colorIndex; }
    /** getName */
    public String method_537() { return name; }

    /** The § code character. */
    public char getCode() { return code; }
    /** isColor */
    public boolean isColor() { return colorValue != null; }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
