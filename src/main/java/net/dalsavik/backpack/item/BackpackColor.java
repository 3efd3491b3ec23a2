/*
 * Defines the seventeen backpack colors, each with a lowercase id, an index, an RGB value, a label
 * and a class_1767 value, and finds a color either from a stored id or from a held class_1769
 * item. The two lookups treat a miss differently: fromId falls back to DEFAULT and never returns
 * null, while fromDyeItem returns null.
 */
package net.dalsavik.backpack.item;

import net.minecraft.class_1767;
import net.minecraft.class_1769;
import net.minecraft.class_1799;

/**
 * 17 total colors for backpacks.
 */
public enum BackpackColor {
    /**
     * DEFAULT is the only constant with index -1 and a null dyeColor; the other sixteen use
     * indexes 0 to 15 in declaration order.
     */
    DEFAULT("default", -1, 0x86502E, "Natural Leather", null),
    WHITE("white", 0, 0xF9FFFE, "White", class_1767.field_7952),
    ORANGE("orange", 1, 0xF9801D, "Orange", class_1767.field_7946),
    MAGENTA("magenta", 2, 0xC74EBD, "Magenta", class_1767.field_7958),
    LIGHT_BLUE("light_blue", 3, 0x3AB3DA, "Light Blue", class_1767.field_7951),
    YELLOW("yellow", 4, 0xFED83D, "Yellow", class_1767.field_7947),
    LIME("lime", 5, 0x80C71F, "Lime", class_1767.field_7961),
    PINK("pink", 6, 0xF38BAA, "Pink", class_1767.field_7954),
    GRAY("gray", 7, 0x474F52, "Gray", class_1767.field_7944),
    LIGHT_GRAY("light_gray", 8, 0x9D9D97, "Light Gray", class_1767.field_7967),
    CYAN("cyan", 9, 0x169C9C, "Cyan", class_1767.field_7955),
    PURPLE("purple", 10, 0x8932B8, "Purple", class_1767.field_7945),
    BLUE("blue", 11, 0x3C44AA, "Blue", class_1767.field_7966),
    BROWN("brown", 12, 0x835432, "Brown", class_1767.field_7957),
    GREEN("green", 13, 0x5E7C16, "Green", class_1767.field_7942),
    RED("red", 14, 0xB02E26, "Red", class_1767.field_7964),
    BLACK("black", 15, 0x1D1D21, "Black", class_1767.field_7963);

    private final String id;
    private final int index;
    private final int rgb;
    private final String displayName;
    private final class_1767 dyeColor;

    BackpackColor(String id, int index, int rgb, String displayName, class_1767 dyeColor) {
        this.id = id;
        this.index = index;
        this.rgb = rgb;
        this.displayName = displayName;
        this.dyeColor = dyeColor;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public int getRgb() {
        return rgb;
    }

    public String getDisplayName() {
        return displayName;
    }

    public class_1767 getDyeColor() {
        return dyeColor;
    }

    /**
     * Matches ids without regard to case, so "Light_Blue" gives LIGHT_BLUE. Null or unknown input
     * gives DEFAULT, so a stored id that matches nothing reads back as the uncolored backpack.
     */
    public static BackpackColor fromId(String id) {
        if (id == null) {
            return DEFAULT;
        }
        for (BackpackColor color : values()) {
            if (color.id.equalsIgnoreCase(id)) {
                return color;
            }
        }
        return DEFAULT;
    }

    /**
     * Callers must check for null: it comes back for a null stack, for an item that is not a
     * class_1769, or when no constant's dyeColor is the same reference as the item's method_7802()
     * value.
     */
    public static BackpackColor fromDyeItem(class_1799 stack) {
        if (stack == null) {
            return null;
        }
        if (stack.method_7909() instanceof class_1769 dye) {
            for (BackpackColor color : values()) {
                // The comparison is by reference (==), which is why DEFAULT's null dyeColor is
                // included in the loop without special handling.
                if (color.dyeColor == dye.method_7802()) {
                    return color;
                }
            }
        }
        return null;
    }
}
