// Stand-in for Minecraft 1.20.1 (intermediary names): StriderEntity.
package net.minecraft;

/** StriderEntity. */
public class class_4985 extends class_1429 {
    public class_4985(class_1299<? extends class_4985> type, class_1937 world) {
        super(type, world);
    }

    /** createStriderAttributes */
    public static class_5132.class_5133 method_26924() {
        return class_1308.method_26828().method_26868(class_5134.field_23719, 0.175f).method_26868(class_5134.field_23717, 16.0);
    }

    /** createChild(world, mate) of a strider */
    public class_4985 method_26343(class_3218 world, class_1296 mate) {
        return (class_4985) method_5864().method_5883(world);
    }

    @Override
    public class_1296 method_5613(class_3218 world, class_1296 mate) {
        return method_26343(world, mate);
    }
}
