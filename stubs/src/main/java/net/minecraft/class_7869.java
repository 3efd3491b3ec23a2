// Stand-in for Minecraft 1.20.1 (intermediary names): StructurePlacementCalculator (which structure sets may start in a chunk).
package net.minecraft;

import java.util.List;

public class class_7869 {
    private final List<class_6880<class_7059>> structureSets;
    private final class_7138 noiseConfig;
    private final long structureSeed;

    public class_7869(List<class_6880<class_7059>> structureSets, class_7138 noiseConfig, long structureSeed) {
        this.structureSets = structureSets;
        this.noiseConfig = noiseConfig;
        this.structureSeed = structureSeed;
    }

    /** getStructureSets */
    public List<class_6880<class_7059>> method_46697() {
        return structureSets;
    }

    /** getNoiseConfig */
    public class_7138 method_46713() {
        return noiseConfig;
    }

    /** getStructureSeed */
    public long method_46714() {
        return structureSeed;
    }

    /** canGenerate: one chunk in every spacing^2 area, picked from the seed (spacing 32 chunks). */
    public boolean method_46709(class_6880<class_7059> set, int chunkX, int chunkZ, int chunkCount) {
        // Every set gets spacing 32 and, through spacing - 8, separation 8 here; Minecraft reads
        // spacing and separation from the set's own placement.
        int spacing = 32;
        int cellX = Math.floorDiv(chunkX, spacing), cellZ = Math.floorDiv(chunkZ, spacing);
        java.util.Random r = new java.util.Random(structureSeed ^ (cellX * 341873128712L + cellZ * 132897987541L) ^ set.hashCode());
        int px = cellX * spacing + r.nextInt(spacing - 8), pz = cellZ * spacing + r.nextInt(spacing - 8);
        return Math.abs(chunkX - px) < chunkCount + 1 && Math.abs(chunkZ - pz) < chunkCount + 1;
    }
}
