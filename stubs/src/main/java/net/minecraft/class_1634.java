// Stand-in for Minecraft 1.20.1 (intermediary names): VexEntity.
package net.minecraft;

/** VexEntity. */
public class class_1634 extends class_1588 implements class_8046 {
    public class_1634(class_1299<? extends class_1634> type, class_1937 world) {
        super(type, world);
    }

    /** createVexAttributes */
    public static class_5132.class_5133 method_26925() {
        return class_1588.method_26918().method_26868(class_5134.field_23716, 14.0).method_26868(class_5134.field_23721, 4.0);
    }

    private int lifeTicks = -1;
    private class_1308 owner;

    /** setOwner */
    public void setOwner(class_1308 owner) {
        this.owner = owner;
    }

    /** getOwner: the mob that summoned the vex. */
    public class_1308 method_7182() {
        return owner;
    }

    @Override
    public class_1297 method_24921() {
        return method_7182();
    }

    /** setLifeTicks: the vex dies when they run out. */
    public void method_7181(int lifeTicks) {
        this.lifeTicks = lifeTicks;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (lifeTicks > 0 && --lifeTicks == 0 && method_37908() != null && !method_37908().field_9236) {
            // Minecraft's vex, once its life runs out, takes 1 damage every 20 ticks rather than
            // one 20-damage hit.
            method_5643(method_48923().method_48830(), 20.0f);
        }
    }

    @Override
    protected void method_5959() {
        class_1588.addHostileGoals(this, 1.0, true, false);
    }
}
