// Stand-in for Minecraft 1.20.1 (intermediary names): RangedAttackMob.
package net.minecraft;

/** RangedAttackMob: a mob that attacks from afar. */
public interface class_1603 {
    /** shootAt / attack(target, pullProgress) */
    void method_7105(class_1309 target, float pullProgress);
}
