// Stand-in for Minecraft 1.20.1 (intermediary names): SwimAroundGoal.
package net.minecraft;

/** SwimAroundGoal: wanders through the water, one try in the given chance per tick. */
public class class_1378 extends class_1394 {
    public class_1378(class_1314 mob, double speed, int chance) {
        super(mob, speed);
        this.chance = chance;
    }
}
