// Stand-in for Minecraft 1.20.1 (intermediary names): ExplosiveProjectileEntity.
package net.minecraft;

/** ExplosiveProjectileEntity: a projectile pushed by a constant power, without gravity. */
public abstract class class_1668 extends class_1676 {
    /** the power pushing it each tick */
    protected double powerX;
    protected double powerY;
    protected double powerZ;

    protected class_1668(class_1299<? extends class_1668> type, class_1937 world) {
        super(type, world);
    }

    protected class_1668(class_1299<? extends class_1668> type, double x, double y, double z, double dx, double dy, double dz, class_1937 world) {
        this(type, world);
        method_5808(x, y, z, method_36454(), method_36455());
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (len != 0.0) {
            this.powerX = dx / len * 0.1;
            this.powerY = dy / len * 0.1;
            this.powerZ = dz / len * 0.1;
        }
    }

    protected class_1668(class_1299<? extends class_1668> type, class_1309 owner, double dx, double dy, double dz, class_1937 world) {
        this(type, owner.method_23317(), owner.method_23318(), owner.method_23321(), dx, dy, dz, world);
        method_7432(owner);
        method_5710(owner.method_36454(), owner.method_36455());
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_239 hit = class_1675.method_49997(this, this::method_26958);
        if (hit != null && hit.method_17783() != class_239.class_240.field_1333) {
            method_7488(hit);
            if (method_31481()) {
                return;
            }
        }
        class_243 v = method_18798();
        method_5814(method_23317() + v.field_1352, method_23318() + v.field_1351, method_23321() + v.field_1350);
        double drag = method_5799() ? 0.8 : 0.95;
        // The power is added after the drag here, while Minecraft adds it to the velocity first
        // and scales the sum by the drag.
        method_18800(v.field_1352 * drag + powerX, v.field_1351 * drag + powerY, v.field_1350 * drag + powerZ);
    }
}
