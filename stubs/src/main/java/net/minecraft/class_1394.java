// Stand-in for Minecraft 1.20.1 (intermediary names): WanderAroundFarGoal.
package net.minecraft;

import java.util.EnumSet;

/** WanderAroundFarGoal: now and then walks to a random spot up to ten blocks away. */
public class class_1394 extends class_1352 {
    protected final class_1314 mob;
    protected final double speed;
    protected final float probability;
    protected int chance = 120;
    private double targetX;
    private double targetY;
    private double targetZ;

    public class_1394(class_1314 mob, double speed) {
        this(mob, speed, 0.001f);
    }

    public class_1394(class_1314 mob, double speed, float probability) {
        this.mob = mob;
        this.speed = speed;
        this.probability = probability;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        if (mob.method_5782() || mob.method_6051().method_43048(chance) != 0) {
            return false;
        }
        class_5819 r = mob.method_6051();
        // Unlike the game, which searches for a walkable spot and uses probability to choose how,
        // this takes any point ±10 blocks across and ±3 vertically.
        targetX = mob.method_23317() + r.method_43048(21) - 10;
        targetY = mob.method_23318() + r.method_43048(7) - 3;
        targetZ = mob.method_23321() + r.method_43048(21) - 10;
        return true;
    }

    @Override
    public boolean method_6266() {
        return !mob.method_5942().method_6357() && !mob.method_5782();
    }

    @Override
    public void method_6269() {
        mob.method_5942().method_6337(targetX, targetY, targetZ, speed);
    }

    @Override
    public void method_6270() {
        mob.method_5942().method_6340();
    }
}
