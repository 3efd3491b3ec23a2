// Stand-in for Minecraft 1.20.1 (intermediary names): EntityShapeContext.
package net.minecraft;

public class class_3727 implements class_3726 {
}
