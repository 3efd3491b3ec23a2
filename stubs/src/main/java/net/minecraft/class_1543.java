// Stand-in for Minecraft 1.20.1 (intermediary names): IllagerEntity.
package net.minecraft;

/** IllagerEntity. */
public abstract class class_1543 extends class_1588 {
    protected class_1543(class_1299<? extends class_1543> type, class_1937 world) {
        super(type, world);
    }
}
