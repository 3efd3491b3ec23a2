// Stand-in for Minecraft 1.20.1 (intermediary names): AquaticMoveControl.
package net.minecraft;

/** AquaticMoveControl: swims the mob toward the wanted position in water, walks it on land. */
public class class_5757 extends class_1335 {
    private final int pitchChange;
    private final int yawChange;
    private final float speedInWater;
    private final float speedInAir;
    private final boolean buoyant;

    public class_5757(class_1308 entity, int pitchChange, int yawChange, float speedInWater, float speedInAir, boolean buoyant) {
        super(entity);
        this.pitchChange = pitchChange;
        this.yawChange = yawChange;
        this.speedInWater = speedInWater;
        this.speedInAir = speedInAir;
        this.buoyant = buoyant;
    }

    @Override
    public void method_6240() {
        class_1308 e = entity;
        if (buoyant && e.method_5799()) {
            e.method_18799(e.method_18798().method_1031(0.0, 0.005, 0.0));
        }
        if (field_6374 == class_1335.class_1336.field_6378 && !e.method_5942().method_6357()) {
            double dx = field_6370 - e.method_23317();
            double dy = field_6369 - e.method_23318();
            double dz = field_6367 - e.method_23321();
            double sq = dx * dx + dy * dy + dz * dz;
            if (sq < 2.5000003E-7) {
                e.field_6250 = 0.0f;
                return;
            }
            float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0f;
            e.method_36456(method_6238(e.method_36454(), yaw, yawChange));
            e.field_6283 = e.method_36454();
            float speed = (float) (field_6372 * e.method_26825(class_5134.field_23719));
            if (e.method_5799()) {
                e.method_6125(speed * speedInWater);
                double horizontal = Math.sqrt(dx * dx + dz * dz);
                float pitch = (float) (-(Math.atan2(dy, horizontal) * 180.0 / Math.PI));
                e.method_36457(method_6238(e.method_36455(), pitch, pitchChange));
                // In water this stub pushes the velocity up or down by half the swim speed, while
                // the game's class sets the mob's forward and upward speeds from its clamped
                // pitch.
                e.method_18799(e.method_18798().method_1031(0.0, dy > 0 ? speed * speedInWater * 0.5 : -speed * speedInWater * 0.5, 0.0));
            } else {
                e.method_6125(speed * speedInAir);
            }
            e.field_6250 = e.method_6029();
        } else {
            e.method_6125(0.0f);
            e.field_6250 = 0.0f;
        }
    }
}
