/*
 * Defines the prism block, with a fixed shape smaller than a full block and a factory for its
 * default settings. PerspectiveRaycastHelper.findTargetPrism scans for this block, and the gaze
 * test then aims at the center of the block it finds.
 */
package net.dalsavik.dungeonmaster.gating.perspective;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * A luminous prism that serves as the visual anchor of the perspective puzzle; a player on an
 * {@link ObservationPlatformBlock} aligns their gaze with this prism.
 */
public class OpticalPrismBlock extends class_2248 {

    /**
     * Measured in sixteenths of a block: 10 wide on x and z (3 to 13) and 14 tall (1 to 15),
     * centered horizontally.
     */
    protected static final class_265 PRISM_SHAPE = class_2248.method_9541(3.0D, 1.0D, 3.0D, 13.0D, 15.0D, 13.0D);

    public OpticalPrismBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    /**
     * The lambda returns 11 for every state, so the light level never varies.
     */
    public static OpticalPrismBlock createDefault() {
        return new OpticalPrismBlock(
            class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15986)
                .method_9629(1.5f, 10f)
                .method_9626(class_2498.field_27198)
                .method_9631(state -> 11)
                .method_22488()
        );
    }

    /**
     * Returns the same shared shape for every state and context.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return PRISM_SHAPE;
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }
}
