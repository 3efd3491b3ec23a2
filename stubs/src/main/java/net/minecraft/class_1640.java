// Stand-in for Minecraft 1.20.1 (intermediary names): WitchEntity.
package net.minecraft;

/** WitchEntity. */
public class class_1640 extends class_1588 implements class_1603 {
    public class_1640(class_1299<? extends class_1640> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_7105(class_1309 target, float pullProgress) {
        // Minecraft throws potions; here the effect applies directly.
        target.method_6092(new class_1293(class_1294.field_5899, 90));
    }

    @Override
    protected void method_5959() {
        class_1588.addHostileGoals(this, 1.0, true, false);
    }
}
