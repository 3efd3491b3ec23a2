// Stand-in for Minecraft 1.20.1 (intermediary names): HoglinEntity.
package net.minecraft;

/** HoglinEntity. */
public class class_4760 extends class_1429 implements class_1569 {
    public class_4760(class_1299<? extends class_4760> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 mate) {
        // The game's hoglin also makes the new child persistent.
        return (class_1296) method_5864().method_5883(world);
    }
}
