// Stand-in for Minecraft 1.20.1 (intermediary names): NoiseRouter (the density functions of a noise generator).
package net.minecraft;

public record class_6953(class_6910 comp_414, class_6910 comp_415, class_6910 comp_416, class_6910 comp_417, class_6910 comp_420, class_6910 comp_539, class_6910 comp_484, class_6910 comp_423, class_6910 comp_424, class_6910 comp_485, class_6910 comp_486, class_6910 comp_487, class_6910 comp_428, class_6910 comp_429, class_6910 comp_430) {
    /** A router whose every function is the same constant. */
    public static class_6953 constant(double value) {
        class_6910 f = class_6916.constant(value);
        return new class_6953(f, f, f, f, f, f, f, f, f, f, f, f, f, f, f);
    }

    /** apply(visitor): every function through the visitor. */
    public class_6953 method_41544(class_6910.Visitor visitor) {
        // Minecraft calls each function's own apply, which visits inner functions first; this stub
        // hands only the top functions to the visitor.
        return new class_6953(visitor.apply(comp_414), visitor.apply(comp_415), visitor.apply(comp_416), visitor.apply(comp_417), visitor.apply(comp_420), visitor.apply(comp_539), visitor.apply(comp_484), visitor.apply(comp_423), visitor.apply(comp_424), visitor.apply(comp_485), visitor.apply(comp_486), visitor.apply(comp_487), visitor.apply(comp_428), visitor.apply(comp_429), visitor.apply(comp_430));
    }
}
