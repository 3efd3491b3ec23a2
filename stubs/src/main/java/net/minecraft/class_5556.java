// Stand-in for Minecraft 1.20.1 (intermediary names): LeveledCauldronBlock.
package net.minecraft;

public class class_5556 extends class_2248 {
    /** LEVEL */
    static final class_2758 LEVEL = class_2758.method_11867("level", 1, 3);

    public class_5556(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(LEVEL, 1));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(LEVEL);
    }

    /** decrementFluidLevel: one level less; an empty cauldron at the last level. */
    public static void method_31650(class_2680 state, class_1937 world, class_2338 pos) {
        int level = state.method_11654(LEVEL) - 1;
        // No block change game event is emitted here, while Minecraft's decrementFluidLevel emits
        // one.
        world.method_8501(pos, level == 0 ? class_2246.field_10593.method_9564() : state.method_11657(LEVEL, level));
    }
}
