// Stand-in for Minecraft 1.20.1 (intermediary names): DensityFunction (a number for every block position).
package net.minecraft;

public interface class_6910 {
    /** The value at a position. */
    double sample(int x, int y, int z);

    /** clamp */
    default class_6910 method_40468(double min, double max) {
        class_6910 self = this;
        return (x, y, z) -> Math.max(min, Math.min(max, self.sample(x, y, z)));
    }

    /** A visitor that may replace functions (DensityFunction.DensityFunctionVisitor). */
    interface Visitor {
        class_6910 apply(class_6910 function);
    }
}
