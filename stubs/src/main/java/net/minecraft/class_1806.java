// Stand-in for Minecraft 1.20.1 (intermediary names): FilledMapItem.
package net.minecraft;

/**
 * Holds no map data here, unlike the game's.
 */
public class class_1806 extends class_1792 {
    public class_1806(class_1792.class_1793 settings) {
        super(settings);
    }
}
