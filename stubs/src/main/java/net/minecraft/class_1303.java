// Stand-in for Minecraft 1.20.1 (intermediary names): ExperienceOrbEntity.
package net.minecraft;

public class class_1303 extends class_1297 {
}
