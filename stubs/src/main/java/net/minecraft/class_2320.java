// Stand-in for Minecraft 1.20.1 (intermediary names): TallPlantBlock.
package net.minecraft;

/**
 * No neighbour checks, so a half stays when its other half goes, unlike TallPlantBlock.
 */
public class class_2320 extends class_2261 {
    /** HALF */
    public static final class_2754<class_2756> field_10929 = class_2741.DOUBLE_BLOCK_HALF;

    public class_2320(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_10929, class_2756.field_12607));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10929);
    }

    /** placeAt: the lower half at pos and the upper half above it. */
    public static void method_10021(class_1936 world, class_2680 state, class_2338 pos, int flags) {
        world.method_8652(pos, state.method_11657(field_10929, class_2756.field_12607), flags);
        world.method_8652(pos.method_10084(), state.method_11657(field_10929, class_2756.field_12609), flags);
    }
}
