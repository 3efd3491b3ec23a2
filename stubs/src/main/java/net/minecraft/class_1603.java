// Stand-in for Minecraft 1.20.1 (intermediary names): RangedAttackMob.
package net.minecraft;

public interface class_1603 {
}
