// Stand-in for Minecraft 1.20.1 (intermediary names): Camera.
package net.minecraft;

import org.joml.Quaternionf;

/** Camera: at the focused entity's eyes (interpolated), turned by its yaw and pitch. */
public class class_4184 {
    private class_243 pos = new class_243(0, 0, 0);
    private final Quaternionf rotation = new Quaternionf();
    private class_1297 focusedEntity;
    private float yaw;
    private float pitch;

    /** update: follows the entity. */
    public void update(class_1297 entity, float tickDelta) {
        // Gives no third-person pull-back, unlike Minecraft's Camera.update, which also takes the
        // world and perspective flags.
        this.focusedEntity = entity;
        if (entity == null) {
            return;
        }
        this.pos = entity.method_5836(tickDelta);
        setRotation(entity.method_36454(), entity.method_36455());
    }

    public void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
        this.rotation.rotationYXZ(-yaw * ((float) Math.PI / 180.0f), pitch * ((float) Math.PI / 180.0f), 0.0f);
    }

    /** getPos */
    public class_243 method_19326() {
        return pos;
    }

    /** getRotation */
    public Quaternionf method_23767() {
        return rotation;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public class_1297 getFocusedEntity() {
        return focusedEntity;
    }
}
