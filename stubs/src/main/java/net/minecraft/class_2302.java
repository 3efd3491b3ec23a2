// Stand-in for Minecraft 1.20.1 (intermediary names): CropBlock.
package net.minecraft;

public class class_2302 extends class_2261 implements class_2256 {
    /** AGE */
    public static final class_2758 AGE = class_2741.AGE_7;

    public class_2302(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(AGE, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(AGE);
    }

    /** getMaxAge */
    public int method_9827() {
        return 7;
    }

    /** getAge */
    protected int method_9829(class_2680 state) {
        return state.method_11654(AGE);
    }

    /** withAge */
    public class_2680 method_9828(int age) {
        return method_9564().method_11657(AGE, Math.max(0, Math.min(method_9827(), age)));
    }

    /** isMature */
    public boolean method_9825(class_2680 state) {
        return method_9829(state) >= method_9827();
    }

    /** getSeedsItem */
    protected class_1935 method_9832() {
        return this;
    }

    @Override
    public boolean method_9651(class_4538 world, class_2338 pos, class_2680 state, boolean isClient) {
        return !method_9825(state);
    }

    @Override
    public boolean method_9650(class_1937 world, class_5819 random, class_2338 pos, class_2680 state) {
        return true;
    }

    /** grow: two to five stages at once. */
    @Override
    public void method_9652(class_3218 world, class_5819 random, class_2338 pos, class_2680 state) {
        int age = Math.min(method_9827(), method_9829(state) + 2 + random.method_43048(4));
        world.method_8652(pos, method_9828(age), 2);
    }
}
