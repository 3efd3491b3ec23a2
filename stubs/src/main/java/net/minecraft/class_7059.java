// Stand-in for Minecraft 1.20.1 (intermediary names): StructureSet.
package net.minecraft;

public record class_7059() {
    public record class_7060() {
    }
}
