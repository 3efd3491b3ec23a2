// Stand-in for Minecraft 1.20.1 (intermediary names): SmallFireballEntity.
package net.minecraft;

public class class_1677 extends class_1668 {
}
