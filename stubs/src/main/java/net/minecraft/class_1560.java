// Stand-in for Minecraft 1.20.1 (intermediary names): EndermanEntity.
package net.minecraft;

/** EndermanEntity. */
public class class_1560 extends class_1588 {
    public class_1560(class_1299<? extends class_1560> type, class_1937 world) {
        super(type, world);
    }

    /** createEndermanAttributes */
    public static class_5132.class_5133 method_26910() {
        return class_1588.method_26918().method_26868(class_5134.field_23716, 40.0).method_26868(class_5134.field_23719, 0.3f).method_26868(class_5134.field_23721, 7.0).method_26868(class_5134.field_23717, 64.0);
    }

    @Override
    protected void method_5959() {
        // Minecraft's enderman targets players who stare; this one just retaliates.
        class_1588.addHostileGoals(this, 1.0, false, false);
    }
}
