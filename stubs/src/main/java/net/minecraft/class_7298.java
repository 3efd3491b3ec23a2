// Stand-in for Minecraft 1.20.1 (intermediary names): AllayEntity.
package net.minecraft;

/** AllayEntity. */
public class class_7298 extends class_1314 {
    public class_7298(class_1299<? extends class_7298> type, class_1937 world) {
        super(type, world);
    }

    /** createAllayAttributes */
    public static class_5132.class_5133 method_42655() {
        return class_1308.method_26828().method_26868(class_5134.field_23716, 20.0).method_26868(class_5134.field_23720, 0.1f).method_26868(class_5134.field_23719, 0.1f).method_26868(class_5134.field_23721, 2.0).method_26868(class_5134.field_23717, 48.0);
    }
}
