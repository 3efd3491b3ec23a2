// Stand-in for Minecraft 1.20.1 (intermediary names): SpiderEntity.
package net.minecraft;

/** SpiderEntity. */
public class class_1628 extends class_1588 {
    public class_1628(class_1299<? extends class_1628> type, class_1937 world) {
        super(type, world);
    }

    /** createSpiderAttributes */
    public static class_5132.class_5133 method_26923() {
        return class_1588.method_26918().method_26868(class_5134.field_23716, 16.0).method_26868(class_5134.field_23719, 0.3f);
    }

    @Override
    public class_1310 method_6046() {
        return class_1310.field_6293;
    }

    @Override
    protected void method_5959() {
        // Unlike Minecraft's, this spider hunts even in daylight.
        class_1588.addHostileGoals(this, 1.0, true, true);
    }
}
