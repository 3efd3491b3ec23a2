// Stand-in for Minecraft 1.20.1 (intermediary names): GuardianEntity.
package net.minecraft;

public class class_1577 extends class_1588 {
}
