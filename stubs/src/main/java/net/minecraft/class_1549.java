// Stand-in for Minecraft 1.20.1 (intermediary names): CaveSpiderEntity.
package net.minecraft;

/** CaveSpiderEntity. */
public class class_1549 extends class_1628 {
    public class_1549(class_1299<? extends class_1549> type, class_1937 world) {
        super(type, world);
    }

    /** createCaveSpiderAttributes */
    public static class_5132.class_5133 method_26907() {
        return class_1628.method_26923().method_26868(class_5134.field_23716, 12.0);
    }

    @Override
    public class_1310 method_6046() {
        return class_1310.field_6293;
    }
}
