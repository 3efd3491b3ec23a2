// Stand-in for Minecraft 1.20.1 (intermediary names): LadderBlock.
package net.minecraft;

public class class_2399 extends class_2248 {
    /** FACING */
    public static final class_2753 field_11253 = class_2741.field_12481;

    public class_2399(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_11253, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Appends only FACING in this stub; Minecraft's LadderBlock also appends WATERLOGGED.
        builder.method_11667(field_11253);
    }

    /** getOutlineShape (and so the collision): a 3/16 plate against the wall it hangs on, opposite its facing. */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(field_11253)) {
            case field_11043 -> method_9541(0, 0, 13, 16, 16, 16);
            case field_11035 -> method_9541(0, 0, 0, 16, 16, 3);
            case field_11039 -> method_9541(13, 0, 0, 16, 16, 16);
            default -> method_9541(0, 0, 0, 3, 16, 16);
        };
    }
}
