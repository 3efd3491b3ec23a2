// Stand-in for Minecraft 1.20.1 (intermediary names): EntityHitResult.
package net.minecraft;

/** EntityHitResult */
public class class_3966 extends class_239 {
}
