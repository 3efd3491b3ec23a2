// Stand-in for Minecraft 1.20.1 (intermediary names): Feature.
package net.minecraft;

public abstract class class_3031<FC extends class_3037> {
}
