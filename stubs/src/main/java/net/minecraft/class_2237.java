// Stand-in for Minecraft 1.20.1 (intermediary names): BlockWithEntity.
package net.minecraft;

public abstract class class_2237 extends class_2248 implements class_2343 {
}
