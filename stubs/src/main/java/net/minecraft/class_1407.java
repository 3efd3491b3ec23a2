// Stand-in for Minecraft 1.20.1 (intermediary names): BirdNavigation.
package net.minecraft;

public class class_1407 extends class_1408 {
}
