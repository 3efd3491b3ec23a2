// Stand-in for Minecraft 1.20.1 (intermediary names): block item placed on walls and floors alike.
package net.minecraft;

public class class_1765 extends class_1747 {
    /**
     * This takes a single block with no wall variant, unlike Minecraft's item, which places the
     * wall form by facing.
     */
    public class_1765(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }
}
