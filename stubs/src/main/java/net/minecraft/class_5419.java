// Stand-in for Minecraft 1.20.1 (intermediary names): PiglinBruteEntity.
package net.minecraft;

/** PiglinBruteEntity. */
public class class_5419 extends class_1588 {
    public class_5419(class_1299<? extends class_5419> type, class_1937 world) {
        super(type, world);
    }

    private boolean immuneToZombification;

    /** setImmuneToZombification */
    public void method_30240(boolean immune) {
        this.immuneToZombification = immune;
    }

    @Override
    protected void method_5959() {
        // Goals are added here, while Minecraft's piglin brute acts through its brain instead.
        class_1588.addHostileGoals(this, 1.0, true, false);
    }
}
