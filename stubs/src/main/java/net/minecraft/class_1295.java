// Stand-in for Minecraft 1.20.1 (intermediary names): AreaEffectCloudEntity.
package net.minecraft;

public class class_1295 extends class_1297 {
}
