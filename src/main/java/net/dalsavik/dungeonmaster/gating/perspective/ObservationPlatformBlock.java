package net.dalsavik.dungeonmaster.gating.perspective;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3620;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * An observation plinth on which a player aligns their view with a nearby {@link OpticalPrismBlock}.
 * Custom shape represents the raised plinth.
 */
public class ObservationPlatformBlock extends class_2248 {

    /**
     * Three stacked cuboids in sixteenths of a block: a full-width base 4 high, a 12-wide column
     * from 4 to 14, and a 14-wide cap from 14 to the top face at 16.
     */
    protected static final class_265 PEDESTAL_SHAPE = class_259.method_17786(
        class_2248.method_9541(0.0D, 0.0D, 0.0D, 16.0D, 4.0D, 16.0D),
        class_2248.method_9541(2.0D, 4.0D, 2.0D, 14.0D, 14.0D, 14.0D),
        class_2248.method_9541(1.0D, 14.0D, 1.0D, 15.0D, 16.0D, 15.0D)
    );

    public ObservationPlatformBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    public static ObservationPlatformBlock createDefault() {
        return new ObservationPlatformBlock(
            class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15980)
                .method_9629(3.5f, 3_600_000f)
                .method_9626(class_2498.field_29033)
                .method_9631(state -> 5)
        );
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The same plinth outline is returned for every state; the block has no properties.
        return PEDESTAL_SHAPE;
    }

    /**
     * When a server player steps onto the observation platform, checks whether their gaze is
     * aligned with the nearby prism within 8°.
     */
    @Override
    public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {
        // The default step handling still runs first. The check runs only for a server player in a
        // server world, so clients never raycast. Its boolean result is dropped here because
        // bridges are rearmed inside the check.
        super.method_9591(world, pos, state, entity);
        if (entity instanceof class_3222 player && world instanceof class_3218 serverWorld) {
            PerspectiveRaycastHelper.checkObservation(serverWorld, player, pos);
        }
    }

    /**
     * Plays a chime and shows an alignment hint on the action bar when used.
     */
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The chime and hint run only on the server side. The result is returned on both sides.
        if (!world.method_8608()) {
            world.method_8396(null, pos, class_3417.field_23117.comp_349(), class_3419.field_15245, 0.5f, 1.8f);
            player.method_7353(class_2561.method_43470("§b[Observation Plinth] Align perspective with the Optical Prism across the chasm."), true);
        }
        return class_1269.field_5812;
    }
}
