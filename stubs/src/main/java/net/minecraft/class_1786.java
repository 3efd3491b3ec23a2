// Stand-in for Minecraft 1.20.1 (intermediary names): FlintAndSteelItem.
package net.minecraft;

/**
 * Lights no fire on use, unlike Minecraft's flint and steel.
 */
public class class_1786 extends class_1792 {
    public class_1786(class_1792.class_1793 settings) {
        super(settings);
    }
}
