// Stand-in for Minecraft 1.20.1 (intermediary names): StructureWorldAccess (a server-side world that structures are placed into).
package net.minecraft;

public interface class_5281 extends class_5425 {
    /** getSeed */
    long method_8412();

    /** getTopY(heightmap, x, z) */
    int method_8624(class_2902.class_2903 heightmap, int x, int z);

    /** spawnEntityAndPassengers */
    void method_30771(class_1297 entity);
}
