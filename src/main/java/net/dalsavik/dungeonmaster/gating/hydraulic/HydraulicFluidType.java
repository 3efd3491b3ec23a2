/*
 * Lists the fluids that channels, valves and reservoirs can hold, with NONE marking an empty cell.
 * The lowercase name is returned by both method_15434 and toString, while the display name is a
 * separate readable label.
 */
package net.dalsavik.dungeonmaster.gating.hydraulic;

import net.minecraft.class_3542;

/**
 * Fluid types carried through hydraulic channels.
 */
public enum HydraulicFluidType implements class_3542 {
    NONE("none", "None"),
    LIQUID_MEMORY("liquid_memory", "Liquid Memory"),
    MAGMA("magma", "Magma / Metabolic Bile");

    private final String name;
    private final String displayName;

    HydraulicFluidType(String name, String displayName) {
        this.name = name;
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String method_15434() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
