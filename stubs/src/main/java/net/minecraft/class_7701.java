// Stand-in for Minecraft 1.20.1 (intermediary names): FeatureFlags.
package net.minecraft;

/** FeatureFlags */
public class class_7701 {
}
