// Stand-in for Minecraft 1.20.1 (intermediary names): SwimGoal.
package net.minecraft;

import java.util.EnumSet;

/** SwimGoal: keeps the mob afloat by jumping while it is in water. */
public class class_1347 extends class_1352 {
    private final class_1308 mob;

    public class_1347(class_1308 mob) {
        this.mob = mob;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18407));
    }

    @Override
    public boolean method_6264() {
        // Any water contact counts here; Minecraft also needs the water above the mob's swim
        // height.
        return mob.method_5799() || mob.method_5771();
    }

    @Override
    public boolean shouldRunEveryTick() {
        return true;
    }

    @Override
    public void method_6268() {
        if (mob.method_6051().method_43057() < 0.8f) {
            mob.setJumping(true);
        }
    }

    @Override
    public void method_6270() {
        mob.setJumping(false);
    }
}
