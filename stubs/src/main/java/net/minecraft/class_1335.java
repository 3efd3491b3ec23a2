// Stand-in for Minecraft 1.20.1 (intermediary names): MoveControl.
package net.minecraft;

/** MoveControl: turns a mob toward a wanted position and sets its walking speed each tick. */
public class class_1335 {
    /** MoveControl.State: WAIT, MOVE_TO, STRAFE. */
    public static enum class_1336 {
        field_6377, field_6378, field_6379;
    }

    /** the mob */
    protected final class_1308 entity;
    /** targetX, targetY, targetZ */
    protected double field_6370;
    protected double field_6369;
    protected double field_6367;
    /** speed */
    protected double field_6372;
    /** forwardMovement and sidewaysMovement while strafing */
    protected float forwardMovement;
    protected float sidewaysMovement;
    /** state */
    protected class_1336 field_6374 = class_1336.field_6377;

    public class_1335(class_1308 entity) {
        this.entity = entity;
    }

    /** isMoving */
    public boolean method_6241() {
        return field_6374 == class_1336.field_6378;
    }

    /** getSpeed */
    public double getSpeed() {
        return field_6372;
    }

    /** moveTo(x, y, z, speed) */
    public void method_6239(double x, double y, double z, double speed) {
        this.field_6370 = x;
        this.field_6369 = y;
        this.field_6367 = z;
        this.field_6372 = speed;
        // Here only STRAFE survives moveTo; in Minecraft moveTo switches to MOVE_TO unless the
        // state is JUMPING, so it overrides strafing.
        if (field_6374 != class_1336.field_6379) {
            this.field_6374 = class_1336.field_6378;
        }
    }

    /** strafeTo(forward, sideways) */
    public void method_6243(float forward, float sideways) {
        this.field_6374 = class_1336.field_6379;
        this.forwardMovement = forward;
        this.sidewaysMovement = sideways;
        this.field_6372 = 0.25;
    }

    /** tick */
    public void method_6240() {
        class_1308 e = entity;
        if (field_6374 == class_1336.field_6379) {
            float speed = (float) (field_6372 * e.method_26825(class_5134.field_23719));
            e.method_6125(speed);
            e.field_6250 = forwardMovement;
            e.field_6212 = sidewaysMovement;
            this.field_6374 = class_1336.field_6377;
        } else if (field_6374 == class_1336.field_6378) {
            this.field_6374 = class_1336.field_6377;
            double dx = field_6370 - e.method_23317();
            double dz = field_6367 - e.method_23321();
            double dy = field_6369 - e.method_23318();
            double sq = dx * dx + dy * dy + dz * dz;
            if (sq < 2.5000003E-7) {
                e.field_6250 = 0.0f;
                return;
            }
            float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0f;
            e.method_36456(method_6238(e.method_36454(), yaw, 90.0f));
            e.method_6125((float) (field_6372 * e.method_26825(class_5134.field_23719)));
            // Here a fixed 0.6 and setJumping are used; Minecraft compares dy with the step
            // height, also jumps at block shapes other than doors and fences, and goes through the
            // jump control and a JUMPING state.
            if (dy > 0.6 && dx * dx + dz * dz < Math.max(1.0f, e.method_17681())) {
                e.setJumping(true);
            }
        } else {
            e.field_6250 = 0.0f;
        }
    }

    /** wrapDegrees(from, to, max): turns from toward to by at most max degrees. */
    protected float method_6238(float from, float to, float max) {
        float diff = class_3532.method_15393(to - from);
        if (diff > max) {
            diff = max;
        }
        if (diff < -max) {
            diff = -max;
        }
        float result = from + diff;
        if (result < 0.0f) {
            result += 360.0f;
        } else if (result > 360.0f) {
            result -= 360.0f;
        }
        return result;
    }
}
