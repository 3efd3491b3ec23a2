// Stand-in for Minecraft 1.20.1 (intermediary names): SweetBerryBushBlock.
package net.minecraft;

/**
 * The game's bush also grows on random ticks, slows and hurts entities inside it, and gives
 * berries when used.
 */
public class class_3830 extends class_2261 implements class_2256 {
    /** AGE */
    public static final class_2758 field_17000 = class_2741.AGE_3;

    public class_3830(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_17000, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_17000);
    }

    @Override
    public boolean method_9651(class_4538 world, class_2338 pos, class_2680 state, boolean isClient) {
        return state.method_11654(field_17000) < 3;
    }

    @Override
    public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) {
        return true;
    }

    @Override
    public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        world.method_8652(pos, state.method_11657(field_17000, Math.min(3, state.method_11654(field_17000) + 1)), 2);
    }
}
