// Stand-in for Minecraft 1.20.1 (intermediary names): BucketItem.
package net.minecraft;

/**
 * Unlike Minecraft's BucketItem, this takes no fluid and fills or empties nothing.
 */
public class class_1754 extends class_1792 {
    public class_1754(class_1792.class_1793 settings) {
        super(settings);
    }
}
