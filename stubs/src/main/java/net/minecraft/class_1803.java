// Stand-in for Minecraft 1.20.1 (intermediary names): LingeringPotionItem.
package net.minecraft;

/**
 * Cannot be thrown here, unlike the game's.
 */
public class class_1803 extends class_1812 {
    public class_1803(class_1792.class_1793 settings) {
        super(settings);
    }
}
