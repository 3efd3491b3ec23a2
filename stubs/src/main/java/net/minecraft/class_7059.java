// Stand-in for Minecraft 1.20.1 (intermediary names): StructureSet (structures placed together, with weights).
package net.minecraft;

import java.util.List;

public record class_7059(List<class_7060> comp_510) {
    /** StructureSet.WeightedEntry */
    public record class_7060(class_6880<class_3195> comp_512, int weight) {
    }
}
