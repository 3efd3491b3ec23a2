// Stand-in for Minecraft 1.20.1 (intermediary names): MobEntity.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
}
