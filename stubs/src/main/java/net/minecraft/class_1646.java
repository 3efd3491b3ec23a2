// Stand-in for Minecraft 1.20.1 (intermediary names): VillagerEntity.
package net.minecraft;

public class class_1646 extends class_3988 {
}
