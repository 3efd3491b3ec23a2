// Stand-in for Minecraft 1.20.1 (intermediary names): PiglinEntity.
package net.minecraft;

/** PiglinEntity. */
public class class_4836 extends class_1588 {
    public class_4836(class_1299<? extends class_4836> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5959() {
        // Minecraft's piglins act through a brain, not these goals.
        class_1588.addHostileGoals(this, 1.0, false, false);
    }
}
