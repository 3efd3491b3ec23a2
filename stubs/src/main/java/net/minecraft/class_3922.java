// Stand-in for Minecraft 1.20.1 (intermediary names): CampfireBlock.
package net.minecraft;

public class class_3922 extends class_2237 {
}
