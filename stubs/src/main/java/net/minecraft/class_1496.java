// Stand-in for Minecraft 1.20.1 (intermediary names): AbstractHorseEntity.
package net.minecraft;

public abstract class class_1496 extends class_1429 implements class_1316 {
}
