// Stand-in for Minecraft 1.20.1 (intermediary names): a block with a lit property (redstone ore).
package net.minecraft;

public class class_2440 extends class_2248 {
    /** LIT */
    public static final class_2746 field_11358 = class_2741.field_12548;

    public class_2440(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_11358, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11358);
    }
}
