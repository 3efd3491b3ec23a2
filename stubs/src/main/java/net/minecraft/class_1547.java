// Stand-in for Minecraft 1.20.1 (intermediary names): AbstractSkeletonEntity.
package net.minecraft;

/** AbstractSkeletonEntity. */
public abstract class class_1547 extends class_1588 implements class_1603 {
    protected class_1547(class_1299<? extends class_1547> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public class_1310 method_6046() {
        return class_1310.field_6289;
    }

    /** updateAttackType: the skeleton shoots while it holds a bow and fights in melee otherwise. */
    public void method_6997() {
    }

    @Override
    public void method_7105(class_1309 target, float pullProgress) {
        class_1667 arrow = new class_1667(method_37908(), this);
        double dx = target.method_23317() - method_23317();
        double dy = target.method_23323(0.3333333333333333) - arrow.method_23318();
        double dz = target.method_23321() - method_23321();
        double h = Math.sqrt(dx * dx + dz * dz);
        arrow.method_7485(dx, dy + h * 0.2, dz, 1.6f, 14 - method_37908().method_8407().ordinal() * 4);
        method_37908().method_8649(arrow);
    }

    @Override
    protected void method_5959() {
        // Minecraft's skeleton takes a bow goal when holding a bow; here updateAttackType does
        // nothing and melee goals stay.
        class_1588.addHostileGoals(this, 1.0, true, true);
    }
}
