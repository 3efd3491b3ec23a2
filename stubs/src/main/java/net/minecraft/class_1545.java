// Stand-in for Minecraft 1.20.1 (intermediary names): BlazeEntity.
package net.minecraft;

/** BlazeEntity. */
public class class_1545 extends class_1588 {
    public class_1545(class_1299<? extends class_1545> type, class_1937 world) {
        super(type, world);
    }

    /** createBlazeAttributes */
    public static class_5132.class_5133 method_26906() {
        return class_1588.method_26918().method_26868(class_5134.field_23721, 6.0).method_26868(class_5134.field_23719, 0.23f).method_26868(class_5134.field_23717, 48.0);
    }

    @Override
    protected void method_5959() {
        // Minecraft's blaze shoots fireballs; this one only melees.
        class_1588.addHostileGoals(this, 1.0, true, false);
    }
}
