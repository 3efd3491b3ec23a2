// Stand-in for Minecraft 1.20.1 (intermediary names): AbstractFurnaceBlockEntity.
package net.minecraft;

public abstract class class_2609 extends class_2621 {
}
