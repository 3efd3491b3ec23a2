// Stand-in for Minecraft 1.20.1 (intermediary names): EntityAttributes.
package net.minecraft;

public class class_5134 {
}
