// Stand-in for Minecraft 1.20.1 (intermediary names): GuardianEntity.
package net.minecraft;

/** GuardianEntity. */
public class class_1577 extends class_1588 {
    public class_1577(class_1299<? extends class_1577> type, class_1937 world) {
        super(type, world);
    }

    /** createGuardianAttributes */
    public static class_5132.class_5133 method_26915() {
        return class_1588.method_26918().method_26868(class_5134.field_23721, 6.0).method_26868(class_5134.field_23719, 0.5).method_26868(class_5134.field_23717, 16.0).method_26868(class_5134.field_23716, 30.0);
    }
}
