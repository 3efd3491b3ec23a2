// Stand-in for Minecraft 1.20.1 (intermediary names): LeavesBlock.
package net.minecraft;

/**
 * Adds no distance, persistent or waterlogged properties in this stub, unlike Minecraft's
 * LeavesBlock.
 */
public class class_2397 extends class_2248 {
    public class_2397(class_4970.class_2251 settings) {
        super(settings);
    }
}
