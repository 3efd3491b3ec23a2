// Stand-in for Minecraft 1.20.1 (intermediary names): TrapdoorBlock.
package net.minecraft;

public class class_2533 extends class_2383 {
    /**
     * Takes only settings; the game's trapdoor also takes a block set type.
     */
    public class_2533(class_4970.class_2251 settings) {
        super(settings);
    }
}
