// Stand-in for Minecraft 1.20.1 (intermediary names): MobSpawnerBlockEntity.
package net.minecraft;

public class class_2636 extends class_2586 {
}
