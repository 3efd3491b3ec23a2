// Stand-in for Minecraft 1.20.1 (intermediary names): DensityFunctionTypes.
package net.minecraft;

public class class_6916 {
    /** A constant function. */
    public static class_6910 constant(double value) {
        return (x, y, z) -> value;
    }

    /** RegistryEntryHolder: a function held by a registry entry. */
    public record class_7051(class_6880<class_6910> comp_468) implements class_6910 {
        @Override
        public double sample(int x, int y, int z) {
            return comp_468.comp_349().sample(x, y, z);
        }
    }
}
