// Stand-in for Minecraft 1.20.1 (intermediary names): RangedWeaponItem.
package net.minecraft;

public abstract class class_1811 extends class_1792 {
}
