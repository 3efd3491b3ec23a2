// Stand-in for Minecraft 1.20.1 (intermediary names): VindicatorEntity.
package net.minecraft;

/** VindicatorEntity. */
public class class_1632 extends class_1543 {
    public class_1632(class_1299<? extends class_1632> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5959() {
        class_1588.addHostileGoals(this, 1.0, true, true);
    }
}
