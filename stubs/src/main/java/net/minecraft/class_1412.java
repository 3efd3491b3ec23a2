// Stand-in for Minecraft 1.20.1 (intermediary names): SwimNavigation.
package net.minecraft;

/** SwimNavigation: navigation through water, reaching its goal in all three axes. */
public class class_1412 extends class_1408 {
    public class_1412(class_1308 entity, class_1937 world) {
        super(entity, world);
    }

    @Override
    protected boolean isAtTarget(double dx, double dy, double dz) {
        double reach = Math.max(0.5, entity.method_17681() * 0.75);
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }
}
