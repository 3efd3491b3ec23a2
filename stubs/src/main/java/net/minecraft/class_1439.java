// Stand-in for Minecraft 1.20.1 (intermediary names): IronGolemEntity.
package net.minecraft;

public class class_1439 extends class_1314 {
}
