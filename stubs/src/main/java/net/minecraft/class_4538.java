// Stand-in for Minecraft 1.20.1 (intermediary names): WorldView.
package net.minecraft;

public interface class_4538 extends class_1922 {
    /** doesNotIntersectEntities: no other living, solid entity overlaps this one. */
    boolean method_8606(class_1297 entity);

    /** getLightLevel(type, pos) */
    int method_8314(class_1944 type, class_2338 pos);

    /** getLightLevel(pos) */
    int method_22339(class_2338 pos);

    /** getSeaLevel */
    int method_8615();
}
