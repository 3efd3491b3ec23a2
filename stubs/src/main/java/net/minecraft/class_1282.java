// Stand-in for Minecraft 1.20.1 (intermediary names): DamageSource.
package net.minecraft;

public class class_1282 {
}
