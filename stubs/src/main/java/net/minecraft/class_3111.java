// Stand-in for Minecraft 1.20.1 (intermediary names): DefaultFeatureConfig.
package net.minecraft;

public class class_3111 implements class_3037 {
}
