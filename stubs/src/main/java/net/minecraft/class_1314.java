// Stand-in for Minecraft 1.20.1 (intermediary names): PathAwareEntity.
package net.minecraft;

/** PathAwareEntity. */
public abstract class class_1314 extends class_1308 {
    protected class_1314(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);
    }

    /** getPathfindingFavor(pos, world) */
    public float method_6144(class_2338 pos, class_4538 world) {
        return 0.0f;
    }
}
