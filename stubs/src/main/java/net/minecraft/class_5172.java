// Stand-in for Minecraft 1.20.1 (intermediary names): ChainBlock (a pillar with an axis).
package net.minecraft;

public class class_5172 extends class_2248 {
    /** AXIS */
    public static final class_2754<class_2350.class_2351> field_11459 = class_2741.field_12529;

    public class_5172(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_11459, class_2350.class_2351.field_11052));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Only AXIS is added here; Minecraft's chain is also waterloggable.
        builder.method_11667(field_11459);
    }
}
