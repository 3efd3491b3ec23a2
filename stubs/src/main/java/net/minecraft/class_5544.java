// Stand-in for Minecraft 1.20.1 (intermediary names): CandleBlock.
package net.minecraft;

public class class_5544 extends class_2248 {
    /** LIT */
    public static final class_2746 field_27175 = class_2741.field_12548;

    public class_5544(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_27175, false).method_11657(class_2741.field_12508, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_27175, class_2741.field_12508);
    }

    /** canBeLit: not lit and not under water. */
    public static boolean method_31630(class_2680 state) {
        // Reads both properties with no tag check, while Minecraft's version first needs the block
        // in the candles tag and otherwise returns false.
        return !state.method_11654(field_27175) && !state.method_11654(class_2741.field_12508);
    }
}
