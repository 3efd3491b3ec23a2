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
        // Ages outside 0 to 7 are clamped in this stub; Minecraft's withAge sets the value as
        // given, and an age outside the property throws.
        return method_9564().method_11657(AGE, Math.max(0, Math.min(method_9827(), age)));
    }

    /** isMature */
    public boolean method_9825(class_2680 state) {
        return method_9829(state) >= method_9827();
    }

    /** getSeedsItem */
    protected class_1935 method_9832() {
        // Returns the crop itself in this stub, unlike CropBlock, which returns wheat seeds.
        return this;
    }

    /**
     * canPlaceAt: a crop stands on tilled soil in the game; the stand-in has no farmland, so its soil is the
     * dirt a hoe would till (grass, dirt, coarse dirt, podzol).
     */
    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // No light check in this stub, unlike CropBlock, which also needs a base light of 8 or
        // open sky.
        class_2680 floor = world.method_8320(pos.method_10074());
        return floor.method_27852(class_2246.field_10219) || floor.method_27852(class_2246.field_10566)
                || floor.method_27852(class_2246.field_10253) || floor.method_27852(class_2246.field_10520);
    }

    /** getStateForNeighborUpdate: a crop that can no longer stand there breaks. */
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        return state.method_26184(world, pos) ? state : class_2246.field_10124.method_9564();
    }

    /** hasRandomTicks: a crop grows until it is mature. */
    @Override
    public boolean method_9542(class_2680 state) {
        return !method_9825(state);
    }

    /** randomTick: in a base light of 9 or more (the sky's light counts by night too), a stage in 26 random ticks (a crop on dry soil). */
    @Override
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        int light = Math.max(world.method_8314(class_1944.field_9284, pos), world.method_8314(class_1944.field_9282, pos));
        if (light >= 9 && !method_9825(state) && random.method_43048(26) == 0) {
            world.method_8652(pos, method_9828(method_9829(state) + 1), 2);
        }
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
