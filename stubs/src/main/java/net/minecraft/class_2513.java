// Stand-in for Minecraft 1.20.1 (intermediary names): StemBlock.
package net.minecraft;

public class class_2513 extends class_2261 {
    /**
     * Takes only settings; the game's stem also takes its gourd block and item.
     */
    public class_2513(class_4970.class_2251 settings) {
        super(settings);
    }
}
