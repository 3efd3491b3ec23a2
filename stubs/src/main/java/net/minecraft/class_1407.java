// Stand-in for Minecraft 1.20.1 (intermediary names): BirdNavigation.
package net.minecraft;

/** BirdNavigation: flying navigation, reaching its goal in all three axes. */
public class class_1407 extends class_1408 {
    public class_1407(class_1308 entity, class_1937 world) {
        super(entity, world);
    }

    @Override
    protected boolean isAtTarget(double dx, double dy, double dz) {
        double reach = Math.max(0.5, entity.method_17681() * 0.75);
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }
}
