// Stand-in for Minecraft 1.20.1 (intermediary names): EntityPredicates.
package net.minecraft;

public class class_1301 {
}
