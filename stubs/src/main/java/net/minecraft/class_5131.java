// Stand-in for Minecraft 1.20.1 (intermediary names): AttributeContainer.
package net.minecraft;

public class class_5131 {
}
