// Stand-in for Minecraft 1.20.1 (intermediary names): SpellcastingIllagerEntity.
package net.minecraft;

public abstract class class_1617 extends class_1543 {
}
