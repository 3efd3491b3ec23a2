// Stand-in for Minecraft 1.20.1 (intermediary names): FlightMoveControl.
package net.minecraft;

/** FlightMoveControl: flies the mob straight toward the wanted position, turning by at most the given pitch. */
public class class_1331 extends class_1335 {
    private final int maxPitchChange;
    private final boolean noGravity;

    public class_1331(class_1308 entity, int maxPitchChange, boolean noGravity) {
        super(entity);
        this.maxPitchChange = maxPitchChange;
        this.noGravity = noGravity;
    }

    @Override
    public void method_6240() {
        class_1308 e = entity;
        if (field_6374 == class_1335.class_1336.field_6378) {
            field_6374 = class_1335.class_1336.field_6377;
            e.method_5875(true);
            double dx = field_6370 - e.method_23317();
            double dy = field_6369 - e.method_23318();
            double dz = field_6367 - e.method_23321();
            double sq = dx * dx + dy * dy + dz * dz;
            // Here the velocity is halved; Minecraft instead zeroes the upward and forward speeds.
            if (sq < 2.5000003E-7) {
                e.field_6250 = 0.0f;
                e.method_18799(e.method_18798().method_1021(0.5));
                return;
            }
            float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0f;
            e.method_36456(method_6238(e.method_36454(), yaw, 90.0f));
            double flying = e.getAttributes().hasAttribute(class_5134.field_23720) ? e.method_26825(class_5134.field_23720)
                    : e.method_26825(class_5134.field_23719);
            float speed = (float) (field_6372 * (e.method_24828() ? e.method_26825(class_5134.field_23719) : flying));
            e.method_6125(speed);
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (Math.abs(dy) > 1.0E-5 || Math.abs(horizontal) > 1.0E-5) {
                float pitch = (float) (-(Math.atan2(dy, horizontal) * 180.0 / Math.PI));
                e.method_36457(method_6238(e.method_36455(), pitch, maxPitchChange));
            }
            double len = Math.sqrt(sq);
            // Velocity is added directly here; Minecraft instead sets the upward speed to plus or
            // minus the speed, by the sign of dy.
            e.method_18799(e.method_18798().method_1031(dx / len * speed * 0.1, dy / len * speed * 0.1, dz / len * speed * 0.1));
        } else {
            if (!noGravity) {
                e.method_5875(false);
            }
            e.field_6250 = 0.0f;
        }
    }
}
