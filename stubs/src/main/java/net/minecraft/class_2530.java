// Stand-in for Minecraft 1.20.1 (intermediary names): TntBlock.
package net.minecraft;

public class class_2530 extends class_2248 {
    public class_2530(class_4970.class_2251 settings) {
        super(settings);
    }

    /** primeTnt: the charge goes off 80 ticks later with power 4 at the block's centre. */
    public static void method_10738(class_1937 world, class_2338 pos) {
        if (world.method_8608()) return;
        double x = pos.method_10263() + 0.5, y = pos.method_10264() + 0.0625, z = pos.method_10260() + 0.5;
        // Schedules the blast directly; the game spawns a primed TNT entity that can move first.
        world.scheduleTask(80, () -> world.method_8437(null, x, y, z, 4.0F, class_1937.class_7867.field_40890));
    }
}
