// Stand-in for Minecraft 1.20.1 (intermediary names): LootableContainerBlockEntity.
package net.minecraft;

public abstract class class_2621 extends class_2586 implements class_1263 {
}
