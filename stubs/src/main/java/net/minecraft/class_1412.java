// Stand-in for Minecraft 1.20.1 (intermediary names): SwimNavigation.
package net.minecraft;

public class class_1412 extends class_1408 {
}
