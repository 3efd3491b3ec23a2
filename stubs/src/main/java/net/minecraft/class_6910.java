// Stand-in for Minecraft 1.20.1 (intermediary names): DensityFunction.
package net.minecraft;

public interface class_6910 {
}
