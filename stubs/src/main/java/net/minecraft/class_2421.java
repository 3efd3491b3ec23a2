// Stand-in for Minecraft 1.20.1 (intermediary names): NetherWartBlock.
package net.minecraft;

public class class_2421 extends class_2261 {
    /** AGE */
    public static final class_2758 field_11306 = class_2741.AGE_3;

    public class_2421(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_11306, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11306);
    }
}
