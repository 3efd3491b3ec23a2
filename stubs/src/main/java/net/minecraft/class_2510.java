// Stand-in for Minecraft 1.20.1 (intermediary names): StairsBlock.
package net.minecraft;

public class class_2510 extends class_2248 {
    /** FACING */
    public static final class_2753 field_11571 = class_2741.field_12481;
    /** HALF */
    public static final class_2754<class_2760> field_11572 = class_2741.BLOCK_HALF;

    public class_2510(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_11571, class_2350.field_11043).method_11657(field_11572, class_2760.field_12617));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Registers only facing and half; the game's stairs also have shape and waterlogged
        // properties.
        builder.method_11667(field_11571, field_11572);
    }
}
