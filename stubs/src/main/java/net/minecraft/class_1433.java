// Stand-in for Minecraft 1.20.1 (intermediary names): DolphinEntity.
package net.minecraft;

/** DolphinEntity. */
public class class_1433 extends class_1480 {
    public class_1433(class_1299<? extends class_1433> type, class_1937 world) {
        super(type, world);
    }

    /** createDolphinAttributes */
    public static class_5132.class_5133 method_26884() {
        return class_1308.method_26828().method_26868(class_5134.field_23716, 10.0).method_26868(class_5134.field_23719, 1.2f).method_26868(class_5134.field_23721, 3.0);
    }
}
