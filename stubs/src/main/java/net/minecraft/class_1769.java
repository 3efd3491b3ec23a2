// Stand-in for Minecraft 1.20.1 (intermediary names): DyeItem.
package net.minecraft;

/**
 * Dyes no sheep and no signs, unlike Minecraft's DyeItem.
 */
public class class_1769 extends class_1792 {
    private final class_1767 color;

    public class_1769(class_1767 color, class_1792.class_1793 settings) {
        super(settings);
        this.color = color;
    }

    /** getColor. */
    public class_1767 method_7802() {
        return this.color;
    }
}
