// Stand-in for Minecraft 1.20.1 (intermediary names): EndermiteEntity.
package net.minecraft;

/** EndermiteEntity. */
public class class_1559 extends class_1588 {
    public class_1559(class_1299<? extends class_1559> type, class_1937 world) {
        super(type, world);
    }

    /** createEndermiteAttributes */
    public static class_5132.class_5133 method_26911() {
        return class_1588.method_26918().method_26868(class_5134.field_23716, 8.0).method_26868(class_5134.field_23719, 0.25).method_26868(class_5134.field_23721, 2.0);
    }

    @Override
    public class_1310 method_6046() {
        return class_1310.field_6293;
    }

    @Override
    protected void method_5959() {
        class_1588.addHostileGoals(this, 1.0, true, false);
    }
}
