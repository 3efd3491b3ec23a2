// Stand-in for Minecraft 1.20.1 (intermediary names): AliasedBlockItem.
package net.minecraft;

public class class_1798 extends class_1747 {
}
