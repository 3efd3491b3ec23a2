// Stand-in for Minecraft 1.20.1 (intermediary names): CampfireBlock.
package net.minecraft;

public class class_3922 extends class_2237 {
    /** LIT */
    public static final class_2746 field_17352 = class_2741.field_12548;

    public class_3922(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_17352, true).method_11657(class_2741.field_12508, false)
                .method_11657(class_2741.field_12481, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_17352, class_2741.field_12508, class_2741.field_12481);
    }

    /** canBeLit: an unlit, dry campfire. */
    public static boolean method_30035(class_2680 state) {
        // No campfires tag check here, unlike the game.
        return state.method_27852(state.method_26204()) && !state.method_11654(class_2741.field_12508) && !state.method_11654(field_17352);
    }

    /**
     * Null here; the game makes a campfire block entity.
     */
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return null;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }
}
