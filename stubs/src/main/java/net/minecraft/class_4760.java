// Stand-in for Minecraft 1.20.1 (intermediary names): HoglinEntity.
package net.minecraft;

public class class_4760 extends class_1429 implements class_1569 {
}
