// Stand-in for Minecraft 1.20.1 (intermediary names): CreeperEntity.
package net.minecraft;

/** CreeperEntity. */
public class class_1548 extends class_1588 {
    public class_1548(class_1299<? extends class_1548> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5959() {
        // Minecraft's creeper explodes; this one melees.
        class_1588.addHostileGoals(this, 1.0, true, false);
    }
}
