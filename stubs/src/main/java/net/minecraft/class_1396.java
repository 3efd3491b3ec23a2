// Stand-in for Minecraft 1.20.1 (intermediary names): ZombieAttackGoal.
package net.minecraft;

/** ZombieAttackGoal: melee attack that raises the arms while the target is near. */
public class class_1396 extends class_1366 {
    /**
     * Adds nothing to class_1366, so unlike the game's goal it never raises the mob's arms.
     */
    public class_1396(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        super(mob, speed, pauseWhenMobIdle);
    }
}
