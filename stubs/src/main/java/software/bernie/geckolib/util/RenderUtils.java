// Stand-in for GeckoLib 4: RenderUtils, copies a vanilla model part's pose onto a bone.
package software.bernie.geckolib.util;

import net.minecraft.class_630;

import software.bernie.geckolib.cache.object.GeoBone;

public final class RenderUtils {
    private RenderUtils() {
    }

    /** The bone takes the part's pitch, yaw and roll; pitch and yaw change sign (bones turn the other way round on x and y). */
    public static void matchModelPartRot(class_630 from, GeoBone to) {
        to.updateRotation(-from.field_3654, -from.field_3675, from.field_3674);
    }
}
