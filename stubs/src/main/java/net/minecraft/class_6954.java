// Stand-in for Minecraft 1.20.1 (intermediary names): DensityFunctions (keys of the vanilla density functions).
package net.minecraft;

public class class_6954 {
    private static final class_5321<class_2378<class_6910>> REGISTRY = class_5321.ofRegistry(new class_2960("worldgen/density_function"));

    /** CONTINENTS_OVERWORLD */
    public static final class_5321<class_6910> field_37122 = class_5321.method_29179(REGISTRY, new class_2960("overworld/continents"));
}
