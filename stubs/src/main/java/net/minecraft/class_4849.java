// Stand-in for Minecraft 1.20.1 (intermediary names): a plant block.
package net.minecraft;

public class class_4849 extends class_2248 {
    public class_4849(class_4970.class_2251 settings) {
        super(settings);
    }
}
