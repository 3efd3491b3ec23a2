// Stand-in for Minecraft 1.20.1 (intermediary names): WaterCreatureEntity.
package net.minecraft;

/** WaterCreatureEntity. */
public abstract class class_1480 extends class_1314 {
    protected class_1480(class_1299<? extends class_1480> type, class_1937 world) {
        super(type, world);
    }
}
