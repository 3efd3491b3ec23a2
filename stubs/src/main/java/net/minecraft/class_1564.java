// Stand-in for Minecraft 1.20.1 (intermediary names): EvokerEntity.
package net.minecraft;

/** EvokerEntity. */
public class class_1564 extends class_1617 {
    public class_1564(class_1299<? extends class_1564> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5959() {
        // Minecraft's evoker casts spells; this one melees.
        class_1588.addHostileGoals(this, 0.6, true, true);
    }
}
