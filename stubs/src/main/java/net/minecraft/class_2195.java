// Stand-in for Minecraft 1.20.1 (intermediary names): a plant block (stem-grown gourd).
package net.minecraft;

public class class_2195 extends class_2248 {
    public class_2195(class_4970.class_2251 settings) {
        super(settings);
    }
}
