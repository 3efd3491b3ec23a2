// Stand-in for Minecraft 1.20.1 (intermediary names): item kind.
package net.minecraft;

public class class_1751 extends class_1792 {
    public class_1751(class_1792.class_1793 settings) {
        super(settings);
    }
}
