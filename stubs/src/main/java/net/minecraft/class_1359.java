// Stand-in for Minecraft 1.20.1 (intermediary names): PounceAtTargetGoal.
package net.minecraft;

import java.util.EnumSet;

/** PounceAtTargetGoal: leaps at the target when it is two to four blocks away. */
public class class_1359 extends class_1352 {
    private final class_1308 mob;
    private final float velocity;
    private class_1309 target;

    public class_1359(class_1308 mob, float velocity) {
        this.mob = mob;
        this.velocity = velocity;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18407, class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        if (mob.method_5782()) {
            return false;
        }
        target = mob.method_5968();
        if (target == null || !mob.method_24828()) {
            return false;
        }
        double d = mob.method_5858(target);
        // Minecraft rolls nextInt(toGoalTicks(5)), which for a goal not run every tick rounds 5/2
        // up to 3; this stub always rolls out of 5.
        return d >= 4.0 && d <= 16.0 && mob.method_6051().method_43048(5) == 0;
    }

    @Override
    public boolean method_6266() {
        return !mob.method_24828();
    }

    @Override
    public void method_6269() {
        class_243 v = mob.method_18798();
        class_243 dir = new class_243(target.method_23317() - mob.method_23317(), 0.0, target.method_23321() - mob.method_23321());
        if (dir.method_1027() > 1.0E-7) {
            dir = dir.method_1029().method_1021(0.4).method_1019(v.method_1021(0.2));
        }
        mob.method_18800(dir.field_1352, velocity, dir.field_1350);
    }
}
