// Stand-in for Minecraft 1.20.1 (intermediary names): ZombieVillagerEntity.
package net.minecraft;

public class class_1641 extends class_1642 {
}
