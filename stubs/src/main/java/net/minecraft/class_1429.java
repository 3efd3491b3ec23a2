// Stand-in for Minecraft 1.20.1 (intermediary names): AnimalEntity.
package net.minecraft;

/** AnimalEntity. */
public abstract class class_1429 extends class_1296 {
    protected class_1429(class_1299<? extends class_1429> type, class_1937 world) {
        super(type, world);
        this.field_6194 = 1 + field_5974.method_43048(3);
    }

    private int loveTicks;

    /** setLoveTicks */
    public void method_6476(int loveTicks) {
        this.loveTicks = loveTicks;
    }

    /** isInLove */
    public boolean isInLove() {
        return loveTicks > 0;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Only counts down; the game also clears love while breeding age is nonzero.
        if (loveTicks > 0) {
            loveTicks--;
        }
    }
}
