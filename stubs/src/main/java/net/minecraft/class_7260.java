// Stand-in for Minecraft 1.20.1 (intermediary names): WardenEntity.
package net.minecraft;

/** WardenEntity. */
public class class_7260 extends class_1588 {
    public class_7260(class_1299<? extends class_7260> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5959() {
        // Unlike Minecraft's warden, which its brain drives and which has no goals, this stub
        // gives it hostile goals.
        class_1588.addHostileGoals(this, 1.2, false, false);
    }
}
