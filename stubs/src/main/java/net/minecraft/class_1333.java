// Stand-in for Minecraft 1.20.1 (intermediary names): LookControl.
package net.minecraft;

/** LookControl: turns a mob's head toward a position or entity, by at most the given angles per tick. */
public class class_1333 {
    protected final class_1308 entity;
    protected float maxYawChange;
    protected float maxPitchChange;
    protected int lookAtTimer;
    protected double x;
    protected double y;
    protected double z;

    public class_1333(class_1308 entity) {
        this.entity = entity;
    }

    /** lookAt(entity, maxYawChange, maxPitchChange) */
    public void method_6226(class_1297 target, float maxYawChange, float maxPitchChange) {
        method_6230(target.method_23317(), target.method_23320(), target.method_23321(), maxYawChange, maxPitchChange);
    }

    /** lookAt(x, y, z, maxYawChange, maxPitchChange) */
    public void method_6230(double x, double y, double z, float maxYawChange, float maxPitchChange) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.maxYawChange = maxYawChange;
        this.maxPitchChange = maxPitchChange;
        this.lookAtTimer = 2;
    }

    /** Whether the mob is looking at something. */
    public boolean isLookingAtSpecificPosition() {
        return lookAtTimer > 0;
    }

    /** tick */
    public void tick() {
        // Minecraft's tick also first sets the pitch to 0 when shouldStayHorizontal, which is true
        // by default, and afterwards clamps the head yaw near the body yaw while the mob
        // navigates; this stub does neither.
        if (lookAtTimer > 0) {
            lookAtTimer--;
            double dx = x - entity.method_23317();
            double dy = y - entity.method_23320();
            double dz = z - entity.method_23321();
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dx) > 1.0E-5 || Math.abs(dz) > 1.0E-5) {
                float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0f;
                entity.field_6241 = changeAngle(entity.field_6241, yaw, maxYawChange);
            }
            float pitch = (float) (-(Math.atan2(dy, horizontal) * 180.0 / Math.PI));
            entity.method_36457(changeAngle(entity.method_36455(), pitch, maxPitchChange));
        } else {
            entity.field_6241 = changeAngle(entity.field_6241, entity.field_6283, 10.0f);
        }
    }

    private static float changeAngle(float from, float to, float max) {
        float diff = class_3532.method_15393(to - from);
        return from + Math.max(-max, Math.min(max, diff));
    }
}
