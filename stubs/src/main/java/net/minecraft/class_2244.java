// Stand-in for Minecraft 1.20.1 (intermediary names): BedBlock.
package net.minecraft;

public class class_2244 extends class_2383 {
    public class_2244(class_4970.class_2251 settings) {
        super(settings);
    }
}
