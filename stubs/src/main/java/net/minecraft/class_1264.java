// Stand-in for Minecraft 1.20.1 (intermediary names): ItemScatterer.
package net.minecraft;

public class class_1264 {
    /** spawn(world, pos, inventory): drops every stack of the inventory at the block. */
    public static void method_5451(class_1937 world, class_2338 pos, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            method_5449(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, inventory.method_5438(i));
        }
    }

    /** spawn(world, x, y, z, stack): drops the stack as item entities of random sizes. */
    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
        while (!stack.method_7960()) {
            // Each entity gets its own position within 0.375 of the given point, unlike Minecraft,
            // which picks one point inside the block for all of them.
            double px = x + (world.field_9229.method_43058() - 0.5) * 0.75;
            double py = y + (world.field_9229.method_43058() - 0.5) * 0.75;
            double pz = z + (world.field_9229.method_43058() - 0.5) * 0.75;
            class_1542 itemEntity = new class_1542(world, px, py, pz, stack.method_7971(world.field_9229.method_43048(21) + 10));
            itemEntity.method_18800((world.field_9229.method_43058() - 0.5) * 0.1, 0.2, (world.field_9229.method_43058() - 0.5) * 0.1);
            world.method_8649(itemEntity);
        }
    }
}
