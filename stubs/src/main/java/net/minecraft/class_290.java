// Stand-in for Minecraft 1.20.1 (intermediary names): VertexFormats.
package net.minecraft;

import java.util.List;

/** VertexFormats: the vertex formats the files use. */
public class class_290 {
    /** position and color */
    public static final class_293 field_1576 = new class_293(List.of("Position", "Color"));
}
