// Stand-in for Minecraft 1.20.1 (intermediary names): FeatureContext.
package net.minecraft;

public class class_5821<FC extends class_3037> {
}
