// Stand-in for Minecraft 1.20.1 (intermediary names): MagmaCubeEntity.
package net.minecraft;

/** MagmaCubeEntity. */
public class class_1589 extends class_1621 {
    public class_1589(class_1299<? extends class_1589> type, class_1937 world) {
        super(type, world);
    }

    /** createMagmaCubeAttributes */
    public static class_5132.class_5133 method_26917() {
        return class_1588.method_26918().method_26868(class_5134.field_23719, 0.2f);
    }
}
