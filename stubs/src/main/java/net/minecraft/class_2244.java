// Stand-in for Minecraft 1.20.1 (intermediary names): BedBlock.
package net.minecraft;

public class class_2244 extends class_2383 {
    public class_2244(class_4970.class_2251 settings) {
        super(settings);
    }

    /** onLandedUpon: a fall onto a bed does half its damage, but to an entity that bypasses landing effects. */
    @Override
    public void method_9554(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
        if (entity.method_21750()) super.method_9554(world, state, pos, entity, fallDistance);
        else entity.method_5747(fallDistance, 0.5f, world.method_48963().method_48827());
    }

    /** onEntityLand: a falling entity bounces back up at two thirds of its downward speed. */
    @Override
    public void method_9502(class_1922 world, class_1297 entity) {
        class_243 v = entity.method_18798();
        // Minecraft bounces at 0.66 of the speed, and at 0.8 of that for non-living entities.
        if (entity.method_21750() || v.field_1351 >= 0.0) super.method_9502(world, entity);
        else entity.method_18800(v.field_1352, -v.field_1351 * 2.0 / 3.0, v.field_1350);
    }
}
