// Stand-in for Minecraft 1.20.1 (intermediary names): ModelPartBuilder.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** ModelPartBuilder: the cuboids of a model part, each with its texture offset, mirroring and dilation. */
public class class_5606 {
    /** One cuboid: offset and size in pixels. */
    public record CuboidData(float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ,
                             class_5605 dilation, int u, int v, boolean mirror) {
    }

    private final List<CuboidData> cuboids = new ArrayList<>();
    private int u;
    private int v;
    private boolean mirror;

    /** create */
    public static class_5606 method_32108() {
        return new class_5606();
    }

    /** uv: the texture offset of the next cuboids */
    public class_5606 method_32101(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /** mirrored: the next cuboids are mirrored */
    public class_5606 method_32096() {
        this.mirror = true;
        return this;
    }

    /** cuboid */
    public class_5606 method_32097(float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ) {
        return method_32098(offsetX, offsetY, offsetZ, sizeX, sizeY, sizeZ, new class_5605(0.0f));
    }

    /** cuboid with a dilation */
    public class_5606 method_32098(float offsetX, float offsetY, float offsetZ, float sizeX, float sizeY, float sizeZ,
                                   class_5605 dilation) {
        cuboids.add(new CuboidData(offsetX, offsetY, offsetZ, sizeX, sizeY, sizeZ, dilation, u, v, mirror));
        return this;
    }

    public List<CuboidData> build() {
        return List.copyOf(cuboids);
    }
}
