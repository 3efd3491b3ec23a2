// Stand-in for Minecraft 1.20.1 (intermediary names): DensityFunctionTypes.
package net.minecraft;

public class class_6916 {
    public record class_7051() implements class_6910 {
    }
}
