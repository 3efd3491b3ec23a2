// Stand-in for Minecraft 1.20.1 (intermediary names): AmphibiousSwimNavigation.
package net.minecraft;

public class class_5766 extends class_1408 {
}
