// Stand-in for Minecraft 1.20.1 (intermediary names): BlockSetType.
package net.minecraft;

public record class_8177() {
}
