// Stand-in for Minecraft 1.20.1 (intermediary names): SaplingBlock.
package net.minecraft;

public class class_2473 extends class_2261 implements class_2256 {
    /** STAGE */
    static final class_2758 STAGE = class_2758.method_11867("stage", 0, 1);

    public class_2473(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(STAGE);
    }

    @Override
    public boolean method_9651(class_4538 world, class_2338 pos, class_2680 state, boolean isClient) {
        return true;
    }

    @Override
    public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) {
        // Draws from the random passed in, unlike Minecraft, which draws from the world's own
        // random and ignores this argument.
        return random.method_43057() < 0.45F;
    }

    /** grow: the first growth sets the stage; the stand-in grows no tree, so the sapling stays at its last stage. */
    @Override
    public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        if (state.method_11654(STAGE) == 0) world.method_8652(pos, state.method_11657(STAGE, 1), 4);
    }
}
