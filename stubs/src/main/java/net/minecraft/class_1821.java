// Stand-in for Minecraft 1.20.1 (intermediary names): ShovelItem.
package net.minecraft;

public class class_1821 extends class_1766 {
}
