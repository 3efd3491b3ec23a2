// Stand-in for Minecraft 1.20.1 (intermediary names): VillagerEntity.
package net.minecraft;

/** VillagerEntity. */
public class class_1646 extends class_3988 {
    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 mate) {
        return (class_1296) method_5864().method_5883(world);
    }
}
