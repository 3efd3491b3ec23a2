// Stand-in for Minecraft 1.20.1 (intermediary names): RotationAxis.
package net.minecraft;

import org.joml.Quaternionf;

/** RotationAxis: a rotation about a fixed axis, as a quaternion. */
@FunctionalInterface
public interface class_7833 {
    /** positive X */
    class_7833 field_40714 = rad -> new Quaternionf().rotationX(rad);
    /** negative Y */
    class_7833 field_40715 = rad -> new Quaternionf().rotationY(-rad);
    /** positive Y */
    class_7833 field_40716 = rad -> new Quaternionf().rotationY(rad);
    /** positive Z */
    class_7833 field_40718 = rad -> new Quaternionf().rotationZ(rad);

    Quaternionf rotation(float rad);

    default Quaternionf rotationDegrees(float deg) {
        return rotation((float) Math.toRadians(deg));
    }
}
