// Stand-in for Minecraft 1.20.1 (intermediary names): EntityVelocityUpdateS2CPacket.
package net.minecraft;

/** EntityVelocityUpdateS2CPacket: an entity's velocity (clamped to +-3.9 per axis, as the protocol does). */
public class class_2743 implements class_2596<class_2602> {
    private final int id;
    private final class_243 velocity;

    public class_2743(class_1297 entity) {
        this(entity.method_5628(), entity.method_18798());
    }

    public class_2743(int id, class_243 velocity) {
        this.id = id;
        // Keeps doubles, while the game stores each clamped axis as an int in units of 1/8000.
        this.velocity = new class_243(clamp(velocity.field_1352), clamp(velocity.field_1351), clamp(velocity.field_1350));
    }

    private static double clamp(double v) {
        return Math.max(-3.9, Math.min(3.9, v));
    }

    public int getId() { return id; }
    public class_243 getVelocity() { return velocity; }

    @Override
    public void apply(class_2602 listener) { listener.onEntityVelocityUpdate(this); }
}
