// Stand-in for Minecraft 1.20.1 (intermediary names): CocoaBlock.
package net.minecraft;

public class class_2282 extends class_2383 implements class_2256 {
}
