// Stand-in for Minecraft 1.20.1 (intermediary names): PiglinBruteEntity.
package net.minecraft;

public class class_5419 extends class_1588 {
}
